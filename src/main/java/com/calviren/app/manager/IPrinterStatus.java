/*
 * Callback contract that reports a printer connection's state as an int.
 */
package com.calviren.app.manager;

import com.rt.printerlibrary.connect.PrinterInterface;

public interface IPrinterStatus {
    public void printerObserverCallback( final PrinterInterface printerInterface, final int state);
}
