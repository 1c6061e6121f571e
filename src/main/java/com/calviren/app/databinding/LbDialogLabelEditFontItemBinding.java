/*
 * Wraps the lb_dialog_label_edit_font_item layout, whose root is itself the only bound view: one
 * TextView reached both through getRoot and through tvFont.
 */
package com.calviren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calviren.app.R;

public final class LbDialogLabelEditFontItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvFont;

  private LbDialogLabelEditFontItemBinding(@NonNull TextView rootView, @NonNull TextView tvFont) {
    this.rootView = rootView;
    this.tvFont = tvFont;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LbDialogLabelEditFontItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LbDialogLabelEditFontItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lb_dialog_label_edit_font_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LbDialogLabelEditFontItemBinding bind(@NonNull View rootView) {
    // With no child lookups to fail first, a null root is rejected here with a
    // NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup happens: the root itself is cast, so tvFont and rootView are the same object, and
    // a root that is not a TextView throws ClassCastException.
    TextView tvFont = (TextView) rootView;

    return new LbDialogLabelEditFontItemBinding((TextView) rootView, tvFont);
  }
}
