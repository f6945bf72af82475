/*
 * Declares favorite-record queries, most of them keyed or ordered on saveTimeInMillis; Room builds
 * their implementation.
 */
package com.soldeza.lt1102f.db;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.soldeza.lt1102f.entity.FavoriteEntity;

import java.util.List;

@Dao
public interface FavoriteDao {

    /**
     * Deletes every row tied for the largest saveTimeInMillis, so two records saved in the same
     * millisecond both go; an empty table returns 0.
     */
    @Query("Delete  from FavoriteEntity WHERE saveTimeInMillis = (SELECT MAX(saveTimeInMillis) FROM FavoriteEntity)")
    int deleteLastRecord();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long addFavor(FavoriteEntity favoriteEntity);

    @Delete
    int deleteFavor(FavoriteEntity record);

    @Query("Delete  from FavoriteEntity WHERE "
            + "saveTimeInMillis = :saveTimeInMillis "
    )
    int deleteFavorByTime(long saveTimeInMillis);


    @Query("SELECT * FROM FavoriteEntity")
    List<FavoriteEntity> getAllFavators();

    /**
     * The two oldest records by save time, or fewer if fewer exist.
     */
    @Query("SELECT * FROM FavoriteEntity ORDER BY saveTimeInMillis ASC LIMIT 2")
    List<FavoriteEntity> getTwoFavators();

    @Query("SELECT * FROM FavoriteEntity ORDER BY saveTimeInMillis ASC")
    List<FavoriteEntity> getAllRecord();

    /**
     * Strictly later: a record saved exactly at afterTimeInMillis is excluded.
     */
    @Query("SELECT * FROM FavoriteEntity "
            + "WHERE saveTimeInMillis > :afterTimeInMillis "
            + "ORDER BY saveTimeInMillis ASC"
    )
    List<FavoriteEntity> getAfterTimeRecord(long afterTimeInMillis);

}
