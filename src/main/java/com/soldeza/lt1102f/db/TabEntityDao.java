/*
 * Declares Room queries over the TabEntity table that read rows newest first by saveTimeInMillis
 * and delete by entity, by id, or the newest row.
 */
package com.soldeza.lt1102f.db;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.soldeza.lt1102f.entity.TabEntity;

import java.util.List;

@Dao
public interface TabEntityDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long addFavor(TabEntity tabEntity);

    @Delete
    int deleteFavor(TabEntity tabEntity);

    @Query("SELECT * FROM TabEntity ORDER BY saveTimeInMillis DESC")
    List<TabEntity> getAllRecord();

    /**
     * The comparison is strict: with an argument of 500, a row saved at 500 is left out.
     */
    @Query("SELECT * FROM TabEntity WHERE saveTimeInMillis > :afterTimeInMillis ORDER BY saveTimeInMillis DESC")
    List<TabEntity> getAfterTimeRecord(long afterTimeInMillis);

    @Query("SELECT * FROM TabEntity")
    List<TabEntity> getAllFavators();

    @Query("SELECT * FROM TabEntity ORDER BY saveTimeInMillis DESC LIMIT 2")
    List<TabEntity> getTwoFavators();

    /**
     * Selecting one id through LIMIT 1 deletes at most one row, even when several rows share the
     * newest time.
     */
    @Query("Delete  from TabEntity WHERE id = (SELECT id FROM TabEntity ORDER BY saveTimeInMillis DESC LIMIT 1)")
    int deleteLastRecord ();

    @Query("Delete  from TabEntity WHERE id = :id ")
    int deleteFavorById(int id);
}
