/*
 * Holds a TextView and a string, and sets that string as the view's text each time it runs.
 */
package com.calviren.app.manager;

import android.widget.TextView;

class SetTextRunnable implements Runnable {

    final TextView textView;
    final String text;

    SetTextRunnable(TextView textView, String text) {
        this.textView = textView;
        this.text = text;
    }

    @Override
    public void run() {
        textView.setText(text);
    }
}
