/*
 * Paints one background style for the given label onto its canvas.
 */
package com.calviren.app.view.background;

import android.graphics.Canvas;

import com.calviren.app.view.LabelView;

public interface LabelViewBackgroundInterface {
    void drawBackground(Canvas canvas, LabelView labelView);
}
