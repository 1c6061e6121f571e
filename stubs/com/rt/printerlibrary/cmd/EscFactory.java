// Stand-in for the printer SDK (com.rt.printerlibrary): makes ESC/POS commands (ESC @, ESC a, GS v 0 raster with bit 1 = black, GS V cut).
package com.rt.printerlibrary.cmd;

import android.graphics.Bitmap;

import com.rt.printerlibrary.enumerate.SettingEnum;
import com.rt.printerlibrary.exception.SdkException;
import com.rt.printerlibrary.factory.cmd.CmdFactory;
import com.rt.printerlibrary.setting.BitmapSetting;
import com.rt.printerlibrary.setting.CommonSetting;
import com.rt.printerlibrary.setting.TextSetting;

import java.io.UnsupportedEncodingException;

public class EscFactory implements CmdFactory {
    @Override
    public Cmd create() {
        return new Esc();
    }

    private static final class Esc extends Cmd {
        @Override
        public byte[] getHeaderCmd() {
            return new byte[]{0x1B, 0x40};
        }

        @Override
        public byte[] getCommonSettingCmd(CommonSetting s) {
            return new byte[]{0x1B, 0x61, (byte) s.getAlign()};
        }

        @Override
        public byte[] getBitmapCmd(BitmapSetting s, Bitmap bitmap) throws SdkException {
            Raster r = raster(s, bitmap);
            if (r.height > 0xFFFF) throw new SdkException("bitmap too tall: " + r.height);
            byte[] head = {0x1D, 0x76, 0x30, 0, (byte) r.widthBytes, (byte) (r.widthBytes >> 8),
                    (byte) r.height, (byte) (r.height >> 8)};
            return join(head, r.data);
        }

        @Override
        public byte[] getTextCmd(TextSetting t, String text, String charset) throws UnsupportedEncodingException {
            int size = (t.getDoubleWidth() == SettingEnum.Enable ? 0x10 : 0) | (t.getDoubleHeight() == SettingEnum.Enable ? 0x01 : 0);
            byte[] head = {0x1B, 0x61, (byte) t.getAlign(), 0x1B, 0x45, on(t.getBold()), 0x1B, 0x2D, on(t.getUnderline()),
                    0x1D, 0x42, on(t.getIsAntiWhite()), 0x1D, 0x21, (byte) size};
            return join(head, text.getBytes(charset));
        }

        @Override
        public byte[] getAllCutCmd() {
            return new byte[]{0x1D, 0x56, 0x00};
        }
    }
}
