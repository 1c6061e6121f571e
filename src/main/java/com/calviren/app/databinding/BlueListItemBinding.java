/*
 * Binds the blue_list_item layout, a LinearLayout root holding two TextViews found by
 * tv_blue_list_address and tv_blue_list_name. inflate creates the root and hands it to bind, which
 * checks both children in that order before building the binding.
 */
package com.calviren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calviren.app.R;

public final class BlueListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBlueListAddress;

  @NonNull
  public final TextView tvBlueListName;

  private BlueListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBlueListAddress, @NonNull TextView tvBlueListName) {
    this.rootView = rootView;
    this.tvBlueListAddress = tvBlueListAddress;
    this.tvBlueListName = tvBlueListName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlueListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlueListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params, and attachToParent decides whether the root is added
    // to it; true requires a non-null parent.
    View root = inflater.inflate(R.layout.blue_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlueListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.tv_blue_list_address;
      TextView tvBlueListAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvBlueListAddress == null) {
        break missingId;
      }

      // Reached only if the address view was found. If both are missing, the exception names
      // tv_blue_list_address, since that lookup runs first.
      id = R.id.tv_blue_list_name;
      TextView tvBlueListName = ViewBindings.findChildViewById(rootView, id);
      if (tvBlueListName == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout; otherwise a ClassCastException is thrown
      // here instead of the missing-view NullPointerException.
      return new BlueListItemBinding((LinearLayout) rootView, tvBlueListAddress, tvBlueListName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
