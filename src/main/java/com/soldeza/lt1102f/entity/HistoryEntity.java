/*
 * Describes a Room row for one session record: the body area, date, start and finish, device, mode
 * and intensity, the reported pain and feeling, and flags for showing it in a list and on a body
 * image. The class only holds values in public fields with matching accessors, and Room reads and
 * writes those fields directly. The primary key is declared last but is still part of the table.
 */
package com.soldeza.lt1102f.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Entity(tableName = "HistoryEntity")
public class HistoryEntity {

    /**
     * items for date and time
     */
    @ColumnInfo
    public String bodyName;

    @ColumnInfo
    public String date;

    /**
     * duration is a plain int while startTime and finishTime are strings, and nothing in this
     * class ties them together, so whoever fills the record must keep them consistent.
     */
    @ColumnInfo
    public int duration;

    @ColumnInfo
    public String startTime;

    @ColumnInfo
    public String finishTime;

    @ColumnInfo
    public String deviceName;

    /**
     * Prescription and body
     */
    @ColumnInfo
    public String mode;

    @ColumnInfo
    public String indensity;


    /**
     * Pain and Feel
     */

    @ColumnInfo
    public int painLevel;

    @ColumnInfo
    public int feel;

    /**
     * items for Image
     */
    @ColumnInfo
    public boolean isChecked;

    @ColumnInfo
    public boolean isOpened;

    /**
     * imgPositon and isFront have the same names and types as the fields in the other entities, so
     * values can be copied across without conversion.
     */
    @ColumnInfo
    public int imgPositon;

    @ColumnInfo
    public boolean isFront;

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

    public String getBodyName() {
        return bodyName;
    }

    public void setBodyName(String bodyName) {
        this.bodyName = bodyName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getIndensity() {
        return indensity;
    }

    public void setIndensity(String indensity) {
        this.indensity = indensity;
    }

    public int getPainLevel() {
        return painLevel;
    }

    public void setPainLevel(int painLevel) {
        this.painLevel = painLevel;
    }

    public int getFeel() {
        return feel;
    }

    public void setFeel(int feel) {
        this.feel = feel;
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

    public long getSaveTimeInMillis() {
        return saveTimeInMillis;
    }

    public void setSaveTimeInMillis(long saveTimeInMillis) {
        this.saveTimeInMillis = saveTimeInMillis;
    }

    /**
     * The key is the save timestamp with no auto-generation, so two records saved with the same
     * millisecond value collide; the caller must assign it before inserting.
     */
    @PrimaryKey
    public long saveTimeInMillis;
}
