/*
 * Builds one SaveData record for the current treatment session and fills it in step by step as the
 * session ends. initData, or the first getmSaveData call, creates the record from stored
 * preferences. Setters then add feel, pain level, favourite name and position. setDataFinish
 * stamps date, device name, times, programme, mode label and average intensity. Treatment time
 * comes from the chosen cureTime and the cureRemainTime, both in seconds. The record is static, so
 * all callers share it until initData replaces it.
 */
package com.soldeza.lt1102f.logic;

import android.content.Context;
import android.util.Log;

import com.soldeza.lt1102f.model.LT1102F;
import com.soldeza.lt1102f.model.SaveData;
import com.soldeza.lt1102f.utils.SPUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * save the current data single file
 */

public class DataSaveLogic {
    private static DataSaveLogic mInstantce;
    private static SaveData mSaveData;

    private static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MM/dd/yyyy");
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm");

    private DataSaveLogic() {

    }

    private static Object object = new Object();

    public static DataSaveLogic getInstance() {
        if (mInstantce == null) {
            synchronized (object) {
                if (mInstantce == null) {
                    mInstantce = new DataSaveLogic();
                }
            }
        }
        return mInstantce;
    }


    // -----------init Data by single instance--------
    public void initData() {
        // Each call discards the previous record. Image position and front flag are taken from
        // preferences only when the fresh record reports -1; cure position and pain level only
        // when they are still null.
        mSaveData = new SaveData();
        mSaveData.setStartTime(TIME_FORMAT.format(new Date()));
        mSaveData.setFeel(-1);
        if (mSaveData.getImgPosition() == -1) {
            mSaveData.setImgPosition(SPUtils.getCurePosition());
            mSaveData.setFront(SPUtils.getIsFront());
        }

        Log.i("walterTest", "--------setImgPosition------------>" + SPUtils.getCurePosition());

        Log.i("walterTest", "position2------------>" + mSaveData.getCurePosition());

        if (mSaveData.getCurePosition() == null) {
            mSaveData.setCurePosition(SPUtils.getCurePositionName());
        }

        if (mSaveData.getPainLevel() == null) {
            mSaveData.setPainLevel(SPUtils.getPainlevel() + "");
        }
    }

    public void setStartTime() {
        mSaveData.setStartTime(TIME_FORMAT.format(new Date()));
    }

    /**
     * Creates the record lazily so callers never get null, whereas the setters below do nothing
     * until the record exists.
     */
    public SaveData getmSaveData() {
        if (mSaveData == null) {
            initData();
        }
        return mSaveData;
    }
    //----------------------------------

    //------------operate on the cureTime

    // 剩余治疗时间,进入完成页面的时间
    private int cureRemainTime = 0;

    // 选择治疗时间
    private int cureTime = 0;

    public int getCureRemainTime() {
        return cureRemainTime;
    }

    public int getCureTime() {
        return cureTime;
    }

    /**
     * Returns the seconds actually treated, clamped to 0..1800. For example, cureTime 1200 and
     * cureRemainTime 300 give 900; a remaining time larger than the chosen time gives 0.
     */
    public int getDuring() {
        int result = cureTime - cureRemainTime;
        Log.i("walterTest9999", "result1:" + result);
        if (result < 0) {
            return 0;
        } else if (result > 30 * 60) {
            result = 30 * 60;
            return result;
        } else {
            return result;
        }
    }

    /**
     * Chained setters; both values are seconds, matching the 30 * 60 cap in getDuring.
     */
    public DataSaveLogic setCureTime(int cureTime) {
        this.cureTime = cureTime;
        return this;
    }

    public DataSaveLogic setCureRemainTime(int cureRemainTime) {
        this.cureRemainTime = cureRemainTime;
        return this;
    }
    //----------------------------------

    // --------set data for next UI sheet---------
    public void setDataFinish(Context context) {
        // Does nothing until the record exists. When no device is selected it falls back to the
        // connected device name. The treated time is stored in whole minutes, so 900 s becomes
        // "15".
        if (mSaveData != null) {
            mSaveData.setDate(DATE_FORMAT.format(new Date()));
            LT1102F device = LT1102FManager.getInstantce(context).getSelectedDevice();
            if (device != null) {
                mSaveData.setDeviceName(device.getName());
            } else {
                mSaveData.setDeviceName(LT1102FManager.getInstantce(context).getConnectDeviceName());
            }

            mSaveData.setCureTime("" + getInstance().getCureTime());
            int during = getInstance().getDuring();
            Log.i("walterTest9999", "during2:" + during);
            mSaveData.setDuring("" + (during / 60));
            // The finish time must be stored before getStartTime runs, because getStartTime
            // subtracts from this value.
            mSaveData.setFinishTimeInMill(System.currentTimeMillis());
            mSaveData.setFinishTIme(TIME_FORMAT.format(new Date()));
            mSaveData.setPrograme(DeviceStateLogic.getInstance().getCurePrograme());
            mSaveData.setCureMode(getModeType());

            mSaveData.setAvgIntensity(TimerLogic.getInstance().getCureAvgStrength());
            // Overwrites the start time set by initData with one worked back from the finish time.
            mSaveData.setStartTime(TIME_FORMAT.format(getStartTime(during)));
        }
    }

    /**
     * Start = finish - treated time - pauses. Pauses are the stored total pause seconds plus, if a
     * pause is still open (last pause time above 0), the time since it began. For example, 900 s
     * treated and 60 s paused with no open pause put the start 960000 ms before the finish.
     */
    private Date getStartTime(int during) {
        long startTime;
        long pauseDuring;
        long lastPauseTimeMill = SPUtils.getLastPauseTimeMill();
        if (lastPauseTimeMill > 0) {
            pauseDuring = SPUtils.getTotalPauseTime() * 1000 + (System.currentTimeMillis() - lastPauseTimeMill);
        } else {
            pauseDuring = SPUtils.getTotalPauseTime() * 1000;
        }
        Log.i("walterTest9999", "startTime------SPUtils.getTotalPauseTime()----" + SPUtils.getTotalPauseTime());
        Log.i("walterTest9999", "startTime------pauseDuring----" + pauseDuring);
        Log.i("walterTest9999", "startTime------during----" + during);

        startTime = mSaveData.getFinishTimeInMill() - during * 1000 - pauseDuring;
        return new Date(startTime);
    }


    public void setAvgIntensity(int avgIntensity) {
        if (mSaveData != null) {
            mSaveData.setAvgIntensity(avgIntensity);
        }
    }

    /**
     * Only TENS sessions keep a numeric level; other modes store "-". A level of -1 stores "-" in
     * every mode.
     */
    public void setPainLevel(int painLevel) {
        if (mSaveData == null) {
            return;
        }
        if (DeviceStateLogic.getInstance().getMode() == DeviceStateLogic.CureMode.MODE_TENS) {
            mSaveData.setPainLevel(painLevel + "");
        } else {
            mSaveData.setPainLevel("-");
        }

        if (painLevel == -1) {
            mSaveData.setPainLevel("-");
        }
        Log.i("walterTest8", "painLevel-------------->" + mSaveData.getPainLevel());
    }

    public void setFavoirName(String name) {
        if (mSaveData != null) {
            mSaveData.setFavortName(name);
        }
    }

    public void setCurePosition(String position) {
        if (mSaveData != null) {
            mSaveData.setCurePosition(position);
        }
    }

    public void setFeel(int feel) {
        if (mSaveData != null) {
            mSaveData.setFeel(feel);
        }
    }

    /**
     * Maps programme numbers 1 to 9 to report labels; any other number is labelled as programme 1.
     */
    private String getModeType() {
        String type = "TENS-P1-Continuous";
        switch (DeviceStateLogic.getInstance().getCurePrograme()) {
            case 1:
                type = "TENS-P1-Continuous";
                break;

            case 2:
                type = "TENS-P2-Acupuncture";
                break;

            case 3:
                type = "TENS-P3-Burst";
                break;

            case 4:
                type = "TENS-P4-Hans";
                break;

            case 5:
                type = "TENS-P5-Modulation";
                break;

            case 6:
                type = "EMS-P6-Strengthening";
                break;

            case 7:
                type = "EMS-P7-Building";
                break;

            case 8:
                type = "MASSAGE-P8-Tap";
                break;

            case 9:
                type = "MASSAGE-P9-Knead";
                break;
            default:
                type = "TENS-P1-Continuous";

        }
        return type;
    }

}
