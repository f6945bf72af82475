/*
 * Defines the Room table row for one saved favorite. It stores the body area, mode, program,
 * intensity and time as strings, together with list-state flags and image placement, and it has
 * only accessors and no logic.
 */
package com.soldeza.lt1102f.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Entity(tableName = "FavoriteEntity")
public class FavoriteEntity {

    @ColumnInfo
    public String body; //部位名称

    @ColumnInfo
    public String mode; //护理模式

    @PrimaryKey
    public long saveTimeInMillis;

    @ColumnInfo
    public String program;

    @ColumnInfo
    public String indensity;

    @ColumnInfo
    public String time;

    /**
     * isChecked and isOpened are stored as columns with the favorite's data rather than held only
     * in memory.
     */
    @ColumnInfo
    public boolean isChecked;

    @ColumnInfo
    public boolean isOpened;

    /**
     * Even without an annotation, Room still maps this public field to a column, because nothing
     * marks it as ignored.
     */
    public String name;
    @ColumnInfo
    public int p;

    @ColumnInfo
    public int imgPositon;

    @ColumnInfo
    public boolean isFront;



    public String getProgram() {
        return program;
    }

    public void setProgram(String program) {
        this.program = program;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getTime() {
        return time;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isOpened() {
        return isOpened;
    }

    public void setOpened(boolean opened) {
        isOpened = opened;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getIndensity() {
        return indensity;
    }

    public void setIndensity(String indensity) {
        this.indensity = indensity;
    }


    public int getImgPositon() {
        return imgPositon;
    }

    public void setImgPositon(int imgPositon) {
        this.imgPositon = imgPositon;
    }

    public boolean isFront() {
        return isFront;
    }

    public void setFront(boolean front) {
        isFront = front;
    }


    public int getP() {
        return p;
    }

    public void setP(int p) {
        this.p = p;
    }

    public long getSaveTimeInMillis() {
        return saveTimeInMillis;
    }

    public void setSaveTimeInMillis(long saveTimeInMillis) {
        this.saveTimeInMillis = saveTimeInMillis;
    }


}
