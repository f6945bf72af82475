/*
 * Stores a saved device's name and MAC as a LitePal record, with setters that return this for
 * chaining.
 */
package com.soldeza.lt1102f.model;

import java.util.Objects;

import org.litepal.crud.DataSupport;

public class MyDeviceBean extends DataSupport {
    private String deviceName;
    private String mac;

    public String getDeviceName() {
        return deviceName;
    }

    public MyDeviceBean setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    public String getMac() {
        return mac;
    }

    public MyDeviceBean setMac(String mac) {
        this.mac = mac;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MyDeviceBean that = (MyDeviceBean) o;
        return Objects.equals(mac, that.mac);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mac);

    }
}
