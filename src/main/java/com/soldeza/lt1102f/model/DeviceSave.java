/*
 * Stores a device's MAC address and name as a LitePal record. Both setters return this, so a
 * record can be built in one chained expression.
 */
package com.soldeza.lt1102f.model;

import org.litepal.crud.DataSupport;

public class DeviceSave extends DataSupport {
    private String mac;
    private String name;

    public String getMac() {
        return mac;
    }

    public DeviceSave setMac(String mac) {
        this.mac = mac;
        return this;
    }

    public String getName() {
        return name;
    }

    public DeviceSave setName(String name) {
        this.name = name;
        return this;
    }
}
