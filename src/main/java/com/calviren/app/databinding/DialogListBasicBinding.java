/*
 * Inflates the dialog_list_basic layout and exposes its LinearLayout root, a ListView for content
 * and a TextView for the title. Both inflate paths funnel into bind, which is also the entry point
 * when the view tree already exists. A missing child ends bind with a NullPointerException naming
 * that child's id.
 */
package com.calviren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calviren.app.R;

public final class DialogListBasicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvDialogListBasicContent;

  @NonNull
  public final TextView tvDialogListBasicTitle;

  private DialogListBasicBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvDialogListBasicContent, @NonNull TextView tvDialogListBasicTitle) {
    this.rootView = rootView;
    this.lvDialogListBasicContent = lvDialogListBasicContent;
    this.tvDialogListBasicTitle = tvDialogListBasicTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, and the optional addView
    // then attaches it. Calling this with attachToParent true and a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_list_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListBasicBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // The content list is checked before the title, so when only the title is absent, id holds
    // R.id.tv_dialog_list_basic_title at the throw below.
    missingId: {
      id = R.id.lv_dialog_list_basic_content;
      ListView lvDialogListBasicContent = ViewBindings.findChildViewById(rootView, id);
      if (lvDialogListBasicContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_list_basic_title;
      TextView tvDialogListBasicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogListBasicTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose top view is not a LinearLayout
      // fails here with ClassCastException.
      return new DialogListBasicBinding((LinearLayout) rootView, lvDialogListBasicContent,
          tvDialogListBasicTitle);
    }
    // The resource name in the message comes from the same id value that caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
