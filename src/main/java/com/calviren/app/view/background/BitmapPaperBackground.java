/*
 * A label background that draws a bitmap over the whole label. ImageManager draws it at the
 * origin, using the label's width, height and paint. Nothing is drawn until a bitmap is supplied,
 * either by the second constructor or by setBitmap, and setting null turns drawing off again.
 */
package com.calviren.app.view.background;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.calviren.app.manager.ImageManager;
import com.calviren.app.view.LabelView;

public class BitmapPaperBackground implements LabelViewBackgroundInterface {
    private Context context;

    private Bitmap bitmap;

    private ImageManager imageManager;

    public BitmapPaperBackground(Context context) {
        this.context = context;
        imageManager = ImageManager.getInstance(context);
    }

    public BitmapPaperBackground(Context context, Bitmap bitmap) {
        this.context = context;
        this.bitmap = bitmap;
        imageManager = ImageManager.getInstance(context);
    }

    @Override
    public void drawBackground(Canvas canvas, LabelView labelView) {
        if (bitmap != null) {
            imageManager.drawBitmap(canvas, bitmap, labelView.getWidth(), labelView.getHeight(), 0f, 0f, labelView.getPaint());
        }
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }


}
