/*
 * Base for controls whose content stays centred in their selection rectangle. After each selection
 * move or resize, the content rectangle is rebuilt around the selection's centre from the
 * control's W and H, and then the view is redrawn once if asked. Subclasses supply the drawing and
 * the content change.
 */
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
     * @param h
     * @param w
     * @param contentRect
     * @param selectRect
     */
    public CenterControl(LabelView labelView, Context context, float h, float w, RectF contentRect, RectF selectRect) {
        super(labelView, context, h, w, contentRect, selectRect);
    }

    @Override
    public boolean notifySelectChange(float dx, float dy, boolean isInvalidate) {
        // Passing false holds back the redraw until the content rectangle has been recomputed.
        super.notifySelectChange(dx, dy, false);
        resetContentRect();
        if (isInvalidate)
            labelView.invalidate();
        return true;
    }

    /**
     * 设置传内容矩形和选择矩形的相对关系
     */
    public void resetContentRect() {
        //确定一个中心点，哪去宽高，得到控件所在选框的中心坐标
        float centerX = (selectRect.right + selectRect.left) / 2;
        // Example: with selection left 0, right 100, top 0, bottom 50, and W 40, H 20, the content
        // spans x 30..70 and y 15..35. If W or H exceeds the selection, the content goes past it.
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
