/*
 * Holds typed references to the activity_advice_upload layout: a root LinearLayout, the R.id.ic
 * child wrapped as an IncludeTopbarLayoutBinding, and a BridgeWebView from the jsbridge library.
 * inflate creates the tree and delegates to bind. bind checks the two children in order and only
 * then calls the private constructor, so a binding never holds a null view.
 */
package com.calviren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.calviren.app.R;

public final class ActivityAdviceUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeTopbarLayoutBinding ic;

  /**
   * Found by R.id.web_view_advice and used with the BridgeWebView type. The view declared under
   * that id in the layout must be a BridgeWebView for this assignment to hold.
   */
  @NonNull
  public final BridgeWebView webViewAdvice;

  private ActivityAdviceUploadBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeTopbarLayoutBinding ic, @NonNull BridgeWebView webViewAdvice) {
    this.rootView = rootView;
    this.ic = ic;
    this.webViewAdvice = webViewAdvice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdviceUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdviceUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root. The parent only contributes layout params
    // until the optional addView below.
    View root = inflater.inflate(R.layout.activity_advice_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdviceUploadBinding bind(@NonNull View rootView) {
    int id;
    // If ic is absent, the block exits with id still equal to R.id.ic, so the web view is never
    // searched and the error names ic.
    missingId: {
      id = R.id.ic;
      View ic = ViewBindings.findChildViewById(rootView, id);
      if (ic == null) {
        break missingId;
      }
      IncludeTopbarLayoutBinding binding_ic = IncludeTopbarLayoutBinding.bind(ic);

      id = R.id.web_view_advice;
      BridgeWebView webViewAdvice = ViewBindings.findChildViewById(rootView, id);
      if (webViewAdvice == null) {
        break missingId;
      }

      return new ActivityAdviceUploadBinding((LinearLayout) rootView, binding_ic, webViewAdvice);
    }
    // The message carries the resource name of the missing id, such as one ending in
    // id/web_view_advice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
