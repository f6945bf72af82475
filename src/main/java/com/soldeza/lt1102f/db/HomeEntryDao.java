/*
 * Declares Room queries over the HomeEntity table, most of them reading or deleting rows by their
 * saveTimeInMillis value, newest first.
 */
package com.soldeza.lt1102f.db;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.soldeza.lt1102f.entity.HomeEntity;

import java.util.List;

@Dao
public interface HomeEntryDao {
    /**
     * A conflicting row is replaced instead of failing the insert, and the returned long is the
     * row id of the written row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long addFavor(HomeEntity homeEntity);

    @Delete
    int deleteFavor(HomeEntity homeEntity);

    @Query("SELECT * FROM HomeEntity ORDER BY saveTimeInMillis DESC")
    List<HomeEntity> getAllRecord();

    @Query("SELECT * FROM HomeEntity WHERE saveTimeInMillis > :afterTimeInMillis ORDER BY saveTimeInMillis DESC")
    List<HomeEntity> getAfterTimeRecord(long afterTimeInMillis);

    @Query("SELECT * FROM HomeEntity")
    List<HomeEntity> getAllFavators();

    @Query("SELECT * FROM HomeEntity ORDER BY saveTimeInMillis DESC LIMIT 2")
    List<HomeEntity> getTwoFavators();

    /**
     * Every row whose time equals the maximum is removed, so ties delete several rows, and an
     * empty table yields 0.
     */
    @Query("Delete  from HomeEntity WHERE saveTimeInMillis = (SELECT MAX(saveTimeInMillis) FROM HomeEntity)")
    int deleteLastRecord ();

    @Query("Delete  from HomeEntity WHERE id = :id ")
    int deleteFavorById(int id);

    @Query("SELECT  * from HomeEntity WHERE saveTimeInMillis = :saveTimeInMillis ")
    HomeEntity getHomeEntityByTime(long saveTimeInMillis);
}
