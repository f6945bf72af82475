/*
 * Declares Room operations on HistoryEntity rows: an insert that replaces on conflict, deletes by
 * entity or by saveTimeInMillis, and reads.
 */
package com.soldeza.lt1102f.db;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.soldeza.lt1102f.entity.HistoryEntity;

import java.util.List;

@Dao
public interface HistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long addFavor(HistoryEntity entitys);

    @Delete
    int  deleteHistoryEntity( HistoryEntity... listToDelete);

    /**
     * DESC makes this return the two newest rows, and every ordered read here lists the newest
     * first.
     */
    @Query("SELECT * FROM HistoryEntity ORDER BY saveTimeInMillis DESC LIMIT 2")
    List<HistoryEntity> getTwoFavators();

    @Query("SELECT * FROM HistoryEntity")
    List<HistoryEntity> getAllFavators();

    @Query("SELECT * FROM HistoryEntity ORDER BY saveTimeInMillis DESC")
    List<HistoryEntity> getAllRecord();

    @Query("SELECT * FROM HistoryEntity WHERE saveTimeInMillis > :afterTimeInMillis ORDER BY saveTimeInMillis DESC")
    List<HistoryEntity> getAfterTimeRecord(long afterTimeInMillis);

    @Delete
    int deleteFavor(HistoryEntity historyEntities);

    /**
     * All rows tied at the largest timestamp are deleted, and an empty table gives NULL from MAX
     * and a result of 0.
     */
    @Query("Delete  from HistoryEntity WHERE saveTimeInMillis = (SELECT MAX(saveTimeInMillis) FROM HistoryEntity)")
    int deleteLastRecord();

    @Query("Delete  from HistoryEntity WHERE saveTimeInMillis = :saveTimeInMillis " )
    int deleteFavorByTime(long saveTimeInMillis);

}
