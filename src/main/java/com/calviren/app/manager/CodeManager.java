/*
 * Renders text into barcode bitmaps with ZXing. Each public encoder turns a scale factor into a
 * pixel size and picks a format. Both shared paths then build a hint table, encode to a bit
 * matrix, crop it to its dark area with deleteWhite and paint it black on white into an ARGB_8888
 * bitmap. One shared instance is reached through getInstance, which stores the application context
 * on the first call. The errorLevel constants choose the QR error correction level in both paths.
 */
package com.calviren.app.manager;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.calviren.app.utils.LogUtils;

import java.util.Hashtable;

public class CodeManager {
    /**
     * Error correction levels passed as errorLevel; any other value falls back to the lowest level.
     */
    public static final int MINIMUM = 0;
    public static final int MEDIUM = 1;
    public static final int HIGH = 2;
    public static final int STRONG = 3;

    /**
     * Set by the first getInstance call and kept after that.
     */
    Context context = null;

    private CodeManager() {

    }

    /**
     * The holder class is loaded, and the instance built, only when getInstance first touches it;
     * class initialisation makes that creation happen once even across threads.
     */
    static class CodeManagerHolder {
        private static CodeManager instance = new CodeManager();
    }
    public static CodeManager getInstance(Context context) {

        // Only the first context is kept, and later callers' contexts are ignored. The application
        // context is stored so a shorter-lived context is not held by the singleton.
        if (CodeManagerHolder.instance.context == null) {
            CodeManagerHolder.instance.context = context.getApplicationContext();
        }

        return CodeManagerHolder.instance;
    }

    /**
     * 二维码
     */
    public Bitmap encodeQrAsBitmap(float matrixSize) {
        // The scale is multiplied and truncated, so a matrixSize of 1.5 asks for a 150 by 150
        // code; the content is a fixed string at the lowest correction level.
        int size = (int)(100*matrixSize);
        return encodeAsBitmap("123456", size, size, MINIMUM, BarcodeFormat.QR_CODE);
    }


    public Bitmap encodeOcAsBitmap(String content, int errorLevel, float matrixSize) {

        // Width comes from 180 and height from 70 per unit of scale, so matrixSize 1 asks for a
        // 180 by 70 EAN-8 strip; encodeAsBitmap takes height before width.
        return encodeAsBitmap(content, (int)(matrixSize*70), (int)(matrixSize*180), errorLevel, BarcodeFormat.EAN_8);
    }

    public Bitmap encodeQrAsBitmap(String content,int errorLevel, float matrixSize, BarcodeFormat format) {

        // A matrixSize of 2 requests an 80 by 80 code in the given format.
        int size = (int)(40*matrixSize);
        return encodeAsBitmap(content, size, size, errorLevel, format);
    }

    /**
     * Returns null when encoding fails, through either catch: after a WriterException bmp is still
     * null, and an IllegalArgumentException returns null directly. On success the bitmap has the
     * cropped matrix size, not the requested one.
     */
    public Bitmap encodeAsBitmap(String contentsToEncode, int height, int width, int errorLevel, BarcodeFormat format) {
        MultiFormatWriter writer = new MultiFormatWriter();
        Bitmap bmp = null;
        try {

            // A zero margin asks the writer for no quiet zone, and deleteWhite then trims any
            // white padding left from fitting the requested size.
            Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
            //设置字符编码
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            //设置白边大小
            hst.put(EncodeHintType.MARGIN, 0);
            // This if has no braces, so it governs the whole switch: AZTEC and PDF_417 get no
            // ERROR_CORRECTION hint, and every other format gets one, falling back to L for
            // unknown levels.
            if(format != BarcodeFormat.AZTEC && format != BarcodeFormat.PDF_417)

            switch (errorLevel){

                case MINIMUM:
                    hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);//最弱
                    break;
                case MEDIUM:
                    hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
                    break;
                case HIGH:
                    hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.Q);
                    break;
                case STRONG:
                    hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);//最强
                    break;
                default:
                    hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);//最弱
            }


            LogUtils.i("format:",contentsToEncode+";"+format);
            // ZXing treats width and height as minimums, scaling the symbol by whole modules and
            // centring it, with the rest left white.
            BitMatrix matrix = writer.encode(contentsToEncode, format,
                    width, height, hst);//对内容contentsToEncode(也就是输入的内容)进行高度是height，宽度是width的编码
            // Cropping shrinks the matrix, so width and height are read again from it before the
            // pixel array is sized.
            matrix = deleteWhite(matrix);
            width = matrix.getWidth();
            height = matrix.getHeight();

            int[] pixels = new int[width * height];

            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {//逐个比较有无编码的地方,有即为点，像素值为0xff000000接近黑色的颜色设置到二维的数组里，无即为线像素值为0xffffffff接近白色的颜色设置到二维的数组里
                        // Row-major layout: pixel (x, y) sits at y * width + x, which is what
                        // setPixels with stride width expects.
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }

                }
            }

            bmp = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);//参数 像素值的类型，一个像素点有多字节组成 RGB_565 6位，R,G,B //ARGB_4444 16位，A，R,G,B//ARGB_8888 32位 A,R,G,B 一般使用这个
            // Offset 0 and stride width match the row-major array filled above.
            bmp.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (WriterException e) {
            e.printStackTrace();
        }catch (IllegalArgumentException e){
            return null;
        }
        return bmp;
    }




    /**
     * Same scaling as encodeQrAsBitmap(float): a matrixSize of 0.5 gives a 50 by 50 QR code.
     */
    public Bitmap Create2DCode(String str, int errorLevel,float matrixSize){
        int size = (int)(100*matrixSize);
        return Create2DCode(str, size, size, errorLevel, BarcodeFormat.QR_CODE);
    }
    /**
     * 生成二维码Bitmap
     * @param content   内容
     * @param widthPix  图片宽度
     * @param heightPix 图片高度
     * @return 生成的二维码图片，失败时为null
     */
    public Bitmap Create2DCode(final String content, final int widthPix, final int heightPix, int errorLevel, BarcodeFormat format) {
        // Unlike encodeAsBitmap, every exception is caught here and the result stays null;
        // widthPix also comes before heightPix.
        Bitmap b = null;
        try {
            Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
            //设置字符编码
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            switch (errorLevel){

                case MINIMUM:
                    hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);//最弱
                    break;
                case MEDIUM:
                    hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
                    break;
                case HIGH:
                    hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.Q);
                    break;
                case STRONG:
                    hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);//最强
                    break;
                default:
                    hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);//最弱
            }
            hst.put(EncodeHintType.MARGIN, 0);
            // The writer scales the code by whole dots to fit widthPix by heightPix.
            BitMatrix matrix = new MultiFormatWriter().encode(content,
                    format, widthPix, heightPix, hst);

            matrix = deleteWhite(matrix);

            int width = matrix.getWidth();
            int height = matrix.getHeight();

                int[] pixels = new int[width * height];
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        if (matrix.get(x, y)) {
                            pixels[y * width + x] = 0xff000000;
                        } else {
                            pixels[y * width + x] = 0xffffffff;
                        }

                    }
                }
            b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            b.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }

    /***
     * 分割图像白边
     *
     * @param matrix
     * @return
     */
    private static BitMatrix deleteWhite(BitMatrix matrix) {
        // rec holds the left, top, width and height of the box around every set bit. For a 100 by
        // 100 matrix whose dark dots run from x 10 to 89, rec[0] is 10 and rec[2] is 80.
        int[] rec = matrix.getEnclosingRectangle();
        int resWidth = rec[2];
        int resHeight = rec[3];
        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                // Shifting by the box origin copies the dark area into the top-left of the smaller
                // matrix.
                if (matrix.get(i + rec[0], j + rec[1]))
                    resMatrix.set(i, j);
            }
        }
        return resMatrix;
    }

}
