/*
 * Binds the item_setview layout: two ImageViews and two TextViews found under a LinearLayout root,
 * plus that same root again as itemLl. bind looks up the four children in order and throws on the
 * first one absent. The inflate overloads create the tree and then call bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calviren.app.R;

public final class ItemSetviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemIvLeft;

  @NonNull
  public final ImageView itemIvRight;

  /**
   * Refers to the same object as rootView rather than a separate child, so changing its padding or
   * visibility changes the whole row.
   */
  @NonNull
  public final LinearLayout itemLl;

  @NonNull
  public final TextView itemTvLeft;

  @NonNull
  public final TextView itemTvRight;

  /**
   * Private: bind is the only caller, and it passes rootView both as the root and as itemLl.
   */
  private ItemSetviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemIvLeft,
      @NonNull ImageView itemIvRight, @NonNull LinearLayout itemLl, @NonNull TextView itemTvLeft,
      @NonNull TextView itemTvRight) {
    this.rootView = rootView;
    this.itemIvLeft = itemIvLeft;
    this.itemIvRight = itemIvRight;
    this.itemLl = itemLl;
    this.itemTvLeft = itemTvLeft;
    this.itemTvRight = itemTvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSetviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false, so the LinearLayout root itself comes back; attaching afterwards needs
   * a non-null parent.
   */
  @NonNull
  public static ItemSetviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_setview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSetviewBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress so the error message can name it.
    int id;
    missingId: {
      id = R.id.item_iv_left;
      ImageView itemIvLeft = ViewBindings.findChildViewById(rootView, id);
      if (itemIvLeft == null) {
        break missingId;
      }

      id = R.id.item_iv_right;
      ImageView itemIvRight = ViewBindings.findChildViewById(rootView, id);
      if (itemIvRight == null) {
        break missingId;
      }

      // item_ll is the root view itself
      LinearLayout itemLl = (LinearLayout) rootView;

      // The cast just above runs before this lookup, so a root that is not a LinearLayout throws
      // ClassCastException here, before the remaining two ids are checked.
      id = R.id.item_tv_left;
      TextView itemTvLeft = ViewBindings.findChildViewById(rootView, id);
      if (itemTvLeft == null) {
        break missingId;
      }

      id = R.id.item_tv_right;
      TextView itemTvRight = ViewBindings.findChildViewById(rootView, id);
      if (itemTvRight == null) {
        break missingId;
      }

      // rootView is cast a second time here; both casts yield the same object that itemLl already
      // holds.
      return new ItemSetviewBinding((LinearLayout) rootView, itemIvLeft, itemIvRight, itemLl,
          itemTvLeft, itemTvRight);
    }
    // Example: a row layout lacking item_tv_right ends here with a message naming
    // com.calviren.app:id/item_tv_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
