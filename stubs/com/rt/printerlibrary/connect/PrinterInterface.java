// Stand-in for the printer SDK (com.rt.printerlibrary): one printer link, holding its connection config (Wi-Fi, Bluetooth or USB bean).
package com.rt.printerlibrary.connect;

public class PrinterInterface {
    private volatile Object configObject;

    public void setConfigObject(Object configObject) {
        this.configObject = configObject;
    }

    public Object getConfigObject() {
        return configObject;
    }
}
