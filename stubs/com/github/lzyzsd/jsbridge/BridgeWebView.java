// Stand-in for JsBridge's BridgeWebView: the app only lays it out, so it is a plain WebView.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class BridgeWebView extends WebView {
    public BridgeWebView(Context context, AttributeSet attrs) {
        // Unlike JsBridge, this sets no bridge WebViewClient, so JavaScript handlers never run.
        super(context, attrs);
    }
}
