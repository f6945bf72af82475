/*
 * Records one finished treatment session as a LitePal record. It holds the date and times as text,
 * plus a millisecond finish time, the mode, average intensity, pain level and a feel score.
 * Records are built either empty through chained setters or by copying a SaveData snapshot field
 * by field. The millisecond finish time's setter returns nothing, so it cannot be chained.
 */
package com.soldeza.lt1102f.model;

import android.util.Log;

import org.litepal.crud.DataSupport;

public class HistroyData extends DataSupport {
    private String date;
    private String during;
    private String startTime;
    private String finishTime;
    private String cureMode;
    private int avgIntentsity;
    private String painLevel;
    private int feel;
    /**
     * Public flags that start false and are not copied from SaveData. They can be changed directly
     * or through setChecked and setOpened.
     */
    public boolean isChecked;
    public boolean isOpened;
    private String deviceName;
    /**
     * Starts true, matching SaveData's default, so an empty record agrees with one copied from a
     * default snapshot.
     */
    private boolean isFront = true;
    private int imgPosition;
    private long finishTimeInMill;

    public long getFinishTimeInMill() {
        return finishTimeInMill;
    }

    public void setFinishTimeInMill(long finishTimeInMill) {
        this.finishTimeInMill = finishTimeInMill;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public HistroyData setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public HistroyData setChecked(boolean checked) {
        isChecked = checked;
        return this;
    }

    public boolean isOpened() {
        return isOpened;
    }

    public HistroyData setOpened(boolean opened) {
        isOpened = opened;
        return this;
    }

    public boolean isFront() {
        return isFront;
    }

    public HistroyData setFront(boolean front) {
        isFront = front;
        return this;
    }

    public int getImgPosition() {
        return imgPosition;
    }

    public HistroyData setImgPosition(int imgPosition) {
        this.imgPosition = imgPosition;
        return this;
    }

    public String getDate() {
        return date;
    }

    public HistroyData setDate(String date) {
        this.date = date;
        return this;
    }

    public String getDuring() {
        return during;
    }

    public HistroyData setDuring(String during) {
        this.during = during;
        return this;
    }

    public String getStartTime() {
        return startTime;
    }

    public HistroyData setStartTime(String startTime) {
        this.startTime = startTime;
        return this;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public HistroyData setFinishTime(String finishTime) {
        this.finishTime = finishTime;
        return this;
    }

    public String getCureMode() {
        return cureMode;
    }

    public HistroyData setCureMode(String cureMode) {
        this.cureMode = cureMode;
        return this;
    }

    public int getAvgIntentsity() {
        return avgIntentsity;
    }

    public HistroyData setAvgIntentsity(int avgIntentsity) {
        this.avgIntentsity = avgIntentsity;
        return this;
    }

    public String getPainLevel() {
        return painLevel;
    }

    public HistroyData setPainLevel(String painLevel) {
        this.painLevel = painLevel;
        return this;
    }

    public int getFeel() {
        return feel;
    }

    public HistroyData setFeel(int feel) {
        this.feel = feel;
        return this;
    }

    /**
     * Leaves every field at its default, with isFront true, numbers zero and text null.
     */
    public HistroyData() {
    }

    /**
     * Each field is copied through the snapshot's getters. painLevel therefore takes SPUtils'
     * stored pain level as text when the snapshot's own value is null, and feel is -1 if the
     * snapshot never set it.
     */
    public HistroyData(SaveData data) {
        deviceName = data.getDeviceName();
        date = data.getDate();
        during = data.getDuring();
        startTime = data.getStartTime();
        finishTime = data.getFinishTIme();
        cureMode = data.getCureMode();
        avgIntentsity = data.getAvgIntensity();
        painLevel = data.getPainLevel();
        // Logs the copied pain level under a fixed tag, not the class name.
        Log.i("devTest8", "painLevel------2--->" + painLevel);
        isFront = data.isFront();
        imgPosition = data.getImgPosition();
        feel = data.getFeel();
        finishTimeInMill = data.getFinishTimeInMill();
    }
}
