/*
 * Inflates the dialog_choose_usb_device01 layout and keeps typed references to its root
 * LinearLayout and five child views: one LinearLayout, one ListView and three TextViews. Both
 * inflate overloads end in bind, which looks up each child by id in a fixed order and either
 * builds the binding or throws with the first id it could not find. The private constructor is
 * called only from bind, and every field is final, so one binding always refers to the views of a
 * single inflated tree.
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

public final class DialogChooseUsbDevice01Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linerLayout;

  @NonNull
  public final TextView popupLayoutTitle;

  @NonNull
  public final ListView tvChooseDevice;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvQuxiao;

  private DialogChooseUsbDevice01Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linerLayout, @NonNull TextView popupLayoutTitle,
      @NonNull ListView tvChooseDevice, @NonNull TextView tvEmpty, @NonNull TextView tvQuxiao) {
    this.rootView = rootView;
    this.linerLayout = linerLayout;
    this.popupLayoutTitle = popupLayoutTitle;
    this.tvChooseDevice = tvChooseDevice;
    this.tvEmpty = tvEmpty;
    this.tvQuxiao = tvQuxiao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseUsbDevice01Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to give the inflated root its layout parameters, and attaching is done
   * by hand afterwards. If attachToParent is true, parent must not be null, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static DialogChooseUsbDevice01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own top view rather than parent, and
    // bind needs that view to cast and search.
    View root = inflater.inflate(R.layout.dialog_choose_usb_device01, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseUsbDevice01Binding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // id is set before each lookup, so a break leaves it holding the absent view. For example, if
    // liner_layout, popup_layout_title and tv_choose_device are found but tv_empty is not, id
    // equals R.id.tv_empty when control reaches the message.
    missingId: {
      id = R.id.liner_layout;
      LinearLayout linerLayout = ViewBindings.findChildViewById(rootView, id);
      if (linerLayout == null) {
        break missingId;
      }

      id = R.id.popup_layout_title;
      TextView popupLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupLayoutTitle == null) {
        break missingId;
      }

      id = R.id.tv_choose_device;
      ListView tvChooseDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseDevice == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_quxiao;
      TextView tvQuxiao = ViewBindings.findChildViewById(rootView, id);
      if (tvQuxiao == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a LinearLayout, even
      // after all five children were found.
      return new DialogChooseUsbDevice01Binding((LinearLayout) rootView, linerLayout,
          popupLayoutTitle, tvChooseDevice, tvEmpty, tvQuxiao);
    }
    // getResourceName gives the full package:type/entry form of the id, so the message names the
    // view exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
