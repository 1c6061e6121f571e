/*
 * A label background that reads the label's bounds and creates a paint but issues no drawing
 * calls, so the canvas keeps whatever was already there.
 */
package com.calviren.app.view.background;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.calviren.app.view.LabelView;

public class DefaultBackground implements LabelViewBackgroundInterface {
    private Context context;

    public DefaultBackground(Context context) {
        this.context = context;
    }

    @Override
    public void drawBackground(Canvas canvas, LabelView labelView) {
        Paint paint = new Paint();
        RectF rectF = labelView.getRectF();
    }
}
