/*
 * Turns bitmaps into PNG bytes, PNG files, scaled copies and raw byte streams for two kinds of
 * printer, and measures text width for line wrapping. Both printer encoders map each pixel to one
 * bit, set for any colour not exactly white, and pack eight pixels per byte with the first pixel
 * in the high bit. The receipt encoder packs pixels along each row. The stylus encoder packs them
 * down columns of eight-row bands, each band wrapped in an ESC * command. The width helpers count
 * a char above 0x100 as two columns.
 */
package com.calviren.app.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class BitmapUtils {

    /**
     * 把Bitmap转Byte
     *
     * @param bm
     * @return
     */
    public static byte[] bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * 保存Bitmap到文件
     * 参数paths没有.png后缀时会自动补上
     *
     * @param bitmap
     * @param paths
     */
    public static int printBitmap2File(Bitmap bitmap, String paths) {
        // Returns 0 on success and -1 if opening, writing or closing throws; the suffix check is
        // case sensitive, so "a" becomes "a.png" and "a.PNG" becomes "a.PNG.png".
        int result = -1;
        File file = null;
        if (paths.endsWith(".png")) {
            file = new File(paths);
        } else {
            file = new File(paths + ".png");
        }

        try {
            FileOutputStream outStream;
            outStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            outStream.close();
            result = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /****
     * function:压缩image
     *
     * @param bmp
     * @param requestWeight
     * @return
     */
    public static Bitmap compressBitmap(Bitmap bmp, int requestWeight) {
        Bitmap resBitmap;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            byte[] data = bitmap2Bytes(bmp);
            // This decode fills outWidth and outHeight in options; the bitmap it returns is
            // discarded.
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int oldWidth = options.outWidth;
            int oldHeight = options.outHeight;
            double sacle = 1;
            int nowWidth;
            int nowHeight;
            // The longer side is set to requestWeight, with integer division before the double:
            // 1000x600 with request 300 gives scale 3, width 300 and height 200; a side shorter
            // than the request gives scale 0, and an inSampleSize below 1 decodes at full size.
            if (oldWidth > oldHeight) {
                sacle = oldWidth / requestWeight;
                nowWidth = requestWeight;
                nowHeight = (int) (oldHeight / sacle);
            } else {
                sacle = oldHeight / requestWeight;
                nowHeight = requestWeight;
                nowWidth = (int) (oldWidth / sacle);
            }
            BitmapFactory.Options options1 = new BitmapFactory.Options();
            // inSampleSize is the whole scale (3 for 1000 px wide with request 300), so the image
            // is not decoded below the request; the outWidth and outHeight set here do not drive
            // decoding.
            options1.inSampleSize = (int) sacle;
            options1.inJustDecodeBounds = false;
            options1.outHeight = nowHeight;
            options1.outWidth = nowWidth;
            resBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options1);
        } catch (Exception e) {
            // Any exception, such as a zero request dividing by zero or a null bitmap, yields
            // null.
            return null;
        }
        return resBitmap;
    }

    /**
     * 把输入流转byte
     *
     * @param inputStream
     * @return
     * @throws Exception
     */
    public static byte[] readStream(InputStream inputStream) throws Exception {
        // Reads in 1024-byte chunks until read returns -1, then closes the input stream too, so
        // callers must not reuse it.
        byte[] buffer = new byte[1024];
        int len = -1;
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        while ((len = inputStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        byte[] data = outStream.toByteArray();
        outStream.close();
        inputStream.close();
        return data;
    }

    /**
     * 把字节数组专程图片
     *
     * @param bytes
     * @param opts
     * @return
     */
    public static Bitmap getImageFromBytes(byte[] bytes, BitmapFactory.Options opts) {
        Bitmap bitmap = null;
        // Null bytes return null without decoding; null opts decodes with default options.
        if (bytes != null)
            if (opts != null) {
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
            } else {
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        return bitmap;
    }

    /*** 
     * 图片的缩放方法 
     *
     * @param bgimage   ：源图片资源 
     * @param newWidth  ：缩放后宽度 
     * @param newHeight ：缩放后高度 
     * @return 
     */
    public static Bitmap zoomBitmap(Bitmap bgimage, int newWidth,
                                    int newHeight) {
        // 获取这个图片的宽和高 
        int width = bgimage.getWidth();
        int height = bgimage.getHeight();
        // 创建操作图片用的matrix对象 
        Matrix matrix = new Matrix();
        // 计算宽高缩放率 
        float scaleWidth = ((float) newWidth) / width;
        // Each axis scales on its own, so 200x100 to 100x100 gives factors 0.5 and 1.0 and the
        // aspect ratio changes; the true flag filters the result for smoother output.
        float scaleHeight = ((float) newHeight) / height;
        // 缩放图片动作 
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bgimage, 0, 0, width,
                height, matrix, true);
    }


    /**
     * 吧bitmap转成bytes　【小票机专用】
     *
     * @param bitmap
     * @param lineSpace 每行数据前补的空白字节数
     * @return
     */
    public static byte[] bitmap2PrinterBytes(Bitmap bitmap, int lineSpace) {
        //先转二进制
        int width = bitmap.getWidth();
        // Width is cut to whole bytes, so the last width % 8 columns are dropped; 383 px gives 47
        // bytes covering 376 pixels.
        int width_bytes = width / 8;
        int height = bitmap.getHeight();
        // Each row takes width_bytes + lineSpace + 4 bytes: start marker, length byte, lineSpace
        // zero bytes, pixel bytes and two end bytes; 384 px with lineSpace 2 gives 54 bytes per
        // row.
        byte[] result = new byte[(width_bytes + lineSpace + 4) * height];
        byte[] oneRowPixel_mono = new byte[width_bytes];
        int[] onePixels = new int[8];
        int index = 0;
        System.out.println("+++++++++++++++ Total Bytes: " + (width_bytes + 4) * height);
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width_bytes; j++) {
                for (int m = 0; m < 8; m++) {
                    int p1 = bitmap.getPixel(j * 8 + m, i);
                    if (p1 == Color.WHITE) {
                        onePixels[m] = 0;
                    } else {
                        onePixels[m] = 1;
                    }
                }
                // Black, six whites, black gives 128 + 1 = 129, stored as the byte -127.
                byte bits = (byte) (onePixels[0] * 128 + onePixels[1] * 64 + onePixels[2] * 32 + onePixels[3] * 16 + onePixels[4] * 8 + onePixels[5] * 4 + onePixels[6] * 2 + onePixels[7]);
                oneRowPixel_mono[j] = bits;
            }
            // index always points at the last byte written, so only the very first byte lands at 0
            // and every later write pre-increments, leaving no gaps between rows.
            if (i != 0) {
                result[++index] = 0x16; //Synchronous idle 的ascii码，一行的开始
            } else {
                result[index] = 0x16;
            }
            // The length byte counts padding plus pixel bytes and wraps above 255 through the byte
            // cast.
            result[++index] = (byte) (width_bytes + lineSpace);
            for (int m = 0; m < lineSpace; m++) {
                result[++index] = 0x0;
            }
            for (int n = 0; n < width_bytes; n++) {
                result[++index] = oneRowPixel_mono[n];
            }
            result[++index] = 0x15;  //一行的截止
            result[++index] = 0x01;  //一行的截止
        }

        return result;
    }

    /**
     * 吧bitmap转成bytes　【针式打印机】
     *
     * @param bitmap
     * @param type      ESC * 指令的位图模式
     * @param lineSpace 每行左侧补的空白列数
     * @return
     */
    public static byte[] bitmap2PrinterBytes_stylus(Bitmap bitmap, int type, int lineSpace) {
        int height = bitmap.getHeight();
        // lineSpace blank columns are added on the left, so each band carries lineWidth column
        // bytes.
        int lineWidth = bitmap.getWidth() + lineSpace;
        byte[] result;
        boolean lineFeedEachBand;
        // 宽度小于240时每行后加换行符，否则只在最后加回车换行
        if (lineWidth < 240) {
            result = new byte[(height / 8 + 1) * (lineWidth + 6)];
            lineFeedEachBand = true;
        } else {
            result = new byte[(height / 8 + 1) * (lineWidth + 5) + 2];
            lineFeedEachBand = false;
        }
        byte[] sendDate = new byte[lineWidth + 5];    //每次要发送的数据（高度为8的单位的）
        int[] onePixels = new int[8];
        int resulti = 0;
        // There are always height / 8 + 1 bands, so height 16 gives 3 bands and the all-blank
        // third band becomes a paper feed.
        for (int i = 0; i < height / 8 + 1; i++) {    //纵轴每八个点为一次
            sendDate[0] = 0x1b;
            sendDate[1] = '*';
            sendDate[2] = (byte) type;
            // Low and high column count bytes: columns = low + 256 * high.
            sendDate[3] = (byte) (lineWidth % 256);
            sendDate[4] = (byte) (lineWidth / 256);
            boolean emptyRow = true;
            // Starting at 4 makes the pre-increment write the first column byte at index 5;
            // afterwards senddatei is lineWidth + 4, the last filled index.
            int senddatei = 4;
            for (int j = 0; j < lineWidth; j++) {
                for (int k = 0; k < 8; k++) {
                    int y = i * 8 + k;
                    if (y < height && j >= lineSpace) {
                        // The top pixel of the band goes in the high bit; rows past the bottom and
                        // the left padding columns stay 0.
                        onePixels[k] = bitmap.getPixel(j - lineSpace, y) == Color.WHITE ? 0 : 1;
                    } else {
                        onePixels[k] = 0;
                    }
                }
                int bits = onePixels[0] * 128 + onePixels[1] * 64 + onePixels[2] * 32 + onePixels[3] * 16 + onePixels[4] * 8 + onePixels[5] * 4 + onePixels[6] * 2 + onePixels[7];
                sendDate[++senddatei] = (byte) bits;
                if (bits != 0) {
                    emptyRow = false;
                }
            }
            if (emptyRow) {
                // 空白行只走纸8点（ESC J 8）
                if (resulti == 0) {
                    result[resulti] = 0x1b;
                } else {
                    result[++resulti] = 0x1b;
                }
                result[++resulti] = 'J';
                result[++resulti] = 8;
            } else {
                // Copies header and columns, lineWidth + 5 bytes; the first byte of all output
                // goes to index 0 without increment, as in the receipt encoder.
                for (int j = 0; j < senddatei + 1; j++) {
                    if (j == 0 && resulti == 0) {
                        result[resulti] = sendDate[j];
                    } else {
                        result[++resulti] = sendDate[j];
                    }
                }
                if (lineFeedEachBand) {
                    result[++resulti] = 10;//添加换行符
                }
            }
        }
        if (!lineFeedEachBand) {
            result[++resulti] = 13;
            result[++resulti] = 10;
        }

        // The output is trimmed to the bytes actually written, since blank bands are shorter than
        // the space reserved for them.
        int length = resulti + 1;
        byte[] result2 = new byte[length];
        for (int i = 0; i < length; i++) {
            result2[i] = result[i];
        }
        /*****************查看点数************************/
        StringBuffer buffer = new StringBuffer();
        for (int j = 0; j < length; j++) {
            String str = Integer.toHexString(result2[j] & 0xff);
            str = str.length() == 1 ? "0" + str : str;
            buffer = buffer.append(str + " ");
            // The hex dump is logged in chunks: the first ends at index 100 and so holds 101
            // bytes, each later chunk 100, and any remainder is logged at the last byte.
            if ((j % 100 == 0 && j != 0) || j == length - 1) {
                Log.e("12345", buffer.toString());
                buffer = new StringBuffer();
            }
        }
        return result2;
    }

    public static int getStringCharacterLength(String value) {
        // "ab" followed by two CJK chars gives 2 + 4 = 6; a char equal to 0x100 counts as one
        // column.
        int length = 0;
        for (int i = 0; i < value.length(); i++) {
            char temp = value.charAt(i);
            if (temp > 0x100) {
                length += 2;
            } else {
                length++;
            }
        }
        return length;
    }

    /**
     * 获取截取的子串的长度
     *
     * @param lineSize
     * @param value
     * @return
     */
    public static int getSubLength(String value, int lineSize) {
        // Returns how many chars to take for a line of lineSize columns; "hello world" with
        // lineSize 8 overflows at i = 8, the last blank in "hello wo" is at 5, so it returns 5,
        // and a string that fits returns its full length.
        int subLenght = 0;
        for (int i = 0; i < value.length(); i++) {
            char temp = value.charAt(i);
            if (temp > 0x100) {
                subLenght += 2;
            } else {
                subLenght++;
            }
            if (subLenght > lineSize) {
                // The i characters before this one fit; a line breaks at the last blank among them.
                int lastBlank = value.substring(0, i).lastIndexOf(" ");
                if (lastBlank != -1) {
                    return lastBlank;
                } else {
                    // A first char already wider than the line, such as a CJK char with lineSize
                    // 1, still returns 1, so each call takes at least one char.
                    if (i == 0)
                        return 1;
                    else
                        return i;
                }
            }
        }
        return value.length();
    }

    public static boolean isNum(byte value) {
        // True only for the byte values of the ASCII digits '0' to '9'.
        return value >= 48 && value <= 57;
    }
}
