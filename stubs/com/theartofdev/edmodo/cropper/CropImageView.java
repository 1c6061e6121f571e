// Stand-in for Android-Image-Cropper's CropImageView: shows a bitmap with a crop rectangle (edges dragged by touch) and crops the bitmap to it.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.io.InputStream;

public class CropImageView extends View {
    public enum Guidelines { ON }

    private static final int LEFT = 1, TOP = 2, RIGHT = 4, BOTTOM = 8, MOVE = 16;

    private Bitmap bitmap;
    /** Crop rectangle in bitmap pixels. */
    private final RectF crop = new RectF();
    private int aspectX = 1;
    private int aspectY = 1;
    private boolean fixedAspectRatio;
    /** Set by CropImageActivity: draws the rule-of-thirds lines. */
    boolean guidelines;
    private final Matrix matrix = new Matrix();
    private final Paint dim = new Paint();
    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int drag;
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dim.setColor(0x88000000);
        line.setColor(0xffffffff);
        line.setStyle(Paint.Style.STROKE);
        line.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetCropRect();
    }

    /** Decodes the image on a background thread and shows it on the main thread. */
    public void setImageUriAsync(final Uri uri) {
        final Context context = getContext().getApplicationContext();
        new Thread(() -> {
            Bitmap loaded = null;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                loaded = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.w("CropImageView", "cannot load " + uri, e);
            }
            final Bitmap result = loaded;
            if (result != null) {
                new Handler(Looper.getMainLooper()).post(() -> setImageBitmap(result));
            }
        }, "CropImageView-load").start();
    }

    /** The part of the image inside the crop rectangle, at full resolution; null without an image. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        Rect r = new Rect();
        crop.round(r);
        if (!r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
    }

    public void rotateImage(int degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix m = new Matrix();
        m.postRotate(degrees);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        resetCropRect();
    }

    /** The whole image, or with a fixed aspect ratio the largest centred rectangle of that ratio. */
    public void resetCropRect() {
        if (bitmap == null) {
            crop.setEmpty();
        } else {
            float w = bitmap.getWidth();
            float h = bitmap.getHeight();
            if (fixedAspectRatio) {
                float cw = Math.min(w, h * aspectX / aspectY);
                float ch = cw * aspectY / aspectX;
                crop.set((w - cw) / 2, (h - ch) / 2, (w + cw) / 2, (h + ch) / 2);
            } else {
                crop.set(0, 0, w, h);
            }
        }
        invalidate();
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        if (aspectRatioX <= 0 || aspectRatioY <= 0) {
            throw new IllegalArgumentException("aspect ratio must be positive");
        }
        aspectX = aspectRatioX;
        aspectY = aspectRatioY;
        fixedAspectRatio = true;
        resetCropRect();
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
        resetCropRect();
    }

    public void clearAspectRatio() {
        fixedAspectRatio = false;
        aspectX = 1;
        aspectY = 1;
        invalidate();
    }

    private void updateMatrix() {
        float s = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        matrix.setScale(s, s);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * s) / 2, (getHeight() - bitmap.getHeight() * s) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        updateMatrix();
        canvas.drawBitmap(bitmap, matrix, null);
        RectF img = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(img);
        RectF v = new RectF(crop);
        matrix.mapRect(v);
        canvas.drawRect(img.left, img.top, img.right, v.top, dim);
        canvas.drawRect(img.left, v.bottom, img.right, img.bottom, dim);
        canvas.drawRect(img.left, v.top, v.left, v.bottom, dim);
        canvas.drawRect(v.right, v.top, img.right, v.bottom, dim);
        canvas.drawRect(v, line);
        if (guidelines) {
            for (int i = 1; i < 3; i++) {
                float x = v.left + v.width() * i / 3;
                float y = v.top + v.height() * i / 3;
                canvas.drawLine(x, v.top, x, v.bottom, line);
                canvas.drawLine(v.left, y, v.right, y, line);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || getWidth() == 0) {
            return false;
        }
        updateMatrix();
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] p = {event.getX(), event.getY()};
        inverse.mapPoints(p);
        float x = p[0];
        float y = p[1];
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float slop = 24 * getResources().getDisplayMetrics().density / matrix.mapRadius(1f);
                boolean inY = y > crop.top - slop && y < crop.bottom + slop;
                boolean inX = x > crop.left - slop && x < crop.right + slop;
                drag = 0;
                if (inY && Math.abs(x - crop.left) < slop) drag |= LEFT;
                else if (inY && Math.abs(x - crop.right) < slop) drag |= RIGHT;
                if (inX && Math.abs(y - crop.top) < slop) drag |= TOP;
                else if (inX && Math.abs(y - crop.bottom) < slop) drag |= BOTTOM;
                if (drag == 0 && crop.contains(x, y)) drag = MOVE;
                lastX = x;
                lastY = y;
                return drag != 0;
            case MotionEvent.ACTION_MOVE:
                moveTo(x, y);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                drag = 0;
                return true;
        }
    }

    private void moveTo(float x, float y) {
        float bw = bitmap.getWidth();
        float bh = bitmap.getHeight();
        if (drag == MOVE) {
            float dx = Math.max(-crop.left, Math.min(x - lastX, bw - crop.right));
            float dy = Math.max(-crop.top, Math.min(y - lastY, bh - crop.bottom));
            crop.offset(dx, dy);
            return;
        }
        RectF before = new RectF(crop);
        if ((drag & LEFT) != 0) crop.left = Math.max(0, x);
        if ((drag & RIGHT) != 0) crop.right = Math.min(bw, x);
        if ((drag & TOP) != 0) crop.top = Math.max(0, y);
        if ((drag & BOTTOM) != 0) crop.bottom = Math.min(bh, y);
        if (fixedAspectRatio) {
            if ((drag & (LEFT | RIGHT)) != 0) {
                float h = crop.width() * aspectY / aspectX;
                if ((drag & TOP) != 0) crop.top = crop.bottom - h;
                else crop.bottom = crop.top + h;
            } else {
                crop.right = crop.left + crop.height() * aspectX / aspectY;
            }
        }
        float min = Math.min(bw, bh) / 20;
        if (crop.width() < min || crop.height() < min || crop.left < 0 || crop.top < 0 || crop.right > bw || crop.bottom > bh) {
            crop.set(before);
        }
    }
}
