/*
 * Represents a device made from a BLE scan result or from a stored MyDeviceBean, with selection
 * and connection flags that start false. Two instances are equal when their MAC strings match,
 * regardless of name or flags. hashCode uses the same MAC, so hash-based sets and maps treat them
 * consistently.
 */
package com.soldeza.lt1102f.model;

import com.clj.fastble.data.BleDevice;

import java.util.Objects;

public class LT1102F {
    private String name;
    private String mac;
    private boolean isSelected = false;
    private boolean isConntectd = false;

    public LT1102F() {
    }

    public LT1102F(BleDevice device) {
        this.name = device.getName();
        this.mac = device.getMac();
        isSelected = false;
        isConntectd = false;
    }

    public LT1102F(MyDeviceBean bean) {
        this.name = bean.getDeviceName();
        this.mac = bean.getMac();
        isSelected = false;
        isConntectd = false;
    }

    @Override
    public boolean equals(Object o) {
        // Equality ignores the name and both flags. Two objects with a null MAC are also equal,
        // and a subclass instance never equals a plain one because the classes must match exactly.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LT1102F lt1102F = (LT1102F) o;
        return Objects.equals(mac, lt1102F.mac);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mac);

    }

    public String getName() {
        return name;
    }

    public LT1102F setName(String name) {
        this.name = name;
        return this;
    }

    public String getMac() {
        return mac;
    }

    public LT1102F setMac(String mac) {
        this.mac = mac;
        return this;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public LT1102F setSelected(boolean selected) {
        isSelected = selected;
        return this;
    }

    public boolean isConntectd() {
        return isConntectd;
    }

    public LT1102F setConntectd(boolean conntectd) {
        isConntectd = conntectd;
        return this;
    }

    @Override
    public String toString() {
        return "LT1102F{" +
                "name='" + name + '\'' +
                ", mac='" + mac + '\'' +
                ", isSelected=" + isSelected +
                ", isConntectd=" + isConntectd +
                '}';
    }
}
