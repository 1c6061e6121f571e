// Stand-in for the printer SDK (com.rt.printerlibrary): the Bluetooth Classic (SPP) device to connect to.
package com.rt.printerlibrary.bean;

import android.bluetooth.BluetoothDevice;

public class BluetoothEdrConfigBean {
    public final BluetoothDevice bluetoothDevice;

    public BluetoothEdrConfigBean(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
    }

    @Override
    public String toString() {
        return bluetoothDevice == null ? "" : bluetoothDevice.getAddress();
    }
}
