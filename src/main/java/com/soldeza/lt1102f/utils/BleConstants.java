/*
 * Declares Bluetooth LE GATT UUIDs as strings in the 128-bit text form, so callers must turn them
 * into UUID objects before any GATT lookup or write. Every device-specific value shares the suffix
 * -033f-9393-6ca2-0e9401adeb32 and the prefix 646687, and differs only in the last byte of the
 * first group. A new constant for the same device keeps that layout, and it must not reuse a byte
 * already taken, because two names would then point to one characteristic.
 */
package com.soldeza.lt1102f.utils;

public class BleConstants {

    /**
     * The last byte of the first group is the only part that tells these constants apart, so a
     * typo there silently targets another characteristic.
     */
    public static final String GATT_SERVICE_EXCEPTION = "64668730-033f-9393-6ca2-0e9401adeb32";
    public static final String GATT_SERVICE_CURE_CHANGE = "64668733-033f-9393-6ca2-0e9401adeb32";
    public static final String GATT_SERVICE_CURE_PROGRESS = "64668732-033f-9393-6ca2-0e9401adeb32";
    public static final String GATT_SERVICE_ELECTRIC = "64668736-033f-9393-6ca2-0e9401adeb32";//电量回复
    public static final String GATT_SERVICE_OTA = "64668735-033f-9393-6ca2-0e9401adeb32";//ota
    //查询状态
    public static final String GATT_SERVICE_READ_STATUS = "64668734-033f-9393-6ca2-0e9401adeb32";
    //时间
    public static final String GATT_SERVICE_TIME = "64668738-033f-9393-6ca2-0e9401adeb32";
    //强度++
    public static final String GATT_SERVICE_STRENGTH_ADD = "64668739-033f-9393-6ca2-0e9401adeb32";
    //强度--
    public static final String GATT_SERVICE_STRENGTH_MINUS = "6466873a-033f-9393-6ca2-0e9401adeb32";
    //强度还原
    public static final String GATT_SERVICE_STRENGTH_RESET = "6466873b-033f-9393-6ca2-0e9401adeb32";
    //进度调节
    public static final String GATT_SERVICE_PROGRESS_CONTROL = "6466873d-033f-9393-6ca2-0e9401adeb32";
    //锁键
    public static final String GATT_SERVICE_LOCK = "64668755-033f-9393-6ca2-0e9401adeb32";
    public static final String GATT_SERVICE_CURE = "646687fb-033f-9393-6ca2-0e9401adeb32";
    public static final String GATT_SERVICE_STRENGTH_CHANGE = "64668754-033f-9393-6ca2-0e9401adeb32";

    /**
     * The DEVICE_* group follows the same shared base as the constants above, with its own run of
     * final bytes.
     */
    public static final String GATT_SERVICE_DEVICE = "646687f0-033f-9393-6ca2-0e9401adeb32";
    public static final String GATT_SERVICE_DEVICE_SYS_ID = "64668760-033f-9393-6ca2-0e9401adeb32";
    public static final String GATT_SERVICE_DEVICE_MODEL = "64668761-033f-9393-6ca2-0e9401adeb32";
    public static final String GATT_SERVICE_DEVICE_FIRMWARE_VERSION = "64668763-033f-9393-6ca2-0e9401adeb32";
    public static final String GATT_SERVICE_DEVICE_HARDWARE_VERSION = "64668764-033f-9393-6ca2-0e9401adeb32";
    public static final String GATT_SERVICE_DEVICE_SOFTWARE_VERSION = "64668765-033f-9393-6ca2-0e9401adeb32";


    /**
     * This is the standard Bluetooth Client Characteristic Configuration descriptor, 0x2902 on the
     * Bluetooth base UUID. A client enables notifications or indications on a characteristic by
     * writing to it.
     */
    public static final String UUID_CLIENT_CHARACTERISTIC_CONFIG_DESCRIPTOR = "00002902-0000-1000-8000-00805f9b34fb";

}
