package com.calviren.app.usb;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.util.Collections;

/**
 * USB attach/detach and the permission result. The permission is requested with a broadcast whose
 * action is the package name, so that action carries the answer.
 */
public class UsbDeviceReceiver extends BroadcastReceiver {

    public interface CallBack {
        void onDeviceAttached(UsbDevice device);

        void onDeviceDetached(UsbDevice device);

        void onPermissionGranted(UsbDevice device);
    }

    private final CallBack callBack;

    public UsbDeviceReceiver(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Read before the action check because the permission branch uses it too, where it may be
        // null.
        UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
        if (action == null) {
            return;
        }
        if (action.equals(context.getApplicationInfo().packageName)) {
            // The request's PendingIntent is immutable from Android 12, so the answer then comes
            // without the device and grant extras: the grant is read from the UsbManager.
            UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
            // With the extra, only that device counts. Without it, every attached device that has
            // permission is reported, including ones granted earlier.
            for (UsbDevice d : device != null ? Collections.singletonList(device) : usbManager.getDeviceList().values()) {
                if (usbManager.hasPermission(d)) {
                    callBack.onPermissionGranted(d);
                }
            }
        } else if (device == null) {
            // An attach or detach without a device is ignored.
            return;
        } else if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
            callBack.onDeviceAttached(device);
        } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
            callBack.onDeviceDetached(device);
        }
    }
}
