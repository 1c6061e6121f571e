/*
 * Inflates the bitmap attribute layout into view and leaves everything else to RtLabelBaseFm.
 */
package com.calviren.app.fragment;

import android.view.LayoutInflater;

import com.calviren.app.R;

public class RtBitmapFm extends RtLabelBaseFm {

    @Override
    protected void onCreateView() {
        view = LayoutInflater.from(context).inflate(R.layout.fragment_attribute_bitmap, null, false);


    }
}
