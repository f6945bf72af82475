/*
 * Describes a saved favorite treatment setup as a LitePal record, built either empty through
 * chained setters or copied from a SaveData snapshot. The copying constructor takes most values
 * from SaveData but reads the treatment time from the DataSaveLogic singleton, so that singleton
 * must hold the current session's time when a favorite is made. The public isChecked and isOpened
 * flags are set by neither constructor, so they start false.
 */
package com.soldeza.lt1102f.model;

import com.soldeza.lt1102f.logic.DataSaveLogic;

import org.litepal.crud.DataSupport;

public class FavoriteSave extends DataSupport {
    private String name;
    private String curePosition;
    private String cureMode;
    private String cureTime;
    private int avgIntensity;
    private int programme;

    /**
     * Defaults to true when a record is built with the empty constructor and setFront is never
     * called.
     */
    private boolean isFront =true;
    private int imgPosition;

    private String painLevel;

    public boolean isFront() {
        return isFront;
    }

    public FavoriteSave setFront(boolean front) {
        isFront = front;
        return this;
    }

    public String getPainLevel() {
        return painLevel;
    }

    public FavoriteSave setPainLevel(String painLevel) {
        this.painLevel = painLevel;
        return this;
    }

    public int getImgPosition() {
        return imgPosition;
    }

    public FavoriteSave setImgPosition(int imgPosition) {
        this.imgPosition = imgPosition;
        return this;
    }

    public String getCureTime() {
        return cureTime;
    }

    public FavoriteSave setCureTime(String cureTime) {
        this.cureTime = cureTime;
        return this;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public FavoriteSave setChecked(boolean checked) {
        isChecked = checked;
        return this;
    }

    public boolean isOpened() {
        return isOpened;
    }

    public FavoriteSave setOpened(boolean opened) {
        isOpened = opened;
        return this;
    }

    /**
     * Public fields that can be read and written both directly and through isChecked/setChecked
     * and isOpened/setOpened.
     */
    public boolean isChecked;
    public boolean isOpened;
    private String deviceName;

    public String getName() {
        return name;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public FavoriteSave setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    public FavoriteSave setName(String name) {
        this.name = name;
        return this;
    }

    public String getCurePosition() {
        return curePosition;
    }

    public FavoriteSave setCurePosition(String curePosition) {
        this.curePosition = curePosition;
        return this;
    }

    public String getCureMode() {
        return cureMode;
    }

    public FavoriteSave setCureMode(String cureMode) {
        this.cureMode = cureMode;
        return this;
    }

    public int getAvgIntensity() {
        return avgIntensity;
    }

    public FavoriteSave setAvgIntensity(int avgIntensity) {
        this.avgIntensity = avgIntensity;
        return this;
    }

    public int getProgramme() {
        return programme;
    }

    public FavoriteSave setProgramme(int programme) {
        this.programme = programme;
        return this;
    }

    @Override
    public String toString() {
        // painLevel, isChecked and isOpened are not included in this text.
        return "FavoriteSave{" +
                "name='" + name + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", curePosition='" + curePosition + '\'' +
                ", cureMode='" + cureMode + '\'' +
                ", cureTime='" + cureTime + '\'' +
                ", avgIntensity=" + avgIntensity +
                ", programme=" + programme +
                ", isFront=" + isFront +
                ", imgPosition=" + imgPosition +
                '}';
    }

    /**
     * Leaves every field at its default, with isFront true and numbers zero, for building through
     * the chained setters.
     */
    public FavoriteSave() {
    }

    public FavoriteSave(SaveData data) {
        // SaveData's getters for curePosition and painLevel fall back to values from SPUtils when
        // their own fields are null. Those two values are taken through the getters, so they can
        // come from SPUtils even if they were never set on the snapshot.
        name = data.getFavortName();
        curePosition = data.getCurePosition();
        cureMode = data.getCureMode();
        avgIntensity = data.getAvgIntensity();
        programme = data.getPrograme();
        deviceName = data.getDeviceName();
        // The time comes from DataSaveLogic rather than from SaveData's own cureTime field, and it
        // is divided by 60 before being turned into text.
        cureTime = DataSaveLogic.getInstance().getCureTime() / 60 + "";
        isFront = data.isFront();
        imgPosition = data.getImgPosition();
        painLevel = data.getPainLevel();
    }
}
