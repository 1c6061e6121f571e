/*
 * Binds the popuplist_item_simple layout, a LinearLayout holding a single TextView. The inflate
 * overloads create it and bind resolves the TextView by id, throwing if it is absent.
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

public final class PopuplistItemSimpleBinding implements ViewBinding {
  /**
   * Root passed to bind, cast to LinearLayout once the TextView has been found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pupoplistItemTv;

  private PopuplistItemSimpleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pupoplistItemTv) {
    this.rootView = rootView;
    this.pupoplistItemTv = pupoplistItemTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopuplistItemSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopuplistItemSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout root; with attachToParent true the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.popuplist_item_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopuplistItemSimpleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single lookup; if it returns null, control leaves the block with id still set to this
      // value for the error message.
      id = R.id.pupoplist_item_tv;
      TextView pupoplistItemTv = ViewBindings.findChildViewById(rootView, id);
      if (pupoplistItemTv == null) {
        break missingId;
      }

      return new PopuplistItemSimpleBinding((LinearLayout) rootView, pupoplistItemTv);
    }
    // Converts the id into its resource name so the exception identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
