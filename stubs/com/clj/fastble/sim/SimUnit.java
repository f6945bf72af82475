// The simulated LT1102F unit (advert name ACRL-9100): its state, its GATT characteristics and its physical events.
package com.clj.fastble.sim;

import android.os.SystemClock;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.data.BleDevice;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SimUnit {
    private static final String SUFFIX = "-033f-9393-6ca2-0e9401adeb32";
    private static final String SERVICE = "646687fb" + SUFFIX;
    private static final String ELECTRODE = "64668730" + SUFFIX;
    private static final String PROGRAMME = "64668732" + SUFFIX;
    private static final String MODE_PROGRAMME = "64668733" + SUFFIX;
    private static final String STATE = "64668734" + SUFFIX;
    private static final String BATTERY = "64668736" + SUFFIX;
    private static final String MINUTES = "64668738" + SUFFIX;
    private static final String UP = "64668739" + SUFFIX;
    private static final String DOWN = "6466873a" + SUFFIX;
    private static final String RESET = "6466873b" + SUFFIX;
    private static final String CONTROL = "6466873d" + SUFFIX;
    private static final String INTENSITY = "64668754" + SUFFIX;
    private static final String LOCK = "64668755" + SUFFIX;
    private static final List<String> CHARACTERISTICS = Arrays.asList(ELECTRODE, PROGRAMME, MODE_PROGRAMME, STATE,
            "64668735" + SUFFIX, BATTERY, MINUTES, UP, DOWN, RESET, CONTROL, INTENSITY, LOCK);
    private static final int STANDBY = 1;
    private static final int PAUSE = 2;
    private static final int WORKING = 3;

    private final String mName;
    private final String mMac;
    private boolean mPoweredOn = true;
    private int mElectrode = 1;
    private int mMode = 1;
    private int mProgramme = 1;
    private int mIntensity = 0;
    private int mMinutes = 20;
    private int mBattery = 4;
    private int mState = STANDBY;
    private boolean mLock = false;
    private long mRemainMs = mMinutes * 60000L;
    private long mSince = SystemClock.uptimeMillis();
    private BleDevice mLinkDevice;
    private BleGattCallback mLink;
    private final Map<String, BleNotifyCallback> mListeners = new HashMap<>();

    SimUnit(String name, String mac) {
        mName = name;
        mMac = mac;
    }

    public String getName() { return mName; }
    public String getMac() { return mMac; }
    public boolean isPoweredOn() { return mPoweredOn; }
    public boolean isConnected() { return mLink != null; }
    public int getMode() { return mMode; }
    public int getProgramme() { return mProgramme; }
    public int getMinutes() { return mMinutes; }
    public int getBattery() { return mBattery; }
    public boolean isLocked() { return mLock; }
    public int getIntensity() { settle(); return mIntensity; }
    public int getState() { settle(); return mState; }
    public int getRemainingSeconds() { settle(); return (int) ((mRemainMs + 999) / 1000); }

    // physical events, for tests

    public void setBattery(int level) {
        mBattery = level;
        send(BATTERY, level);
    }

    public void electrodesOff() {
        mElectrode = 0;
        send(ELECTRODE, 0);
    }

    public void pressPowerButton() {
        if (mPoweredOn) {
            powerOff();
        } else {
            mPoweredOn = true;
            SimAir.heard(mName, mMac);
        }
    }

    // the link with the host, for BleManager

    public boolean link(BleDevice device, BleGattCallback callback) {
        if (!mPoweredOn) return false;
        mLinkDevice = device;
        mLink = callback;
        return true;
    }

    public BleDevice getLinkDevice() { return mLinkDevice; }

    public void dropLink(final boolean active) {
        final BleGattCallback callback = mLink;
        final BleDevice device = mLinkDevice;
        if (callback == null) return;
        mLink = null;
        mLinkDevice = null;
        mListeners.clear();
        SimAir.post(new Runnable() {
            @Override
            public void run() {
                callback.onDisConnected(active, device, null, 0);
            }
        });
    }

    public boolean hasCharacteristic(String service, String characteristic) {
        return SERVICE.equals(key(service)) && CHARACTERISTICS.contains(key(characteristic));
    }

    public void listen(String characteristic, BleNotifyCallback callback) {
        mListeners.put(key(characteristic), callback);
    }

    /** The 9-byte state frame of 64668734 (as CureState.translate reads it); null for other characteristics. */
    public byte[] read(String characteristic) {
        if (!STATE.equals(key(characteristic))) return null;
        int total = getRemainingSeconds();
        int minutes = (total - 1) / 60;
        int seconds = total - minutes * 60;
        return new byte[]{(byte) mElectrode, (byte) mProgramme, (byte) mMode, (byte) mIntensity, (byte) (minutes + 1),
                (byte) mBattery, (byte) mState, (byte) (60 - seconds), (byte) (mLock ? 1 : 0)};
    }

    public void write(String characteristic, byte[] data) {
        settle();
        int value = data[0] & 0xFF;
        switch (key(characteristic)) {
            case MODE_PROGRAMME:
                mMode = value;
                mProgramme = data[1] & 0xFF;
                send(MODE_PROGRAMME, mMode, mProgramme);
                break;
            case PROGRAMME:
                mProgramme = value;
                mMode = value <= 5 ? 1 : value <= 7 ? 6 : 8;
                send(MODE_PROGRAMME, mMode, mProgramme);
                break;
            case UP:
                if (mIntensity == 0) {
                    mState = WORKING;
                    mRemainMs = mMinutes * 60000L;
                }
                mIntensity = Math.min(mIntensity + 1, 15);
                send(INTENSITY, mIntensity);
                break;
            case DOWN:
                if (mIntensity > 0 && --mIntensity == 0) standby();
                send(INTENSITY, mIntensity);
                break;
            case RESET:
                mIntensity = 0;
                mLock = false;
                standby();
                send(INTENSITY, 0);
                send(LOCK, 0);
                break;
            case MINUTES:
                mMinutes = value;
                mRemainMs = mMinutes * 60000L;
                send(MINUTES, mMinutes);
                break;
            case CONTROL:
                if (value == 1 && mState == WORKING) mState = PAUSE;
                if (value == 2 && mState == PAUSE) mState = WORKING;
                send(CONTROL, value);
                if (value == 3) powerOff();
                break;
            case LOCK:
                mLock = value != 0;
                send(LOCK, value);
                break;
        }
    }

    private void powerOff() {
        mPoweredOn = false;
        mIntensity = 0;
        mLock = false;
        standby();
        dropLink(false);
    }

    private void standby() {
        mState = STANDBY;
        mRemainMs = mMinutes * 60000L;
    }

    /** Brings the countdown up to now; when the time has run out the unit goes back to standby. */
    private void settle() {
        long now = SystemClock.uptimeMillis();
        if (mState == WORKING) {
            mRemainMs -= now - mSince;
            if (mRemainMs <= 0) {
                mIntensity = 0;
                standby();
            }
        }
        mSince = now;
    }

    private void send(String characteristic, int... values) {
        final BleNotifyCallback callback = mListeners.get(characteristic);
        if (callback == null) return;
        final byte[] data = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            data[i] = (byte) values[i];
        }
        SimAir.post(new Runnable() {
            @Override
            public void run() {
                callback.onCharacteristicChanged(data);
            }
        });
    }

    private static String key(String uuid) {
        return uuid.toLowerCase(Locale.US);
    }
}
