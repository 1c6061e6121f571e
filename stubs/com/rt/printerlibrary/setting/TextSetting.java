// Stand-in for the printer SDK (com.rt.printerlibrary): how a text is printed: font per language, position, rotation, size, attributes.
package com.rt.printerlibrary.setting;

import com.rt.printerlibrary.bean.Position;
import com.rt.printerlibrary.enumerate.CpclFontTypeEnum;
import com.rt.printerlibrary.enumerate.PrintRotation;
import com.rt.printerlibrary.enumerate.SettingEnum;
import com.rt.printerlibrary.enumerate.TscFontTypeEnum;
import com.rt.printerlibrary.enumerate.ZplFontTypeEnum;

public class TextSetting {
    private int align;
    private SettingEnum bold = SettingEnum.Disable, underline = SettingEnum.Disable, isAntiWhite = SettingEnum.Disable;
    private SettingEnum doubleHeight = SettingEnum.Disable, doubleWidth = SettingEnum.Disable;
    private CpclFontTypeEnum cpclFontTypeEnum = CpclFontTypeEnum.Font_Chinese_24x24;
    private TscFontTypeEnum tscFontTypeEnum = TscFontTypeEnum.Font_TSS24_BF2_For_Simple_Chinese;
    private ZplFontTypeEnum zplFontTypeEnum = ZplFontTypeEnum.FONT_DOWNLOAD_FONT;
    private Position txtPrintPosition = new Position(0, 0);
    private PrintRotation printRotation = PrintRotation.Rotate0;
    private int xMultiplication = 1, yMultiplication = 1, cpclFontSize, zplHeightFactor = 30, zplWidthFactor = 30;

    public void setAlign(int align) { this.align = align; }
    public int getAlign() { return align; }
    public void setBold(SettingEnum v) { this.bold = v; }
    public SettingEnum getBold() { return bold; }
    public void setUnderline(SettingEnum v) { this.underline = v; }
    public SettingEnum getUnderline() { return underline; }
    public void setIsAntiWhite(SettingEnum v) { this.isAntiWhite = v; }
    public SettingEnum getIsAntiWhite() { return isAntiWhite; }
    public void setDoubleHeight(SettingEnum v) { this.doubleHeight = v; }
    public SettingEnum getDoubleHeight() { return doubleHeight; }
    public void setDoubleWidth(SettingEnum v) { this.doubleWidth = v; }
    public SettingEnum getDoubleWidth() { return doubleWidth; }
    public void setCpclFontTypeEnum(CpclFontTypeEnum f) { this.cpclFontTypeEnum = f; }
    public CpclFontTypeEnum getCpclFontTypeEnum() { return cpclFontTypeEnum; }
    public void setTscFontTypeEnum(TscFontTypeEnum f) { this.tscFontTypeEnum = f; }
    public TscFontTypeEnum getTscFontTypeEnum() { return tscFontTypeEnum; }
    public void setZplFontTypeEnum(ZplFontTypeEnum f) { this.zplFontTypeEnum = f; }
    public ZplFontTypeEnum getZplFontTypeEnum() { return zplFontTypeEnum; }
    public void setTxtPrintPosition(Position p) { this.txtPrintPosition = p; }
    public Position getTxtPrintPosition() { return txtPrintPosition; }
    public void setPrintRotation(PrintRotation r) { this.printRotation = r; }
    public PrintRotation getPrintRotation() { return printRotation; }
    public void setxMultiplication(int v) { this.xMultiplication = v; }
    public int getxMultiplication() { return xMultiplication; }
    public void setyMultiplication(int v) { this.yMultiplication = v; }
    public int getyMultiplication() { return yMultiplication; }
    public void setCpclFontSize(int v) { this.cpclFontSize = v; }
    public int getCpclFontSize() { return cpclFontSize; }
    public void setZplHeightFactor(int v) { this.zplHeightFactor = v; }
    public int getZplHeightFactor() { return zplHeightFactor; }
    public void setZplWidthFactor(int v) { this.zplWidthFactor = v; }
    public int getZplWidthFactor() { return zplWidthFactor; }
}
