/*
 * Binds the settinglist_item_simple layout: two TextViews and two ImageViews under a LinearLayout
 * root. The inflate overloads build the layout and pass its root to bind. bind can also bind a row
 * view created elsewhere. It resolves the four children in a fixed order and throws on the first
 * one missing.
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

public final class SettinglistItemSimpleBinding implements ViewBinding {
  /**
   * Top-level view from bind, cast to LinearLayout only after every child lookup succeeds.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four view fields are final, so one binding always refers to the same row views; updating a
   * row means changing these views, not replacing the fields.
   */
  @NonNull
  public final TextView settingDescTv;

  @NonNull
  public final ImageView settinglistArrow;

  @NonNull
  public final ImageView settinglistImg;

  @NonNull
  public final TextView settinglistTv;

  private SettinglistItemSimpleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView settingDescTv, @NonNull ImageView settinglistArrow,
      @NonNull ImageView settinglistImg, @NonNull TextView settinglistTv) {
    this.rootView = rootView;
    this.settingDescTv = settingDescTv;
    this.settinglistArrow = settinglistArrow;
    this.settinglistImg = settinglistImg;
    this.settinglistTv = settinglistTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettinglistItemSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettinglistItemSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is always the layout root; addView
    // below runs only when the flag is set, and a null parent then throws.
    View root = inflater.inflate(R.layout.settinglist_item_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettinglistItemSimpleBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up; lookups go setting_desc_tv, settinglist_arrow,
    // settinglist_img, settinglist_tv.
    int id;
    missingId: {
      id = R.id.setting_desc_tv;
      TextView settingDescTv = ViewBindings.findChildViewById(rootView, id);
      if (settingDescTv == null) {
        break missingId;
      }

      // The arrow and image are looked up as ImageView; a view of an unrelated class under these
      // ids fails with a ClassCastException.
      id = R.id.settinglist_arrow;
      ImageView settinglistArrow = ViewBindings.findChildViewById(rootView, id);
      if (settinglistArrow == null) {
        break missingId;
      }

      id = R.id.settinglist_img;
      ImageView settinglistImg = ViewBindings.findChildViewById(rootView, id);
      if (settinglistImg == null) {
        break missingId;
      }

      id = R.id.settinglist_tv;
      TextView settinglistTv = ViewBindings.findChildViewById(rootView, id);
      if (settinglistTv == null) {
        break missingId;
      }

      return new SettinglistItemSimpleBinding((LinearLayout) rootView, settingDescTv,
          settinglistArrow, settinglistImg, settinglistTv);
    }
    // Reached only after a break, so id identifies the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
