/*
 * Manages one Bluetooth LE device through scanning, connecting, and reading, writing and
 * subscribing to its GATT characteristics. Scan and connect callbacks from MyBleManager become
 * Messages on a main-looper Handler. The handler builds LT1102F entries for the found-device set,
 * starts a connection when a device already saved in MyDeviceDbLogic appears, and forwards state
 * codes to the registered listeners. Connection state lives in mCurrentState plus the connected
 * BleDevice and BluetoothGatt, which the connect callbacks set and clear. Reads, writes and notify
 * subscriptions are queued through BleRWLogic.push and call pop from their callbacks so the next
 * queued request can run.
 */
package com.soldeza.lt1102f.logic;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.soldeza.lt1102f.model.CureState;
import com.soldeza.lt1102f.model.LT1102F;
import com.soldeza.lt1102f.model.MyDeviceBean;
import com.soldeza.lt1102f.utils.BleConstants;
import com.soldeza.lt1102f.utils.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Implements OnBleStateListener so MyBleManager can report the adapter turning on or off through
 * onBleEnable and onBleDisable.
 */
public class LT1102FManager implements MyBleManager.OnBleStateListener {
    private static final String TAG = "LT1102FMANANGER";
    /**
     * Scan timeout handed to MyBleManager together with the name filter in the constructor.
     */
    private static final int SCAN_TIME_OUT = 10000;
    /**
     * Lock object for the double-checked creation of the singleton in getInstantce.
     */
    private static final Object object = new Object();
    /**
     * Created lazily by getInstantce and cleared by setNull, after which the next getInstantce
     * call builds a new manager.
     */
    private static LT1102FManager mInstance;
    /**
     * Connection codes stored in mCurrentState, carried in Message.arg1 and passed to
     * DeviceConnectStateChange.onStateChange. 95 is connected and 98 a failed attempt. 97 and 96
     * split disconnects by whether isActiveDisConnected was true or false. 99 is the initial
     * reported value.
     */
    public static final int DEVICE_CONNECT_STATE_SUCCESS = 95;
    public static final int DEVICE_CONNECT_STATE_DIS_NOTACTIVIED = 96;
    public static final int DEVICE_CONNECT_STATE_DIS_ACTIVED = 97;
    public static final int DEVICE_CONNECT_STATE_FAIL = 98;
    public static final int DEVICE_CONNECT_STATE_NONE = 99;
    /**
     * Message.what codes handled by mHandler; they only need to differ from one another.
     */
    private static final int HANDLE_FOUND_DEVICE = 256;
    private static final int HANDLE_FOUND_DEVICE_END = 257;
    private static final int HANDLE_FOUNDED_CONNECTED_STATE_CHANGE = 258;
    private static final int HANDLE_START_SCAN = 259;
    private static final int HANDLE_START_CONNECT = 260;
    private static final int HANDLE_REMOVE_AND_CONNECTED = 261;
    private static final int HANDLE_CONNECT_START = 94;
    /**
     * Device name passed to MyBleManager's scan configuration in the constructor.
     */
    public static final String LT1102F_DEVICE_NAME = "ACRL-9100";
    /**
     * Prefix for generated display names: initName appends -1, -2 and so on to it, and
     * replaceDelectDevice resets any name containing it back to the bare prefix.
     */
    public static final String LT1102F_BASE_NAME = "iT300AB";

    /**
     * Devices seen in this session, deduplicated by LT1102F equality. HANDLE_FOUND_DEVICE relies
     * on contains() so the same device is listed once. Several methods synchronize on the set
     * itself when editing or copying it.
     */
    private Set<LT1102F> foundDeviceList = new HashSet<>();
    private Context mContext;
    /**
     * Device the manager connects to: startConnectAtOnce reads its MAC, and the state-change
     * handler sets or clears its connected flag.
     */
    private LT1102F mSelectedDevice;
    private DeviceConnectStateChange mStateChangeListener;
    /**
     * Latest connection code; it starts at 0, which matches none of the DEVICE_CONNECT_STATE
     * codes, so isConnected is false before the first attempt.
     */
    private int mCurrentState;
    /**
     * Set on connect success and cleared on failure or disconnect; WriteData, ReadData and
     * NotifyData return without doing anything while it is null.
     */
    private BleDevice mConnctedDevice;
    private NewDeviceFounded mNewDiviceFoundListener;
    private OnBleDisableListener mBleListener;

    /**
     * When false, a saved device seen during a scan is not connected automatically;
     * setConnectPermission sets it.
     */
    public boolean autoConnected = true;
    private MyBleManager myBleManager;
    /**
     * True from onScanStarted until a normal onScanFinished; startScanDevice uses it to stop a
     * running scan before starting another.
     */
    private boolean isScanning = false;
    /**
     * Together with mReportedState this debounces onStateChange: a code equal to the last reported
     * one is forwarded again only after more than 500 ms.
     */
    private long mStateChangeTime = 0;
    private int mReportedState = DEVICE_CONNECT_STATE_NONE;
    /**
     * Gatt of the live connection, used to call disconnect() directly in disConnectDevice and
     * disConnectDeviceAndCallback.
     */
    private BluetoothGatt mConnectedGatt;

    /**
     * Keeps the application context so the singleton holds no Activity. Configures the scan name
     * and timeout, and registers this manager as MyBleManager's adapter-state listener.
     */
    private LT1102FManager(Context context) {
        mContext = context.getApplicationContext();
        myBleManager = MyBleManager.getInstance(mContext);
        myBleManager.setScanConfigName(LT1102F_DEVICE_NAME, SCAN_TIME_OUT);
        myBleManager.initBleListener();
        myBleManager.setmBleListener(this);

        MyDeviceDbLogic.getInstance().getAllDatas();
    }

    /**
     * Only the context of the first call is used; later calls return the existing instance
     * whatever context they pass.
     */
    public static LT1102FManager getInstantce(Context context) {
        if (mInstance == null) {
            synchronized (object) {
                if (mInstance == null) {
                    mInstance = new LT1102FManager(context);
                }
            }
        }

        return mInstance;
    }

    /**
     * Returns this so the setters can be chained.
     */
    public LT1102FManager setmSelectedDevice(LT1102F mSelectedDevice) {
        Log.i("devTest222", "setmSelectedDevice:" + mSelectedDevice);
        this.mSelectedDevice = mSelectedDevice;

        return this;
    }

    public int getmCurrentState() {
        return mCurrentState;
    }

    /**
     * True only for DEVICE_CONNECT_STATE_SUCCESS; the two disconnect codes, the fail code and the
     * initial 0 all count as not connected.
     */
    public boolean isConnected() {
        if (mCurrentState == DEVICE_CONNECT_STATE_SUCCESS)
            return true;
        return false;
    }

    public LT1102FManager setmBleListener(OnBleDisableListener mBleListener) {
        this.mBleListener = mBleListener;
        return this;
    }

    /**
     * Sets autoConnected, which gates only the automatic connect of saved devices in the
     * HANDLE_FOUND_DEVICE case.
     */
    public LT1102FManager setConnectPermission(boolean canConnect) {
        this.autoConnected = canConnect;
        return this;
    }

    /**
     * 把扫描到的设备保存到数据库,并且断开之前的连接，开始连接当前设备
     * connect current device
     *
     * @param device selected device
     */
    public void addDeviceAndConnect(LT1102F device) {
        // Adding the device to foundDeviceList first lets containDeviceName see its name when
        // later scan hits get generated names.
        foundDeviceList.add(device);

        Log.i("devTest", "addDeviceAndConnect");
        //save the device info to database
        MyDeviceDbLogic.getInstance().saveData(device.getName(), device.getMac());
        // When already connected, this drops the link and marks the state as an active disconnect
        // instead of connecting; otherwise a connect is scheduled one second later.
        if (isConnected()) {
            disConnectDeviceWithResponce();
        } else {
            startConnect();
        }
        // Must come after both branches. disConnectDevice clears mSelectedDevice, and the delayed
        // HANDLE_START_CONNECT reads mSelectedDevice only when it fires, so this assignment
        // decides which device is connected.
        mSelectedDevice = device;
    }

    public NewDeviceFounded getmNewDiviceFoundListener() {
        return mNewDiviceFoundListener;
    }

    public LT1102FManager setmNewDiviceFoundListener(NewDeviceFounded mNewDiviceFoundListener) {
        this.mNewDiviceFoundListener = mNewDiviceFoundListener;
        return this;
    }

    public LT1102FManager setmStateChangeListener(DeviceConnectStateChange mStateChangeListener) {
        this.mStateChangeListener = mStateChangeListener;
        return this;
    }

    public int getFoundListSize() {
        return foundDeviceList.size();
    }

    /**
     * Picks a display name for a scanned MAC in three steps: the name stored in DeviceDb, then a
     * saved name in MyDeviceDbLogic's list, then the first free generated name. For example, if
     * suffixes -1 and -2 are already taken, the loop returns the prefix with -3. Only if all 1000
     * suffixes are taken does it fall back to the bare prefix.
     */
    private String initName(String mac) {
        Log.i("devTest6", "updateDevice00 Mac:" + mac);
        String name = DeviceDb.getInstance().getName(mac);
        if (name != null) {
            Log.i("devTest6", "updateDevice00 name:" + name);
            return name;
        } else {
            Log.i("devTest6", "updateDevice00 name is null");

            //reuse the saved name of this mac
            for (MyDeviceBean deviceBean : MyDeviceDbLogic.getInstance().getAllDatas()) {
                if (mac.equals(deviceBean.getMac())) {
                    return deviceBean.getDeviceName();
                }
            }

            //try to match the new name which is not exist
            for (int i = 0; i < 1000; i++) {
                // Adding 1 to i makes the suffixes start at 1 rather than 0.
                String newName = LT1102F_BASE_NAME + "-" + (i + 1);
                if (!containDeviceName(newName)) {
                    return newName;
                }
            }
        }
        return LT1102F_BASE_NAME;
    }

    /**
     * A name counts as taken if any saved bean has it, if MyDeviceDbLogic.isNameExist reports it,
     * or if an entry already in foundDeviceList carries it. That last check keeps two devices
     * found in one scan from getting the same generated name.
     */
    private boolean containDeviceName(String name) {
        for (MyDeviceBean deviceBean : MyDeviceDbLogic.getInstance().getAllDatas()) {
            if (deviceBean.getDeviceName().equals(name))
                return true;
        }

        if (MyDeviceDbLogic.getInstance().isNameExist(name)) {
            return true;
        }

        for (LT1102F device : foundDeviceList) {
            if (name.equals(device.getName()))
                return true;
        }

        return false;
    }


    public BleDevice getmConnctedDevice() {
        return mConnctedDevice;
    }

    /**
     * Returns null while no connection is up; removeDeivce compares a device's MAC against this
     * value.
     */
    public String getConnectedDeviceMac() {
        if (mConnctedDevice != null)
            return mConnctedDevice.getMac();
        return null;
    }

    /**
     * connect the selected device<br/>
     * it will called onStartConnect, onConnectFail and onConnectSuccess,onDisconnect
     */
    public void startConnectAtOnce() {
        // Connects at once to the selected MAC and does nothing if no device is selected. The
        // callbacks only store state and post messages, so listener calls happen on the main
        // looper through mHandler.
        if (mSelectedDevice != null) {
            Log.i(TAG, "connect----------------->" + mSelectedDevice.getMac());
            myBleManager.connect(mSelectedDevice.getMac(), new BleGattCallback() {
                @Override
                public void onStartConnect() {
                    Log.i(TAG, "onStartConnect");
                    // Posted rather than called directly, so
                    // DeviceConnectStateChange.onStartConnect runs in the handler.
                    mHandler.sendEmptyMessage(HANDLE_CONNECT_START);
                }

                @Override
                public void onConnectFail(BleDevice bleDevice, BleException exception) {
                    // Clearing both handles makes later reads, writes and notify requests return
                    // early.
                    mConnctedDevice = null;
                    mConnectedGatt=null;
                    Log.i(TAG, "connect failed:" + exception.getDescription());
                    // Set here as well as in the handler from arg1, so isConnected reflects the
                    // outcome before the message is processed.
                    mCurrentState = DEVICE_CONNECT_STATE_FAIL;
                    Message message = new Message();
                    message.what = HANDLE_FOUNDED_CONNECTED_STATE_CHANGE;
                    message.arg1 = mCurrentState;
                    mHandler.sendMessage(message);
                }

                @Override
                public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                    mConnctedDevice = bleDevice;
                    mConnectedGatt=gatt;
                    mCurrentState = DEVICE_CONNECT_STATE_SUCCESS;
                    Message message = new Message();
                    message.what = HANDLE_FOUNDED_CONNECTED_STATE_CHANGE;
                    message.arg1 = mCurrentState;
                    mHandler.sendMessage(message);
                }

                @Override
                public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                    Log.i("devTest", "onDisConnected---------------------actived-->" + isActiveDisConnected);
                    Log.i("devTest", "onDisConnected---------------------status-->" + status);
                    Log.i(TAG, "onDisConnected------------>" + isActiveDisConnected);
                    mConnctedDevice = null;
                    mConnectedGatt=null;
                    // The request queue is released on every disconnect, before the new state is
                    // reported or a scan restarts.
                    BleRWLogic.getInstance().realse();

                    // An app-initiated disconnect gives DEVICE_CONNECT_STATE_DIS_ACTIVED.
                    // Otherwise the code is DEVICE_CONNECT_STATE_DIS_NOTACTIVIED; for example,
                    // isActiveDisConnected false yields 96.
                    int tmpState = DEVICE_CONNECT_STATE_DIS_ACTIVED;
                    if (!isActiveDisConnected)
                        tmpState = DEVICE_CONNECT_STATE_DIS_NOTACTIVIED;
                    Log.i("devTest", "onDisConnected---------------------status-->:" + mCurrentState);
                    // Reads the state from before this disconnect. A drop from a live connection
                    // is reported to the listener after 100 ms. A disconnect in any other state,
                    // such as one after disConnectDeviceWithResponce set 97, restarts scanning
                    // instead.
                    if (mCurrentState == DEVICE_CONNECT_STATE_SUCCESS) {
                        Message message = new Message();
                        message.what = HANDLE_FOUNDED_CONNECTED_STATE_CHANGE;
                        message.arg1 = tmpState;
                        mHandler.sendMessageDelayed(message, 100);
                    } else {
                        Log.i("devTest", "doScanLater2");
                        doScanLater();
                    }
                    // Stored last so the check above still sees the previous state.
                    mCurrentState = tmpState;
                }
            });
        }
    }

    /**
     * set a delay to connect device with selected device
     */
    public void startConnect() {
        Log.i("devTest77", "startConnect1");
        // The one-second delay runs through the HANDLE_START_CONNECT message, so scanDeviceDelay's
        // removeCallbacksAndMessages can cancel a connect still pending.
        mHandler.sendEmptyMessageDelayed(HANDLE_START_CONNECT, 1000);
    }

    /**
     * Set when the app stops a scan itself, so that scan's onScanFinished skips the
     * HANDLE_FOUND_DEVICE_END report; onScanStarted clears it for the next scan.
     */
    private boolean isActiviedStopScan = false;

    public void stopScanDevice() {
        Log.i("devTest", "stopScanDevice");
        myBleManager.stopScan();
    }

    /**
     * Starts a scan 200 ms later. Its callbacks post Messages, so the handler, not the scan
     * callback, builds devices and calls the found-device listener.
     */
    private void doScanLater() {
        Log.i("devTest", "doScanLater");
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                myBleManager.startScan(new BleScanCallback() {
                    @Override
                    public void onScanStarted(boolean success) {
                        Log.i("devTest", "onScanStarted");
                        // Clearing the flag here means a deliberate stop of an earlier scan cannot
                        // suppress this scan's end report.
                        isScanning = true;
                        isActiviedStopScan = false;
                        mHandler.sendEmptyMessage(HANDLE_START_SCAN);
                    }

                    @Override
                    public void onScanning(BleDevice result) {
                        Log.i(TAG, "onScanning----:" + result.getMac());
                        if (result != null) {
                            Message message = new Message();
                            message.what = HANDLE_FOUND_DEVICE;
                            message.obj = result;
                            mHandler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onScanFinished(List<BleDevice> scanResultList) {
                        Log.i("devTest", "onScanFinished:" + isActiviedStopScan);
                        // A scan stopped by startScanDevice or scanDeviceDelay ends silently,
                        // leaving isScanning unchanged.
                        if (isActiviedStopScan)
                            return;
                        Log.i("devTest", "onScanFinished2:");
                        mHandler.sendEmptyMessage(HANDLE_FOUND_DEVICE_END);
                        isScanning = false;
                    }
                });
            }
        }, 200);
    }

    /**
     * start scan device,clear the found device which is not selected
     */
    public void startScanDevice() {
        // Stops a running scan first and marks the stop as deliberate. It then drops unselected
        // devices so the new results repopulate the list, and starts a fresh scan 200 ms later.
        if (isScanning) {
            isActiviedStopScan = true;
            stopScanDevice();
        }
        clearNotSelectedDevice();
        Log.i("devTest", "doScanLater3");
        doScanLater();
    }


    public void scanDeviceDelay(int delay) {
        // Cancels every pending message and runnable on mHandler, including queued connects, state
        // reports and scan starts. The new scan then begins after delay plus doScanLater's 200 ms;
        // for a delay of 1000 that is about 1.2 s.
        mHandler.removeCallbacksAndMessages(null);

        isActiviedStopScan = true;
        stopScanDevice();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i("devTest", "doScanLater4");
                doScanLater();
            }
        }, delay);
    }

    /**
     * Renames the first found device with this MAC and makes it the selection; if no entry
     * matches, nothing changes.
     */
    public void updateNameByMac(String mac, String deviceName) {
        synchronized (foundDeviceList) {
            for (LT1102F device : foundDeviceList) {
                if (device.getMac().equals(mac)) {
                    device.setName(deviceName);
                    mSelectedDevice = device;
                    break;
                }
            }
        }
    }

    /**
     * Clears the connected and selected flags of entries equal to mSelectedDevice but keeps them
     * in the set, then drops the selection.
     */
    public void deleteSelectedDevice() {
        Iterator<LT1102F> iterator = foundDeviceList.iterator();
        synchronized (foundDeviceList) {
            while (iterator.hasNext()) {
                LT1102F device = iterator.next();
                if (device.equals(mSelectedDevice)) {
                    device.setConntectd(false);
                    device.setSelected(false);
                }
            }
        }
        mSelectedDevice = null;
    }

    /**
     * Empties the found set and drops the selection; an existing connection is left as it is.
     */
    public void unParedDevice() {
        synchronized (foundDeviceList) {
            foundDeviceList.clear();
        }
        mSelectedDevice = null;
    }

    /**
     * Same effect as unParedDevice: an empty found set and no selection, with the connection
     * untouched.
     */
    public void clearAllDevice() {
        synchronized (foundDeviceList) {
            foundDeviceList.clear();
        }
        mSelectedDevice = null;
    }

    /**
     * Makes device the only entry and the selection, flagged as selected. Any name containing
     * LT1102F_BASE_NAME, such as one with a -3 suffix, is reset to the bare prefix.
     */
    public void replaceDelectDevice(LT1102F device) {
        synchronized (foundDeviceList) {
            device.setSelected(true);
            foundDeviceList.clear();
            foundDeviceList.add(device);
            mSelectedDevice = device;

            if (mSelectedDevice.getName().contains(LT1102F_BASE_NAME))
                mSelectedDevice.setName(LT1102F_BASE_NAME);
        }
    }

    /**
     * Synchronized add used by the HANDLE_FOUND_DEVICE case after its contains check.
     */
    public void addFoundDevice(LT1102F device) {
        synchronized (foundDeviceList) {
            foundDeviceList.add(device);
        }
    }

    /**
     * Returns a new list, so callers can iterate without holding the set's lock.
     */
    public ArrayList<LT1102F> getSelectList() {
        ArrayList<LT1102F> result = new ArrayList<>();
        synchronized (foundDeviceList) {
            for (LT1102F lt1102F : foundDeviceList) {
                if (lt1102F.isSelected()) {
                    result.add(lt1102F);
                }
            }
        }
        return result;
    }

    /**
     * Filters by the database, not by the selected flag: it returns entries whose MAC is not saved
     * in MyDeviceDbLogic.
     */
    public ArrayList<LT1102F> getNotSelectedList() {
        ArrayList<LT1102F> list = new ArrayList<>();
        synchronized (foundDeviceList) {
            for (LT1102F lt1102f : foundDeviceList) {
                if (!MyDeviceDbLogic.getInstance().isDeviceExist(lt1102f.getMac()))
                    list.add(lt1102f);
            }
        }

        return list;
    }

    public LT1102F getSelectedDevice() {
        return mSelectedDevice;
    }

    /**
     * Looks up the saved name for the connected MAC. Falls back to the literal "LT1102F" when
     * nothing is connected or the MAC is not saved.
     */
    public String getConnectDeviceName() {
        if (mConnctedDevice != null) {
            int size = MyDeviceDbLogic.getInstance().getAllDatas().size();
            for (int i = 0; i < size; i++) {
                MyDeviceBean deviceBean = MyDeviceDbLogic.getInstance().getAllDatas().get(i);
                if (mConnctedDevice.getMac().equals(deviceBean.getMac())) {
                    return deviceBean.getDeviceName();
                }
            }
        }
        return "LT1102F";
    }

    /**
     * Overrides the state directly without notifying the state listener.
     */
    public LT1102FManager setmCurrentState(int mCurrentState) {
        this.mCurrentState = mCurrentState;
        return this;
    }

    /**
     * Keeps only entries flagged selected, removing through the iterator so the loop does not
     * throw ConcurrentModificationException.
     */
    public void clearNotSelectedDevice() {
        synchronized (foundDeviceList) {
            Iterator<LT1102F> iterator = foundDeviceList.iterator();
            while (iterator.hasNext()) {
                LT1102F device = iterator.next();
                if (!device.isSelected()) {
                    iterator.remove();
                }
            }
        }
    }

    /**disconnect the current device and return the callback when disconnect*/
    public void disConnectDeviceAndCallback() {
        // Marks the selection disconnected and calls BluetoothGatt.disconnect directly, bypassing
        // MyBleManager. The outcome arrives later through onDisConnected, which reports or rescans
        // depending on the state at that moment.
        if (mSelectedDevice != null) {
            mSelectedDevice.setConntectd(false);
        }
        Log.i("devTest", "disConnectDeviceAndCallback:-------------------------------------------");
        if(mConnectedGatt!=null){
            mConnectedGatt.disconnect();
            BleRWLogic.getInstance().realse();
        }
    }

    //disconnect device with responce
    private void disConnectDeviceWithResponce() {
        // Setting DEVICE_CONNECT_STATE_DIS_ACTIVED right away means the later onDisConnected sees
        // a state other than SUCCESS, so it restarts scanning instead of reporting a state change.
        disConnectDevice();
        mCurrentState = DEVICE_CONNECT_STATE_DIS_ACTIVED;
    }


    /**
     * Disconnects only when the removed device is the one connected, then deletes its saved record
     * in either case.
     */
    public void removeDeivce(LT1102F device) {
        if (isConnected() && device.getMac().equals(getConnectedDeviceMac())) {
            disConnectDevice();
            mSelectedDevice = null;
        }

        MyDeviceDbLogic.getInstance().deleteData(device.getMac());
    }

    /**
     * Tears the link down at three levels: the raw Gatt, MyBleManager's disconnect of the
     * connected BleDevice (only while a device is selected), and disConnectFirstDevice.
     * mSelectedDevice is null afterward, so callers must choose a new selection after calling
     * this.
     */
    public void disConnectDevice() {
        if(mConnectedGatt!=null){
            mConnectedGatt.disconnect();
        }
        if (mSelectedDevice != null) {
            if (mConnctedDevice != null) {
                myBleManager.disConnect(mConnctedDevice);

            }
        }
        MyBleManager.getInstance(mContext).disConnectFirstDevice();
        mSelectedDevice = null;
    }

    /**
     * Drops the singleton, then calls setNull and initBleListener on MyBleManager. This object
     * keeps its own fields and handler, and the next getInstantce call constructs a new manager.
     */
    public void setNull() {
        mInstance = null;
        MyBleManager.getInstance(mContext).setNull();
        MyBleManager.getInstance(mContext).initBleListener();
    }


    /**
     * Main-looper handler through which scan and connect results pass, so every listener call it
     * makes runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLE_FOUND_DEVICE:
                    BleDevice bleDevice = (BleDevice) msg.obj;
                    Log.i("devTest3", "found device,mac:" + bleDevice.getMac());
                    // A new LT1102F is built for each scan hit; the contains check below depends
                    // on LT1102F equality to recognise an entry already in the set.
                    LT1102F device = new LT1102F();
                    device.setName(initName(bleDevice.getMac()));
                    device.setMac(bleDevice.getMac());

                    Log.i("devTest3", "found device ,name:" + device.getName());
                    //a saved device is connected automatically instead of being listed
                    if (MyDeviceDbLogic.getInstance().isDeviceExist(bleDevice.getMac())) {
                        // Auto-connects only when not connected and allowed. With no selection,
                        // this device becomes the selection. With a selection, a connect starts
                        // only if this device's name equals the selected one's, and it still
                        // targets mSelectedDevice.
                        if (mCurrentState != DEVICE_CONNECT_STATE_SUCCESS && autoConnected) {
                            if (mSelectedDevice == null) {
                                mSelectedDevice = device;
                                startConnect();
                            } else if (device.getName().equals(mSelectedDevice.getName())) {
                                startConnect();
                            }

                            Log.i("devTest222", "device exist in list of selected：" + mSelectedDevice.getName());
                        }
                        // Return rather than break, so saved devices never enter foundDeviceList
                        // and the found-device listener is not told about them.
                        return;
                    }
                    // A device already in the set is not added again and triggers no second
                    // onFound.
                    if (!foundDeviceList.contains(device)) {
                        Log.i("devTest3", "addFoundDevice:" + foundDeviceList.size());
                        addFoundDevice(device);
                        if (mNewDiviceFoundListener != null) {
                            mNewDiviceFoundListener.onFound();
                        }
                    }

                    Log.i("devTest", "HANDLE_FOUND_DEVICE2:" + device + "mCurrentState:" + mCurrentState + "autoConnected:" + autoConnected);
                    break;
                case HANDLE_FOUND_DEVICE_END:
                    Log.i("devTest", "onScanFinished3:");
                    Log.i("devTest", "HANDLE_FOUND_DEVICE_END:" + foundDeviceList.size());
                    // onNotFound fires only when the set is empty and nothing is connected.
                    // Otherwise onFoundedAndEnd fires, even when every hit was a saved device that
                    // was skipped.
                    if (foundDeviceList.size() == 0 && !isConnected()) {
                        if (mNewDiviceFoundListener != null)
                            mNewDiviceFoundListener.onNotFound();
                    } else {
                        if (mNewDiviceFoundListener != null) {
                            mNewDiviceFoundListener.onFoundedAndEnd();
                        }
                    }
                    break;
                case HANDLE_FOUNDED_CONNECTED_STATE_CHANGE:
                    // arg1 overwrites mCurrentState, so after a delayed disconnect report this is
                    // the value the listener receives.
                    mCurrentState = msg.arg1;
                    Log.i("devTest", "HANDLE_FOUNDED_CONNECTED_STATE_CHANGE:" + mCurrentState);
                    if (mCurrentState == DEVICE_CONNECT_STATE_SUCCESS) {
                        if (mSelectedDevice != null) {
                            mSelectedDevice.setConntectd(true);
                            Log.i("devTest222", "connected1:" + mSelectedDevice.getName());
                        }
                    } else {
                        if (mSelectedDevice != null) {
                            mSelectedDevice.setConntectd(false);
                        }
                    }
                    // Two SUCCESS messages 200 ms apart produce one onStateChange. A SUCCESS
                    // followed by DIS_NOTACTIVIED is reported at once because the code changed.
                    if (mStateChangeListener != null && (mCurrentState != mReportedState || System.currentTimeMillis() - mStateChangeTime > 500)) {
                        mStateChangeTime = System.currentTimeMillis();
                        mReportedState = mCurrentState;
                        mStateChangeListener.onStateChange(mCurrentState);
                    }
                    break;
                case HANDLE_START_SCAN:
                    if (mNewDiviceFoundListener != null) {
                        mNewDiviceFoundListener.onStartScan();
                    }
                    break;
                case HANDLE_START_CONNECT:
                    startConnectAtOnce();
                    break;
                case HANDLE_REMOVE_AND_CONNECTED:
                    // Clears everything pending on mHandler before rescanning, so no queued
                    // connect or report runs after it.
                    mHandler.removeCallbacksAndMessages(null);
                    Log.i("devTest", "doScanLater1");
                    doScanLater();
                    break;
                case HANDLE_CONNECT_START:
                    if (mStateChangeListener != null) {
                        Log.i(TAG, "HANDLE_CONNECT_START");
                        mStateChangeListener.onStartConnect();
                    }
                    break;
            }
        }
    };

    /**
     * Reports an active disconnect through the same handler path as the connect callbacks, without
     * the 100 ms delay used in onDisConnected.
     */
    private void sendDisconnectedMsg() {
        Message message = new Message();
        message.what = HANDLE_FOUNDED_CONNECTED_STATE_CHANGE;
        message.arg1 = DEVICE_CONNECT_STATE_DIS_ACTIVED;
        mHandler.sendMessage(message);
    }

    @Override
    public void onBleEnable() {
        Log.i("onDisable", " BluetoothAdapter.STATE_ON3");
        // Waits two seconds after the adapter turns on, then runs startScanDevice, which also
        // prunes unselected devices.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startScanDevice();
            }
        }, 2000);
    }

    @Override
    public void onBleDisable() {
        Log.i("onDisable", " LT1102FMANAGER.onBleDisable");
        // Only forwards the event to mBleListener; connection state and the found set are left
        // untouched here.
        if (mBleListener != null) {
            Log.i("onDisable", " LT1102FMANAGER.onBleDisable2");
            mBleListener.onDisable();
        }
    }


    public interface OnBleDisableListener {
        void onDisable();
    }


    /**
     * encapsuled the code--for write data
     *
     * @param value
     * @param uuid
     * @param mWriteListener
     */
    private void WriteData(byte value, final String uuid, final BleDataListener mWriteListener) {
        // Wraps the single byte in a one-element array for the array overload.
        WriteData(new byte[]{value}, uuid, mWriteListener);
    }

    /**
     * ensure that only one request ,and the next request will be invoked when the first request
     * have responced ,so we don't need worry about thread sync
     * encapsuled the code--for write data
     *
     * @param value
     * @param uuid
     * @param mWriteListener
     */
    private void WriteData(final byte[] value, final String uuid, final BleDataListener mWriteListener) {
        // Returns silently when nothing is connected, so the listener is not called at all in that
        // case. Otherwise the write is queued with BleRWLogic, and both write callbacks pop the
        // queue.
        if (mConnctedDevice == null) {
            return;
        }

        BleRWLogic.getInstance().push(mHandler, new Runnable() {
            @Override
            public void run() {
                Log.i("devTest", "mConnctedDevice--------------------->2");
                myBleManager.WriteMessage(mConnctedDevice, BleConstants.GATT_SERVICE_CURE, uuid, value, new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        Log.i("devTest", "onWriteSuccess--------------------->2");
                        BleRWLogic.getInstance().pop(mHandler);
                        if (mWriteListener == null) {
                            return;
                        }
                        // Success is judged by the bytes just written: hex "01" calls onSuccess,
                        // while any other value, such as "00" or "0102", calls onFailed.
                        String result = Utils.bytesToHexString(justWrite);
                        if (result.equals("01")) {
                            mWriteListener.onSuccess(result);
                        } else {
                            mWriteListener.onFailed();
                        }
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        Log.i("devTest", "onWriteSuccess--------------------->3:" + exception.getDescription());
                        Log.i("devTest", "isConnected:" + isConnected());

                        // A failed write disconnects when the state says connected, before the
                        // queue is popped and the listener told.
                        if (isConnected()) {
                            disConnectDevice();
                        }
                        BleRWLogic.getInstance().pop(mHandler);
                        if (mWriteListener != null) {
                            mWriteListener.onFailed();
                        }
                    }
                });
            }
        });

    }

    /**
     * encapsuled the code--for read data
     *
     * @param uuid
     * @param mListener
     */
    private void ReadData(final String uuid, final BleDataListener mListener) {
        // String-based read used by readDeviceState; the value is handed on as a hex string.
        if (mConnctedDevice == null) {
            return;
        }
        BleRWLogic.getInstance().push(mHandler, new Runnable() {
            @Override
            public void run() {
                Log.i("devTest", "ReadData------------------------------------------------------->4:");
                myBleManager.ReadMessage(mConnctedDevice, BleConstants.GATT_SERVICE_CURE, uuid, new BleReadCallback() {
                    @Override
                    public void onReadSuccess(byte[] data) {
                        Log.i("devTest", "ReadData--------onReadSuccess------------->" + Utils.bytesToHexString(data));
                        BleRWLogic.getInstance().pop(mHandler);
                        if (mListener == null) {
                            return;
                        }
                        mListener.onSuccess(Utils.bytesToHexString(data));
                    }

                    @Override
                    public void onReadFailure(BleException exception) {
                        Log.i("devTest", "read Message faild:" + exception.getDescription());
                        // Only descriptions containing one of these two strings, while the state
                        // still says connected, trigger a Gatt disconnect. Other read errors just
                        // pop the queue and report failure.
                        if ((exception.getDescription().contains("Timeout Exception Occurred!")
                                || exception.getDescription().contains("This device is not connected!")) && isConnected())
                            disConnectDeviceAndCallback();
                        BleRWLogic.getInstance().pop(mHandler);
                        if (mListener != null) {
                            mListener.onFailed();
                        }
                    }
                });
            }
        });
    }

    /**
     * @param uuid
     * @param mListener
     */
    private void ReadData(final String uuid, final BleDataReadListener mListener) {
        // Raw-bytes variant with the same queueing, but it neither converts to hex nor disconnects
        // on failure.
        if (mConnctedDevice == null) {
            return;
        }
        BleRWLogic.getInstance().push(mHandler, new Runnable() {
            @Override
            public void run() {
                myBleManager.ReadMessage(mConnctedDevice, BleConstants.GATT_SERVICE_CURE, uuid, new BleReadCallback() {
                    @Override
                    public void onReadSuccess(final byte[] data) {
                        BleRWLogic.getInstance().pop(mHandler);
                        if (mListener == null) {
                            return;
                        }
                        mListener.onSuccess(data);
                    }

                    @Override
                    public void onReadFailure(BleException exception) {
                        BleRWLogic.getInstance().pop(mHandler);
                        if (mListener != null) {
                            mListener.onFailed();
                        }
                    }
                });
            }
        });

    }

    /**
     * Receives characteristic values already converted to hex strings by Utils.bytesToHexString.
     */
    interface BleDataListener {
        void onSuccess(String data);

        void onFailed();
    }

    /**
     * Receives the raw bytes read by the second ReadData overload.
     */
    interface BleDataReadListener {
        void onSuccess(byte[] data);

        void onFailed();
    }

    /**
     * encapsuled the code--for listen notify data
     *
     * @param uuid
     * @param mListener
     */
    private void NotifyData(final String uuid, final BleDataListener mListener) {
        // Subscribes to notifications on uuid. The queue is popped once the subscription succeeds
        // or fails, while onCharacteristicChanged keeps firing for each later value without
        // touching the queue.
        if (mConnctedDevice == null) {
            return;
        }
        BleRWLogic.getInstance().push(mHandler, new Runnable() {
            @Override
            public void run() {
                myBleManager.ReceiveMessage(mConnctedDevice, BleConstants.GATT_SERVICE_CURE, uuid, new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        Log.i("devTest", "onNotifySuccess-------");
                        BleRWLogic.getInstance().pop(mHandler);
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        Log.i("devTest", "NotifyData data fail--------------------->:" + exception.getDescription());
                        BleRWLogic.getInstance().pop(mHandler);
                        if (mListener != null) {
                            mListener.onFailed();
                        }
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        // Every notified value goes to the listener as a hex string, for example
                        // bytes 0x06 0x03 as "0603".
                        if (mListener == null) {
                            return;
                        }
                        String result = Utils.bytesToHexString(data);
                        mListener.onSuccess(result);
                    }
                });
            }
        });
    }

    /**
     * listen the pole warning
     *
     * @param mListener
     */
    public void setPoleWarning(final OnPoleWarning mListener) {
        // Only the value "00" raises onPole; other notified values are ignored.
        NotifyData(BleConstants.GATT_SERVICE_EXCEPTION, new BleDataListener() {
            @Override
            public void onSuccess(String data) {
                Log.i("devTest", "setPoleWarning------onSuccess-");
                if (mListener == null) {
                    return;
                }
                if (data.equals("00")) {
                    mListener.onPole();
                }
            }

            @Override
            public void onFailed() {
                Log.i("devTest", "setPoleWarning----Fail---:");
            }
        });
    }

    /**
     * listen the time reset
     *
     * @param mTimeResetListener
     */
    public void setTimeReset(final onTimeReset mTimeResetListener) {
        NotifyData(BleConstants.GATT_SERVICE_TIME, new BleDataListener() {
            @Override
            public void onSuccess(String data) {
                Log.i("devTest", "setTimeReset------onSuccess-");
                if (mTimeResetListener != null) {
                    // Parsed as hex, so a notification of "1E" gives 30.
                    int time = Integer.parseInt(data, 16);
                    mTimeResetListener.onTimeSet(time);
                }
            }

            @Override
            public void onFailed() {
                Log.i("devTest", "setPoleWarning----Fail---:");
            }
        });
    }

    /**
     * listen power
     *
     * @param mListener
     */
    public void setBatterNotify(final OnBatteryNotify mListener) {
        NotifyData(BleConstants.GATT_SERVICE_ELECTRIC, new BleDataListener() {
            @Override
            public void onSuccess(String data) {
                if (mListener == null) {
                    return;
                }
                // Parsed as decimal, unlike the time and strength handlers. "05" gives
                // onBattery(5) and "01" gives onLowWarning. "00", or data that fails to parse such
                // as "0A", leaves -1 or 0 and reports nothing.
                int power = -1;
                try {
                    power = Integer.parseInt(data);
                } catch (NumberFormatException e) {
                    Log.w("devTest", "Warning-------setBatterNotify NumberFormatException---->" + e.getMessage());
                }

                if (power == 1) {
                    mListener.onLowWarning();
                } else if (power > 1) {
                    mListener.onBattery(power);
                }
            }

            @Override
            public void onFailed() {
                Log.i("devTest", "setBatterNotify----Fail---:");
            }
        });
    }

    /**
     * listen programe change
     *
     * @param mListener
     */
    public void setOnProgrammeChange(final OnProgrameChange mListener) {
        NotifyData(BleConstants.GATT_SERVICE_CURE_CHANGE, new BleDataListener() {
            @Override
            public void onSuccess(String data) {
                if (mListener == null) {
                    return;
                }

                try {
                    // The first two hex characters give the mode and the next two the programme,
                    // each read as decimal digits. "0603" gives mode 6 and programme 3, the same
                    // order WriteModeAndProgramme writes.
                    int mode = Integer.parseInt(data.substring(0, 2));
                    int programe = Integer.parseInt(data.substring(2, 4));
                    mListener.onPrograme(mode, programe);
                } catch (NumberFormatException e) {
                    Log.w("devTest", "Warning-------setOnProgrammeChange NumberFormatException---->" + e.getMessage());
                }
            }

            @Override
            public void onFailed() {
                Log.i("devTest",
                        "setOnProgrammeChange----Fail---:");
            }
        });
    }

    /**
     * listen Strength
     *
     * @param mListener
     */
    public void setOnStrengthChange(final OnStrengthChange mListener) {
        NotifyData(BleConstants.GATT_SERVICE_STRENGTH_CHANGE, new BleDataListener() {
            @Override
            public void onSuccess(String data) {
                if (mListener == null) {
                    return;
                }

                int strength = -1;
                try {
                    // Hex parse: "0A" gives 10. A failed parse leaves -1, so nothing is reported.
                    strength = Integer.valueOf(data, 16);
                } catch (NumberFormatException e) {
                    Log.w("devTest", "Warning-------setOnStrengthChange NumberFormatException---->" + e.getMessage());
                }
                if (strength >= 0) {
                    mListener.onStrength(strength);
                }
            }

            @Override
            public void onFailed() {
                Log.i("devTest", "setOnStrengthChange----Fail---:");
            }
        });
    }

    /**
     * listen the device lock state
     *
     * @param mListener
     */
    public void setOnLockStateChange(final OnLDeviceLock mListener) {
        NotifyData(BleConstants.GATT_SERVICE_LOCK, new BleDataListener() {
            @Override
            public void onSuccess(String data) {
                if (mListener == null) {
                    return;
                }
                Log.i("devTest", "setOnLockStateChange-------:" + data);
                // Only "00" means unlocked and any other value reports locked, matching
                // setLockState writing 0 or 1.
                if (data.equals("00")) {
                    mListener.onLock(false);
                } else {
                    mListener.onLock(true);
                }
            }

            @Override
            public void onFailed() {
                Log.i("devTest", "setOnLockStateChange----Fail---:");
            }
        });
    }

    /**
     * listen the device reseting
     *
     * @param mListener
     */
    public void setOnResetListener(final OnResetDevice mListener) {
        NotifyData(BleConstants.GATT_SERVICE_STRENGTH_RESET, new BleDataListener() {
            @Override
            public void onSuccess(String data) {
                if (mListener == null) {
                    return;
                }
                // Only "01" counts as a reset; other values are ignored.
                if (data.equals("01")) {
                    mListener.onReset();
                }
            }

            @Override
            public void onFailed() {

            }
        });
    }

    /**
     * listen the device controll,eg:pause and so on
     *
     * @param mListener
     */
    public void setOnDeviceControl(final OnDeviceControl mListener) {
        NotifyData(BleConstants.GATT_SERVICE_PROGRESS_CONTROL, new BleDataListener() {
            @Override
            public void onSuccess(String data) {
                if (mListener == null) {
                    return;
                }
                Log.i("devTest", "setOnDeviceControl-------:" + data);
                // Values 01, 02 and 03 map to pause, resume and close, the same numbers
                // setDeviceControll writes; other values are ignored.
                if (data.equals("01")) {
                    mListener.onControl(Controll.DEVICE_CONTROL_PAUSE);
                } else if (data.equals("02")) {
                    mListener.onControl(Controll.DEVICE_CONTROL_RESUME);
                } else if (data.equals("03")) {
                    mListener.onControl(Controll.DEVICE_CONTROL_CLOSE);
                }
            }

            @Override
            public void onFailed() {

            }
        });
    }

    /**
     * read the current device state which has been cured
     *
     * @param mListener
     */
    public void readDeviceState(final OnReadCureState mListener) {
        ReadData(BleConstants.GATT_SERVICE_READ_STATUS, new BleDataListener() {
            @Override
            public void onSuccess(String data) {
                // Decodes the hex string into a CureState, stores it in DeviceStateLogic, then
                // passes it to mListener. With a null mListener the read still runs, but its
                // result is dropped without updating DeviceStateLogic.
                if (mListener != null) {
                    CureState state = new CureState();
                    state.translate(data);
                    DeviceStateLogic.getInstance().resetState(state);
                    Log.i("devTest", "ReadDeviceState----->" + state.toString());
                    mListener.onReadState(state);
                }
            }

            @Override
            public void onFailed() {
                Log.i("devTest", "ReadDeviceState---failed-->");
                // A failed read while connected disconnects the Gatt, in addition to any
                // disconnect ReadData's own failure handler already made.
                if (isConnected())
                    disConnectDeviceAndCallback();
            }
        });
    }

    /**
     * write the programe
     */
    public void WritePrograme(int prograne) {
        // The int is narrowed to one byte, so 257 is sent as 1.
        WriteData((byte) prograne, BleConstants.GATT_SERVICE_CURE_PROGRESS, null);
    }

    /**
     * write mode
     */
    public void WriteMode(DeviceStateLogic.CureMode mode) {
        // Each mode writes its own number as both the mode and the programme byte; MODE_EMS, for
        // example, sends 06 06.
        switch (mode) {
            case MODE_TENS:
                WriteModeAndProgramme(1, 1);
                break;
            case MODE_EMS:
                WriteModeAndProgramme(6, 6);
                break;
            case MODE_MASS:
                WriteModeAndProgramme(8, 8);
                break;
        }
    }


    public void WriteModeAndProgramme(int mode, int programe) {
        // Two-byte write in mode, programme order, the layout setOnProgrammeChange parses from
        // notifications.
        WriteData(
                new byte[]{(byte) mode, (byte) programe},
                BleConstants.GATT_SERVICE_CURE_CHANGE, null);
    }

    /**
     * Maps the enum to 1, 6 or 8 as in WriteMode but keeps the caller's programme.
     */
    public void WriteModeAndProgramme(DeviceStateLogic.CureMode mode, int programme) {
        switch (mode) {
            case MODE_TENS:
                WriteModeAndProgramme(1, programme);
                break;
            case MODE_EMS:
                WriteModeAndProgramme(6, programme);
                break;
            case MODE_MASS:
                WriteModeAndProgramme(8, programme);
                break;
        }
    }


    public void setLockState(boolean lock) {
        // Writes 1 to lock and 0 to unlock.
        WriteData(lock ? (byte) 1 : (byte) 0, BleConstants.GATT_SERVICE_LOCK, null);
    }

    /**
     * gain the strength
     */
    public void gainStrength() {
        // The value is always 1; which characteristic receives it, add here or minus below,
        // decides the direction.
        WriteData((byte) 1, BleConstants.GATT_SERVICE_STRENGTH_ADD, null);
    }

    /**
     * reduce the strength
     */
    public void reduceStrength() {
        WriteData((byte) 1, BleConstants.GATT_SERVICE_STRENGTH_MINUS, null);
    }

    /**
     * reset the device
     */
    public void resetDevice() {
        // Writes 1 to the same characteristic that setOnResetListener watches for a value of 01.
        WriteData((byte) 1, BleConstants.GATT_SERVICE_STRENGTH_RESET, null);
    }

    /**
     * set cure time
     *
     * @param dateMinute
     */
    public void setCureTime(int dateMinute) {
        // Narrowed to one byte, so only 0 to 255 arrive intact; 90 is sent as 5A.
        WriteData((byte) dateMinute, BleConstants.GATT_SERVICE_TIME, null);
    }


    /**
     * set device controll
     *
     * @param control can be pause,resume and so on
     */
    public void setDeviceControll(Controll control) {
        // Pause, resume and close become 1, 2 and 3; all three enum values are covered, so the
        // initial 0 is always replaced.
        int result = 0;
        switch (control) {
            case DEVICE_CONTROL_PAUSE:
                result = 1;
                break;
            case DEVICE_CONTROL_RESUME:
                result = 2;
                break;
            case DEVICE_CONTROL_CLOSE:
                result = 3;
                break;
        }
        WriteData((byte) result, BleConstants.GATT_SERVICE_PROGRESS_CONTROL, null);
    }

    /**
     * Control actions exchanged over the progress-control characteristic, numbered 1 to 3 in both
     * directions.
     */
    public enum Controll {
        DEVICE_CONTROL_PAUSE, DEVICE_CONTROL_RESUME, DEVICE_CONTROL_CLOSE
    }

    public interface OnPoleWarning {
        void onPole();
    }


    /**
     * Receives the hex-decoded value from the time characteristic.
     */
    public interface onTimeReset {
        void onTimeSet(int time);
    }

    /**
     * onLowWarning is called for a reading of 1 and onBattery for any reading above 1.
     */
    public interface OnBatteryNotify {
        void onBattery(int power);

        void onLowWarning();
    }

    /**
     * Receives mode and programme as decoded by setOnProgrammeChange.
     */
    public interface OnProgrameChange {
        void onPrograme(int mode, int programe);
    }

    public interface OnStrengthChange {
        void onStrength(int strength);
    }

    public interface OnLDeviceLock {
        void onLock(boolean lock);
    }

    public interface OnResetDevice {
        void onReset();
    }

    public interface OnDeviceControl {
        void onControl(Controll controll);
    }

    /**
     * Called after DeviceStateLogic has been updated with the same CureState.
     */
    public interface OnReadCureState {
        void onReadState(CureState state);
    }
}
