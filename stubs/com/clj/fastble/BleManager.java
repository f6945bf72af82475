// Stands in for FastBle's BleManager: Bluetooth on/off on the host adapter; scan, links and GATT over the simulated air (sim/).
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleIndicateCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.clj.fastble.sim.SimAir;
import com.clj.fastble.sim.SimUnit;

import java.util.ArrayList;
import java.util.List;

public class BleManager {
    private static final BleManager INSTANCE = new BleManager();

    private Application mContext;
    private BleScanRuleConfig mScanRule = new BleScanRuleConfig();

    public static BleManager getInstance() { return INSTANCE; }
    public void init(Application app) {
        mContext = app;
        // the adapter going off drops every link, as the phone's stack does
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (isBlueEnable()) return;
                for (SimUnit unit : SimAir.units()) unit.dropLink(false);
            }
        }, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    /**
     * Both settings are dropped in this stub. FastBle applies them to its log output and its
     * operation time-out.
     */
    public BleManager enableLog(boolean enable) { return this; }
    public BleManager setOperateTimeout(int timeout) { return this; }

    public boolean isSupportBle() {
        return mContext != null && mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isBlueEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public void enableBluetooth() {
        if (BluetoothAdapter.getDefaultAdapter() != null) BluetoothAdapter.getDefaultAdapter().enable();
    }

    public void disableBluetooth() {
        if (BluetoothAdapter.getDefaultAdapter() != null) BluetoothAdapter.getDefaultAdapter().disable();
    }

    public void initScanRule(BleScanRuleConfig config) { mScanRule = config; }
    public BleScanState getScanSate() { return SimAir.scanState(); }
    public void cancelScan() { SimAir.stopScan(); }

    public void scan(final BleScanCallback callback) {
        if (isBlueEnable() && getScanSate() == BleScanState.STATE_IDLE) {
            SimAir.startScan(mScanRule, callback);
            return;
        }
        SimAir.post(new Runnable() {
            @Override
            public void run() {
                callback.onScanStarted(false);
            }
        });
    }

    public void connect(String mac, BleGattCallback callback) {
        SimUnit unit = SimAir.unit(mac);
        connect(new BleDevice(unit != null ? unit.getName() : null, mac), callback);
    }

    public void connect(final BleDevice device, final BleGattCallback callback) {
        SimUnit unit = SimAir.unit(device.getMac());
        final boolean enabled = isBlueEnable();
        final boolean linked = enabled && unit != null && unit.link(device, callback);
        SimAir.post(new Runnable() {
            @Override
            public void run() {
                // When Bluetooth is off, this stub still calls onStartConnect before
                // onConnectFail. FastBle reports the failure at once without starting a
                // connection.
                callback.onStartConnect();
                if (linked) {
                    // Passes a null BluetoothGatt and status 0, where FastBle hands over the live
                    // GATT and its status.
                    callback.onConnectSuccess(device, null, 0);
                } else {
                    callback.onConnectFail(device, new BleException(enabled ? "Gatt Exception Occurred! " : "Bluetooth not enable!"));
                }
            }
        });
    }

    public void disconnect(BleDevice device) {
        SimUnit unit = linkedUnit(device);
        if (unit != null) unit.dropLink(true);
    }

    public void disconnectAllDevice() {
        for (SimUnit unit : SimAir.units()) unit.dropLink(true);
    }

    public void destroy() { disconnectAllDevice(); }
    /**
     * Always null in this stub. FastBle returns the GATT of the connected device.
     */
    public BluetoothGatt getBluetoothGatt(BleDevice device) { return null; }

    public List<BleDevice> getAllConnectedDevice() {
        List<BleDevice> devices = new ArrayList<>();
        for (SimUnit unit : SimAir.units()) {
            if (unit.isConnected()) devices.add(unit.getLinkDevice());
        }
        return devices;
    }

    private SimUnit linkedUnit(BleDevice device) {
        SimUnit unit = device != null ? SimAir.unit(device.getMac()) : null;
        return unit != null && unit.isConnected() && isBlueEnable() ? unit : null;
    }

    /** null when the device is linked and has this characteristic, else the failure description. */
    private String check(BleDevice device, String service, String characteristic) {
        if (linkedUnit(device) == null) return "This device not connect!";
        return linkedUnit(device).hasCharacteristic(service, characteristic) ? null : "this characteristic not support!";
    }

    public void indicate(BleDevice device, String service, String characteristic, BleIndicateCallback callback) {
        notify(device, service, characteristic, callback);
    }

    public void notify(BleDevice device, String service, String characteristic, final BleNotifyCallback callback) {
        final String error = check(device, service, characteristic);
        if (error == null) linkedUnit(device).listen(characteristic, callback);
        SimAir.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callback.onNotifySuccess();
                } else {
                    callback.onNotifyFailure(new BleException(error));
                }
            }
        });
    }

    public void read(BleDevice device, String service, String characteristic, final BleReadCallback callback) {
        String error = linkedUnit(device) == null ? "This device is not connected!" : check(device, service, characteristic);
        final byte[] data = error == null ? linkedUnit(device).read(characteristic) : null;
        final String failure = error != null ? error : "this characteristic not support read!";
        SimAir.post(new Runnable() {
            @Override
            public void run() {
                if (data != null) {
                    callback.onReadSuccess(data);
                } else {
                    callback.onReadFailure(new BleException(failure));
                }
            }
        });
    }

    public void write(BleDevice device, String service, String characteristic, final byte[] data,
                      final BleWriteCallback callback) {
        final String error = check(device, service, characteristic);
        SimAir.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    // Always reports one packet out of one. FastBle splits data longer than 20
                    // bytes and reports each packet's number and the total.
                    callback.onWriteSuccess(1, 1, data);
                } else {
                    callback.onWriteFailure(new BleException(error));
                }
            }
        });
        if (error == null) linkedUnit(device).write(characteristic, data);
    }
}
