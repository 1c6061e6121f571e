// Stand-in for the printer SDK (com.rt.printerlibrary): makes TSC (TSPL) commands: SIZE, GAP, DIRECTION, CLS, BITMAP (bit 0 = black), TEXT, PRINT.
package com.rt.printerlibrary.cmd;

import android.graphics.Bitmap;

import com.rt.printerlibrary.bean.LableSizeBean;
import com.rt.printerlibrary.bean.Position;
import com.rt.printerlibrary.enumerate.PrintDirection;
import com.rt.printerlibrary.exception.SdkException;
import com.rt.printerlibrary.factory.cmd.CmdFactory;
import com.rt.printerlibrary.setting.BitmapSetting;
import com.rt.printerlibrary.setting.CommonSetting;
import com.rt.printerlibrary.setting.TextSetting;

import java.io.UnsupportedEncodingException;

public class TscFactory implements CmdFactory {
    @Override
    public Cmd create() {
        return new Tsc();
    }

    private static final class Tsc extends Cmd {
        /** Label size and gap in mm; CLS clears the image buffer for the fields that follow. */
        @Override
        public byte[] getCommonSettingCmd(CommonSetting s) {
            StringBuilder sb = new StringBuilder();
            LableSizeBean size = s.getLableSizeBean();
            if (size != null) sb.append("SIZE ").append(size.width).append(" mm,").append(size.height).append(" mm\r\n");
            if (s.getLabelGap() >= 0) sb.append("GAP ").append(s.getLabelGap()).append(" mm,0 mm\r\n");
            sb.append("DIRECTION ").append(s.getPrintDirection() == PrintDirection.REVERSE ? 1 : 0).append("\r\nCLS\r\n");
            return ascii(sb.toString());
        }

        @Override
        public byte[] getBitmapCmd(BitmapSetting s, Bitmap bitmap) throws SdkException {
            Raster r = raster(s, bitmap);
            byte[] data = r.data.clone();
            for (int i = 0; i < data.length; i++) data[i] = (byte) ~data[i]; // TSC: 0 prints a dot
            Position p = s.getPrintPostion();
            return join(ascii("BITMAP " + p.x + "," + p.y + "," + r.widthBytes + "," + r.height + ",0,"), data, ascii("\r\n"));
        }

        @Override
        public byte[] getTextCmd(TextSetting t, String text, String charset) throws UnsupportedEncodingException {
            Position p = t.getTxtPrintPosition();
            String head = ("UTF-8".equalsIgnoreCase(charset) ? "CODEPAGE UTF-8\r\n" : "") + "TEXT " + p.x + "," + p.y + ",\""
                    + t.getTscFontTypeEnum().font + "\"," + t.getPrintRotation().ordinal() * 90 + ","
                    + Math.max(1, t.getxMultiplication()) + "," + Math.max(1, t.getyMultiplication()) + ",\"";
            return join(ascii(head), line(text).replace("\"", "\\[\"]").getBytes(charset), ascii("\"\r\n"));
        }

        @Override
        public byte[] getPrintCopies(int copies) throws SdkException {
            if (copies < 1) throw new SdkException("copies must be at least 1: " + copies);
            return ascii("PRINT 1," + copies + "\r\n");
        }
    }
}
