/*
 * Binds the activity_choosepdf layout: a LinearLayout root with two Buttons, a TextView and a
 * ListView. inflate creates the tree and calls bind. bind confirms each child by id before the
 * private constructor stores them. Two of the four ids come from the platform's android.R rather
 * than the app's R, and the field names follow those ids.
 */
package com.calviren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calviren.app.R;

public final class ActivityChoosepdfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnTimeAsc;

  @NonNull
  public final Button btnTimeDesc;

  /**
   * Bound through the platform id android.R.id.empty, not an app id.
   */
  @NonNull
  public final TextView empty;

  /**
   * Bound through the platform id android.R.id.list.
   */
  @NonNull
  public final ListView list;

  private ActivityChoosepdfBinding(@NonNull LinearLayout rootView, @NonNull Button btnTimeAsc,
      @NonNull Button btnTimeDesc, @NonNull TextView empty, @NonNull ListView list) {
    this.rootView = rootView;
    this.btnTimeAsc = btnTimeAsc;
    this.btnTimeDesc = btnTimeDesc;
    this.empty = empty;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChoosepdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChoosepdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root. The parent, if any, only provides layout params
    // before the explicit addView.
    View root = inflater.inflate(R.layout.activity_choosepdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChoosepdfBinding bind(@NonNull View rootView) {
    int id;
    // Stores each id before its lookup, so a break leaves id naming the first view not found.
    missingId: {
      id = R.id.btn_time_asc;
      Button btnTimeAsc = ViewBindings.findChildViewById(rootView, id);
      if (btnTimeAsc == null) {
        break missingId;
      }

      id = R.id.btn_time_desc;
      Button btnTimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (btnTimeDesc == null) {
        break missingId;
      }

      // Framework id: if this view is absent, getResourceName resolves it in the android package,
      // giving a name like android:id/empty.
      id = android.R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = android.R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Reached only when both buttons and both platform-id views exist.
      return new ActivityChoosepdfBinding((LinearLayout) rootView, btnTimeAsc, btnTimeDesc, empty,
          list);
    }
    // The message contains the missing id's resource name, such as one ending in id/btn_time_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
