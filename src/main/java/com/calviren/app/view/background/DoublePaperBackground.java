/*
 * A label background made of two equal rectangles side by side, separated by a gap and both filled
 * with the label's own paint.
 */
package com.calviren.app.view.background;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.calviren.app.view.LabelView;

public class DoublePaperBackground implements LabelViewBackgroundInterface {
    //两张纸之间的间距
    private float paperSpacing = 2;

    public DoublePaperBackground(Context context) {
    }

    @Override
    public void drawBackground(Canvas canvas, LabelView labelView) {
        int width = labelView.getWidth();
        int heigth = labelView.getHeight();


        float paperSpacingPx = labelView.getTruePx(paperSpacing);
        // Example: if getTruePx(2) gives 4 and the label is 100 wide, each paper is 48 wide. The
        // first spans 0 to 48 and the second 52 to 100, so together they fill the full width.
        float paperWidth = (width - paperSpacingPx) / 2;


        RectF rectF1 = new RectF();
        rectF1.left = 0;
        rectF1.top = 0;
        rectF1.right = paperWidth;
        rectF1.bottom = heigth;

        RectF rectF2 = new RectF();
        rectF2.left = rectF1.right + paperSpacingPx;
        rectF2.right = rectF2.left + paperWidth;
        rectF2.top = 0;
        rectF2.bottom = heigth;

        Paint paint = labelView.getPaint();
        canvas.drawRect(rectF1, paint);
        canvas.drawRect(rectF2, paint);

    }
}
