/*
 * Wraps the toast layout's LinearLayout root and its single TextView, which bind finds under
 * common_toast_textview, failing with a NullPointerException that names the id when it is absent.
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

public final class CommonToastLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commonToastTextview;

  private CommonToastLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commonToastTextview) {
    this.rootView = rootView;
    this.commonToastTextview = commonToastTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so bind receives the LinearLayout root itself;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.common_toast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonToastLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.common_toast_textview;
      TextView commonToastTextview = ViewBindings.findChildViewById(rootView, id);
      if (commonToastTextview == null) {
        break missingId;
      }

      // With a single lookup, a failure here always names common_toast_textview; the LinearLayout
      // cast runs only after that lookup succeeds.
      return new CommonToastLayoutBinding((LinearLayout) rootView, commonToastTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
