/*
 * Base activity that registers itself with the shared LT1102FManager for scan, connection,
 * Bluetooth-off, battery, pole and cure-state callbacks. It turns those events into warning
 * dialogs, delayed rescans and deal* hooks for subclasses. onCreate reads two intent flags,
 * registers the listeners and builds the two tracked dialogs. onResume schedules a device-state
 * read after one second and posts handler messages for any pending dialogs, and onStop clears all
 * pending handler work. On a successful connection it compares the connected MAC with the one
 * stored in SPUtils, resets the device or clears the saved pause times, and then stores the new
 * MAC.
 */
package com.soldeza.lt1102f.activity;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.soldeza.lt1102f.MyApplication;
import com.soldeza.lt1102f.logic.DeviceConnectStateChange;
import com.soldeza.lt1102f.logic.DeviceStateLogic;
import com.soldeza.lt1102f.logic.LT1102FManager;
import com.soldeza.lt1102f.logic.MyBleManager;
import com.soldeza.lt1102f.logic.NewDeviceFounded;
import com.soldeza.lt1102f.logic.TimerLogic;
import com.soldeza.lt1102f.model.CureState;
import com.soldeza.lt1102f.utils.SPUtils;
import com.soldeza.lt1102f.utils.Utils;
import com.soldeza.lt1102f.widget.CustomDialog;

import java.util.ArrayList;

public abstract class NewBaseActivity extends AppCompatActivity implements NewDeviceFounded, DeviceConnectStateChange
        , LT1102FManager.OnBleDisableListener, LT1102FManager.OnBatteryNotify
        , LT1102FManager.OnPoleWarning, LT1102FManager.OnReadCureState {
    private static final String TAG = "NewBaseActivity";
    /**
     * Request code passed to startActivityForResult when checkBle asks the user to turn Bluetooth
     * on.
     */
    private static final int REQUEST_ENABLE_BT = 0xc8;
    protected LT1102FManager deviceMangager;
    protected Context mContext;
    protected String mBleOffWarning = "Bluetooth is off. Please turn on Bluetooth connection on your smartphone or tablet.";
    protected CustomDialog mShowTipDialog, mBleOffDialog;
    /**
     * Optional extra receiver that is forwarded the SUCCESS, DIS_ACTIVED and DIS_NOTACTIVIED
     * connection states.
     */
    protected DeviceConnectStateChange mStateChange = null;
    protected static final String LOW_BATTERT_WARNING = "The battery power of iSoothe® is low. Please charge iSoothe® before use.";
    protected static final String POLE_WARNING = "Abnormal load detected. Please make sure that both iSoothe® and electrode pad are properly applied on treatment area.";
    protected static final String CONNECTED_FAIL_WARNING = "Please make sure that iSoothe® is turned on and connected.";
    protected static final String DISCONNCTED_WARNING = "iSoothe® device has been disconnected from the App.";
    protected static final String BLE_DISABLE_WARNING = "Bluetooth is off. Please turn on Bluetooth connection on your smartphone or tablet.";
    /**
     * Read from the "show_disconnected" extra and cleared only after handler message 1 runs, so
     * the disconnect dialog is shown once.
     */
    private boolean isShowDisconnectedDlg = false;
    /**
     * True from onCreate until onDestroy, and gates both showContextDialog and the low-battery
     * check in onReadState.
     */
    private boolean isActitvityRunning = false;
    /**
     * Subclasses can set this false to skip the delayed state read that onResume schedules.
     */
    protected boolean needReadOnResume = true;
    /**
     * Set from the "showDlg" extra or after connecting a different device mid-treatment, and
     * cleared once handler message 2 shows the device-change dialog.
     */
    protected boolean needShowWarningDlg = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        needReadOnResume = true;
        isActitvityRunning = true;
        isShowDisconnectedDlg = getIntent().getBooleanExtra("show_disconnected", false);
        needShowWarningDlg = getIntent().getBooleanExtra("showDlg", false);
        Log.i(TAG, "onCreate--------->" + isActitvityRunning);
        deviceMangager = LT1102FManager.getInstantce(this);
        checkSysPermissions();
        deviceMangager.setmNewDiviceFoundListener(this);
        deviceMangager.setmStateChangeListener(this);
        deviceMangager.setPoleWarning(this);
        deviceMangager.setmBleListener(this);
        deviceMangager.setBatterNotify(this);
        // Both dialogs exist from onCreate on, so the isShowing checks elsewhere have an object to
        // test. showContextDialog replaces this one on each call.
        mShowTipDialog = new CustomDialog(mContext, 0, new CustomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (dialog != null) {
                    dialog.dismiss();
                }

            }
        }).setTitle("Warning").setPositiveButton("Close");
        mBleOffDialog = new CustomDialog(mContext, 0, new CustomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }).setTitle("Warning").setPositiveButton("Close");
        // The Bluetooth-off dialog always shows the same text, so its content is set once and the
        // instance is reused.
        mBleOffDialog.setContent(mBleOffWarning);
    }

    /**
     * Shows a new tip dialog only when neither tracked dialog is visible and the activity is
     * running. Otherwise the message is dropped rather than queued.
     */
    public void showContextDialog(String content) {
        if (!mShowTipDialog.isShowing() && !mBleOffDialog.isShowing() && isActitvityRunning) {
            mShowTipDialog = new CustomDialog(mContext, 0, new CustomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // After closing, a scan is scheduled 1000 ms later only when the manager's
                    // not-selected list is empty.
                    int size = LT1102FManager.getInstantce(mContext).getNotSelectedList().size();
                    if (size == 0) {
                        deviceMangager.scanDeviceDelay(1000);
                    }
                }
            }).setTitle("Warning").setPositiveButton("Close").setContent(content);
            Log.i("walterTest", "showContextDialog:" + content);
            mShowTipDialog.show();
        }
    }

    private LT1102FManager.OnReadCureState onCureStateListener;

    public void setOnCureStateListener(LT1102FManager.OnReadCureState listener) {
        this.onCureStateListener = listener;
    }

    public void showPoleWarningDialog() {
        showContextDialog(POLE_WARNING);
    }

    public void showDisConnectedDialog() {
        // The disconnect text is shown 300 ms later and the low-battery text 600 ms later. If both
        // fire together, the disconnect dialog is already visible at 600 ms, so the low-battery
        // text is dropped.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i("walterTest", "showDisConnectedDialog");
                showContextDialog(DISCONNCTED_WARNING);
            }
        }, 300);
    }

    public void showBleDisableDialog() {
        // The Bluetooth-off dialog takes priority and closes any visible tip dialog.
        if (!mBleOffDialog.isShowing()) {
            mBleOffDialog.show();
            if (mShowTipDialog.isShowing()) {
                mShowTipDialog.dismiss();
            }
        }
    }

    public void showLowBatterDialog() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i("walterTest", "showLowBatterDialog");
                showContextDialog(LOW_BATTERT_WARNING);
            }
        }, 600);
    }

    public void showConnectedFailDialog() {
        showContextDialog(CONNECTED_FAIL_WARNING);
    }

    /**
     * This Handler binds to the looper of the thread that constructs the activity. Each message
     * clears its flag only when handled, and onStop removes pending messages while the flag stays
     * set. onResume therefore posts the same message again.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                showDisConnectedDialog();
                isShowDisconnectedDlg = false;
            } else if (msg.what == 2) {
                showDeviceChangeDlg();
                needShowWarningDlg = false;
            }

        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // Runs on each onStart, so the Bluetooth check repeats whenever the activity returns to
        // the foreground.
        checkBle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isActitvityRunning = false;
        // Both dialogs are dismissed so none of them stays attached after the activity is
        // destroyed.
        mShowTipDialog.dismiss();
        mBleOffDialog.dismiss();
        Log.i(TAG, "onDestroy--------->" + needShowWarningDlg);
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i(TAG, "onStop,isActitvityRunning:"+isActitvityRunning);
        // Removes every pending runnable and message, including the delayed dialogs and the resume
        // state read, so none of them fires while the activity is stopped.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The read result arrives in this activity's onReadState about one second after resuming.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (needReadOnResume) {
                    deviceMangager.readDeviceState(NewBaseActivity.this);
                }
            }
        }, 1000);
        Log.i(TAG, "onResume--------->" + isShowDisconnectedDlg);
        if (isShowDisconnectedDlg) {
            mHandler.sendEmptyMessage(1);
        }
        if (needShowWarningDlg) {
            mHandler.sendEmptyMessage(2);
        }
    }

    protected void checkBle() {
        // Returns without asking when MyBleManager reports isEnableBleActivitd. Otherwise it
        // launches the system enable-Bluetooth request only if Bluetooth is off.
        if (MyBleManager.getInstance(mContext).isEnableBleActivitd()) {

            return;
        }
        MyBleManager.getInstance(mContext);
        if (!MyBleManager.isBleEnable()) {
            Log.i("walterTest8", "checkBle");
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        }
    }

    public NewBaseActivity setmStateChange(DeviceConnectStateChange mStateChange) {
        this.mStateChange = mStateChange;
        return this;
    }

    /**
     * On API 23 and above with location switched off, the permission request and the location
     * settings screen wait until the tip dialog is closed. In every other case the permissions are
     * requested at once.
     */
    private void checkSysPermissions() {
        //6.0以上需要动态申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Utils.isLocationOpen(MyApplication.getAppContext())) {
                CustomDialog dialog = new CustomDialog(this, 0, new CustomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        dialog.dismiss();
                        checkPermissions();
                        //跳转GPS设置界面
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 1);
                    }
                }).setContent("you need to GPS permission").setTitle("Tips");
                dialog.show();
            } else {
                checkPermissions();
            }
        } else {
            checkPermissions();
        }
    }

    private void checkPermissions() {
        ArrayList<String> permissions = getPermissions();
        Utils.checkAndRequestPermissions(this, permissions);
    }

    /**
     * 根据不同的Android版本返回权限列表
     */
    private ArrayList<String> getPermissions() {
        ArrayList<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.BLUETOOTH);
        permissions.add(Manifest.permission.BLUETOOTH_ADMIN);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The location permissions are requested only on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        return permissions;
    }


    @Override
    public void onStateChange(int newState) {
        Log.i("walterTest", "onStateChange:" + newState);
        switch (newState) {
            // A not-activated disconnect rescans after 500 ms, shows the disconnect dialog after
            // 300 ms and forwards the state through dealDeviceDisConnectedNotActived.
            case LT1102FManager.DEVICE_CONNECT_STATE_DIS_NOTACTIVIED:
                Log.i("walterTest", "DEVICE_CONNECT_STATE_DIS_NOTACTIVIED:");
                deviceMangager.scanDeviceDelay(500);
                showDisConnectedDialog();
                dealDeviceDisConnectedNotActived();
                break;
            // An activated disconnect forwards the state directly, then runs
            // dealDeviceDisConnectedActived, which rescans after 500 ms unless a subclass
            // overrides it.
            case LT1102FManager.DEVICE_CONNECT_STATE_DIS_ACTIVED:
                Log.i("onDisable", "DEVICE_CONNECT_STATE_DIS_ACTIVED");
                showDisConnectedDialog();
                if (mStateChange != null) {
                    mStateChange.onStateChange(LT1102FManager.DEVICE_CONNECT_STATE_DIS_ACTIVED);
                }
                dealDeviceDisConnectedActived();
                break;
            // On success both warning dialogs close, the timer is reinitialised and the device
            // state is read before subclasses hear of the connection.
            case LT1102FManager.DEVICE_CONNECT_STATE_SUCCESS:
                if (mShowTipDialog.isShowing()) {
                    mShowTipDialog.dismiss();
                }
                if (mBleOffDialog.isShowing()) {
                    mBleOffDialog.dismiss();
                }
                TimerLogic.getInstance().initTimer();
                Utils.showToast(mContext, "√\nConnected successfully !");
                LT1102FManager.getInstantce(mContext).readDeviceState(new LT1102FManager.OnReadCureState() {
                    @Override
                    public void onReadState(CureState state) {
                        String lastConnectedMac = SPUtils.getConnectedDeviceMac();
                        Log.i("walterTest9999", "lastConnectedMac:" + lastConnectedMac);
                        Log.i("walterTest9999", "deviceMangager.getConnectedDeviceMac():" + deviceMangager.getConnectedDeviceMac());
                        // A stored MAC that differs from the connected one means another device:
                        // for example, stored A and connected B while working or paused resets the
                        // device and flags the device-change dialog. With no stored MAC or the
                        // same one, the saved pause time is zeroed when the stored state is
                        // missing or differs from the state just read.
                        if (lastConnectedMac != null && !deviceMangager.getConnectedDeviceMac().equals(lastConnectedMac)) {
                            deviceMangager.resetDevice();
                            if (state.isAtWorkOrAtPause()) {
                                needShowWarningDlg = true;
                            }
                        } else {
                            String lastDeviceState = SPUtils.getLastDeviceState();
                            if (lastDeviceState == null || !state.getState().equals(lastDeviceState)) {
                                SPUtils.saveLastPauseTimeMill(0L);
                                SPUtils.saveTotalPauseTime(0);
                            }
                        }
                        // Stored after the comparison so the next connection is compared against
                        // this device.
                        SPUtils.saveConnectedDeviceMac(deviceMangager.getConnectedDeviceMac());
                        dealDeviceConnectSuccess();
                    }
                });
                break;
            case LT1102FManager.DEVICE_CONNECT_STATE_FAIL:
                dealDeviceConnectFail();
                break;
        }

    }

    /**
     * Built fresh and not tracked, so it bypasses the one-dialog-at-a-time check in
     * showContextDialog.
     */
    private void showDeviceChangeDlg() {
        new CustomDialog(mContext, 0, new CustomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialog.dismiss();
            }
        }).setTitle("Warning").setContent("You are connecting a new device,the current treatment will be stopped.")
                .setNegativeButton("Close").show();
    }

    @Override
    public void onStartConnect() {
        dealStartConnect();
    }

    protected void dealDeviceConnectFail() {
        // A failed connection retries by scanning again after 2000 ms.
        deviceMangager.scanDeviceDelay(2000);
    }

    protected void dealDeviceConnectSuccess() {
        // Registers the pole and battery listeners again, then reads the state after 300 ms so it
        // reaches onReadState.
        deviceMangager.setPoleWarning(this);
        deviceMangager.setBatterNotify(this);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LT1102FManager.getInstantce(mContext).readDeviceState(NewBaseActivity.this);
            }
        }, 300);
        if (mStateChange != null) {
            mStateChange.onStateChange(LT1102FManager.DEVICE_CONNECT_STATE_SUCCESS);
        }
    }

    abstract protected void dealStartConnect();

    abstract protected void dealReadDeviceState();

    protected void dealDeviceDisConnectedActived() {
        deviceMangager.scanDeviceDelay(500);
    }

    protected void dealDeviceNotFound() {
        Log.i("walterTest", "dealDeviceNotFound:");
        deviceMangager.scanDeviceDelay(500);
    }

    protected void dealDeviceFoundAndScanEnd() {
        Log.i("walterTest", "dealDeviceFoundAndScanEnd:");
        // Rescans after 500 ms only while the manager is not in the connected state.
        if (deviceMangager.getmCurrentState() != LT1102FManager.DEVICE_CONNECT_STATE_SUCCESS) {
            deviceMangager.scanDeviceDelay(500);
        }
    }

    abstract protected void dealDeviceFound();

    /**
     * Forwards the not-activated disconnect to mStateChange when one is set.
     */
    protected void dealDeviceDisConnectedNotActived() {
        Log.i("walterTest", "dealDeviceDisConnectedNotActived:");
        if (mStateChange != null) {
            Log.i("walterTest6", "disconnected1");
            mStateChange.onStateChange(LT1102FManager.DEVICE_CONNECT_STATE_DIS_NOTACTIVIED);
        }
    }

    protected void dealStartScan() {

    }

    @Override
    public void onBattery(int battery) {

    }

    @Override
    public void onFound() {
        dealDeviceFound();
        Log.i("walterTest", "onFound2");
    }

    @Override
    public void onStartScan() {
        dealStartScan();
    }

    @Override
    public void onNotFound() {
        Log.i("walterTest", "onNotFound");
        dealDeviceNotFound();
    }

    @Override
    public void onFoundedAndEnd() {
        Log.i("walterTest", "onFoundedAndEnd");
        dealDeviceFoundAndScanEnd();
    }

    @Override
    public void onDisable() {
        // Skips activities that are finishing and throttles events with mCheckBleDisableTime. For
        // example, events at 0 ms and 2000 ms show one dialog, and an event at 3500 ms shows it
        // again and asks to enable Bluetooth.
        if (isFinishing()) {
            return;
        }
        if (System.currentTimeMillis() - mCheckBleDisableTime < 3000) {
            return;
        }
        mCheckBleDisableTime = System.currentTimeMillis();
        showBleDisableDialog();
        Log.i("onDisable", "1111");
        checkBle();
    }

    /**
     * 上次显示disabledialog时间
     */
    private long mCheckBleDisableTime = 0;

    @Override
    public void onLowWarning() {
        showLowBatterDialog();
    }

    @Override
    public void onPole() {
        showPoleWarningDialog();
    }

    @Override
    public void onReadState(CureState state) {
        // The battery test reads the DeviceStateLogic singleton's state, not the state argument. A
        // value of 1 shows the low-battery dialog, but only while the activity is running.
        if (DeviceStateLogic.getInstance().mState.getBatter() == 1 && isActitvityRunning) {
            Log.i("walterTest", "read onLowWarning");
            onLowWarning();
        }
        // The subclass hook runs before the optional listener, and both run even when no warning
        // is shown.
        dealReadDeviceState();
        if (onCureStateListener != null) {
            onCureStateListener.onReadState(state);
        }
    }
}
