/*
 * Binds the layout_headbar layout: inflate creates it and bind finds its two required children, an
 * ImageView and a TextView, then wraps them with the RelativeLayout root. A missing child stops
 * bind with a NullPointerException naming the absent id.
 */
package com.calviren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calviren.app.R;

public final class LayoutHeadbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIncludeBack;

  @NonNull
  public final TextView tvIncludeTitle;

  private LayoutHeadbarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIncludeBack,
      @NonNull TextView tvIncludeTitle) {
    this.rootView = rootView;
    this.ivIncludeBack = ivIncludeBack;
    this.tvIncludeTitle = tvIncludeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeadbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeadbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout root rather than the parent; addView then
    // attaches it when asked, and throws if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.layout_headbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeadbarBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // iv_include_back is checked before tv_include_title, so when both are absent only
    // iv_include_back is named in the error.
    missingId: {
      id = R.id.iv_include_back;
      ImageView ivIncludeBack = ViewBindings.findChildViewById(rootView, id);
      if (ivIncludeBack == null) {
        break missingId;
      }

      id = R.id.tv_include_title;
      TextView tvIncludeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIncludeTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException here even
      // though both children were found.
      return new LayoutHeadbarBinding((RelativeLayout) rootView, ivIncludeBack, tvIncludeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
