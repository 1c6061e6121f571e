// Stand-in for the printer SDK (com.rt.printerlibrary): the TCP address (ip, port) of a network printer.
package com.rt.printerlibrary.bean;

public class WiFiConfigBean {
    public final String ip;
    public final int port;

    public WiFiConfigBean(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    /** Shown on Home's status line once connected. */
    @Override
    public String toString() {
        return ip + ":" + port;
    }
}
