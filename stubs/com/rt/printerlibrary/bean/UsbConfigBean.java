// Stand-in for the printer SDK (com.rt.printerlibrary): the USB printer device, with the intent used to ask for USB permission.
package com.rt.printerlibrary.bean;

import android.app.PendingIntent;
import android.content.Context;
import android.hardware.usb.UsbDevice;

public class UsbConfigBean {
    public final Context context;
    public final UsbDevice usbDevice;
    public final PendingIntent pendingIntent;

    public UsbConfigBean(Context context, UsbDevice usbDevice, PendingIntent pendingIntent) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.usbDevice = usbDevice;
        this.pendingIntent = pendingIntent;
    }

    @Override
    public String toString() {
        return "USB " + (usbDevice == null ? "" : usbDevice.getDeviceName());
    }
}
