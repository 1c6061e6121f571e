// Stand-in for the printer SDK (com.rt.printerlibrary): makes CPCL commands: "! 0 200 200 h qty" header, EG hex graphics (bit 1 = black), TEXT, FORM, PRINT.
package com.rt.printerlibrary.cmd;

import android.graphics.Bitmap;

import com.rt.printerlibrary.bean.Position;
import com.rt.printerlibrary.enumerate.SettingEnum;
import com.rt.printerlibrary.exception.SdkException;
import com.rt.printerlibrary.factory.cmd.CmdFactory;
import com.rt.printerlibrary.setting.BitmapSetting;
import com.rt.printerlibrary.setting.TextSetting;

import java.io.UnsupportedEncodingException;

public class CpclFactory implements CmdFactory {
    @Override
    public Cmd create() {
        return new Cpcl();
    }

    private static final class Cpcl extends Cmd {
        @Override
        public byte[] getCpclHeaderCmd(int widthMm, int heightMm, int copies, int offset) {
            return ascii("! " + offset + " 200 200 " + heightMm * 8 + " " + Math.max(1, copies) + "\r\nPAGE-WIDTH " + widthMm * 8 + "\r\n");
        }

        @Override
        public byte[] getBitmapCmd(BitmapSetting s, Bitmap bitmap) throws SdkException {
            Raster r = raster(s, bitmap);
            Position p = s.getPrintPostion();
            return ascii("EG " + r.widthBytes + " " + r.height + " " + p.x + " " + p.y + " " + hex(r.data) + "\r\n");
        }

        @Override
        public byte[] getTextCmd(TextSetting t, String text, String charset) throws UnsupportedEncodingException {
            boolean bold = t.getBold() == SettingEnum.Enable, under = t.getUnderline() == SettingEnum.Enable;
            Position p = t.getTxtPrintPosition();
            String head = (t.getAlign() == 1 ? "CENTER" : t.getAlign() == 2 ? "RIGHT" : "LEFT") + "\r\n"
                    + "SETMAG " + t.getxMultiplication() + " " + t.getyMultiplication() + "\r\n"
                    + (bold ? "SETBOLD 1\r\n" : "") + (under ? "UNDERLINE ON\r\n" : "")
                    + "TEXT " + t.getCpclFontTypeEnum().font + " " + t.getCpclFontSize() + " " + p.x + " " + p.y + " ";
            String tail = "\r\n" + (under ? "UNDERLINE OFF\r\n" : "") + (bold ? "SETBOLD 0\r\n" : "");
            return join(ascii(head), line(text).getBytes(charset), ascii(tail));
        }

        @Override
        public byte[] getEndCmd() {
            return ascii("FORM\r\nPRINT\r\n");
        }
    }
}
