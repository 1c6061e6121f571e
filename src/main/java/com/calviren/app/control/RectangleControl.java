/*
 * Draws an outlined rectangle filling contentRect, with a stroke of width linkWidth. Both
 * constructors set linkWidth before initData, because initData copies it into the paint only once.
 * save writes it as linkWidth for the restoring constructor. Content editing is switched off, and
 * changContent does nothing.
 */
package com.calviren.app.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.calviren.app.R;
import com.calviren.app.fragment.RtRectangleFm;
import com.calviren.app.utils.Util;
import com.calviren.app.view.LabelView;

import org.json.JSONException;
import org.json.JSONObject;

/**矩形
 */

@SuppressWarnings("FieldCanBeLocal")
public class RectangleControl extends CenterControl {
    private Paint rectanglePaint = null;

    /**
     * Stroke width: 2 dp for a new control, or the saved value when restored. Later changes to
     * this field do not reach rectanglePaint.
     */
    private float linkWidth;


    @Override
    public JSONObject save() {
        try {
            super.save();
            jsonObject.put("linkWidth",linkWidth);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /***
     * 比例切换时整个控件都要出发
     */
    @Override
    public void noticeProportionChange() {
        super.noticeProportionChange();
    }

    @Override
    protected void drawContent(Canvas canvas) {
        canvas.drawRect(contentRect, rectanglePaint);
    }

    @Override
    public void printf() {
        super.printf();
    }

    private void initData() {
        fragment = new RtRectangleFm();
        fragment.setBaseControl(this);
        setHasChangContentPermissions(false);
        setGeometric(false);
        rectanglePaint = new Paint();
        rectanglePaint.setAntiAlias(true);
        rectanglePaint.setStrokeWidth(linkWidth);
        rectanglePaint.setStyle(Paint.Style.STROKE);
        setName(context.getString(R.string.rectangle));
    }

    @Override
    public void changContent(String text) {

    }

    public RectangleControl(LabelView labelView, Context context) {
        super(labelView, context);
        // A new rectangle starts at 100 × 50 dp.
        setW(Util.dip2px(context, 100));
        setH(Util.dip2px(context, 50));
        linkWidth = Util.dip2px(context, 2);
        initData();
    }


    public RectangleControl(LabelView labelView, Context context, float h, float w,
                            RectF contentRect, RectF selectRect ,float lineWidth) {
        super(labelView, context, h, w, contentRect, selectRect);
        linkWidth=lineWidth;
        initData();
    }


}
