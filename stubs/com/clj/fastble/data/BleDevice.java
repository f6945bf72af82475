// Stands in for FastBle's BleDevice (a remote device heard in the air: name and MAC).
package com.clj.fastble.data;

public class BleDevice {
    private final String mName;
    private final String mMac;

    public BleDevice(String name, String mac) {
        mName = name;
        mMac = mac;
    }

    public String getName() { return mName; }
    public String getMac() { return mMac; }
}
