/*
 * Room row in table TabEntity holding a title, two icon ids and a save time. The constructor
 * leaves saveTimeInMillis and id at 0 until they are set.
 */
package com.soldeza.lt1102f.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Entity(tableName = "TabEntity")
public class TabEntity {

    @PrimaryKey
    private int id;

    @ColumnInfo
    public String title;

    @ColumnInfo
    public int selectedIcon;

    @ColumnInfo
    public int unSelectedIcon;

    @ColumnInfo
    public long saveTimeInMillis;

    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
