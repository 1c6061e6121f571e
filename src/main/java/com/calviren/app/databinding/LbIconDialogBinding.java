/*
 * Binds the lb_icon_dialog layout, a LinearLayout root holding two TextViews, a RecyclerView and a
 * RadioGroup found by id. Both inflate overloads end in bind, which either finds all four children
 * or throws a NullPointerException naming the first id it could not find. The public fields are
 * final and set once, so they refer to the same views for the binding's whole life.
 */
package com.calviren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calviren.app.R;

public final class LbIconDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBorderDelete;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final RadioGroup rgItems;

  private LbIconDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBorderDelete,
      @NonNull TextView btnCancel, @NonNull RecyclerView recycleView, @NonNull RadioGroup rgItems) {
    this.rootView = rootView;
    this.btnBorderDelete = btnBorderDelete;
    this.btnCancel = btnCancel;
    this.recycleView = recycleView;
    this.rgItems = rgItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LbIconDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LbIconDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root, not the parent; the parent is
    // still passed for layout params, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.lb_icon_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LbIconDialogBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // Order is btn_border_delete, btn_cancel, recycle_view, rg_items: if recycle_view and rg_items
    // are both missing, only recycle_view is reported.
    missingId: {
      id = R.id.btn_border_delete;
      TextView btnBorderDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnBorderDelete == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      // findChildViewById is generic, so the RecyclerView type comes from this assignment; a view
      // with this id but another type fails with ClassCastException, not the missing-view error.
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.rg_items;
      RadioGroup rgItems = ViewBindings.findChildViewById(rootView, id);
      if (rgItems == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException after all four
      // lookups have succeeded.
      return new LbIconDialogBinding((LinearLayout) rootView, btnBorderDelete, btnCancel,
          recycleView, rgItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
