// Stand-in for the printer SDK (com.rt.printerlibrary): makes ZPL commands: ^XA, ^PW/^LL (mm x 8 dots), ^MN, ^PO, ^GFA (bit 1 = black), ^FD text, ^PQ, ^XZ.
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

public class ZplFactory implements CmdFactory {
    @Override
    public Cmd create() {
        return new Zpl();
    }

    private static final class Zpl extends Cmd {
        @Override
        public byte[] getHeaderCmd() {
            return ascii("^XA\r\n");
        }

        /** Label size in mm, written in dots at 8 dots a mm; gap 0 means continuous media. */
        @Override
        public byte[] getCommonSettingCmd(CommonSetting s) {
            StringBuilder sb = new StringBuilder();
            LableSizeBean size = s.getLableSizeBean();
            if (size != null) sb.append("^PW").append(size.width * 8).append("\r\n^LL").append(size.height * 8).append("\r\n");
            if (s.getLabelGap() >= 0) sb.append(s.getLabelGap() > 0 ? "^MNY\r\n" : "^MNN\r\n");
            sb.append(s.getPrintDirection() == PrintDirection.REVERSE ? "^POI\r\n" : "^PON\r\n");
            return ascii(sb.toString());
        }

        @Override
        public byte[] getBitmapCmd(BitmapSetting s, Bitmap bitmap) throws SdkException {
            Raster r = raster(s, bitmap);
            Position p = s.getPrintPostion();
            int total = r.data.length;
            return ascii("^FO" + p.x + "," + p.y + "^GFA," + total + "," + total + "," + r.widthBytes + "," + hex(r.data) + "^FS\r\n");
        }

        @Override
        public byte[] getTextCmd(TextSetting t, String text, String charset) throws UnsupportedEncodingException {
            Position p = t.getTxtPrintPosition();
            String head = ("UTF-8".equalsIgnoreCase(charset) ? "^CI28\r\n" : "") + "^FO" + p.x + "," + p.y + "^A"
                    + t.getZplFontTypeEnum().font + "NRIB".charAt(t.getPrintRotation().ordinal()) + ","
                    + t.getZplHeightFactor() + "," + t.getZplWidthFactor() + "^FH_^FD";
            String body = line(text).replace("_", "_5F").replace("^", "_5E").replace("~", "_7E");
            return join(ascii(head), body.getBytes(charset), ascii("^FS\r\n"));
        }

        @Override
        public byte[] getPrintCopies(int copies) throws SdkException {
            if (copies < 1) throw new SdkException("copies must be at least 1: " + copies);
            return ascii("^PQ" + copies + "\r\n");
        }

        @Override
        public byte[] getEndCmd() {
            return ascii("^XZ\r\n");
        }
    }
}
