/*
 * Holds the latest device status as one shared CureState and offers getters and setters that read
 * or write it. On top of the raw fields it decodes the numeric cure model into TENS, EMS or
 * massage, and the numeric cure state into standby, pause or resume. It combines these to say
 * whether a treatment is running or paused. resetState swaps in a whole new CureState, so values
 * set on the old object are no longer seen.
 */
package com.soldeza.lt1102f.logic;

import android.content.Context;
import android.util.Log;

import com.soldeza.lt1102f.model.CureState;

/***
 * ******************************************************************************
 *
 *   the state data of the device can be got from here:
 *   the program, the model, the remain Time ,cure Strength,battery,pole
 *
 ***/
public class DeviceStateLogic {
    public static final String MODE_TENS = "TENS";
    public static final String MODE_EMS = "EMS";
    public static final String MODE_MASS = "MASSAGE";

    public static final int STATE_FREE = 1;
    public static final int STATE_WORK = 2;

    private static DeviceStateLogic mInstantce;
    private Context mContext;

    private static Object object = new Object();

    /**
     * Public and replaceable through resetState; every accessor below reads whichever object is
     * current.
     */
    public CureState mState = new CureState();

    public int mCurrentState = STATE_FREE;

    private DeviceStateLogic() {
    }

    public static DeviceStateLogic getInstance() {
        if (mInstantce == null) {
            synchronized (object) {
                if (mInstantce == null) {
                    mInstantce = new DeviceStateLogic();
                }
            }
        }
        return mInstantce;
    }

    public void resetState(CureState mState) {
        this.mState = mState;
    }

    //---------------------set Get State----------------

    public int getPoleState() {
        return mState.getPoleState();
    }

    public void setPoleState(int mpoleState) {
        mState.setPoleState(mpoleState);
    }

    public int getCurePrograme() {
        return mState.getCurePrograme();
    }

    public void setCurePrograme(int curePrograme) {
        mState.setCurePrograme(curePrograme);
    }

    public int getCureModel() {
        return mState.getCureModel();
    }

    public String getDeviceState(){
        return mState.getState();
    }

    public CureState setCureModel(int cureModel) {
        return mState.setCureModel(cureModel);
    }

    public int getCureStrength() {
        return mState.getCureStrength();
    }

    public void setCureStrength(int cureStrength) {
        mState.setCureStrength(cureStrength);
    }

    public int getRemainTime() {
        return mState.getRemainTime();
    }

    public void setRemainTime(int remainTime) {
        mState.setRemainTime(remainTime);
    }

    // 使用者选择的治疗时间
    private int mCureTotalTime = 20 * 60;

    /**
     * Defaults to 20 * 60 = 1200 s until a caller sets it.
     */
    public int getmCureTotalTime() {
        return mCureTotalTime;
    }

    public DeviceStateLogic setmCureTotalTime(int mCureTotalTime) {
        this.mCureTotalTime = mCureTotalTime;
        return this;
    }

    //-----------------------------------------------

    public int getBatter() {
        return mState.getBatter();
    }

    public void setBatter(int batter) {
        mState.setBatter(batter);
    }

    public int getCureState() {
        return mState.getCureState();
    }

    public void setCureState(int cureState) {
        mState.setCureState(cureState);
    }

    // 总剩余时间
    public int getSecondTime() {
        return mState.getSecondTime();
    }

    public void setSecondTime(int secondTime) {
        mState.setSecondTime(secondTime);
    }

    /**
     * A treatment counts as running when either time counter is above 0, strength is above 0, and
     * the decoded state is resume. For example, remain time 0, second time 30, strength 5 and cure
     * state 3 give true.
     */
    public boolean isAtWork() {
        Log.i("walterTest", "isAtWork，" + mState);
        if (((mState.getRemainTime() > 0) || (getSecondTime() > 0)) &&
                (mState.getCureStrength() > 0 && getState() == CurrentState.STATE_RESUME)) {
            Log.i("walterTest", "isAtWork，" + "true");
            return true;
        } else {
            Log.i("walterTest", "isAtWork，" + "false");
            return false;
        }
    }

    /**
     * Same checks as isAtWork, but for the pause state (cure state 2).
     */
    public boolean isAtPause() {
        if (((mState.getRemainTime() > 0) || (getSecondTime() > 0)) &&
                (mState.getCureStrength() > 0 && getState() == CurrentState.STATE_PAUSE)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Model code 1 maps to TENS, codes 2 and 6 to EMS, and codes 3 and 8 to massage; any other
     * code falls back to TENS.
     */
    public CureMode getMode() {
        Log.i("walterTest", "mState.getCureModel()----->" + mState.getCureModel());
        CureMode retMode = CureMode.MODE_TENS;

        switch (mState.getCureModel()) {
            case 1:
                retMode = CureMode.MODE_TENS;
                break;
            case 3:
            case 8:
                retMode = CureMode.MODE_MASS;
                break;
            case 2:
            case 6:
                retMode = CureMode.MODE_EMS;
                break;
        }
        return retMode;
    }

    /**
     * Uses the same code groups as getMode, but massage yields the literal "MASS" rather than
     * MODE_MASS.
     */
    public String getModeString() {
        String mode = MODE_TENS;

        switch (mState.getCureModel()) {
            case 1:
                mode = MODE_TENS;
                break;
            case 2:
                mode = MODE_EMS;
                break;
            case 3:
                mode = "MASS";
                break;
            case 6:
                mode = MODE_EMS;
                break;
            case 8:
                mode = "MASS";
                break;
            default:
                mode = MODE_TENS;
        }
        return mode;
    }

    public enum CurrentState {
        STATE_STANDBY, STATE_PAUSE, STATE_RESUME
    }

    /**
     * Cure state 1 is standby, 2 is pause and 3 is resume. Unknown codes count as standby, so both
     * isAtWork and isAtPause return false for them.
     */
    public CurrentState getState() {
        switch (mState.getCureState()) {
            case 1:
                return CurrentState.STATE_STANDBY;
            case 2:
                return CurrentState.STATE_PAUSE;
            case 3:
                return CurrentState.STATE_RESUME;
            default:
                return CurrentState.STATE_STANDBY;
        }
    }

    public enum CureMode {
        MODE_TENS, MODE_EMS, MODE_MASS;
    }
}
