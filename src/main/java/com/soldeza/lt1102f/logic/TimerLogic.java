/*
 * Counts a treatment session down one second at a time and keeps intensity and duration statistics
 * as a process-wide singleton. startTimer schedules a java.util.Timer task that decrements
 * mRemainSecond under the instance lock and posts the new value to a Handler on the main looper.
 * The handler formats it as mm:ss for the OnCureEndListener, adds the current intensity to the
 * running total and, at zero, stops the timer and reports the end. setCurrentTime resynchronises
 * the countdown from an external reading, and callers set the length with resetTimer or
 * setTotalTime and reset statistics with initTimer before startTimer.
 */
package com.soldeza.lt1102f.logic;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class TimerLogic {
    private Timer mTimer;
    private TimerTask mTimerTask;
    private int mRemainSecond;
    private int mStartSecond;
    private int mTotalIntentsity;
    private int mCurrentIntensity;
    private TextView mTimeText;
    private BroadcastReceiver mReceiver;
    private Date mCureStartTime;
    private long mCureStartMill = 0;
    private long mPauseStartMill = 0;
    private int mPauseDuring = 0;
    private int mCureCount = 0;
    private OnCureEndListener mListener;
    private PendingIntent sender;


    private static final int DEFAULT_START_SECOUND = 20 * 60;
    private static final int HANDLE_TIMER_TRIM = 5;
    private static final int HANDLE_TIMER_CANCEL = 6;
    private static final int HANDLE_SET_TIMETEXT = 7;
    private static final int HANDLE_WAKE_UP = 8;
    private static final int DELAY_TIME = 1000;
    private static final long DURING_TIME = 10000;


    private static TimerLogic mInstantce;
    private static Object object = new Object();

    private TimerLogic() {

    }

    public TimerLogic setmCureStartTime(Date mCureStartTime) {
        this.mCureStartTime = mCureStartTime;
        return this;
    }

    public TimerLogic setmCureStartMill(long mCureStartMill) {
        this.mCureStartMill = mCureStartMill;
        return this;
    }

    public TimerLogic setmPauseStartMill(long mPauseStartMill) {
        this.mPauseStartMill = mPauseStartMill;
        return this;
    }

    public TimerLogic setmPauseDuring(int mPauseDuring) {
        this.mPauseDuring = mPauseDuring;
        return this;
    }

    public TimerLogic setmListener(OnCureEndListener listener) {
        this.mListener = listener;
        return this;
    }

    public static TimerLogic getInstance() {
        if (mInstantce == null) {
            synchronized (object) {
                if (mInstantce == null) {
                    mInstantce = new TimerLogic();
                }
            }
        }
        return mInstantce;
    }


    /**
     * Takes the length from DeviceStateLogic and makes it both the start and the remaining value,
     * so elapsed time (start minus remaining) restarts at zero.
     */
    public synchronized void resetTimer() {
        mCurrentIntensity = 0;
        mStartSecond = mRemainSecond = DeviceStateLogic.getInstance().getmCureTotalTime();
    }

    public void initTimer() {
        mTotalIntentsity = 0;
        mCurrentIntensity = 0;
        mCureStartTime = new Date();
        mCureStartMill = System.currentTimeMillis();
        mPauseDuring = 0;
        mPauseStartMill = 0;
        mCureCount = 0;
    }


    public Date getmCureStartTime() {
        if (mCureStartTime == null) {
            return new Date();
        } else {
            return mCureStartTime;
        }
    }

    /**
     * Only the first call of a pause records its start; repeated calls keep the original moment
     * until setResume clears it.
     */
    public void setPause() {
        if (mPauseStartMill == 0) {
            mPauseStartMill = System.currentTimeMillis();
        }
    }

    public boolean isPause() {
        return mPauseStartMill != 0;
    }

    /**
     * Meant to follow setPause: adds the whole seconds since the recorded pause start to
     * mPauseDuring and clears the pause.
     */
    public void setResume() {
        mPauseDuring = (int) (mPauseDuring + (System.currentTimeMillis() - mPauseStartMill) / 1000);
        mPauseStartMill = 0;
    }

    /**
     * Wall-clock seconds since initTimer minus completed pauses; a pause still in progress is not
     * subtracted until setResume.
     */
    public long getCureDuring() {
        return ((System.currentTimeMillis() - mCureStartMill) / 1000) - mPauseDuring;
    }

    /**
     * Ceiling of intensity per counted second, clamped to 1..15; e.g. a total of 25 over 4 seconds
     * gives 6.25, returned as 7. Before any second is counted it falls back to the current
     * intensity, or 1 if that is 0.
     */
    public int getCureAvgStrength() {
        if (mCureCount == 0 || mTotalIntentsity == 0) {
            if (mCurrentIntensity == 0) {
                return 1;
            } else {
                return mCurrentIntensity;
            }
        }
        int res = (int) Math.ceil(mTotalIntentsity * 1.0f / mCureCount);
        if (res < 1) {
            res = 1;
        } else if (res > 15) {
            res = 15;
        }
        return res;
    }

    public int getmStartSecond() {
        return mStartSecond;
    }

    public int getmRemainSecond() {
        return mRemainSecond;
    }

    public void setTextView(TextView view) {
        mTimeText = view;
    }

    public synchronized void setTotalTime(int minute, int second) {
        mRemainSecond = minute * 60 + second;
        mStartSecond = mRemainSecond;

        Log.i("walterTest" , "mStartSecond--------setTotalTime---------------" + mStartSecond);


    }

    /**
     * Example: remaining 600 and a reported 595 give a gap of 5, so 4 seconds of current intensity
     * are credited here and the posted tick's handler adds the fifth when a TextView is set. A gap
     * of 1 or less, or a reading above the remaining value, only overwrites mRemainSecond.
     */
    public synchronized void setCurrentTime(int minute, int second) {
        int total = minute * 60 + second;
        Log.i("walterTest11", "current------------->" + total);
        if (mRemainSecond - total > 1) {
            mTotalIntentsity += (mRemainSecond - total - 1) * mCurrentIntensity;
            mCureCount = mCureCount + (mRemainSecond - total - 1);

            Log.i("walterTest", "setmTotal******2******************************" + mTotalIntentsity);

            Message msg = new Message();
            msg.what = HANDLE_TIMER_TRIM;
            msg.arg1 = total;
            mHandler.sendMessage(msg);
        }
        mRemainSecond = total;
    }

    public void setmCurrentIntensity(int mCurrentIntensity) {
        this.mCurrentIntensity = mCurrentIntensity;
    }

    public int getTotalIntensity() {
        return mTotalIntentsity;
    }

    /**
     * Mean intensity over elapsed seconds, rounded to one decimal; e.g. a total of 50 over 12
     * seconds gives 500/12 ≈ 41.7, rounded to 42, then 4.2. With no elapsed seconds, or a mean of
     * 1 or less, it returns the current intensity.
     */
    public float getAvIntensity() {
        if (mStartSecond - mRemainSecond == 0) {
            return mCurrentIntensity;
        }
        double av = new BigDecimal(Math.round(mTotalIntentsity * 10.0f / (mStartSecond - mRemainSecond)) * 0.1f).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        if (av <= 1) {
            return mCurrentIntensity;
        }
        return (float) av;
    }

    /**
     * Whole minutes elapsed; e.g. start 600 and remaining 455 give 145 / 60 = 2.
     */
    public int getDuring() {
        return (mStartSecond - mRemainSecond) / 60;
    }


    /**
     * Bound to the main looper, so listener callbacks and statistic updates run on the UI thread
     * whatever thread posts the tick.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLE_TIMER_TRIM:
                    int trim = msg.arg1;
                    // The Timer can still produce values below zero before the cancel message
                    // stops it; those ticks are skipped.
                    if (trim < 0) {
                        break;
                    }
                    int second = 0;
                    int minute = 0;
                    // Formatting, the listener call and intensity accumulation all happen only
                    // after setTextView has supplied a non-null view.
                    if (mTimeText != null) {
                        minute = trim / 60;
                        second = trim % 60;
                        StringBuilder res = new StringBuilder();
                        // Two-digit zero padding; e.g. 125 seconds becomes "02:05", while 100
                        // minutes or more print all their digits.
                        if (minute >= 10) {
                            res.append(minute);
                        } else {
                            res.append("0");
                            res.append(minute);
                        }

                        res.append(":");
                        if (second >= 10) {
                            res.append(second);
                        } else {
                            res.append("0");
                            res.append(second);
                        }

                        Log.i("walterTest" , "mStartSecond--------3---------------" + mStartSecond);

                        Log.i("walterTest", "TotalSecound==============>" + mRemainSecond);
                        Log.i("walterTest", "Timer==================>" + res);
                        if (mListener != null) {
                            mListener.onTrim(res.toString());
                        }
                        mCureCount ++;
                        mTotalIntentsity = mTotalIntentsity + mCurrentIntensity;
                        Log.i("walterTest", "TotalIntensity--------->" + mTotalIntentsity);
                    }
                    // Cancelling is posted rather than done inline, so stopTimer runs after this
                    // message finishes handling.
                    if (trim == 0 && minute == 0) {
                        mHandler.sendEmptyMessage(HANDLE_TIMER_CANCEL);
                        if (mListener != null) {
                            mListener.onEnd();
                        }
                    }
                    break;
                case HANDLE_TIMER_CANCEL:
                    stopTimer();
                    break;
                case HANDLE_WAKE_UP:
                    Log.i("SendReceiver", "wake up:" + wakeupTime);
                    break;
            }
        }
    };


    /**
     * Does nothing if a Timer already exists, so repeated calls never schedule a second task; the
     * first tick comes one second after the call and then every second.
     */
    public void startTimer() {
        Log.i("walterTest21", "startTimer------------>");

        if (mTimer == null) {
            mTimer = new Timer();
            if (mTimerTask == null) {
                mTimerTask = new TimerTask() {

                    @Override
                    public void run() {

                        Message msg = new Message();
                        msg.what = HANDLE_TIMER_TRIM;
                        // Same lock as the synchronized setters, so a decrement cannot interleave
                        // with setTotalTime, resetTimer or setCurrentTime.
                        synchronized (TimerLogic.this) {
                            msg.arg1 = --mRemainSecond;
                        }

                        mHandler.sendMessage(msg);
                    }
                };
            }
            mTimer.schedule(mTimerTask, DELAY_TIME, DELAY_TIME);
        }

        setAlarm();
    }

    /**
     * Clearing every queued message drops ticks already posted. Both fields are nulled because a
     * cancelled Timer cannot be scheduled again, which lets the next startTimer build new ones.
     */
    public void stopTimer() {
        Log.i("walterTest21", "startTimer------------>");
        mHandler.removeMessages(HANDLE_TIMER_TRIM);
        mHandler.removeCallbacksAndMessages(null);
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }

        closeArarm();
    }

    private int wakeupTime = 0;
    private boolean isAlarm = false;
    private void setAlarm() {
    }

    public void wakeupTimer() {
    }


    private void closeArarm() {
    }


    private void destroyBroadcast() {
    }

    /**
     * onTrim receives the remaining time as mm:ss text; onEnd follows a tick of zero.
     */
    public interface OnCureEndListener {
        public void onTrim(String trim);
        public void onEnd();
    }


}
