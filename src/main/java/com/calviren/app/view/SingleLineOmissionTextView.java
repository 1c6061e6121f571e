/*
 * A TextView forced to one line that ends in an ellipsis when the text is too long. These settings
 * are applied after the superclass reads the XML, so they override any maxLines or ellipsize given
 * there.
 */
package com.calviren.app.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class SingleLineOmissionTextView extends TextView {

    public SingleLineOmissionTextView(Context context) {
        this(context, null);
    }

    public SingleLineOmissionTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleLineOmissionTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SingleLineOmissionTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The four-argument TextView constructor needs API 21 or later.
        super(context, attrs, defStyleAttr, defStyleRes);
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
        setSingleLine(true);
    }
}
