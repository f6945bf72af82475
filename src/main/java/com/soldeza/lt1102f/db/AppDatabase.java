/*
 * Room database holding five entity tables in the file favor.db at schema version 1, with one
 * abstract DAO getter per entity whose implementation Room generates. getInstance lazily builds a
 * single shared instance from the application context.
 */
package com.soldeza.lt1102f.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;

import com.soldeza.lt1102f.MyApplication;
import com.soldeza.lt1102f.entity.DeviceEntry;
import com.soldeza.lt1102f.entity.FavoriteEntity;
import com.soldeza.lt1102f.entity.HistoryEntity;
import com.soldeza.lt1102f.entity.HomeEntity;
import com.soldeza.lt1102f.entity.TabEntity;

@Database(entities = {FavoriteEntity.class, HistoryEntity.class, HomeEntity.class, TabEntity.class, DeviceEntry.class}, version = 1)
public abstract class AppDatabase extends RoomDatabase {

    private static AppDatabase instance;

    // Synchronized so that concurrent first calls build only one instance. Because
    // allowMainThreadQueries is set, DAO calls made on the UI thread do not throw.
    public static synchronized AppDatabase getInstance() {
        if (null == instance) {
            instance = Room.databaseBuilder(MyApplication.getAppContext(), AppDatabase.class, "favor.db")
                    .allowMainThreadQueries().build();
        }
        return instance;
    }

    public abstract FavoriteDao getFavoriteDao();

    public abstract HistoryDao getHistoryDao();

    public abstract HomeEntryDao getHomeEntryDao();

    public abstract TabEntityDao getTabEntityDao();

    public abstract DeviceDao getDeviceDao();

}
