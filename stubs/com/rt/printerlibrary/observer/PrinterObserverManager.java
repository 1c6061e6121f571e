// Stand-in for the printer SDK (com.rt.printerlibrary): the process-wide list of PrinterObservers that every RTPrinter reports to.
package com.rt.printerlibrary.observer;

import android.util.Log;

import com.rt.printerlibrary.connect.PrinterInterface;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PrinterObserverManager {
    private static final PrinterObserverManager INSTANCE = new PrinterObserverManager();
    private final List<PrinterObserver> observers = new CopyOnWriteArrayList<>();

    public static PrinterObserverManager getInstance() {
        return INSTANCE;
    }

    public void add(PrinterObserver observer) {
        if (observer != null && !observers.contains(observer)) observers.add(observer);
    }

    public void clear() {
        observers.clear();
    }

    /** Tells every observer, on the calling thread, the new state: 1 connected, 0 failed or dropped. */
    public void notifyState(PrinterInterface printerInterface, int state) {
        for (PrinterObserver o : observers) {
            try {
                o.printerObserverCallback(printerInterface, state);
            } catch (RuntimeException e) {
                Log.e("PrinterObserverManager", "observer failed on state " + state, e);
            }
        }
    }

    /** Hands bytes the printer sent to every observer, on the calling thread. */
    public void notifyRead(PrinterInterface printerInterface, byte[] bytes) {
        for (PrinterObserver o : observers) {
            try {
                o.printerReadMsgCallback(printerInterface, bytes);
            } catch (RuntimeException e) {
                Log.e("PrinterObserverManager", "observer failed on read", e);
            }
        }
    }
}
