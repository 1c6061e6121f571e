// Stand-in for the printer SDK (com.rt.printerlibrary): makes the printer link for a Bluetooth connection (the transport follows its config bean).
package com.rt.printerlibrary.factory.connect;

import com.rt.printerlibrary.connect.PrinterInterface;

public class BluetoothFactory {
    public PrinterInterface create() {
        return new PrinterInterface();
    }
}
