/*
 * Converts between views, bitmaps and base64 PNG text through one shared instance. getBitmapByView
 * snapshots a view through its drawing cache, switching a LabelView's border and selection for the
 * shot and restoring them afterwards. getViewString chains that capture with bitmap2String, and
 * string2Bitmap reverses the encoding. drawBitmap scales a bitmap into a rectangle given by its
 * size and top-left corner.
 */
package com.calviren.app.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Base64;
import android.view.View;

import com.calviren.app.view.LabelView;

import java.io.ByteArrayOutputStream;

/**
 * 图片管理类
 * **/
public class ImageManager {

    private Context context = null;

    static class ImageManagerHolder {
        private static ImageManager instance = new ImageManager();
    }

    private ImageManager() {}

    public  static ImageManager getInstance() {
        return ImageManagerHolder.instance;
    }

    /**
     * Keeps the first context exactly as passed, and later contexts are ignored; the no-argument
     * getInstance leaves it null until this overload is called.
     */
    public  static ImageManager getInstance(Context context) {
        if (ImageManagerHolder.instance.context == null) {
            ImageManagerHolder.instance.context = context;
        }

        return ImageManagerHolder.instance;
    }


    // 绘制位图
    public void drawBitmap(Canvas canvas, Bitmap srcBitmap, float _width, float _height, float _left, float _top, Paint paint) {

        // Right and bottom come from the size, so left 10 with width 50 gives right 60. The null
        // source rect draws the whole bitmap, stretched to fit.
        RectF dstRect = new RectF();
        dstRect.left = _left;
        dstRect.top = _top;
        dstRect.right = _left + _width;
        dstRect.bottom = _top + _height;
        canvas.drawBitmap(srcBitmap, null, dstRect, paint);
    }


    public String bitmap2String(Bitmap bitmap){
        //保存图片到流中
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 is ignored. DEFAULT base64 wraps long output into
        // lines, and string2Bitmap decodes with the same flag.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        //转成base64
        byte[] bytes = baos.toByteArray();
        return Base64.encodeToString(bytes,Base64.DEFAULT);
    }

    public String getViewString(View rootView) {
        Bitmap bitmap = getBitmapByView(rootView, true);
        // A view that cannot be captured gives an empty snapshot.
        return bitmap == null ? "" : bitmap2String(bitmap);
    }

    public Bitmap getBitmapByView(View rootView) {
        return getBitmapByView(rootView, false);
    }

    /**
     * View截图
     * @param rootView
     * @param hasBorder 截图时是否绘制边框
     * @return
     */
    public Bitmap getBitmapByView(View rootView, boolean hasBorder) {

        try{

            // Default corner radius; only a LabelView replaces it, and only a LabelView gets it
            // written back.
            float fillet = 20;

            if(rootView instanceof LabelView){
                ((LabelView) rootView).setDrawBorder(hasBorder);
                ((LabelView) rootView).cancelSelect(false);
                fillet = ((LabelView) rootView).getFillet();


            }

            rootView.setDrawingCacheEnabled(true);
            rootView.buildDrawingCache();

            // The cache is copied so the result stays valid after the cache is disabled just
            // below.
            Bitmap dst = Bitmap.createBitmap(rootView.getDrawingCache());
            try
            {
                rootView.setDrawingCacheEnabled(false);

                // The border is turned back on whatever hasBorder was, and the fillet read before
                // capture is written back.
                if(rootView instanceof LabelView){
                    ((LabelView) rootView).setDrawBorder(true);
                    ((LabelView) rootView).setFillet(fillet);

                }


                return dst;
            }
            catch(Throwable e)
            {
                e.printStackTrace();
                return dst;
            }
        }catch(Throwable e){
            e.printStackTrace();
            // No capture: the cache is released and the border drawn again, as after one.
            rootView.setDrawingCacheEnabled(false);
            if(rootView instanceof LabelView){
                ((LabelView) rootView).setDrawBorder(true);
            }
        }
        return null;
    }


    public Bitmap string2Bitmap(String st) {
        Bitmap bmp = null;
        try {
            // Decode base64 string into bitmap
            byte[] buffer= Base64.decode(st, Base64.DEFAULT);
            // Malformed base64 throws and is caught, leaving null, and bytes that are not an image
            // make decodeByteArray return null.
            bmp = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bmp;
    }

}
