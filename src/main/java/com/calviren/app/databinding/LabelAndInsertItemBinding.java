/*
 * Binds the label_and_insert_item layout, a LinearLayout holding an ImageView and a
 * SingleLineOmissionTextView. bind finds both children in order, throws on the first absent one,
 * and wraps them together with the cast root. The inflate overloads build the tree and then
 * delegate to bind.
 */
package com.calviren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calviren.app.R;
import com.calviren.app.view.SingleLineOmissionTextView;

public final class LabelAndInsertItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGrid;

  @NonNull
  public final SingleLineOmissionTextView tvGridDesc;

  private LabelAndInsertItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGrid,
      @NonNull SingleLineOmissionTextView tvGridDesc) {
    this.rootView = rootView;
    this.ivGrid = ivGrid;
    this.tvGridDesc = tvGridDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelAndInsertItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so the LinearLayout root is returned, then adds it to parent when asked;
   * parent must be non-null in that case.
   */
  @NonNull
  public static LabelAndInsertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.label_and_insert_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabelAndInsertItemBinding bind(@NonNull View rootView) {
    // Keeps the id being searched, so the exception can name it.
    int id;
    missingId: {
      id = R.id.iv_grid;
      ImageView ivGrid = ViewBindings.findChildViewById(rootView, id);
      if (ivGrid == null) {
        break missingId;
      }

      id = R.id.tv_grid_desc;
      SingleLineOmissionTextView tvGridDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGridDesc == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both lookups succeed.
      return new LabelAndInsertItemBinding((LinearLayout) rootView, ivGrid, tvGridDesc);
    }
    // If tv_grid_desc is absent, the message ends with com.calviren.app:id/tv_grid_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
