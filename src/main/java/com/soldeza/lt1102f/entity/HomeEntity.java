/*
 * Holds one treatment session's settings and statistics as a Room row, and also lets the whole
 * object move between Android components either as a Parcelable or through Java serialization.
 * Most fields start with a default string or zero, so a new instance can be used before anything
 * is set. For Parcel transfer, writeToParcel writes every field in a fixed sequence, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same sequence, so the two
 * must change together. The accessors are plain, except that setPosition returns the instance so
 * calls can be chained.
 */
package com.soldeza.lt1102f.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

@Entity(tableName = "HomeEntity")
public class HomeEntity implements Parcelable,Serializable {

    /**
     * id is private, so Room reaches it through getId and setId; it is an ordinary column, not the
     * key.
     */
    @ColumnInfo
    private int id;

    public int getPosition() {
        return position;
    }

    /**
     * Returns this so calls can be chained, as in new HomeEntity().setPosition(2).
     */
    public HomeEntity setPosition(int position) {
        this.position = position;
        return this;
    }

    @ColumnInfo
    public int position;

    //MODE
    @ColumnInfo
    public String body = "Should";

    @ColumnInfo
    public String mode = "TENS";

    @ColumnInfo
    public String treatmentMode = "TENS";


    @ColumnInfo
    public int painLevel;

    /**
     * Every instance that never has this set carries the same default, so inserting two such rows
     * gives both the same primary key value.
     */
    @PrimaryKey
    public long saveTimeInMillis = 1200000L;

    @ColumnInfo
    public String program = "TENS";

    @ColumnInfo
    public int mTime;

    @ColumnInfo
    public int mBeginTime;

    @ColumnInfo
    public int feel;


    @ColumnInfo
    public int mRemainingTime;

    @ColumnInfo
    public int duration;

    /**
     * next 5 entries are for statics
     */
    @ColumnInfo
    public String startTime = "";

    @ColumnInfo
    public String endTime= "";

    @ColumnInfo
    public String date= "";

    /**
     * Intensity is kept as text starting at "0", while mIntensityReally holds a double; nothing in
     * this class converts one to the other.
     */
    @ColumnInfo
    public String avgIndensity = "0";

    @ColumnInfo
    public String favoriteTime = "";

    @ColumnInfo
    public double mIntensityReally;

    @ColumnInfo
    public int lastChangeTime;

    public int getLastChangeTime() {
        return lastChangeTime;
    }

    public void setLastChangeTime(int lastChangeTime) {
        this.lastChangeTime = lastChangeTime;
    }

    @ColumnInfo
    public int favp;
    public int getFavp() {
        return favp;
    }

    public void setFavp(int favp) {
        this.favp = favp;
    }

    /**
     * items for Image
     */

    @ColumnInfo
    public int imgPositon;

    @ColumnInfo
    public boolean isFront;

    /**
     * Keeps the field defaults above, so a fresh instance starts with body "Should" and mode,
     * treatmentMode and program "TENS".
     */
    public HomeEntity() {
    }



    /**
     * Reads values in exactly the order writeToParcel wrote them (id, then position, then body,
     * and so on); reading one slot out of order would shift every field after it. isFront comes
     * back from a single byte, where any nonzero value means true.
     */
    protected HomeEntity(Parcel in) {
        id = in.readInt();
        position = in.readInt();
        body = in.readString();
        mode = in.readString();
        treatmentMode = in.readString();

        painLevel = in.readInt();
        saveTimeInMillis = in.readLong();
        program = in.readString();
        feel = in.readInt();
        duration = in.readInt();
        startTime = in.readString();
        endTime = in.readString();
        date = in.readString();
        avgIndensity = in.readString();
        favoriteTime = in.readString();
        imgPositon = in.readInt();
        isFront = in.readByte() != 0;
        lastChangeTime = in.readInt();
        favp = in.readInt();
        mTime = in.readInt();
        mRemainingTime = in.readInt();
        mIntensityReally = in.readDouble();
        mBeginTime = in.readInt();
    }

    /**
     * getTime and getmTime both read mTime and widen it to long, and setTime and setmTime write
     * the same field, so either pair can be used.
     */
    public long getTime() {
        return mTime;
    }

    public void setTime(int time) {
        mTime = time;
    }

    /**
     * getRemainingTime and getmRemainingTime likewise both read mRemainingTime.
     */
    public long getRemainingTime() {
        return mRemainingTime;
    }

    public void setRemainingTime(int remainingTime) {
        mRemainingTime = remainingTime;
    }

    public long getmTime() {
        return mTime;
    }

    public void setmTime(int mTime) {
        this.mTime = mTime;
    }

    public long getmRemainingTime() {
        return mRemainingTime;
    }

    public void setmRemainingTime(int mRemainingTime) {
        this.mRemainingTime = mRemainingTime;
    }

    public double getmIntensityReally() {
        return mIntensityReally;
    }

    public void setmIntensityReally(double mIntensityReally) {
        this.mIntensityReally = mIntensityReally;
    }


    public String getTreatmentMode() {
        return treatmentMode;
    }

    public void setTreatmentMode(String treatmentMode) {
        this.treatmentMode = treatmentMode;
    }

    public String getProgram() {
        return program;
    }

    public void setProgram(String program) {
        this.program = program;
    }

    public int getFeel() {
        return feel;
    }

    public void setFeel(int feel) {
        this.feel = feel;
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

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAvgIndensity() {
        return avgIndensity;
    }

    public void setAvgIndensity(String avgIndensity) {
        this.avgIndensity = avgIndensity;
    }

    public String getFavoriteTime() {
        return favoriteTime;
    }

    public void setFavoriteTime(String favoriteTime) {
        this.favoriteTime = favoriteTime;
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public int getPainLevel() {
        return painLevel;
    }

    public void setPainLevel(int painLevel) {
        this.painLevel = painLevel;
    }

    public long getSaveTimeInMillis() {
        return saveTimeInMillis;
    }

    public void setSaveTimeInMillis(long saveTimeInMillis) {
        this.saveTimeInMillis = saveTimeInMillis;
    }

    /**
     * Lists only some of the fields; position, mTime, mRemainingTime, mBeginTime,
     * mIntensityReally, lastChangeTime and favp are left out.
     */
    @Override
    public String toString() {
        return "HomeEntity{" +
                "id=" + id +
                ", body='" + body + '\'' +
                ", mode='" + mode + '\'' +
                ", treatmentMode='" + treatmentMode + '\'' +
                ", painLevel=" + painLevel +
                ", saveTimeInMillis=" + saveTimeInMillis +
                ", program='" + program + '\'' +
                ", feel=" + feel +
                ", duration='" + duration + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", date='" + date + '\'' +
                ", avgIndensity='" + avgIndensity + '\'' +
                ", favoriteTime='" + favoriteTime + '\'' +
                ", imgPositon=" + imgPositon +
                ", isFront=" + isFront +
                '}';
    }

    /**
     * The Android Parcelable mechanism looks up this static field to rebuild instances; newArray
     * only allocates an array whose entries are null.
     */
    public static final Creator<HomeEntity> CREATOR = new Creator<HomeEntity>() {
        @Override
        public HomeEntity createFromParcel(Parcel in) {
            return new HomeEntity(in);
        }

        @Override
        public HomeEntity[] newArray(int size) {
            return new HomeEntity[size];
        }
    };

    public static Creator<HomeEntity> getCREATOR() {
        return CREATOR;
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 23 fields, including those left out of toString, in a fixed order. A new field
     * must be added here and read at the same slot in the Parcel constructor. isFront is written
     * as a single byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(position);
        dest.writeString(body);
        dest.writeString(mode);
        dest.writeString(treatmentMode);
        dest.writeInt(painLevel);
        dest.writeLong(saveTimeInMillis);
        dest.writeString(program);
        dest.writeInt(feel);
        dest.writeInt(duration);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(date);
        dest.writeString(avgIndensity);
        dest.writeString(favoriteTime);
        dest.writeInt(imgPositon);
        dest.writeByte((byte) (isFront ? 1 : 0));
        dest.writeInt(lastChangeTime);
        dest.writeInt(favp);
        dest.writeInt(mTime);
        dest.writeInt(mRemainingTime);
        dest.writeDouble(mIntensityReally);
        dest.writeInt(mBeginTime);
    }
}
