/*
 * Shows the rectangle attribute panel by inflating its layout, leaving all other behaviour to
 * RtLabelBaseFm.
 */
package com.calviren.app.fragment;

import android.view.LayoutInflater;

import com.calviren.app.R;

public class RtRectangleFm extends RtLabelBaseFm {


    @Override
    protected void onCreateView() {
        view = LayoutInflater.from(context).inflate(R.layout.fragment_attribute_rectangle, null, false);
    }
}
