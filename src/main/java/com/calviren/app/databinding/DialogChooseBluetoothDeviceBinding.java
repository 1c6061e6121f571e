/*
 * Gives typed access to the nine required views of the dialog_choose_bluetooth_device layout, with
 * a LinearLayout as root. inflate creates the tree, optionally adds it to a parent, and passes the
 * layout root on to bind. bind resolves each id in a fixed order and builds the binding only when
 * all nine views are found. On the first absent id it throws a NullPointerException carrying that
 * id's resource name instead of returning a partial binding.
 */
package com.calviren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calviren.app.R;

/**
 * Fields are final and filled only by bind, so each one is non-null for the binding's whole life.
 */
public final class DialogChooseBluetoothDeviceBinding implements ViewBinding {
  /**
   * The view bind was given, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvDialogChooseBluetoothDeviceFoundDevices;

  @NonNull
  public final ProgressBar pbDialogChooseBluetoothDeviceProgressBar;

  @NonNull
  public final RelativeLayout rlConnect;

  @NonNull
  public final TextView tvBluetoothDeviceMac;

  @NonNull
  public final TextView tvBluetoothDeviceName;

  @NonNull
  public final TextView tvConnStatus;

  @NonNull
  public final TextView tvDialogChooseBluetoothDeviceFoundDevicesEmpty;

  @NonNull
  public final TextView tvDialogChooseBluetoothDevicePairedDevicesEmpty;

  @NonNull
  public final TextView tvDialogChooseBluetoothDeviceSearchDevice;

  /**
   * Private, so every instance passes through bind's nine null checks first; the arguments are
   * stored without further checks.
   */
  private DialogChooseBluetoothDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvDialogChooseBluetoothDeviceFoundDevices,
      @NonNull ProgressBar pbDialogChooseBluetoothDeviceProgressBar, @NonNull RelativeLayout rlConnect,
      @NonNull TextView tvBluetoothDeviceMac, @NonNull TextView tvBluetoothDeviceName,
      @NonNull TextView tvConnStatus,
      @NonNull TextView tvDialogChooseBluetoothDeviceFoundDevicesEmpty,
      @NonNull TextView tvDialogChooseBluetoothDevicePairedDevicesEmpty,
      @NonNull TextView tvDialogChooseBluetoothDeviceSearchDevice) {
    this.rootView = rootView;
    this.lvDialogChooseBluetoothDeviceFoundDevices = lvDialogChooseBluetoothDeviceFoundDevices;
    this.pbDialogChooseBluetoothDeviceProgressBar = pbDialogChooseBluetoothDeviceProgressBar;
    this.rlConnect = rlConnect;
    this.tvBluetoothDeviceMac = tvBluetoothDeviceMac;
    this.tvBluetoothDeviceName = tvBluetoothDeviceName;
    this.tvConnStatus = tvConnStatus;
    this.tvDialogChooseBluetoothDeviceFoundDevicesEmpty = tvDialogChooseBluetoothDeviceFoundDevicesEmpty;
    this.tvDialogChooseBluetoothDevicePairedDevicesEmpty = tvDialogChooseBluetoothDevicePairedDevicesEmpty;
    this.tvDialogChooseBluetoothDeviceSearchDevice = tvDialogChooseBluetoothDeviceSearchDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root carries no
   * container layout params.
   */
  @NonNull
  public static DialogChooseBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which is what bind must
    // search; attaching is left to the addView step.
    View root = inflater.inflate(R.layout.dialog_choose_bluetooth_device, parent, false);
    if (attachToParent) {
      // Runs before bind, so if a view is missing, the root has already been added to parent when
      // the exception is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated tree whose root is a LinearLayout holding all nine ids; each found view
   * is cast to its field's class, so a view of another class throws ClassCastException.
   */
  @NonNull
  public static DialogChooseBluetoothDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Because id is set before each lookup, the break leaves it naming the failed one; for
    // example, if rl_connect and tv_conn_status are both absent, rl_connect is reported.
    missingId: {
      id = R.id.lv_dialog_choose_bluetooth_device_found_devices;
      ListView lvDialogChooseBluetoothDeviceFoundDevices = ViewBindings.findChildViewById(rootView, id);
      if (lvDialogChooseBluetoothDeviceFoundDevices == null) {
        break missingId;
      }

      id = R.id.pb_dialog_choose_bluetooth_device_progress_bar;
      ProgressBar pbDialogChooseBluetoothDeviceProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (pbDialogChooseBluetoothDeviceProgressBar == null) {
        break missingId;
      }

      id = R.id.rl_connect;
      RelativeLayout rlConnect = ViewBindings.findChildViewById(rootView, id);
      if (rlConnect == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_device_mac;
      TextView tvBluetoothDeviceMac = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetoothDeviceMac == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_device_name;
      TextView tvBluetoothDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetoothDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_conn_status;
      TextView tvConnStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvConnStatus == null) {
        break missingId;
      }

      id = R.id.tv_dialog_choose_bluetooth_device_found_devices_empty;
      TextView tvDialogChooseBluetoothDeviceFoundDevicesEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogChooseBluetoothDeviceFoundDevicesEmpty == null) {
        break missingId;
      }

      id = R.id.tv_dialog_choose_bluetooth_device_paired_devices_empty;
      TextView tvDialogChooseBluetoothDevicePairedDevicesEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogChooseBluetoothDevicePairedDevicesEmpty == null) {
        break missingId;
      }

      id = R.id.tv_dialog_choose_bluetooth_device_search_device;
      TextView tvDialogChooseBluetoothDeviceSearchDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogChooseBluetoothDeviceSearchDevice == null) {
        break missingId;
      }

      // Reached only after all nine checks pass; the LinearLayout cast is the last thing that can
      // fail.
      return new DialogChooseBluetoothDeviceBinding((LinearLayout) rootView,
          lvDialogChooseBluetoothDeviceFoundDevices, pbDialogChooseBluetoothDeviceProgressBar,
          rlConnect, tvBluetoothDeviceMac, tvBluetoothDeviceName, tvConnStatus,
          tvDialogChooseBluetoothDeviceFoundDevicesEmpty,
          tvDialogChooseBluetoothDevicePairedDevicesEmpty,
          tvDialogChooseBluetoothDeviceSearchDevice);
    }
    // Only a break reaches here, so id is one of the nine ids above and getResourceName yields its
    // package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull contract of bind and both inflate overloads, since no path
    // returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
