// Stand-in for the printer SDK (com.rt.printerlibrary): receives connection states (1 connected, 0 failed or dropped) and bytes read from the printer.
package com.rt.printerlibrary.observer;

import com.rt.printerlibrary.connect.PrinterInterface;

public interface PrinterObserver {
    void printerObserverCallback(PrinterInterface printerInterface, int state);

    void printerReadMsgCallback(PrinterInterface printerInterface, byte[] bytes);
}
