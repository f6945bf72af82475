/*
 * Wraps one private SharedPreferences file for app settings. Some methods take a Context, and the
 * others use a Context captured once when the class loads; both reach the same file through getSP.
 * Every write uses commit, which is synchronous and blocks the calling thread until the disk write
 * finishes. Saved program names are kept as a single comma-joined string under "saveName". Device
 * names are stored under raw keys such as a MAC address or a program name.
 */
package com.soldeza.lt1102f.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.util.ArraySet;

import com.soldeza.lt1102f.MyApplication;
import com.soldeza.lt1102f.db.AppDatabase;
import com.soldeza.lt1102f.entity.FavoriteEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * SharedPreferences 封装类
 */
public class SPUtils {

    /**
     * Throwing here makes the class static-only; reflective instantiation also fails.
     */
    private SPUtils() {
        throw new UnsupportedOperationException("u can't fuck me...");
    }

    /**
     * This field is public and not final, so changing it redirects every later read and write to
     * another file.
     */
    public static String PREFERENCE_NAME = "BitCloud";
    public static String mSlectedDeviceName = Constans.DefDeviceName;

    private static final Context mContext;

    static {
        // Runs once, on first use of the class. MyApplication must already provide its context by
        // then, because the field is final and all Context-less methods depend on it.
        mContext = MyApplication.getAppContext();
    }

    public static boolean putString(Context context, String key, String value) {
        // commit returns whether the write reached storage; each put method passes that result
        // back.
        return getSP(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defaultValue) {
        SharedPreferences sp = getSP(context);
        return sp.getString(key, defaultValue);
    }

    public static boolean putInt(Context context, String key, int value) {
        return getSP(context).edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key) {
        // A missing key reads as -1, so a stored -1 cannot be told apart from absence. The long
        // and float getters use the same default.
        return getInt(context, key, -1);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return getSP(context).getInt(key, defaultValue);
    }

    public static boolean putLong(Context context, String key, long value) {
        return getSP(context).edit().putLong(key, value).commit();
    }

    public static long getLong(Context context, String key) {
        return getLong(context, key, -1);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return getSP(context).getLong(key, defaultValue);
    }

    public static boolean putFloat(Context context, String key, float value) {
        return getSP(context).edit().putFloat(key, value).commit();
    }

    public static float getFloat(Context context, String key) {
        return getFloat(context, key, -1);
    }

    public static float getFloat(Context context, String key, float defaultValue) {
        return getSP(context).getFloat(key, defaultValue);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return getSP(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getSP(context).getBoolean(key, defaultValue);
    }

    private static SharedPreferences getSP(Context context) {
        // Every accessor opens the same private file by name, and Android caches that instance, so
        // repeated calls are cheap.
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveDefaultDevice(Context context, String name) {
        putString(context, "default_device", name);
    }

    public static String getDefaultDevice(Context context) {
        return getString(context, "default_device", null);
    }

    /**
     * The match is exact and case-sensitive against the split list.
     */
    public static boolean containName(String name) {
        if (getAllSaveName().contains(name)) {
            return true;
        }
        return false;
    }

    /**
     * Duplicates are skipped. Otherwise the name is appended after a comma, so a stored "A" plus
     * "B" becomes "A,B". A name that contains a comma would read back as two entries.
     */
    public static void saveName(String name) {
        if (containName(name)) {
            return;
        }
        String savedNames = getSP(mContext).getString("saveName", null);
        if (savedNames == null) {
            getSP(mContext).edit().putString("saveName", name).commit();
        } else {
            savedNames += "," + name;
            getSP(mContext).edit().putString("saveName", savedNames).commit();
        }
    }

    /**
     * Returns a fresh list on each call, so edits to it are not stored. A null or missing value
     * yields an empty list.
     */
    public static ArrayList<String> getAllSaveName() {
        String savedNames = getSP(mContext).getString("saveName", null);
        if (savedNames == null) {
            return new ArrayList<>();
        } else {
            String[] split = savedNames.split(",");
            ArrayList<String> arr = new ArrayList<>(split.length);
            for (String s : split) {
                arr.add(s);
            }
            return arr;
        }
    }

    public static String getSaveNameByIndex(int index) {
        List<String> arr = getAllSaveName();
        // An index past the end returns null, but a negative index passes this check and throws
        // from get.
        if (arr == null || arr.size() < (index + 1)) {
            return null;
        }
        return arr.get(index);
    }

    /**
     * Rewrites the whole list: it clears the key, then re-adds each remaining name in its original
     * order.
     */
    public static void removeSaveName(String name) {
        ArrayList<String> allSaveName = getAllSaveName();
        if (allSaveName == null || name == null || !allSaveName.contains(name)) {
            return;
        }
        allSaveName.remove(name);
        clearSaveName();
        for (String s : allSaveName) {
            saveName(s);
        }
    }

    /**
     * Removes the name found at the index, then joins the rest back with commas.
     */
    public static void removeSaveNameByIndex(int index) {
        List<String> arr = getAllSaveName();
        String saveName = getSaveNameByIndex(index);
        if (arr == null || saveName == null) {
            return;
        }
        arr.remove(saveName);
        StringBuilder sb = new StringBuilder();
        int size = arr.size();
        if (size != 0) {
            for (int i = 0; i < arr.size(); i++) {
                if (i != 0) {
                    sb.append(",");
                }
                sb.append(arr.get(i));
            }
            getSP(mContext).edit().putString("saveName", sb.toString()).commit();
        } else {
            // If no names remain, null is stored, which removes the key, and getAllSaveName then
            // returns an empty list.
            getSP(mContext).edit().putString("saveName", null).commit();
        }
    }

    /**
     * Only when the favourite count differs from the saved-name count, all names are replaced by
     * generated ones numbered from 1. For example, three favourites and two names become "Favorite
     * Program 1" to "3", and custom names are dropped. Equal counts leave the names untouched.
     */
    public static void initUpdateSpData() {
        AppDatabase db = AppDatabase.getInstance();
        List<FavoriteEntity> arr = db.getFavoriteDao().getAllFavators();
        if (arr != null && arr.size() != getAllSaveName().size()) {
            clearSaveName();
            for (int i = 1; i <= arr.size(); i++) {
                String name = "Favorite Program " + i;
                saveName(name);
            }
        }
    }

    public static void clearSaveName() {
        // Putting null removes the key, so later reads fall back to their defaults.
        getSP(mContext).edit().putString("saveName", null).commit();
    }

    private static Set<String> getSet(Context context, String key) {
        // The set returned by getStringSet must not be changed in place.
        return getSP(context).getStringSet(key, new ArraySet<>());
    }

    private static void putSet(Context context, String key, Set<String> set) {
        getSP(context).edit().putStringSet(key, set).commit();
    }

    /**
     * The MAC address itself is the key, in the same file as the fixed keys.
     */
    public static void saveDeviceName(String macAddress, String deviceName) {
        getSP(mContext).edit().putString(macAddress, deviceName).commit();
    }

    public static String getDeviceNameByMac(String macAddress) {
        return getSP(mContext).getString(macAddress, null);
    }

    /**
     * Program names are raw keys in the same file as the MAC keys and fixed keys such as
     * "saveName", so equal strings overwrite each other.
     */
    public static String getDeviceNameByProgrameName(String programName) {
        return getSP(mContext).getString(programName, null);
    }

    public static void saveDeviceNameByProgrameName(String programName, String deviceName) {
        getSP(mContext).edit().putString(programName, deviceName).commit();
    }

    public static void putFavoriteNameSet(Context context, String deviceName) {
        // The set is copied before adding because the stored set must not be changed in place, and
        // writing a new instance is what makes the change persist.
        Set<String> set = new ArraySet<>(getSet(context, "name_to_device"));
        set.add(deviceName);
        putSet(context, "name_to_device", set);
    }

    public static Set<String> getAllDevice(Context context) {
        return getSet(context, "name_to_device");
    }

    public static void saveTotalPauseTime(int time) {
        getSP(mContext).edit().putInt("total_pause_time", time).commit();
    }

    public static int getTotalPauseTime() {
        // Returns 0 when no pause time has been saved.
        return getSP(mContext).getInt("total_pause_time", 0);
    }

    public static void saveLastPauseTimeMill(long timeMill) {
        getSP(mContext).edit().putLong("last_pause_time", timeMill).commit();
    }

    public static long getLastPauseTimeMill() {
        return getSP(mContext).getLong("last_pause_time", 0L);
    }

    public static void saveLastDeviceState(String state) {
        getSP(mContext).edit().putString("last_device_state", state).commit();
    }

    public static String getLastDeviceState() {
        return getSP(mContext).getString("last_device_state", null);
    }

    public static void saveConnectedDeviceMac(String mac) {
        getSP(mContext).edit().putString("connected_device_mac", mac).commit();
    }

    public static String getConnectedDeviceMac() {
        return getSP(mContext).getString("connected_device_mac", null);
    }

    public static void saveCurePosition(int position) {
        getSP(mContext).edit().putInt("cure_position", position).commit();
    }

    public static int getCurePosition() {
        // Returns -1 when no position has been saved.
        return getSP(mContext).getInt("cure_position", -1);
    }

    public static void saveCurePositionName(String name) {
        getSP(mContext).edit().putString("cure_position_name", name).commit();
    }

    public static String getCurePositionName() {
        // Returns "Shoulder" when no name has been saved.
        return getSP(mContext).getString("cure_position_name", "Shoulder");
    }

    public static void savePainlevel(int level) {
        getSP(mContext).edit().putInt("pain_level", level).commit();
    }

    public static int getPainlevel() {
        return getSP(mContext).getInt("pain_level", -1);
    }

    public static void saveIsFront(boolean isFront) {
        getSP(mContext).edit().putBoolean("isfront", isFront).commit();
    }

    public static boolean getIsFront() {
        // Treated as front (true) until a value is saved.
        return getSP(mContext).getBoolean("isfront", true);
    }

}
