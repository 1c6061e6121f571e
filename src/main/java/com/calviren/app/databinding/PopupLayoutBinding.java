/*
 * Binds the popup_layout views: a ListView and two TextViews under a LinearLayout root. The
 * inflate overloads build the layout and hand its root to bind. bind looks up each child by id and
 * throws on the first one it cannot find. The returned object keeps final references that stay
 * valid as long as that view tree is in use.
 */
package com.calviren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calviren.app.R;

public final class PopupLayoutBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts the passed view to LinearLayout, so a different root type fails
   * with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView popupLayoutListview;

  @NonNull
  public final TextView popupLayoutQuxiao;

  @NonNull
  public final TextView popupLayoutTitle;

  private PopupLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ListView popupLayoutListview, @NonNull TextView popupLayoutQuxiao,
      @NonNull TextView popupLayoutTitle) {
    this.rootView = rootView;
    this.popupLayoutListview = popupLayoutListview;
    this.popupLayoutQuxiao = popupLayoutQuxiao;
    this.popupLayoutTitle = popupLayoutTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached view with no parent to derive layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled by the caller-controlled flag below rather than by the inflater, so
    // bind always receives the inflated layout root; a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLayoutBinding bind(@NonNull View rootView) {
    // Lookups run in declaration order: list view, then popup_layout_quxiao, then title; the id
    // variable always holds the id last tried.
    int id;
    missingId: {
      id = R.id.popup_layout_listview;
      ListView popupLayoutListview = ViewBindings.findChildViewById(rootView, id);
      if (popupLayoutListview == null) {
        break missingId;
      }

      id = R.id.popup_layout_quxiao;
      TextView popupLayoutQuxiao = ViewBindings.findChildViewById(rootView, id);
      if (popupLayoutQuxiao == null) {
        break missingId;
      }

      id = R.id.popup_layout_title;
      TextView popupLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupLayoutTitle == null) {
        break missingId;
      }

      return new PopupLayoutBinding((LinearLayout) rootView, popupLayoutListview,
          popupLayoutQuxiao, popupLayoutTitle);
    }
    // Reached only through a break, so id names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
