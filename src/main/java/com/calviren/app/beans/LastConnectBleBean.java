package com.calviren.app.beans;

/**
 * The last successful connection, kept as JSON: type (1 Bluetooth, 3 Wi-Fi, 4 USB), Wi-Fi IP,
 * Bluetooth name and MAC.
 */
public class LastConnectBleBean {
    /**
     * Stored through Gson by field name. Renaming a field changes its JSON key, and records saved
     * earlier no longer fill it.
     */
    private int cType;
    private String ip;
    private String name;
    private String mac;

    public LastConnectBleBean(int cType, String ip, String name, String mac) {
        this.cType = cType;
        this.ip = ip;
        this.name = name;
        this.mac = mac;
    }

    public int getcType() {
        return cType;
    }

    public String getIp() {
        return ip;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }
}
