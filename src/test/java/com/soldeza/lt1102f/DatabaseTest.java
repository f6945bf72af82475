/*
 * Checks the storage layer through the database singleton, the preference helper and a parcelable
 * entity. The favourites test ties the favourite rows to the programme names kept in preferences.
 * `SPUtils.initUpdateSpData` is re-run after each change to the rows, and the asserted name lists
 * show when the names are kept and when they are regenerated. The device test closes the database
 * and clears its singleton field, so the following reads come from a freshly built instance.
 */
package com.soldeza.lt1102f;

import android.os.Parcel;

import com.soldeza.lt1102f.db.AppDatabase;
import com.soldeza.lt1102f.db.DeviceDao;
import com.soldeza.lt1102f.db.FavoriteDao;
import com.soldeza.lt1102f.entity.DeviceEntry;
import com.soldeza.lt1102f.entity.FavoriteEntity;
import com.soldeza.lt1102f.entity.HomeEntity;
import com.soldeza.lt1102f.logic.MyDeviceDbLogic;
import com.soldeza.lt1102f.utils.SPUtils;

import org.junit.Test;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class DatabaseTest extends AppHarness {

    @Test
    public void favoritesInFavorDbRenameTheSavedProgrammesOnlyWhenTheirCountDiffers() {
        FavoriteDao dao = AppDatabase.getInstance().getFavoriteDao();
        SPUtils.saveName("Knee");
        // The rows are inserted with times 3, 2 and 1, in that order. The next assertion shows
        // that `getAllRecord` still returns them in ascending time order.
        for (long t = 3; t >= 1; t--) {
            dao.addFavor(favorite(t, "Back"));
        }
        // A second favourite with an existing time (2) replaces the stored one rather than adding
        // a row. There are still three times, and the middle body is now "Knee".
        dao.addFavor(favorite(2, "Knee"));

        assertEquals(Arrays.asList(1L, 2L, 3L), times(dao));
        assertEquals("Knee", dao.getAllRecord().get(1).body);
        // There is one saved name but three records. Because the counts differ, the names are
        // regenerated as numbered "Favorite Program" entries.
        SPUtils.initUpdateSpData();
        assertEquals(Arrays.asList("Favorite Program 1", "Favorite Program 2", "Favorite Program 3"), SPUtils.getAllSaveName());

        assertEquals(1, dao.deleteFavorByTime(2));
        // The return value is the number of rows removed. Deleting the same time again removes
        // nothing and returns 0.
        assertEquals(0, dao.deleteFavorByTime(2));
        // This deletes the entity at index 0, which is time 1, so only time 3 remains and the
        // regenerated list has one name.
        assertEquals(1, dao.deleteFavor(dao.getAllRecord().get(0)));
        SPUtils.initUpdateSpData();
        assertEquals(Arrays.asList("Favorite Program 1"), SPUtils.getAllSaveName());

        SPUtils.clearSaveName();
        SPUtils.saveName("My knee");
        // With one name and one record the counts match, so the custom name is kept as it is.
        SPUtils.initUpdateSpData();
        assertEquals(Arrays.asList("My knee"), SPUtils.getAllSaveName());

        dao.addFavor(favorite(5, "Neck"));
        // `deleteLastRecord` removes the newest row (time 5) and leaves time 3. The next call
        // empties the table, so no names remain.
        assertEquals(1, dao.deleteLastRecord());
        assertEquals(Arrays.asList(3L), times(dao));
        dao.deleteLastRecord();
        SPUtils.initUpdateSpData();
        assertEquals(Arrays.asList(), SPUtils.getAllSaveName());
    }

    @Test
    public void devicesRoundTripAndOutliveAReopenOfFavorDb() throws Exception {
        DeviceDao dao = AppDatabase.getInstance().getDeviceDao();
        dao.addDevice(device(1, "AA:01", "iT300AB-1"));
        dao.addDevice(device(2, "AA:02", "iT300AB-2"));
        DeviceEntry second = dao.getDeviceByMac("AA:02");
        second.name = "Mum's";
        second.modify = true;
        assertEquals(1, dao.updateDeviceByMac(second));
        assertEquals(1, dao.deleteDevice("AA:01"));

        // The static `instance` field is reset by reflection after closing. This makes
        // `getInstance` build a new database, so the assertions below read what was actually
        // stored.
        AppDatabase.getInstance().close();
        Field f = AppDatabase.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        dao = AppDatabase.getInstance().getDeviceDao();
        assertEquals(1, dao.getDevices().size());
        DeviceEntry back = dao.getDeviceByMac("AA:02");
        // The id set in `device()` survives the reopen, as do the edited name and the `modify`
        // flag.
        assertEquals(2, back.getId());
        assertEquals("Mum's", back.name);
        assertEquals(true, back.modify);
        assertNull(dao.getDeviceByMac("AA:01"));
    }

    @Test
    public void savedAndRenamedDevicesShowInTheCachedDeviceList() {
        MyDeviceDbLogic devices = MyDeviceDbLogic.getInstance();
        devices.saveData("iT300AB-1", "AA:01");
        assertEquals("AA:01", devices.getmDeviceList().get(0).getMac());
        // The rename shows up in the cached list returned by `getmDeviceList`, without reloading
        // it.
        devices.updateName("AA:01", "Mum's");
        assertEquals("Mum's", devices.getmDeviceList().get(0).getDeviceName());
    }

    @Test
    public void eachFavoriteNameAddedToTheSetReachesThePreferencesFile() throws Exception {
        SPUtils.putFavoriteNameSet(app(), "Knee");
        SPUtils.putFavoriteNameSet(app(), "Neck");
        // The preferences XML is read from the app's data directory. Both values must be present,
        // which shows that each call to `putFavoriteNameSet` reaches the file, not only the last
        // one.
        String file = new String(Files.readAllBytes(new File(app().getDataDir(),
                "shared_prefs/" + SPUtils.PREFERENCE_NAME + ".xml").toPath()), StandardCharsets.UTF_8);
        assertTrue(file.contains(">Knee<") && file.contains(">Neck<"));
    }

    @Test
    public void homeEntityKeepsItsBeginTimeThroughAParcel() {
        HomeEntity home = new HomeEntity();
        home.mBeginTime = 90;
        Parcel parcel = Parcel.obtain();
        home.writeToParcel(parcel, 0);
        // The parcel is rewound to position 0 so that `createFromParcel` reads from the start of
        // what was written.
        parcel.setDataPosition(0);
        assertEquals(90, HomeEntity.CREATOR.createFromParcel(parcel).mBeginTime);
    }

    /**
     * Only the time and the body are set. The time is what orders, replaces and deletes rows in
     * the test above.
     */
    private static FavoriteEntity favorite(long time, String body) {
        FavoriteEntity e = new FavoriteEntity();
        e.saveTimeInMillis = time;
        e.body = body;
        return e;
    }

    private static DeviceEntry device(int id, String mac, String name) {
        DeviceEntry e = new DeviceEntry();
        e.setId(id);
        e.mac = mac;
        e.name = name;
        return e;
    }

    /**
     * Reduces the current records to their save times, in the order `getAllRecord` returns them.
     */
    private static java.util.List<Long> times(FavoriteDao dao) {
        java.util.List<Long> out = new java.util.ArrayList<>();
        for (FavoriteEntity e : dao.getAllRecord()) {
            out.add(e.saveTimeInMillis);
        }
        return out;
    }
}
