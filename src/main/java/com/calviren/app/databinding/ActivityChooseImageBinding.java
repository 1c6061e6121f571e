/*
 * Binds the activity_choose_image layout, whose root is a ConstraintLayout. Inside the root it
 * holds a CheckBox, two ImageViews, a RecyclerView and a TextView. inflate builds the tree and
 * passes its root to bind. bind searches the ids one by one and stops at the first that is absent,
 * reporting that one by name. The constructor is private, so a binding exists only once every view
 * has been found.
 */
package com.calviren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calviren.app.R;

public final class ActivityChooseImageBinding implements ViewBinding {
  /**
   * Cast from the view given to bind. A root of any other class than ConstraintLayout makes bind
   * throw ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbMultiple;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCrop;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final TextView tvTitle;

  /**
   * Each field is final and set exactly once here, from views bind has already checked for null.
   */
  private ActivityChooseImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbMultiple, @NonNull ImageView ivBack, @NonNull ImageView ivCrop,
      @NonNull RecyclerView rvImages, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbMultiple = cbMultiple;
    this.ivBack = ivBack;
    this.ivCrop = ivCrop;
    this.rvImages = rvImages;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout's own root. The optional parent is used just for layout params
    // before the explicit addView.
    View root = inflater.inflate(R.layout.activity_choose_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseImageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so if both ivBack and tvTitle were absent the error would name
    // ivBack, the earlier one.
    missingId: {
      id = R.id.cbMultiple;
      CheckBox cbMultiple = ViewBindings.findChildViewById(rootView, id);
      if (cbMultiple == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCrop;
      ImageView ivCrop = ViewBindings.findChildViewById(rootView, id);
      if (ivCrop == null) {
        break missingId;
      }

      id = R.id.rvImages;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all five views were found.
      return new ActivityChooseImageBinding((ConstraintLayout) rootView, cbMultiple, ivBack, ivCrop,
          rvImages, tvTitle);
    }
    // Builds the error text from the resource name of the id that stopped the block, for example
    // one ending in id/rvImages.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
