/*
 * Stores device records, each a name plus MAC address, in the LitePal table for MyDeviceBean and
 * keeps an in-memory copy in a lazily created singleton. Every write method changes the table and
 * then reloads the full list through updateData, so getmDeviceList matches the table after each
 * write made through this class. The two existence checks query the table directly instead of the
 * cached list.
 */
package com.soldeza.lt1102f.logic;

import android.content.ContentValues;
import android.util.Log;

import com.soldeza.lt1102f.model.MyDeviceBean;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class MyDeviceDbLogic {
    private static MyDeviceDbLogic mInstantce;
    private static Object object = new Object();
    /**
     * Reassigned on each reload, so a caller still holding an earlier list keeps the old contents.
     */
    private List<MyDeviceBean> mDeviceList = new ArrayList<>();

    private MyDeviceDbLogic() {
        mDeviceList = getAllDatas();
    }

    public static MyDeviceDbLogic getInstance() {
        if (mInstantce == null) {
            synchronized (object) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each building an instance.
                if (mInstantce == null) {
                    mInstantce = new MyDeviceDbLogic();
                }
            }
        }
        return mInstantce;
    }

    private void updateData() {
        mDeviceList = getAllDatas();
    }

    public List<MyDeviceBean> getmDeviceList() {
        return mDeviceList;
    }

    public List<MyDeviceBean> getAllDatas() {
        return DataSupport.findAll(MyDeviceBean.class);
    }

    private void saveData(MyDeviceBean data) {
        if (data != null) {
            data.save();
        }
    }

    /**
     * The MAC is the uniqueness key: a duplicate MAC is only logged, and the stored name stays
     * unchanged. Names are not checked here.
     */
    public void saveData(String deviceName, String mac) {
        if (!isDeviceExist(mac)) {
            MyDeviceBean myDeviceBean = new MyDeviceBean();
            myDeviceBean.setDeviceName(deviceName);
            myDeviceBean.setMac(mac);
            saveData(myDeviceBean);
            updateData();
        } else {
            Log.i("walterTest", "error resave deivce");
        }
    }

    public void deleteData(String mac) {
        DataSupport.deleteAll(MyDeviceBean.class, "mac = ?", mac);
        updateData();
    }

    public boolean isDeviceExist(String mac) {
        List<MyDeviceBean> item = DataSupport.where("mac = ?", mac).find(MyDeviceBean.class);
        if (item != null && item.size() != 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Renames every row with this MAC; with no match nothing changes, but the list is still
     * reloaded.
     */
    public void updateName(String mac, String name) {
        ContentValues values = new ContentValues();
        values.put("deviceName", name);
        DataSupport.updateAll(MyDeviceBean.class, values, "mac = ?", mac);
        updateData();
    }

    public boolean isNameExist(String deviceName) {
        List<MyDeviceBean> item = DataSupport.where("deviceName = ?", deviceName).find(MyDeviceBean.class);
        if (item != null && item.size() != 0) {
            return true;
        } else {
            return false;
        }
    }
}
