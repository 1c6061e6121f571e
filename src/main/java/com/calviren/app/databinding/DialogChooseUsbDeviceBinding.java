/*
 * Inflates the dialog_choose_usb_device layout and holds its root LinearLayout together with a
 * ListView and a TextView found beneath it. inflate creates the view tree and hands it to bind,
 * which checks for both children and builds the binding. Callers reach the views through the
 * public final fields and getRoot.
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

public final class DialogChooseUsbDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvDialogChooseUsbDevice;

  @NonNull
  public final TextView tvDialogChooseUsbDeviceEmpty;

  private DialogChooseUsbDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvDialogChooseUsbDevice, @NonNull TextView tvDialogChooseUsbDeviceEmpty) {
    this.rootView = rootView;
    this.lvDialogChooseUsbDevice = lvDialogChooseUsbDevice;
    this.tvDialogChooseUsbDeviceEmpty = tvDialogChooseUsbDeviceEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseUsbDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseUsbDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout parameters, and the caller's flag
    // decides whether addView runs. A true flag with a null parent fails there with
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_choose_usb_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseUsbDeviceBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // The lookups run in field order, and id is reassigned each time. If the ListView is absent,
    // the error names lv_dialog_choose_usb_device and the TextView is never searched.
    missingId: {
      id = R.id.lv_dialog_choose_usb_device;
      ListView lvDialogChooseUsbDevice = ViewBindings.findChildViewById(rootView, id);
      if (lvDialogChooseUsbDevice == null) {
        break missingId;
      }

      id = R.id.tv_dialog_choose_usb_device_empty;
      TextView tvDialogChooseUsbDeviceEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogChooseUsbDeviceEmpty == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null. The root cast assumes the layout's top
      // view is a LinearLayout.
      return new DialogChooseUsbDeviceBinding((LinearLayout) rootView, lvDialogChooseUsbDevice,
          tvDialogChooseUsbDeviceEmpty);
    }
    // Turns the integer id into its resource name so the exception reads as a layout id rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
