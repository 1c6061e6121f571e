/*
 * Binds the activity_crop_images layout: a ConstraintLayout root holding four ImageViews, five
 * LinearLayouts, two TextViews and a ViewPager2. inflate builds the tree and forwards the root to
 * bind. bind searches the twelve ids in a fixed order and leaves a labelled block at the first one
 * missing. It then throws NullPointerException with that id's resource name. When all twelve are
 * present, the private constructor stores them in final fields, so callers can use every field
 * without null checks.
 */
package com.calviren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.calviren.app.R;

public final class ActivityCropImagesBinding implements ViewBinding {
  /**
   * Root cast from the view given to bind, so the layout's top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final ImageView ivPrint;

  /**
   * Though named with an iv prefix, ivRatio, ivReset, ivRotate and ivRotateLeft are LinearLayouts.
   * Only View and LinearLayout methods apply to them, and ImageView methods such as
   * setImageResource do not.
   */
  @NonNull
  public final LinearLayout ivRatio;

  @NonNull
  public final LinearLayout ivReset;

  @NonNull
  public final LinearLayout ivRotate;

  @NonNull
  public final LinearLayout ivRotateLeft;

  /**
   * Container found by R.id.llControls. It is a LinearLayout like the four iv-prefixed layouts
   * above.
   */
  @NonNull
  public final LinearLayout llControls;

  @NonNull
  public final TextView tvPageHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Found by R.id.vpImages. It is the binding's only ViewPager2, so any adapter setup goes through
   * this field.
   */
  @NonNull
  public final ViewPager2 vpImages;

  /**
   * Takes the root plus twelve views, in the same order bind passes them. Adding a view means
   * changing this signature, the fields and the call in bind together.
   */
  private ActivityCropImagesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivNext, @NonNull ImageView ivPrevious, @NonNull ImageView ivPrint,
      @NonNull LinearLayout ivRatio, @NonNull LinearLayout ivReset, @NonNull LinearLayout ivRotate,
      @NonNull LinearLayout ivRotateLeft, @NonNull LinearLayout llControls,
      @NonNull TextView tvPageHint, @NonNull TextView tvTitle, @NonNull ViewPager2 vpImages) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.ivPrint = ivPrint;
    this.ivRatio = ivRatio;
    this.ivReset = ivReset;
    this.ivRotate = ivRotate;
    this.ivRotateLeft = ivRotateLeft;
    this.llControls = llControls;
    this.tvPageHint = tvPageHint;
    this.tvTitle = tvTitle;
    this.vpImages = vpImages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root. The parent only supplies layout params
    // until the optional addView.
    View root = inflater.inflate(R.layout.activity_crop_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropImagesBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first. For example, if ivPrint and vpImages were both absent, the break at
    // ivPrint skips every later lookup and the error names ivPrint.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivPrevious;
      ImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.ivPrint;
      ImageView ivPrint = ViewBindings.findChildViewById(rootView, id);
      if (ivPrint == null) {
        break missingId;
      }

      id = R.id.ivRatio;
      LinearLayout ivRatio = ViewBindings.findChildViewById(rootView, id);
      if (ivRatio == null) {
        break missingId;
      }

      id = R.id.ivReset;
      LinearLayout ivReset = ViewBindings.findChildViewById(rootView, id);
      if (ivReset == null) {
        break missingId;
      }

      id = R.id.ivRotate;
      LinearLayout ivRotate = ViewBindings.findChildViewById(rootView, id);
      if (ivRotate == null) {
        break missingId;
      }

      id = R.id.ivRotateLeft;
      LinearLayout ivRotateLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivRotateLeft == null) {
        break missingId;
      }

      id = R.id.llControls;
      LinearLayout llControls = ViewBindings.findChildViewById(rootView, id);
      if (llControls == null) {
        break missingId;
      }

      id = R.id.tvPageHint;
      TextView tvPageHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPageHint == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vpImages;
      ViewPager2 vpImages = ViewBindings.findChildViewById(rootView, id);
      if (vpImages == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned non-null views.
      return new ActivityCropImagesBinding((ConstraintLayout) rootView, ivBack, ivNext, ivPrevious,
          ivPrint, ivRatio, ivReset, ivRotate, ivRotateLeft, llControls, tvPageHint, tvTitle,
          vpImages);
    }
    // Converts the stored id into its resource name, such as one ending in id/llControls, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
