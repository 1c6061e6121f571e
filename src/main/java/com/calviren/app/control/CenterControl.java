package com.calviren.app.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.calviren.app.view.LabelView;

/**
 * Description / 中心控件
 */

public abstract class CenterControl extends BaseControl {
    public CenterControl(LabelView labelView, Context context) {
        super(labelView, context);
    }

    /**
     * 更具json数据数据
     *
     * @param labelView
     * @param context
     * @param ratioOffX
     * @param ratioOffY
     * @param selectRect
     * @param contentRect
     */
    public CenterControl(LabelView labelView, Context context, float ratioOffX, float ratioOffY, RectF selectRect, RectF contentRect) {
        super(labelView, context, ratioOffX, ratioOffY, selectRect, contentRect);
    }

    @Override
    public boolean notifySelectChange(float ratioOffX, float ratioOffY, boolean invalidView) {
        // The base call is told not to redraw; the content rect is re-centred first so a redraw
        // never shows the old position.
        super.notifySelectChange(ratioOffX, ratioOffY, false);
        resetContentRect();
        if (invalidView)
            labelView.invalidate();
        return true;
    }

    /**
     * 设置传内容矩形和选择矩形的相对关系
     */
    public void resetContentRect() {
        //确定一个中心点，哪去宽高，得到控件所在选框的中心坐标
        float centerX = (selectRect.right + selectRect.left) / 2;
        float mW = getW();
        float mH = getH();
        contentRect.left = centerX - (mW / 2);
        contentRect.right = centerX + (mW / 2);
        float centerY = (selectRect.bottom + selectRect.top) / 2;
        contentRect.bottom = centerY + (mH / 2);
        contentRect.top = centerY - (mH / 2);
    }

    public abstract void changContent(String content);

    @Override
    protected abstract void drawContent(Canvas canvas);
}
