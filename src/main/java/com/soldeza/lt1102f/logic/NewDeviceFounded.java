/*
 * Declares four no-argument callbacks named for scan start, device found, not found and end.
 */
package com.soldeza.lt1102f.logic;

public interface NewDeviceFounded {
    void onStartScan();
    void onFoundedAndEnd();
    void onFound();
    void onNotFound();
}
