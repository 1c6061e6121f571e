/*
 * Image control: it keeps one bitmap, sizes the control from it, draws it inside the content
 * rectangle that CenterControl keeps centred in the selection, and saves it into the shared JSON
 * object as a string. The first constructor sets the size from the bitmap. The second takes the
 * saved size and rectangles and uses the bitmap as given.
 */
package com.calviren.app.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.calviren.app.R;
import com.calviren.app.fragment.RtBitmapFm;
import com.calviren.app.utils.BitmapUtils;
import com.calviren.app.view.LabelView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description /图片控件
 */

public class BitmapControl extends CenterControl {
    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * New image: initBitmapData may halve the bitmap, then makes W and H match it.
     */
    public BitmapControl(LabelView labelView, Context context, Bitmap bitmap) {
        super(labelView, context);
        initBitmapData(bitmap);
    }

    /**
     * 更具json数据数据
     *
     * @param labelView
     * @param context
     * @param h
     * @param w
     * @param contentRect
     * @param selectRect
     * @param bitmap
     */
    public BitmapControl(LabelView labelView, Context context, float h, float w, RectF contentRect, RectF selectRect, Bitmap bitmap) {
        // Saved h, w and rectangles are kept as passed, and the bitmap is neither scaled nor used
        // for sizing here.
        super(labelView, context, h, w, contentRect, selectRect);
        this.bitmap = bitmap;
        fragment=new RtBitmapFm();
        fragment.setBaseControl(this);
        setGeometric(true);
        setHasChangContentPermissions(false);
        setName(context.getString(R.string.picture));
    }

    private void initBitmapData(Bitmap bitmap) {
        // The bitmap is halved at most once, even if it is still too large: an 800x600 bitmap on a
        // 1000x1000 view becomes 400x300, but a 3000-wide one only drops to 1500.
        if (bitmap.getHeight() > labelView.getHeight() / 2 || bitmap.getWidth() > labelView.getWidth() / 2)
            bitmap = BitmapUtils.zoomBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        this.bitmap = bitmap;
        setH(bitmap.getHeight());
        setW(bitmap.getWidth());
        fragment=new RtBitmapFm();
        fragment.setBaseControl(this);
        setGeometric(true);
        setHasChangContentPermissions(false);
        setName(context.getString(R.string.picture));
    }

    @Override
    public JSONObject save() throws JSONException {
        // super.save() fills the shared jsonObject first, and the bitmap string is then added to
        // that same object.
        super.save();
        jsonObject.put("bitmap", imageManager.bitmap2String(bitmap));
        return jsonObject;
    }

    /**
     * 图片控件的绘制逻辑
     *
     * @param canvas
     */
    @Override
    protected void drawContent(Canvas canvas) {
        // The bitmap is drawn with the current W and H at the content rectangle's top-left corner.
        imageManager.drawBitmap(canvas, bitmap, getW(), getH(), contentRect.left, contentRect.top, paint);
    }

    @Override
    public void printf() {

    }

    @Override
    public void changContent(String content) {

    }
}
