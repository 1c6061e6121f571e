/*
 * Binds the basic_dialog_item layout, a RelativeLayout root with one TextView. Both inflate
 * overloads end in bind, which fails with the missing id's name if the text view is absent.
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

public final class BasicDialogItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvBasicDialogItemText;

  private BasicDialogItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvBasicDialogItemText) {
    this.rootView = rootView;
    this.tvBasicDialogItemText = tvBasicDialogItemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasicDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and gets no layout params
    // generated from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasicDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's layout params. Attaching is done by hand below, so
    // the view is added only when attachToParent is true, and passing true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.basic_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasicDialogItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.tv_basic_dialog_item_text;
      TextView tvBasicDialogItemText = ViewBindings.findChildViewById(rootView, id);
      if (tvBasicDialogItemText == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout; any other view type throws
      // ClassCastException here, after the child lookup has already passed.
      return new BasicDialogItemBinding((RelativeLayout) rootView, tvBasicDialogItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
