/*
 * Declares Room operations on the DeviceEntry table: list every row, insert or replace by primary
 * key, update, and look up or delete rows whose mac equals the argument.
 */
package com.soldeza.lt1102f.db;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.soldeza.lt1102f.entity.DeviceEntry;

import java.util.List;

@Dao
public interface DeviceDao {
    @Query("SELECT * FROM DeviceEntry")
    List<DeviceEntry> getDevices();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long addDevice(DeviceEntry entry);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    int updateDeviceByMac(DeviceEntry entry);

    @Query("SELECT * FROM DeviceEntry where mac == :mac")
    DeviceEntry getDeviceByMac(String mac);

    @Query("Delete from DeviceEntry where mac == :mac")
    int deleteDevice(String mac);

}
