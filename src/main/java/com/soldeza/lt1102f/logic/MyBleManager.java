/*
 * Wraps the BleManager library singleton for adapter control, scanning, connecting, disconnecting,
 * and GATT reads, writes and subscriptions. It reports adapter on/off changes to one
 * OnBleStateListener. The first getInstance call initialises the library with the application and
 * a 5000 ms operation timeout; setNull drops the instance so the next call does this again.
 * Adapter broadcasts arrive only between initBleListener and realeaseBleListener. enableBle and
 * restartBluetooth stamp mLastEnableTime, and the receiver ignores off broadcasts within 3000 ms
 * of that stamp, so a deliberate restart does not look like the user switching Bluetooth off.
 */
package com.soldeza.lt1102f.logic;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.Log;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleIndicateCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.facebook.stetho.common.LogUtil;
import com.soldeza.lt1102f.MyApplication;

import java.util.List;

public class MyBleManager {
    private static final String TAG = "BleManager";

    private static Object object = new Object();
    private static MyBleManager mInstantce;
    private Context mContext;

    private MyBleManager(Context context) {
        // Keeps the application context, so the receiver can be registered and unregistered
        // regardless of which Activity called getInstance.
        mContext = context.getApplicationContext();
        BleManager.getInstance().init(MyApplication.getApp());
        BleManager.getInstance()
                .enableLog(true)
                .setOperateTimeout(5000);
    }

    // ---------------------------监听蓝牙连接的改变------------------
    private long mLastEnableTime = 0;        // 上次打开蓝牙的时间

    // make filter
    private IntentFilter makeFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        return intentFilter;
    }

    /**
     * receive the change of adapter
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED://蓝牙的系统广播
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (state) {
                        case BluetoothAdapter.STATE_OFF://蓝牙关闭-------------》
                        case BluetoothAdapter.STATE_TURNING_OFF://关闭
                            // Off events within 3000 ms of the last enable or restart request are
                            // not passed on. Later off events reach the listener if one is set.
                            if (System.currentTimeMillis() - mLastEnableTime > 3000 && mBleListener != null) {
                                Log.i("onDisable", " BluetoothAdapter.onBleDisable");
                                mBleListener.onBleDisable();
                            }
                            LogUtil.e("onReceive---------STATE_OFF");
                            break;
                        case BluetoothAdapter.STATE_TURNING_ON://上电中
                            LogUtil.e("onReceive---------STATE_TURNING_ON");
                            break;
                        // Reported on every switch-on, including the one that restartBluetooth
                        // triggers.
                        case BluetoothAdapter.STATE_ON://上电
                            LogUtil.e("onReceive---------STATE_ON");
                            Log.i("onDisable", " BluetoothAdapter.STATE_ON1");
                            if (mBleListener != null) {
                                Log.i("onDisable", " BluetoothAdapter.STATE_ON2");
                                mBleListener.onBleEnable();
                            }
                            break;
                    }
                    break;
            }
        }
    };

    /**
     * Must be paired with realeaseBleListener, because Android throws IllegalArgumentException
     * when unregistering a receiver that is not registered.
     */
    public void initBleListener() {
        mContext.registerReceiver(mReceiver, makeFilter());
    }

    public void realeaseBleListener() {
        mContext.unregisterReceiver(mReceiver);
    }

    private OnBleStateListener mBleListener;

    public interface OnBleStateListener {
        void onBleDisable();

        void onBleEnable();
    }

    public MyBleManager setmBleListener(OnBleStateListener mBleListener) {
        this.mBleListener = mBleListener;
        return this;
    }

    /**
     * Only clears the static reference; the next getInstance builds a new manager and initialises
     * the library again.
     */
    public void setNull() {
        mInstantce = null;
    }

    /**
     * The context is used only when the instance is first created; later calls ignore it.
     */
    public static MyBleManager getInstance(Context context) {
        if (mInstantce == null) {
            synchronized (object) {
                if (mInstantce == null) {
                    mInstantce = new MyBleManager(context);
                }
            }
        }
        return mInstantce;
    }

    public void setBleEnbleListener() {

    }

    //--------------Support---------
    public boolean isBleSupport() {
        return BleManager.getInstance().isSupportBle();
    }

    public void disableBle() {
        BleManager.getInstance().disableBluetooth();
    }

    public static boolean isBleEnable() {
        return BleManager.getInstance().isBlueEnable();
    }

    /**
     * Runs on a new thread. It records the request time for the receiver, asks the adapter to turn
     * on, then polls every 500 ms. The counter is tested after each sleep and breaks once it
     * reaches 21, so the wait ends after at most 22 sleeps, about 11 s. The listener is called on
     * that worker thread, not the main thread.
     */
    public void enableBle(final BleStartListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                mLastEnableTime = System.currentTimeMillis();
                BleManager.getInstance().enableBluetooth();
                int i = 0;
                while (!isBleEnable()) {
                    try {
                        Thread.sleep(500L);
                    } catch (InterruptedException e) {
                        Log.w(TAG, "InterruptedException");
                    }
                    if (i++ > 20) {
                        break;
                    }
                }

                if (isBleEnable()) {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } else {
                    if (listener != null) {
                        listener.onFailed();
                    }
                }
            }
        }).start();
    }

    public static interface BleStartListener {
        public void onSuccess();

        public void onFailed();
    }

    //----------------startScan----------------

    public void setScanConfigName(String name, long timeOut) {
        // Each call replaces the whole scan rule. This overload filters by broadcast name, uses
        // the given timeout in ms and enables auto connect.
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setDeviceName(true, name)     // 只扫描指定广播名的设备，可选
                .setScanTimeOut(timeOut)              // 扫描超时时间，可选，默认10秒
                .setAutoConnect(true)
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
    }

    public void setScanConfigName(String name) {
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setDeviceName(true, name)     // 只扫描指定广播名的设备，可选
                .setScanTimeOut(10000)              // 扫描超时时间，可选，默认10秒
                .setAutoConnect(true)
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
    }

    /**
     * Sets only a MAC filter, so any earlier name filter, timeout and auto connect give way to the
     * builder's defaults.
     */
    public void setScanConfigMac(String mac) {
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setDeviceMac(mac)                 // 只扫描指定mac的设备，可选
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
    }

    /**
     * Does nothing while a scan is already running, so the given callback receives no events in
     * that case.
     */
    public void startScan(BleScanCallback callBack) {
        if (BleManager.getInstance().getScanSate() != BleScanState.STATE_SCANNING) {
            Log.i("walterTest", "startScan");
            BleManager.getInstance().scan(callBack);
        }
    }

    /**
     * stop the scanning the device
     */
    public void stopScan() {
        // A NullPointerException from the library is logged and ignored, so stopScan never throws
        // it.
        try {
            BleManager.getInstance().cancelScan();
        } catch (NullPointerException e) {
            Log.w("walterTest", "null pointer excepition:" + e.getMessage());
        }
    }

    //----------------------connecting-----------------
    public void connect(BleDevice bleDevice, BleGattCallback callback) {
        BleManager.getInstance().connect(bleDevice, callback);
    }

    public void connect(String mac, BleGattCallback callback) {
        BleManager.getInstance().connect(mac, callback);
    }

    //---------------disconnecting--------------------
    public void disConnect(BleDevice bleDevice) {
        // After the library disconnect, the raw BluetoothGatt is also told to disconnect if the
        // library still returns one.
        BleManager.getInstance().disconnect(bleDevice);
        BluetoothGatt bluetoothGatt = BleManager.getInstance().getBluetoothGatt(bleDevice);
        if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
        }
    }

    /**
     * Set true by restartBluetooth; only setEnableBleActivitd sets it back.
     */
    private boolean isEnableBleActivitd = false;

    public boolean isEnableBleActivitd() {
        return isEnableBleActivitd;
    }

    public MyBleManager setEnableBleActivitd(boolean enableBleActivitd) {
        isEnableBleActivitd = enableBleActivitd;
        return this;
    }

    /**
     * Marks the enable flow active and stamps mLastEnableTime so the receiver skips the resulting
     * off broadcast. It then turns the adapter off and back on 100 ms later. new Handler() binds
     * to the calling thread's Looper, so this must run on a thread that has one, such as the main
     * thread.
     */
    public void restartBluetooth() {
        isEnableBleActivitd = true;
        mLastEnableTime = System.currentTimeMillis();
        BleManager.getInstance().disableBluetooth();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                BleManager.getInstance().enableBluetooth();
            }
        }, 100);
    }

    public void disConnect() {
        // Disconnects every connected device, then calls destroy on the library.
        BleManager.getInstance().disconnectAllDevice();
        BleManager.getInstance().destroy();
    }

    public void disConnect2(BleDevice bleDevice) {
        BleManager.getInstance().disconnect(bleDevice);
        BluetoothGatt bluetoothGatt = BleManager.getInstance().getBluetoothGatt(bleDevice);
        if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
        }
    }

    /**
     * Acts on the first entry of the library's connected-device list and returns quietly when that
     * list is null or empty.
     */
    public void disConnectFirstDevice() {
        List<BleDevice> myDeviceList = BleManager.getInstance().getAllConnectedDevice();
        if (myDeviceList == null || myDeviceList.size() == 0) {
            return;
        }
        BleManager.getInstance().disconnect(myDeviceList.get(0));
        BluetoothGatt bluetoothGatt = BleManager.getInstance().getBluetoothGatt(myDeviceList.get(0));
        if (bluetoothGatt != null) {
            Log.i("walterTest", "disconnected!");
            bluetoothGatt.disconnect();
        }
    }

    //------------------Read & Write
    public void ReceiveMessage(BleDevice bleDevice, String serviceUuid,
                               String characteristicUuid, BleNotifyCallback callBack) {

        // This overload subscribes by notification; the overload taking a BleIndicateCallback uses
        // indication instead, chosen by the callback type.
        BleManager.getInstance().notify(
                bleDevice, serviceUuid, characteristicUuid, callBack);
    }

    public void ReceiveMessage(BleDevice bleDevice, String serviceUuid,
                               String characteristicUuid, BleIndicateCallback callBack) {

        BleManager.getInstance().indicate(
                bleDevice, serviceUuid, characteristicUuid, callBack);
    }

    public void ReadMessage(BleDevice bleDevice, String serviceUuid,
                            String characteristicUuid, BleReadCallback callBack) {

        BleManager.getInstance().read(
                bleDevice, serviceUuid, characteristicUuid, callBack);
    }

    public void WriteMessage(BleDevice bleDevice, String serviceUuid,
                             String characteristicUuid, byte[] data, BleWriteCallback callBack) {
        Log.i("walterTest", "WriteMessage()");
        BleManager.getInstance().write(bleDevice, serviceUuid, characteristicUuid, data, callBack);
    }
}
