/*
 * Binds the outline_entry layout: a RelativeLayout root with two TextViews, page and title, found
 * by id in bind. Both inflate overloads pass the inflated root to bind, which builds the binding
 * only when both children are present and otherwise throws a NullPointerException naming the first
 * missing id.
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

public final class OutlineEntryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView page;

  @NonNull
  public final TextView title;

  private OutlineEntryBinding(@NonNull RelativeLayout rootView, @NonNull TextView page,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.page = page;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutlineEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutlineEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout root rather than the parent; a null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.outline_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutlineEntryBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // page is looked up before title, so a root lacking both reports page only.
    missingId: {
      id = R.id.page;
      TextView page = ViewBindings.findChildViewById(rootView, id);
      if (page == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, even when both children
      // were found.
      return new OutlineEntryBinding((RelativeLayout) rootView, page, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
