/*
 * Binds R.layout.adapter_image_type_border, whose LinearLayout root also serves as the content
 * field, plus an ImageView and a TextView. inflate builds the tree and delegates to bind, which
 * casts the root and looks up the two children by id. A missing child aborts binding with an
 * exception naming its id.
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

public final class AdapterImageTypeBorderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind casts the root rather than searching for it by id.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tvTypeName;

  private AdapterImageTypeBorderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content, @NonNull ImageView icon, @NonNull TextView tvTypeName) {
    this.rootView = rootView;
    this.content = content;
    this.icon = icon;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterImageTypeBorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent supplies layout params without attaching unless attachToParent is true; true
   * with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static AdapterImageTypeBorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_image_type_border, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root cast runs before any lookup, so a root that is not a LinearLayout throws
   * ClassCastException first. Only icon and tv_type_name can trigger the named-id error.
   */
  @NonNull
  public static AdapterImageTypeBorderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      return new AdapterImageTypeBorderBinding((LinearLayout) rootView, content, icon, tvTypeName);
    }
    // id is the last attempted lookup, icon or tv_type_name, and its resource name forms the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
