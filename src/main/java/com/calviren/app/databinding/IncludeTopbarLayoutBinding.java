/*
 * Binds the include_topbar_layout, whose root is an appcompat Toolbar holding two ImageViews and
 * two TextViews. bind finds the four children in order and returns a binding only when all of them
 * exist. The inflate overloads just build the tree first and then call bind.
 */
package com.calviren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calviren.app.R;

public final class IncludeTopbarLayoutBinding implements ViewBinding {
  /**
   * The Toolbar root; bind casts to it, so the layout's top-level view must itself be a Toolbar.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView ivIncludeBack;

  @NonNull
  public final ImageView ivIncludeRight;

  @NonNull
  public final TextView tvIncludeRight;

  @NonNull
  public final TextView tvIncludeTitle;

  /**
   * Private: only bind, after its null checks, creates instances.
   */
  private IncludeTopbarLayoutBinding(@NonNull Toolbar rootView, @NonNull ImageView ivIncludeBack,
      @NonNull ImageView ivIncludeRight, @NonNull TextView tvIncludeRight,
      @NonNull TextView tvIncludeTitle) {
    this.rootView = rootView;
    this.ivIncludeBack = ivIncludeBack;
    this.ivIncludeRight = ivIncludeRight;
    this.tvIncludeRight = tvIncludeRight;
    this.tvIncludeTitle = tvIncludeTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTopbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so the returned view is the Toolbar itself, then attaches it by hand if
   * asked; a true flag with a null parent throws NullPointerException.
   */
  @NonNull
  public static IncludeTopbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_topbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTopbarLayoutBinding bind(@NonNull View rootView) {
    // The id of the current lookup; if a break fires, this is the id reported in the exception.
    int id;
    missingId: {
      id = R.id.iv_include_back;
      ImageView ivIncludeBack = ViewBindings.findChildViewById(rootView, id);
      if (ivIncludeBack == null) {
        break missingId;
      }

      id = R.id.iv_include_right;
      ImageView ivIncludeRight = ViewBindings.findChildViewById(rootView, id);
      if (ivIncludeRight == null) {
        break missingId;
      }

      id = R.id.tv_include_right;
      TextView tvIncludeRight = ViewBindings.findChildViewById(rootView, id);
      if (tvIncludeRight == null) {
        break missingId;
      }

      id = R.id.tv_include_title;
      TextView tvIncludeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIncludeTitle == null) {
        break missingId;
      }

      // The Toolbar cast comes only after all four lookups have succeeded.
      return new IncludeTopbarLayoutBinding((Toolbar) rootView, ivIncludeBack, ivIncludeRight,
          tvIncludeRight, tvIncludeTitle);
    }
    // Converts the int id to its resource name, so the error reads like "Missing required view
    // with ID: com.calviren.app:id/tv_include_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
