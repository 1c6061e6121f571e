/*
 * Binds the popup_layout_custom views: two EditText fields for height and width, a ListView, and
 * three TextViews under a LinearLayout root. Either inflate overload creates the layout and passes
 * its root to bind. bind resolves the six children in a fixed order and throws on the first one
 * that is absent. Field values are fixed at construction, so callers can keep the binding and read
 * from its EditText fields later without further lookups.
 */
package com.calviren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calviren.app.R;

public final class PopupLayoutCustomBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot; set from the view passed to bind after a cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field must match the class of the view carrying its id, because each lookup result is
   * assigned to a typed local; a different view class under the same id fails with a
   * ClassCastException.
   */
  @NonNull
  public final EditText etLbHeight;

  @NonNull
  public final EditText etLbWidth;

  @NonNull
  public final ListView popupLayoutListview;

  @NonNull
  public final TextView popupLayoutOk;

  @NonNull
  public final TextView popupLayoutQuxiao;

  @NonNull
  public final TextView popupLayoutTitle;

  private PopupLayoutCustomBinding(@NonNull LinearLayout rootView, @NonNull EditText etLbHeight,
      @NonNull EditText etLbWidth, @NonNull ListView popupLayoutListview,
      @NonNull TextView popupLayoutOk, @NonNull TextView popupLayoutQuxiao,
      @NonNull TextView popupLayoutTitle) {
    this.rootView = rootView;
    this.etLbHeight = etLbHeight;
    this.etLbWidth = etLbWidth;
    this.popupLayoutListview = popupLayoutListview;
    this.popupLayoutOk = popupLayoutOk;
    this.popupLayoutQuxiao = popupLayoutQuxiao;
    this.popupLayoutTitle = popupLayoutTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLayoutCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLayoutCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout root itself; when
    // attachToParent is true the view is added with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_layout_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLayoutCustomBinding bind(@NonNull View rootView) {
    // The labeled block lets every failed lookup jump to one error path; id is assigned before
    // each lookup so that path can report which view was missing.
    int id;
    missingId: {
      id = R.id.et_lb_height;
      EditText etLbHeight = ViewBindings.findChildViewById(rootView, id);
      if (etLbHeight == null) {
        break missingId;
      }

      id = R.id.et_lb_width;
      EditText etLbWidth = ViewBindings.findChildViewById(rootView, id);
      if (etLbWidth == null) {
        break missingId;
      }

      id = R.id.popup_layout_listview;
      ListView popupLayoutListview = ViewBindings.findChildViewById(rootView, id);
      if (popupLayoutListview == null) {
        break missingId;
      }

      id = R.id.popup_layout_ok;
      TextView popupLayoutOk = ViewBindings.findChildViewById(rootView, id);
      if (popupLayoutOk == null) {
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

      // All six views were found; the constructor only stores them and performs no further checks.
      return new PopupLayoutCustomBinding((LinearLayout) rootView, etLbHeight, etLbWidth,
          popupLayoutListview, popupLayoutOk, popupLayoutQuxiao, popupLayoutTitle);
    }
    // getResourceName expands the int id into its readable name; for example, a tree lacking
    // et_lb_width but holding et_lb_height fails here naming et_lb_width.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
