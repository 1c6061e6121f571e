/*
 * Inflates the dialog_devicelink layout and wraps its root RelativeLayout with two TextViews,
 * btnLink and btnUnlink. Inflation and lookup are split so that an existing view can also be
 * wrapped through bind alone. bind throws if either child is missing.
 */
package com.calviren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calviren.app.R;

public final class DialogDevicelinkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnLink;

  @NonNull
  public final TextView btnUnlink;

  private DialogDevicelinkBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnLink,
      @NonNull TextView btnUnlink) {
    this.rootView = rootView;
    this.btnLink = btnLink;
    this.btnUnlink = btnUnlink;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDevicelinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDevicelinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, and it is attached afterwards only when
    // attachToParent is true. That case needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_devicelink, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDevicelinkBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // btn_link is searched first, so if both views are missing, the exception reports btn_link.
    missingId: {
      id = R.id.btn_link;
      TextView btnLink = ViewBindings.findChildViewById(rootView, id);
      if (btnLink == null) {
        break missingId;
      }

      id = R.id.btn_unlink;
      TextView btnUnlink = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlink == null) {
        break missingId;
      }

      // Both children exist at this point. The cast fails with ClassCastException if the root is
      // not a RelativeLayout.
      return new DialogDevicelinkBinding((RelativeLayout) rootView, btnLink, btnUnlink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
