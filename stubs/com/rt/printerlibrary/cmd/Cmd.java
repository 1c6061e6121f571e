// Stand-in for the printer SDK (com.rt.printerlibrary): a command builder for one printer language; appended commands collect in a buffer.
package com.rt.printerlibrary.cmd;

import android.graphics.Bitmap;

import com.rt.printerlibrary.enumerate.BmpPrintMode;
import com.rt.printerlibrary.enumerate.SettingEnum;
import com.rt.printerlibrary.exception.SdkException;
import com.rt.printerlibrary.setting.BitmapSetting;
import com.rt.printerlibrary.setting.CommonSetting;
import com.rt.printerlibrary.setting.TextSetting;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public abstract class Cmd {
    static final byte[] NONE = new byte[0];
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    private String charsetName = "UTF-8";

    public void append(byte[] cmd) {
        if (cmd != null) buffer.write(cmd, 0, cmd.length);
    }

    /** All commands appended so far. The buffer is kept, so the same job can be written again. */
    public byte[] getAppendCmds() {
        return buffer.toByteArray();
    }

    public void setChartsetName(String charsetName) {
        this.charsetName = charsetName;
    }

    public byte[] getHeaderCmd() { return NONE; }

    public byte[] getCommonSettingCmd(CommonSetting setting) { return NONE; }

    public abstract byte[] getBitmapCmd(BitmapSetting setting, Bitmap bitmap) throws SdkException;

    /** Text in the charset set by setChartsetName (UTF-8 by default). */
    public byte[] getTextCmd(TextSetting setting, String text) throws UnsupportedEncodingException {
        return getTextCmd(setting, text, charsetName);
    }

    public abstract byte[] getTextCmd(TextSetting setting, String text, String charset) throws UnsupportedEncodingException;

    public byte[] getPrintCopies(int copies) throws SdkException { return NONE; }

    public byte[] getEndCmd() { return NONE; }

    public byte[] getLFCRCmd() { return new byte[]{0x0D, 0x0A}; }

    public byte[] getAllCutCmd() { return NONE; }

    /** CPCL only: the page header; sizes in mm (8 dots a mm). */
    public byte[] getCpclHeaderCmd(int widthMm, int heightMm, int copies, int offset) { return NONE; }

    static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    static byte[] join(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) out.write(p, 0, p.length);
        return out.toByteArray();
    }

    static byte on(SettingEnum e) {
        return (byte) (e == SettingEnum.Enable ? 1 : 0);
    }

    /** One printed line: trailing line breaks dropped, inner ones turned into spaces. */
    static String line(String text) {
        return text.replaceAll("[\\r\\n]+$", "").replaceAll("[\\r\\n]+", " ");
    }

    static String hex(byte[] data) {
        char[] digits = "0123456789ABCDEF".toCharArray();
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) sb.append(digits[(b >> 4) & 15]).append(digits[b & 15]);
        return sb.toString();
    }

    /** A bitmap as 1-bit rows, 8 dots a byte, most significant bit first, bit 1 = black dot. */
    static final class Raster {
        final int widthBytes;
        final int height;
        final byte[] data;

        Raster(int widthBytes, int height, byte[] data) {
            this.widthBytes = widthBytes;
            this.height = height;
            this.data = data;
        }
    }

    /**
     * Scales the bitmap down to the setting's limit width (200-dpi dots) when wider, then by
     * dpi/200 for the printer's resolution; transparent pixels count as white. Multi-colour mode
     * dithers the grey levels (Floyd-Steinberg); the other modes cut at luminance 128.
     */
    static Raster raster(BitmapSetting s, Bitmap src) throws SdkException {
        if (src == null || src.getWidth() < 1 || src.getHeight() < 1) throw new SdkException("empty bitmap");
        int w = src.getWidth(), h = src.getHeight(), limit = s.getBimtapLimitWidth();
        float target = (limit > 0 && w > limit ? limit : w) * s.getBmpDpi() / 200f;
        int nw = Math.max(1, Math.round(target)), nh = Math.max(1, Math.round((float) h * nw / w));
        Bitmap b = nw == w && nh == h ? src : Bitmap.createScaledBitmap(src, nw, nh, true);
        w = nw;
        h = nh;
        int[] px = new int[w * h];
        b.getPixels(px, 0, w, 0, 0, w, h);
        for (int i = 0; i < px.length; i++) {
            int c = px[i], a = c >>> 24;
            int lum = (((c >> 16) & 255) * 299 + ((c >> 8) & 255) * 587 + (c & 255) * 114) / 1000;
            px[i] = 255 - (255 - lum) * a / 255;
        }
        boolean dither = s.getBmpPrintMode() == BmpPrintMode.MODE_MULTI_COLOR;
        int wb = (w + 7) / 8;
        byte[] out = new byte[wb * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x, v = px[i];
                boolean black = v < 128;
                if (black) out[y * wb + (x >> 3)] |= (byte) (0x80 >> (x & 7));
                if (!dither) continue;
                int e = v - (black ? 0 : 255);
                if (x + 1 < w) px[i + 1] += e * 7 / 16;
                if (y + 1 < h) {
                    if (x > 0) px[i + w - 1] += e * 3 / 16;
                    px[i + w] += e * 5 / 16;
                    if (x + 1 < w) px[i + w + 1] += e / 16;
                }
            }
        }
        return new Raster(wb, h, out);
    }
}
