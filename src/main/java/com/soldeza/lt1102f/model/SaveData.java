/*
 * Gathers the details of one treatment session in memory through chained setters. The HistroyData
 * and FavoriteSave constructors then copy from it. Its getters for pain level and cure position
 * substitute values stored in SPUtils when the field was never set. It does not extend
 * DataSupport, so it is not itself a LitePal record.
 */
package com.soldeza.lt1102f.model;

import com.soldeza.lt1102f.utils.SPUtils;

public class SaveData {
    private String date;//日付
    private String deviceMac;//デバイスMAC
    private String during;
    /**
     * FavoriteSave does not read this field and takes its time from DataSaveLogic instead.
     */
    private String cureTime;//治療時間
    private String startTime;
    private String finishTIme;
    private String cureMode;
    private int avgIntensity;
    /**
     * Null marks an unset value, which makes getPainLevel fall back to SPUtils.
     */
    private String painLevel = null;
    /**
     * Starts at -1, so a snapshot whose feel was never set passes -1 on to HistroyData.
     */
    private int feel = -1;
    private String favortName;
    private String curePosition = null;
    private int programe;
    private boolean isFront = true;
    /**
     * Until setters change them, front is true and the image position is 1, and both values are
     * copied as they are into HistroyData and FavoriteSave.
     */
    private int imgPosition = 1;
    private String deviceName;
    private long finishTimeInMill;

    public long getFinishTimeInMill() {
        return finishTimeInMill;
    }

    public SaveData setFinishTimeInMill(long finishTimeInMill) {
        this.finishTimeInMill = finishTimeInMill;
        return this;
    }

    public String getDate() {
        return date;
    }

    public SaveData setDate(String date) {
        this.date = date;
        return this;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public SaveData setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
        return this;
    }

    public String getCureTime() {
        return cureTime;
    }

    public SaveData setCureTime(String cureTime) {
        this.cureTime = cureTime;
        return this;
    }

    public String getDuring() {
        return during;
    }

    public boolean isFront() {
        return isFront;
    }

    public SaveData setFront(boolean front) {
        isFront = front;
        return this;
    }

    public int getImgPosition() {
        return imgPosition;
    }

    public SaveData setImgPosition(int imgPosition) {
        this.imgPosition = imgPosition;
        return this;
    }

    public SaveData setDuring(String during) {
        this.during = during;
        return this;
    }

    public String getStartTime() {
        return startTime;
    }

    public SaveData setStartTime(String startTime) {
        this.startTime = startTime;
        return this;
    }

    public String getFinishTIme() {
        return finishTIme;
    }

    public SaveData setFinishTIme(String finishTIme) {
        this.finishTIme = finishTIme;
        return this;
    }

    public String getCureMode() {
        return cureMode;
    }

    public SaveData setCureMode(String cureMode) {
        this.cureMode = cureMode;
        return this;
    }

    public int getAvgIntensity() {
        return avgIntensity;
    }

    public SaveData setAvgIntensity(int avgIntensity) {
        this.avgIntensity = avgIntensity;
        return this;
    }

    public String getPainLevel() {
        // Only a null field triggers the fallback. That value is read from SPUtils on every call
        // and appended to an empty string to make text, and the field itself stays null.
        if (null == painLevel) {
            return SPUtils.getPainlevel() + "";
        }
        return painLevel;
    }

    public SaveData setPainLevel(String painLevel) {
        this.painLevel = painLevel;
        return this;
    }

    public int getFeel() {
        return feel;
    }

    public SaveData setFeel(int feel) {
        this.feel = feel;
        return this;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public SaveData setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    public String getFavortName() {
        return favortName;
    }

    public SaveData setFavortName(String favortName) {
        this.favortName = favortName;
        return this;
    }

    public String getCurePosition() {
        // A null field defers to the position name held in SPUtils at the time of the call,
        // without storing it here.
        if (null == curePosition)
            return SPUtils.getCurePositionName();
        return curePosition;
    }

    public SaveData setCurePosition(String curePosition) {
        this.curePosition = curePosition;
        return this;
    }

    public int getPrograme() {
        return programe;
    }

    public SaveData setPrograme(int programe) {
        this.programe = programe;
        return this;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so an unset pain level or cure position shows as null here even
        // though the getters would return SPUtils values. deviceMac and finishTimeInMill are not
        // printed.
        return "SaveData{" +
                "date='" + date + '\'' +
                ", during='" + during + '\'' +
                ", startTime='" + startTime + '\'' +
                ", finishTIme='" + finishTIme + '\'' +
                ", cureTime='" + cureTime + '\'' +
                ", cureMode='" + cureMode + '\'' +
                ", avgIntensity=" + avgIntensity +
                ", painLevel='" + painLevel + '\'' +
                ", feel=" + feel +
                ", deviceName='" + deviceName + '\'' +
                ", favortName='" + favortName + '\'' +
                ", curePosition='" + curePosition + '\'' +
                ", programe=" + programe +
                ", isFront=" + isFront +
                ", imgPosition=" + imgPosition +
                '}';
    }
}
