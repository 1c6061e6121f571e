/*
 * Binds R.layout.activity_scan, whose RelativeLayout root holds two image views, two text views
 * and a ZXingView. inflate builds the tree and delegates to bind. bind finds the five views by id
 * in a fixed order before calling the private constructor. The first absent view ends binding with
 * an exception that names it.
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

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.calviren.app.R;

public final class ActivityScanBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so the layout's top-level element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIncludeBack;

  @NonNull
  public final ImageView ivIncludeRight;

  @NonNull
  public final TextView tvIncludeRight;

  @NonNull
  public final TextView tvIncludeTitle;

  /**
   * View class from the cn.bingoogolapple.qrcode.zxing library; the id lookup result is cast to
   * it, so the layout must declare this type at zxingview.
   */
  @NonNull
  public final ZXingView zxingview;

  private ActivityScanBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIncludeBack,
      @NonNull ImageView ivIncludeRight, @NonNull TextView tvIncludeRight,
      @NonNull TextView tvIncludeTitle, @NonNull ZXingView zxingview) {
    this.rootView = rootView;
    this.ivIncludeBack = ivIncludeBack;
    this.ivIncludeRight = ivIncludeRight;
    this.tvIncludeRight = tvIncludeRight;
    this.tvIncludeTitle = tvIncludeTitle;
    this.zxingview = zxingview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to LayoutInflater and attaches by hand, so bind receives the inflated root and
   * not the parent; attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up views in declaration order. Example: if tv_include_right is missing, the two image
   * views were already found, id holds R.id.tv_include_right, and the title and ZXingView lookups
   * are skipped.
   */
  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_include_back;
      ImageView ivIncludeBack = ViewBindings.findChildViewById(rootView, id);
      if (ivIncludeBack == null) {
        break missingId;
      }

      id = R.id.iv_include_right;
      ImageView ivIncludeRight = ViewBindings.findChildViewById(rootView, id);
      if (ivIncludeRight == null) {
        break missingId;
      }

      id = R.id.tv_include_right;
      TextView tvIncludeRight = ViewBindings.findChildViewById(rootView, id);
      if (tvIncludeRight == null) {
        break missingId;
      }

      id = R.id.tv_include_title;
      TextView tvIncludeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIncludeTitle == null) {
        break missingId;
      }

      id = R.id.zxingview;
      ZXingView zxingview = ViewBindings.findChildViewById(rootView, id);
      if (zxingview == null) {
        break missingId;
      }

      return new ActivityScanBinding((RelativeLayout) rootView, ivIncludeBack, ivIncludeRight,
          tvIncludeRight, tvIncludeTitle, zxingview);
    }
    // Runs only after a break; id is the failed lookup's id, turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
