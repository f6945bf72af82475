/*
 * Stores a display name for each device MAC address in the LitePal database and reads it back.
 */
package com.soldeza.lt1102f.logic;

import android.content.ContentValues;

import com.soldeza.lt1102f.model.DeviceSave;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * operation database on LT1102Fdevice
 */

public class DeviceDb {

    private static DeviceDb mInstantce;

    private DeviceDb() {

    }

    private static Object object = new Object();

    public static DeviceDb getInstance() {
        if (mInstantce == null) {
            synchronized (object) {
                if (mInstantce == null) {
                    mInstantce = new DeviceDb();
                }
            }
        }
        return mInstantce;
    }

    /**
     * Inserts a row when no record has this MAC; otherwise it renames every row that matches.
     * Repeated calls therefore never add duplicates.
     */
    public void saveName(String mac, String name) {
        List<DeviceSave> list = DataSupport.where("mac = ?", mac).find(DeviceSave.class);
        if (list == null || list.size() == 0) {
            DeviceSave deviceSave = new DeviceSave();
            deviceSave.setName(name);
            deviceSave.setMac(mac);
            deviceSave.save();
        } else {
            ContentValues contentValues = new ContentValues();
            contentValues.put("name", name);
            DataSupport.updateAll(DeviceSave.class, contentValues, "mac = ?", mac);
        }
    }

    /**
     * Returns null when the MAC is unknown; if several rows share the MAC, the first one found
     * wins.
     */
    public String getName(String mac) {
        List<DeviceSave> list = DataSupport.where("mac = ?", mac).find(DeviceSave.class);
        if (list == null || list.size() == 0) {
            return null;
        } else {
            return list.get(0).getName();
        }
    }
}
