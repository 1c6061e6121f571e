// Stand-in for the printer SDK (com.rt.printerlibrary): how a bitmap is printed: mode, maximum width in 200-dpi dots, position, printer dpi.
package com.rt.printerlibrary.setting;

import com.rt.printerlibrary.bean.Position;
import com.rt.printerlibrary.enumerate.BmpPrintMode;

public class BitmapSetting {
    private BmpPrintMode bmpPrintMode = BmpPrintMode.MODE_SINGLE_COLOR;
    private int bimtapLimitWidth; // 0: no limit
    private Position printPostion = new Position(0, 0);
    private int bmpDpi = 200;

    public void setBmpPrintMode(BmpPrintMode mode) { this.bmpPrintMode = mode; }
    public BmpPrintMode getBmpPrintMode() { return bmpPrintMode; }
    public void setBimtapLimitWidth(int width) { this.bimtapLimitWidth = width; }
    public int getBimtapLimitWidth() { return bimtapLimitWidth; }
    public void setPrintPostion(Position p) { this.printPostion = p; }
    public Position getPrintPostion() { return printPostion; }
    public void setBmpDpi(int dpi) { this.bmpDpi = dpi; }
    public int getBmpDpi() { return bmpDpi; }
}
