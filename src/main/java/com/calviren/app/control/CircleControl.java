/*
 * Circle drawn with a dashed outline. It extends BaseControl directly, so it is not re-centred by
 * CenterControl. A new circle is 200x200 dp with a 2 dp stroke. A restored one takes its stroke
 * width from saved data, and save() writes that width under "linkWidth". It uses the rectangle
 * property fragment and the rectangle name string.
 */
package com.calviren.app.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;

import com.calviren.app.R;
import com.calviren.app.fragment.RtRectangleFm;
import com.calviren.app.utils.Util;
import com.calviren.app.view.LabelView;

import org.json.JSONException;
import org.json.JSONObject;

public class CircleControl extends BaseControl {
    private float linkWidth;
    private Paint rectanglePaint = null;

    public CircleControl(LabelView labelView, Context context) {
        super(labelView, context);
        setW(Util.dip2px(context, 200));
        setH(Util.dip2px(context, 200));
        linkWidth = Util.dip2px(context, 2);
        initData();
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
     */
    public CircleControl(LabelView labelView, Context context, float h, float w, RectF contentRect, RectF selectRect, float linkWidth) {
        // linkWidth must be set before initData(), because initData() applies it as the paint's
        // stroke width.
        super(labelView, context, h, w, contentRect, selectRect);
        this.linkWidth = linkWidth;
        initData();
    }

    private void initData() {
        fragment=new RtRectangleFm();
        fragment.setBaseControl(this);
        setHasChangContentPermissions(false);
        setGeometric(false);
        rectanglePaint = new Paint();
        rectanglePaint.setAntiAlias(true);
        rectanglePaint.setStrokeWidth(linkWidth);
        rectanglePaint.setStyle(Paint.Style.STROKE);
        // The dash pattern is 20 px on, 20 px off, repeated, with a phase of 1.
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{20, 20, 20, 20,}, 1);
        rectanglePaint.setPathEffect(dashPathEffect);
        setName(context.getString(R.string.rectangle));
    }

    /**
     * json数据返回
     *
     * @return
     */
    @Override
    public JSONObject save() {
        // save() never throws: on a JSONException the stack trace is printed and the object is
        // returned as far as it was filled.
        try {
            super.save();
            jsonObject.put("linkWidth", linkWidth);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public void noticeProportionChange() {
        super.noticeProportionChange();

    }

    @Override
    protected void drawContent(Canvas canvas) {
        // Coordinates are local to the W by H box and not offset by contentRect. The radius uses
        // only W, so if H is less than W the circle reaches past H.
        canvas.drawCircle(getW() / 2, getH() / 2, getW() / 2, rectanglePaint);
    }

    @Override
    public void printf() {
        super.printf();
    }

    @Override
    public void changContent(String content) {
    }
}
