/*
 * Callback for connection state changes and for the start of a connection attempt.
 */
package com.soldeza.lt1102f.logic;

public interface DeviceConnectStateChange {
    void onStateChange(int state);
    void onStartConnect();
}
