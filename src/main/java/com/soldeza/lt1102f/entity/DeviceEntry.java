package com.soldeza.lt1102f.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Entity(tableName = "DeviceEntry")
public class DeviceEntry {

    @PrimaryKey
    private int id;

    @ColumnInfo
    public String mac;

    @ColumnInfo
    public String name;

    @ColumnInfo
    public boolean modify;

    public DeviceEntry() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
