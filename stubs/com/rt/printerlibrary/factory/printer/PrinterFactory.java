// Stand-in for the printer SDK (com.rt.printerlibrary): makes an RTPrinter.
package com.rt.printerlibrary.factory.printer;

import com.rt.printerlibrary.printer.RTPrinter;

public interface PrinterFactory {
    RTPrinter create();
}
