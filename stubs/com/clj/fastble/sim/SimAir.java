// The simulated air around the FastBle stand-in: two LT1102F units and one other BLE device advertising, and the scan.
package com.clj.fastble.sim;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.List;

public final class SimAir {
    public static final String UNIT_NAME = "ACRL-9100";
    public static final String UNIT_1_MAC = "D0:B5:C2:90:41:01";
    public static final String UNIT_2_MAC = "D0:B5:C2:90:41:02";
    public static final String OTHER_NAME = "Mi Band 3";
    public static final String OTHER_MAC = "C8:0F:10:3A:7E:55";

    private static final List<SimUnit> sUnits = new ArrayList<>();
    private static final List<BleDevice> sFound = new ArrayList<>();
    private static final Object SCAN_TOKEN = new Object();
    private static Handler sHandler;
    private static BleScanRuleConfig sScanRule;
    private static BleScanCallback sScanCallback;

    static {
        reset();
    }

    /** Back to the initial air: both units powered on in their default state, no link, no scan, nothing pending. */
    public static void reset() {
        handler().removeCallbacksAndMessages(null);
        sUnits.clear();
        sUnits.add(new SimUnit(UNIT_NAME, UNIT_1_MAC));
        sUnits.add(new SimUnit(UNIT_NAME, UNIT_2_MAC));
        sFound.clear();
        sScanCallback = null;
    }

    public static List<String> macs() {
        List<String> macs = new ArrayList<>();
        for (SimUnit unit : sUnits) macs.add(unit.getMac());
        return macs;
    }

    public static SimUnit unit(String mac) {
        for (SimUnit unit : sUnits) {
            if (unit.getMac().equalsIgnoreCase(mac)) return unit;
        }
        return null;
    }

    public static List<SimUnit> units() { return new ArrayList<>(sUnits); }

    public static Handler handler() {
        if (sHandler == null || sHandler.getLooper() != Looper.getMainLooper()) {
            sHandler = new Handler(Looper.getMainLooper());
        }
        return sHandler;
    }

    public static void post(Runnable runnable) { handler().post(runnable); }

    public static BleScanState scanState() {
        return sScanCallback != null ? BleScanState.STATE_SCANNING : BleScanState.STATE_IDLE;
    }

    public static void startScan(BleScanRuleConfig rule, final BleScanCallback callback) {
        sScanRule = rule;
        sScanCallback = callback;
        sFound.clear();
        post(new Runnable() {
            @Override
            public void run() {
                callback.onScanStarted(true);
            }
        });
        for (SimUnit unit : sUnits) {
            if (unit.isPoweredOn()) heard(unit.getName(), unit.getMac());
        }
        heard(OTHER_NAME, OTHER_MAC);
        handler().postAtTime(new Runnable() {
            @Override
            public void run() {
                stopScan();
            }
        }, SCAN_TOKEN, SystemClock.uptimeMillis() + rule.getScanTimeOut());
    }

    public static void stopScan() {
        final BleScanCallback callback = sScanCallback;
        final List<BleDevice> found = new ArrayList<>(sFound);
        if (callback != null) {
            handler().removeCallbacksAndMessages(SCAN_TOKEN);
            sScanCallback = null;
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onScanFinished(found);
                }
            });
        }
    }

    /** An advertisement reaches the running scan (if any) and goes through its rule. */
    static void heard(String name, String mac) {
        final BleScanCallback callback = sScanCallback;
        if (callback == null || !matches(sScanRule, name, mac)) return;
        for (BleDevice device : sFound) {
            if (device.getMac().equals(mac)) return;
        }
        final BleDevice device = new BleDevice(name, mac);
        sFound.add(device);
        post(new Runnable() {
            @Override
            public void run() {
                callback.onScanning(device);
            }
        });
    }

    private static boolean matches(BleScanRuleConfig rule, String name, String mac) {
        if (rule.getDeviceMac() != null && !rule.getDeviceMac().equalsIgnoreCase(mac)) return false;
        String[] names = rule.getDeviceNames();
        boolean match = names == null || names.length == 0;
        for (int i = 0; !match && i < names.length; i++) {
            match = rule.isFuzzy() ? name.contains(names[i]) : name.equals(names[i]);
        }
        return match;
    }
}
