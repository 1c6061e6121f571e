// Stand-in for the printer SDK (com.rt.printerlibrary): makes an RTPrinter for a pin printer (the bytes come from the Cmd, so all printers are alike).
package com.rt.printerlibrary.factory.printer;

import com.rt.printerlibrary.printer.RTPrinter;

public class PinPrinterFactory implements PrinterFactory {
    @Override
    public RTPrinter create() {
        return new RTPrinter();
    }
}
