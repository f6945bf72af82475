/*
 * Holds one snapshot of a device's treatment status and fills it by parsing a hex text frame in
 * translate. translate updates every field in place and returns the same object, or null when
 * parsing fails. Callers then read the fields through getters, ask isAtWorkOrAtPause, or log
 * toString and getState. Some setters return this for chaining while others return nothing, so
 * only the former can be strung together.
 */
package com.soldeza.lt1102f.model;

import android.util.Log;

public class CureState {
    private int poleState;
    private int curePrograme;
    private int cureModel;
    private int cureStrength;
    private int remainTime;
    private int batter;
    private int cureState;
    private int secondTime;
    private boolean LockState;


    private static final String TAG = CureState.class.getSimpleName();

    //处于break和work两种状态
    public boolean isAtWorkOrAtPause() {
        // Any value other than 1 counts, including the default 0 before any frame is parsed, so a
        // fresh object reports true.
        if (cureState != 1) return true;
        else return false;
    }

    public int getPoleState() {
        return poleState;
    }

    public CureState setPoleState(int poleState) {
        this.poleState = poleState;
        return this;
    }

    public int getCurePrograme() {
        return curePrograme;
    }

    public CureState setCurePrograme(int curePrograme) {
        this.curePrograme = curePrograme;
        return this;
    }

    public boolean isLockState() {
        return LockState;
    }

    public CureState setLockState(boolean lockState) {
        LockState = lockState;
        return this;
    }


    public int getCureModel() {
        return cureModel;
    }

    public CureState setCureModel(int cureModel) {
        this.cureModel = cureModel;
        return this;
    }

    public int getCureStrength() {
        return cureStrength;
    }

    public void setCureStrength(int cureStrength) {
        this.cureStrength = cureStrength;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }

    public int getBatter() {
        return batter;
    }

    public void setBatter(int batter) {
        this.batter = batter;
    }

    public int getCureState() {
        return cureState;
    }

    public void setCureState(int cureState) {
        this.cureState = cureState;
    }

    public int getSecondTime() {
        return secondTime;
    }

    public void setSecondTime(int secondTime) {
        this.secondTime = secondTime;
    }

    //解析串口数据
    public CureState translate(String state) {
        // The frame is read as nine two-character hex fields at offsets 0 to 16, each giving 0 to
        // 255 for plain hex digits, and characters past the eighteenth are ignored. A null, too
        // short or non-hex input throws inside the try and the method returns null, but fields
        // parsed before the failing one keep their new values.
        Log.i(TAG, "state string:" + state);
        try {
            poleState = Integer.parseInt(state.substring(0, 2), 16);//电极垫状态
            Log.i(TAG, "loadState1:" + state.substring(0, 2));
            Log.i(TAG, "loadState2:" + curePrograme);
            curePrograme = Integer.parseInt(state.substring(2, 4), 16);//治疗部位
            Log.i(TAG, "curePosition:" + state.substring(2, 4));
            Log.i(TAG, "curePosition:" + curePrograme);
            cureModel = Integer.parseInt(state.substring(4, 6), 16);//当前模式状态
            Log.i(TAG, "cureModel" + cureModel);
            cureStrength = Integer.parseInt(state.substring(6, 8), 16);//当前强度
            Log.i(TAG, "cureStrength" + cureStrength);
            // A raw count of 1 or more is lowered by one, so "05" gives 4 and "01" gives 0, while
            // "00" stays 0 instead of becoming -1.
            if (Integer.parseInt(state.substring(8, 10), 16) >= 1)
                remainTime = Integer.parseInt(state.substring(8, 10), 16) - 1;//剩余时间
            else
                remainTime = Integer.parseInt(state.substring(8, 10), 16);//剩余时间
            Log.i(TAG, "remainTime" + remainTime);
            batter = Integer.parseInt(state.substring(10, 12), 16);//电池电量
            Log.i(TAG, "batter" + batter);
            cureState = Integer.parseInt(state.substring(12, 14), 16);//治疗状态
            Log.i(TAG, "cureState" + cureState);
            // The field is subtracted from 60, so "0A" gives 50 and "00" gives 60. A field above
            // 60, such as "FF", makes the result negative.
            secondTime = 60 - Integer.parseInt(state.substring(14, 16), 16);//秒
            // Only a zero byte clears the lock flag, and any nonzero value such as "01" or "FF"
            // sets it.
            if (Integer.parseInt(state.substring(16, 18), 16) == 0) {//熄屏で1
                setLockState(false);
            } else {
                setLockState(true);
            }
            Log.i(TAG, "secondTime" + secondTime);

            // Returning this lets a caller parse and use the result in one expression. Apart from
            // the error log, a null return is the only sign of failure.
            return this;
        } catch (Exception e) {
            Log.e(TAG, "exception:" + e.getMessage());
            return null;
        }

    }

    @Override
    public String toString() {
        // LockState is left out of this text.
        return "CureState{" +
                "poleState=" + poleState +
                ", curePrograme=" + curePrograme +
                ", cureModel=" + cureModel +
                ", cureStrength=" + cureStrength +
                ", remainTime=" + remainTime +
                ", batter=" + batter +
                ", cureState=" + cureState +
                ", secondTime=" + secondTime +
                '}';
    }

    public String getState() {
        // Only the program, mode and state codes are included, giving a short summary such as
        // curePrograme=2, cureModel=1, cureState=1.
        return "curePrograme=" + curePrograme +
                ", cureModel=" + cureModel +
                ", cureState=" + cureState;
    }

    /**
     * Gives the simple class name, "CureState", which is the tag used for every log line here.
     */
    public static String getTAG() {
        return TAG;
    }
}
