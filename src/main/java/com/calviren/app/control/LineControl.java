/*
 * Straight-line control that is either horizontal or vertical. A new line is horizontal, with W as
 * its 200 dp length and H as its 1 dp thickness. Switching orientation swaps W and H and rebuilds
 * the rectangles and the small label. Drawing always strokes a horizontal segment across the
 * content rectangle's vertical centre, with stroke width H. save() adds the orientation under
 * "position".
 */
package com.calviren.app.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.calviren.app.R;
import com.calviren.app.fragment.RtLineFm;
import com.calviren.app.utils.Util;
import com.calviren.app.view.LabelView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description / 直线控件
 */

public class LineControl extends CenterControl {
    public static int HORIZONTAL = 0;//水平
    public static int VERTICAL = 1;//垂直
    private Paint linePaint = null;
    private int position;


    public LineControl(LabelView labelView, Context context) {
        super(labelView, context);
        position = HORIZONTAL;
        setH(Util.dip2px(context, 1));
        setW(Util.dip2px(context, 200));
        lineInitData();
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
     * @param position
     */
    public LineControl(LabelView labelView, Context context, float h, float w, RectF contentRect, RectF selectRect, int position) {
        // When restored, the saved W, H and rectangles are used as given.
        super(labelView, context, h, w, contentRect, selectRect);
        // The saved W, H and rects already have the saved orientation, so nothing is swapped.
        this.position = position;
        lineInitData();
    }

    public int getPosition() {
        return position;
    }

    private void lineInitData() {
        fragment=new RtLineFm();
        fragment.setBaseControl(this);
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        // The stroke width is set again on every draw, so it follows H after a resize or swap.
        linePaint.setStrokeWidth(getH());
        setGeometric(false);
        setHasChangContentPermissions(false);
        setName(context.getString(R.string.link));
    }

    public void changPositionToH(boolean isInvalidate) {
        // This return prevents a second swap when the line is already horizontal.
        if (position == HORIZONTAL) return;
        position = HORIZONTAL;
        initControlAllDimension(isInvalidate);
    }

    private void initControlAllDimension(boolean isInvalidate) {
        // W and H are swapped first, so the content rectangle, the selection rectangle and the
        // small label are rebuilt from the new size, in that order.
        swapWH();
        changContentRectByWH();
        initSelectRect();
        initSmallLabel();
        if (isInvalidate) {
            labelView.invalidate();
        }
    }

    public void changPositionToV(boolean isInvalidate) {
        if (position == VERTICAL) return;
        // Example: a horizontal line of W 200, H 1 becomes W 1, H 200, and drawContent then paints
        // a 1-wide, 200-tall vertical bar.
        position = VERTICAL;
        initControlAllDimension(isInvalidate);
    }

    private void swapWH() {
        float temp = getW();
        setW(getH());
        setH(temp);
    }

    @Override
    public void noticeProportionChange() {
        super.noticeProportionChange();
    }

    @Override
    protected void drawContent(Canvas canvas) {
        linePaint.setStrokeWidth(getH());
        // The centre is truncated to an int. The horizontal segment drawn with stroke width H
        // fills a W by H block, which makes the vertical case work without rotating.
        int centerY = (int) ((contentRect.top + contentRect.bottom) / 2);
        canvas.drawLine(contentRect.left, centerY, contentRect.right, centerY, linePaint);
    }

    @Override
    public JSONObject save() {
        // save() never throws: on a JSONException the stack trace is printed and the partly filled
        // object is returned.
        try {
            super.save();
            jsonObject.put("position", position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public void printf() {
        super.printf();
    }

    @Override
    public void changContent(String content) {
    }
}
