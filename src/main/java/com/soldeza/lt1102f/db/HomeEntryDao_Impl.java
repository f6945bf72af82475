/*
 * Stores and reads HomeEntity rows in a Room database, turning each object into the 23 columns of
 * the HomeEntity table and back. Writes go through adapters and shared statements built once in
 * the constructor and then reused. Inserts replace conflicting rows, and deletes match by save
 * time, by id, or by the largest save time. Every write runs in its own transaction, which commits
 * only if the statement returns normally. The read methods share one pattern: bind arguments into
 * a pooled query, resolve all column indexes by name, copy each row into a new HomeEntity, then
 * close the cursor and release the query in a finally block.
 */
package com.soldeza.lt1102f.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.soldeza.lt1102f.entity.HomeEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public class HomeEntryDao_Impl implements HomeEntryDao {
  // Database that every statement, query and transaction in this class runs against; it is
  // supplied by the caller and never replaced.
  private final RoomDatabase db;

  // Built once and reused for each addFavor call; it prepares the INSERT OR REPLACE statement from
  // createQuery and fills it through bind.
  private final EntityInsertionAdapter __insertionAdapterOfHomeEntity;

  // Delete adapter whose WHERE clause keys on saveTimeInMillis, so deleteFavor identifies rows by
  // save time rather than by id.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfHomeEntity;

  // Shared statement with no arguments, acquired and released around each deleteLastRecord call so
  // the compiled SQL can be reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteLastRecord;

  // Shared statement with one id placeholder, bound again on each deleteFavorById call after
  // acquire.
  private final SharedSQLiteStatement __preparedStmtOfDeleteFavorById;

  // All four writers are created here but compile their SQL only when first acquired, so
  // constructing the DAO runs no SQL.
  public HomeEntryDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfHomeEntity = new EntityInsertionAdapter<HomeEntity>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the placeholder numbers used in bind: 1 is id, 7 is
        // saveTimeInMillis, 17 is isFront and 23 is mIntensityReally. With OR REPLACE, an insert
        // that collides with an existing row on a unique or primary key removes that row and
        // writes this one instead of failing.
        return "INSERT OR REPLACE INTO `HomeEntity`(`id`,`position`,`body`,`mode`,`treatmentMode`,`painLevel`,`saveTimeInMillis`,`program`,`feel`,`duration`,`startTime`,`endTime`,`date`,`avgIndensity`,`favoriteTime`,`imgPositon`,`isFront`,`lastChangeTime`,`favp`,`mTime`,`mBeginTime`,`mRemainingTime`,`mIntensityReally`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomeEntity value) {
        // Placeholders are bound one per column, in the same order as the column list, so adding
        // or moving a column requires changing both together.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.position);
        // Each String field is bound as SQL NULL when it is null, because bindString does not
        // accept a null value.
        if (value.body == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.body);
        }
        if (value.mode == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.mode);
        }
        if (value.treatmentMode == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.treatmentMode);
        }
        // Numeric fields are bound with bindLong and have no null check.
        stmt.bindLong(6, value.painLevel);
        stmt.bindLong(7, value.saveTimeInMillis);
        if (value.program == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.program);
        }
        stmt.bindLong(9, value.feel);
        stmt.bindLong(10, value.duration);
        if (value.startTime == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.startTime);
        }
        if (value.endTime == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.endTime);
        }
        if (value.date == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.date);
        }
        if (value.avgIndensity == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.avgIndensity);
        }
        if (value.favoriteTime == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.favoriteTime);
        }
        stmt.bindLong(16, value.imgPositon);
        final int _tmp;
        // SQLite has no boolean type, so isFront is stored as 1 for true and 0 for false; the
        // readers below turn any nonzero value back into true.
        _tmp = value.isFront ? 1 : 0;
        stmt.bindLong(17, _tmp);
        stmt.bindLong(18, value.lastChangeTime);
        stmt.bindLong(19, value.favp);
        stmt.bindLong(20, value.mTime);
        stmt.bindLong(21, value.mBeginTime);
        stmt.bindLong(22, value.mRemainingTime);
        // mIntensityReally is the one column bound as a floating-point value, so a fractional
        // intensity such as 2.5 keeps its fraction when stored.
        stmt.bindDouble(23, value.mIntensityReally);
      }
    };
    // handle binds the entity's save time and runs the DELETE, returning how many rows it removed.
    this.__deletionAdapterOfHomeEntity = new EntityDeletionOrUpdateAdapter<HomeEntity>(__db) {
      @Override
      public String createQuery() {
        // Any row that shares the entity's saveTimeInMillis matches, so two rows saved in the same
        // millisecond are removed together. An entity whose save time matches no row deletes
        // nothing and yields 0.
        return "DELETE FROM `HomeEntity` WHERE `saveTimeInMillis` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomeEntity value) {
        // Only saveTimeInMillis is read from the entity; every other field, including id, is
        // ignored.
        stmt.bindLong(1, value.saveTimeInMillis);
      }
    };
    this.__preparedStmtOfDeleteLastRecord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery picks the largest saveTimeInMillis, so the newest row is removed, and with
        // ties all rows at that time go. On an empty table MAX returns NULL, the comparison
        // matches nothing, and 0 rows are deleted.
        final String _query = "Delete  from HomeEntity WHERE saveTimeInMillis = (SELECT MAX(saveTimeInMillis) FROM HomeEntity)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFavorById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes by id; if no row has the given id, executeUpdateDelete reports 0.
        final String _query = "Delete  from HomeEntity WHERE id = ? ";
        return _query;
      }
    };
  }

  // Returns the SQLite row id that insertAndReturnId reports for the written row.
  @Override
  public long addFavor(HomeEntity favor) {
    // The transaction wraps the insert so that, if it throws, endTransaction in the finally block
    // rolls it back instead of committing.
    db.beginTransaction();
    try {
      long _result = __insertionAdapterOfHomeEntity.insertAndReturnId(favor);
      // Reached only after the insert returns normally; endTransaction in finally then commits
      // before the value reaches the caller.
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  // Returns the number of rows removed by matching the entity's saveTimeInMillis, which may be 0
  // or more than 1.
  @Override
  public int deleteFavor(HomeEntity favor) {
    db.beginTransaction();
    try {
      // The adapter's statement is bound and run inside the transaction opened just above, so a
      // failure here leaves the table unchanged.
      int _total = __deletionAdapterOfHomeEntity.handle(favor);
      db.setTransactionSuccessful();
      return _total;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int deleteLastRecord() {
    // acquire hands back the cached compiled statement, or a fresh one if the cached one is in
    // use, so each acquire must be paired with the release below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLastRecord.acquire();
    db.beginTransaction();
    try {
      // Returns the count of rows deleted, for example 2 if two rows share the newest save time.
      final int _result = _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
      // Released after endTransaction, inside finally, so the statement goes back to its shared
      // slot even when execution threw.
      __preparedStmtOfDeleteLastRecord.release(_stmt);
    }
  }

  // The int id is widened to long for binding; the result is the number of rows deleted.
  @Override
  public int deleteFavorById(int id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFavorById.acquire();
    db.beginTransaction();
    try {
      int _argIndex = 1;
      // Binding on every call replaces whatever id a previous call left on the reused statement.
      _stmt.bindLong(_argIndex, id);
      final int _result = _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteFavorById.release(_stmt);
    }
  }

  // Loads every row, newest save time first; an empty table yields an empty list, not null.
  @Override
  public List<HomeEntity> getAllRecord() {
    final String _sql = "SELECT * FROM HomeEntity ORDER BY saveTimeInMillis DESC";
    // RoomSQLiteQuery comes from a shared pool keyed by its argument count, here 0, and must be
    // released in the finally block so the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // No transaction is opened here; the cursor holds the results until it is closed below.
    final Cursor _cursor = db.query(_statement);
    try {
      // Indexes are looked up by column name once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if the result lacks any of these 23 columns, which aborts the
      // read while the finally block still runs.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
      final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("body");
      final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
      final int _cursorIndexOfTreatmentMode = _cursor.getColumnIndexOrThrow("treatmentMode");
      final int _cursorIndexOfPainLevel = _cursor.getColumnIndexOrThrow("painLevel");
      final int _cursorIndexOfSaveTimeInMillis = _cursor.getColumnIndexOrThrow("saveTimeInMillis");
      final int _cursorIndexOfProgram = _cursor.getColumnIndexOrThrow("program");
      final int _cursorIndexOfFeel = _cursor.getColumnIndexOrThrow("feel");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfAvgIndensity = _cursor.getColumnIndexOrThrow("avgIndensity");
      final int _cursorIndexOfFavoriteTime = _cursor.getColumnIndexOrThrow("favoriteTime");
      final int _cursorIndexOfImgPositon = _cursor.getColumnIndexOrThrow("imgPositon");
      final int _cursorIndexOfIsFront = _cursor.getColumnIndexOrThrow("isFront");
      final int _cursorIndexOfLastChangeTime = _cursor.getColumnIndexOrThrow("lastChangeTime");
      final int _cursorIndexOfFavp = _cursor.getColumnIndexOrThrow("favp");
      final int _cursorIndexOfMTime = _cursor.getColumnIndexOrThrow("mTime");
      final int _cursorIndexOfMBeginTime = _cursor.getColumnIndexOrThrow("mBeginTime");
      final int _cursorIndexOfMRemainingTime = _cursor.getColumnIndexOrThrow("mRemainingTime");
      final int _cursorIndexOfMIntensityReally = _cursor.getColumnIndexOrThrow("mIntensityReally");
      // Presized with the cursor's row count so the list does not need to grow while rows are
      // appended.
      final List<HomeEntity> _result = new ArrayList<HomeEntity>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one and the
      // loop ends when rows run out; an empty result gives zero iterations.
      while(_cursor.moveToNext()) {
        final HomeEntity _item;
        _item = new HomeEntity();
        // id goes through setId while the other fields are assigned directly; each HomeEntity
        // starts from its no-argument constructor and is then filled column by column.
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.position = _cursor.getInt(_cursorIndexOfPosition);
        _item.body = _cursor.getString(_cursorIndexOfBody);
        _item.mode = _cursor.getString(_cursorIndexOfMode);
        _item.treatmentMode = _cursor.getString(_cursorIndexOfTreatmentMode);
        _item.painLevel = _cursor.getInt(_cursorIndexOfPainLevel);
        _item.saveTimeInMillis = _cursor.getLong(_cursorIndexOfSaveTimeInMillis);
        _item.program = _cursor.getString(_cursorIndexOfProgram);
        _item.feel = _cursor.getInt(_cursorIndexOfFeel);
        _item.duration = _cursor.getInt(_cursorIndexOfDuration);
        _item.startTime = _cursor.getString(_cursorIndexOfStartTime);
        _item.endTime = _cursor.getString(_cursorIndexOfEndTime);
        _item.date = _cursor.getString(_cursorIndexOfDate);
        _item.avgIndensity = _cursor.getString(_cursorIndexOfAvgIndensity);
        _item.favoriteTime = _cursor.getString(_cursorIndexOfFavoriteTime);
        _item.imgPositon = _cursor.getInt(_cursorIndexOfImgPositon);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFront);
        // Any nonzero stored value reads as true, matching the 1/0 encoding used on insert.
        _item.isFront = _tmp != 0;
        _item.lastChangeTime = _cursor.getInt(_cursorIndexOfLastChangeTime);
        _item.favp = _cursor.getInt(_cursorIndexOfFavp);
        _item.mTime = _cursor.getInt(_cursorIndexOfMTime);
        _item.mBeginTime = _cursor.getInt(_cursorIndexOfMBeginTime);
        _item.mRemainingTime = _cursor.getInt(_cursorIndexOfMRemainingTime);
        _item.mIntensityReally = _cursor.getDouble(_cursorIndexOfMIntensityReally);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are both freed here, whether the mapping finished or
      // threw.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns rows saved strictly after the given time, newest first. A row whose saveTimeInMillis
  // equals time is excluded, so passing the save time of a known row returns only later ones.
  @Override
  public List<HomeEntity> getAfterTimeRecord(long time) {
    final String _sql = "SELECT * FROM HomeEntity WHERE saveTimeInMillis > ? ORDER BY saveTimeInMillis DESC";
    // The pool slot is sized for the one placeholder bound just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholder 1 receives the cutoff: time 1000 with rows at 900, 1000 and 1500 returns only
    // the 1500 row.
    _statement.bindLong(_argIndex, time);
    final Cursor _cursor = db.query(_statement);
    try {
      // The column lookup and row mapping below repeat getAllRecord exactly, so a column change
      // must be applied to every copy of this block, including the one in bind.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
      final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("body");
      final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
      final int _cursorIndexOfTreatmentMode = _cursor.getColumnIndexOrThrow("treatmentMode");
      final int _cursorIndexOfPainLevel = _cursor.getColumnIndexOrThrow("painLevel");
      final int _cursorIndexOfSaveTimeInMillis = _cursor.getColumnIndexOrThrow("saveTimeInMillis");
      final int _cursorIndexOfProgram = _cursor.getColumnIndexOrThrow("program");
      final int _cursorIndexOfFeel = _cursor.getColumnIndexOrThrow("feel");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfAvgIndensity = _cursor.getColumnIndexOrThrow("avgIndensity");
      final int _cursorIndexOfFavoriteTime = _cursor.getColumnIndexOrThrow("favoriteTime");
      final int _cursorIndexOfImgPositon = _cursor.getColumnIndexOrThrow("imgPositon");
      final int _cursorIndexOfIsFront = _cursor.getColumnIndexOrThrow("isFront");
      final int _cursorIndexOfLastChangeTime = _cursor.getColumnIndexOrThrow("lastChangeTime");
      final int _cursorIndexOfFavp = _cursor.getColumnIndexOrThrow("favp");
      final int _cursorIndexOfMTime = _cursor.getColumnIndexOrThrow("mTime");
      final int _cursorIndexOfMBeginTime = _cursor.getColumnIndexOrThrow("mBeginTime");
      final int _cursorIndexOfMRemainingTime = _cursor.getColumnIndexOrThrow("mRemainingTime");
      final int _cursorIndexOfMIntensityReally = _cursor.getColumnIndexOrThrow("mIntensityReally");
      final List<HomeEntity> _result = new ArrayList<HomeEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HomeEntity _item;
        _item = new HomeEntity();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.position = _cursor.getInt(_cursorIndexOfPosition);
        _item.body = _cursor.getString(_cursorIndexOfBody);
        _item.mode = _cursor.getString(_cursorIndexOfMode);
        _item.treatmentMode = _cursor.getString(_cursorIndexOfTreatmentMode);
        _item.painLevel = _cursor.getInt(_cursorIndexOfPainLevel);
        _item.saveTimeInMillis = _cursor.getLong(_cursorIndexOfSaveTimeInMillis);
        _item.program = _cursor.getString(_cursorIndexOfProgram);
        _item.feel = _cursor.getInt(_cursorIndexOfFeel);
        _item.duration = _cursor.getInt(_cursorIndexOfDuration);
        _item.startTime = _cursor.getString(_cursorIndexOfStartTime);
        _item.endTime = _cursor.getString(_cursorIndexOfEndTime);
        _item.date = _cursor.getString(_cursorIndexOfDate);
        _item.avgIndensity = _cursor.getString(_cursorIndexOfAvgIndensity);
        _item.favoriteTime = _cursor.getString(_cursorIndexOfFavoriteTime);
        _item.imgPositon = _cursor.getInt(_cursorIndexOfImgPositon);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFront);
        _item.isFront = _tmp != 0;
        _item.lastChangeTime = _cursor.getInt(_cursorIndexOfLastChangeTime);
        _item.favp = _cursor.getInt(_cursorIndexOfFavp);
        _item.mTime = _cursor.getInt(_cursorIndexOfMTime);
        _item.mBeginTime = _cursor.getInt(_cursorIndexOfMBeginTime);
        _item.mRemainingTime = _cursor.getInt(_cursorIndexOfMRemainingTime);
        _item.mIntensityReally = _cursor.getDouble(_cursorIndexOfMIntensityReally);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Freed on both a normal return and an exception, as in getAllRecord.
      _cursor.close();
      _statement.release();
    }
  }

  // Loads every row with no ORDER BY, so the list order is whatever SQLite returns and should not
  // be relied on.
  @Override
  public List<HomeEntity> getAllFavators() {
    final String _sql = "SELECT * FROM HomeEntity";
    // No arguments are bound, so the pooled query is acquired with a count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
      final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("body");
      final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
      final int _cursorIndexOfTreatmentMode = _cursor.getColumnIndexOrThrow("treatmentMode");
      final int _cursorIndexOfPainLevel = _cursor.getColumnIndexOrThrow("painLevel");
      final int _cursorIndexOfSaveTimeInMillis = _cursor.getColumnIndexOrThrow("saveTimeInMillis");
      final int _cursorIndexOfProgram = _cursor.getColumnIndexOrThrow("program");
      final int _cursorIndexOfFeel = _cursor.getColumnIndexOrThrow("feel");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfAvgIndensity = _cursor.getColumnIndexOrThrow("avgIndensity");
      final int _cursorIndexOfFavoriteTime = _cursor.getColumnIndexOrThrow("favoriteTime");
      final int _cursorIndexOfImgPositon = _cursor.getColumnIndexOrThrow("imgPositon");
      final int _cursorIndexOfIsFront = _cursor.getColumnIndexOrThrow("isFront");
      final int _cursorIndexOfLastChangeTime = _cursor.getColumnIndexOrThrow("lastChangeTime");
      final int _cursorIndexOfFavp = _cursor.getColumnIndexOrThrow("favp");
      final int _cursorIndexOfMTime = _cursor.getColumnIndexOrThrow("mTime");
      final int _cursorIndexOfMBeginTime = _cursor.getColumnIndexOrThrow("mBeginTime");
      final int _cursorIndexOfMRemainingTime = _cursor.getColumnIndexOrThrow("mRemainingTime");
      final int _cursorIndexOfMIntensityReally = _cursor.getColumnIndexOrThrow("mIntensityReally");
      // As in the other list readers, an empty table produces an empty list rather than null.
      final List<HomeEntity> _result = new ArrayList<HomeEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HomeEntity _item;
        _item = new HomeEntity();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.position = _cursor.getInt(_cursorIndexOfPosition);
        _item.body = _cursor.getString(_cursorIndexOfBody);
        _item.mode = _cursor.getString(_cursorIndexOfMode);
        _item.treatmentMode = _cursor.getString(_cursorIndexOfTreatmentMode);
        _item.painLevel = _cursor.getInt(_cursorIndexOfPainLevel);
        _item.saveTimeInMillis = _cursor.getLong(_cursorIndexOfSaveTimeInMillis);
        _item.program = _cursor.getString(_cursorIndexOfProgram);
        _item.feel = _cursor.getInt(_cursorIndexOfFeel);
        _item.duration = _cursor.getInt(_cursorIndexOfDuration);
        _item.startTime = _cursor.getString(_cursorIndexOfStartTime);
        _item.endTime = _cursor.getString(_cursorIndexOfEndTime);
        _item.date = _cursor.getString(_cursorIndexOfDate);
        _item.avgIndensity = _cursor.getString(_cursorIndexOfAvgIndensity);
        _item.favoriteTime = _cursor.getString(_cursorIndexOfFavoriteTime);
        _item.imgPositon = _cursor.getInt(_cursorIndexOfImgPositon);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFront);
        _item.isFront = _tmp != 0;
        _item.lastChangeTime = _cursor.getInt(_cursorIndexOfLastChangeTime);
        _item.favp = _cursor.getInt(_cursorIndexOfFavp);
        _item.mTime = _cursor.getInt(_cursorIndexOfMTime);
        _item.mBeginTime = _cursor.getInt(_cursorIndexOfMBeginTime);
        _item.mRemainingTime = _cursor.getInt(_cursorIndexOfMRemainingTime);
        _item.mIntensityReally = _cursor.getDouble(_cursorIndexOfMIntensityReally);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns at most the two newest rows: none on an empty table, and one when only one row exists.
  @Override
  public List<HomeEntity> getTwoFavators() {
    // LIMIT applies after sorting, so the two rows with the largest saveTimeInMillis come back,
    // larger first; the query does not decide which rows win a tie on save time.
    final String _sql = "SELECT * FROM HomeEntity ORDER BY saveTimeInMillis DESC LIMIT 2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
      final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("body");
      final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
      final int _cursorIndexOfTreatmentMode = _cursor.getColumnIndexOrThrow("treatmentMode");
      final int _cursorIndexOfPainLevel = _cursor.getColumnIndexOrThrow("painLevel");
      final int _cursorIndexOfSaveTimeInMillis = _cursor.getColumnIndexOrThrow("saveTimeInMillis");
      final int _cursorIndexOfProgram = _cursor.getColumnIndexOrThrow("program");
      final int _cursorIndexOfFeel = _cursor.getColumnIndexOrThrow("feel");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfAvgIndensity = _cursor.getColumnIndexOrThrow("avgIndensity");
      final int _cursorIndexOfFavoriteTime = _cursor.getColumnIndexOrThrow("favoriteTime");
      final int _cursorIndexOfImgPositon = _cursor.getColumnIndexOrThrow("imgPositon");
      final int _cursorIndexOfIsFront = _cursor.getColumnIndexOrThrow("isFront");
      final int _cursorIndexOfLastChangeTime = _cursor.getColumnIndexOrThrow("lastChangeTime");
      final int _cursorIndexOfFavp = _cursor.getColumnIndexOrThrow("favp");
      final int _cursorIndexOfMTime = _cursor.getColumnIndexOrThrow("mTime");
      final int _cursorIndexOfMBeginTime = _cursor.getColumnIndexOrThrow("mBeginTime");
      final int _cursorIndexOfMRemainingTime = _cursor.getColumnIndexOrThrow("mRemainingTime");
      final int _cursorIndexOfMIntensityReally = _cursor.getColumnIndexOrThrow("mIntensityReally");
      // getCount is at most 2 here because of the LIMIT, so the list capacity stays small.
      final List<HomeEntity> _result = new ArrayList<HomeEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HomeEntity _item;
        _item = new HomeEntity();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.position = _cursor.getInt(_cursorIndexOfPosition);
        _item.body = _cursor.getString(_cursorIndexOfBody);
        _item.mode = _cursor.getString(_cursorIndexOfMode);
        _item.treatmentMode = _cursor.getString(_cursorIndexOfTreatmentMode);
        _item.painLevel = _cursor.getInt(_cursorIndexOfPainLevel);
        _item.saveTimeInMillis = _cursor.getLong(_cursorIndexOfSaveTimeInMillis);
        _item.program = _cursor.getString(_cursorIndexOfProgram);
        _item.feel = _cursor.getInt(_cursorIndexOfFeel);
        _item.duration = _cursor.getInt(_cursorIndexOfDuration);
        _item.startTime = _cursor.getString(_cursorIndexOfStartTime);
        _item.endTime = _cursor.getString(_cursorIndexOfEndTime);
        _item.date = _cursor.getString(_cursorIndexOfDate);
        _item.avgIndensity = _cursor.getString(_cursorIndexOfAvgIndensity);
        _item.favoriteTime = _cursor.getString(_cursorIndexOfFavoriteTime);
        _item.imgPositon = _cursor.getInt(_cursorIndexOfImgPositon);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFront);
        _item.isFront = _tmp != 0;
        _item.lastChangeTime = _cursor.getInt(_cursorIndexOfLastChangeTime);
        _item.favp = _cursor.getInt(_cursorIndexOfFavp);
        _item.mTime = _cursor.getInt(_cursorIndexOfMTime);
        _item.mBeginTime = _cursor.getInt(_cursorIndexOfMBeginTime);
        _item.mRemainingTime = _cursor.getInt(_cursorIndexOfMRemainingTime);
        _item.mIntensityReally = _cursor.getDouble(_cursorIndexOfMIntensityReally);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the row saved at exactly the given time, or null when none matches.
  @Override
  public HomeEntity getHomeEntityByTime(long saveTimeInMillis) {
    // Save time is not declared unique in this query, so several rows can match; only the first
    // row the cursor returns is used.
    final String _sql = "SELECT  * from HomeEntity WHERE saveTimeInMillis = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, saveTimeInMillis);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
      final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("body");
      final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
      final int _cursorIndexOfTreatmentMode = _cursor.getColumnIndexOrThrow("treatmentMode");
      final int _cursorIndexOfPainLevel = _cursor.getColumnIndexOrThrow("painLevel");
      final int _cursorIndexOfSaveTimeInMillis = _cursor.getColumnIndexOrThrow("saveTimeInMillis");
      final int _cursorIndexOfProgram = _cursor.getColumnIndexOrThrow("program");
      final int _cursorIndexOfFeel = _cursor.getColumnIndexOrThrow("feel");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfAvgIndensity = _cursor.getColumnIndexOrThrow("avgIndensity");
      final int _cursorIndexOfFavoriteTime = _cursor.getColumnIndexOrThrow("favoriteTime");
      final int _cursorIndexOfImgPositon = _cursor.getColumnIndexOrThrow("imgPositon");
      final int _cursorIndexOfIsFront = _cursor.getColumnIndexOrThrow("isFront");
      final int _cursorIndexOfLastChangeTime = _cursor.getColumnIndexOrThrow("lastChangeTime");
      final int _cursorIndexOfFavp = _cursor.getColumnIndexOrThrow("favp");
      final int _cursorIndexOfMTime = _cursor.getColumnIndexOrThrow("mTime");
      final int _cursorIndexOfMBeginTime = _cursor.getColumnIndexOrThrow("mBeginTime");
      final int _cursorIndexOfMRemainingTime = _cursor.getColumnIndexOrThrow("mRemainingTime");
      final int _cursorIndexOfMIntensityReally = _cursor.getColumnIndexOrThrow("mIntensityReally");
      final HomeEntity _result;
      // moveToFirst returns false on an empty result, which sends control to the null branch; any
      // rows after the first are left unread.
      if(_cursor.moveToFirst()) {
        _result = new HomeEntity();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.position = _cursor.getInt(_cursorIndexOfPosition);
        _result.body = _cursor.getString(_cursorIndexOfBody);
        _result.mode = _cursor.getString(_cursorIndexOfMode);
        _result.treatmentMode = _cursor.getString(_cursorIndexOfTreatmentMode);
        _result.painLevel = _cursor.getInt(_cursorIndexOfPainLevel);
        _result.saveTimeInMillis = _cursor.getLong(_cursorIndexOfSaveTimeInMillis);
        _result.program = _cursor.getString(_cursorIndexOfProgram);
        _result.feel = _cursor.getInt(_cursorIndexOfFeel);
        _result.duration = _cursor.getInt(_cursorIndexOfDuration);
        _result.startTime = _cursor.getString(_cursorIndexOfStartTime);
        _result.endTime = _cursor.getString(_cursorIndexOfEndTime);
        _result.date = _cursor.getString(_cursorIndexOfDate);
        _result.avgIndensity = _cursor.getString(_cursorIndexOfAvgIndensity);
        _result.favoriteTime = _cursor.getString(_cursorIndexOfFavoriteTime);
        _result.imgPositon = _cursor.getInt(_cursorIndexOfImgPositon);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFront);
        _result.isFront = _tmp != 0;
        _result.lastChangeTime = _cursor.getInt(_cursorIndexOfLastChangeTime);
        _result.favp = _cursor.getInt(_cursorIndexOfFavp);
        _result.mTime = _cursor.getInt(_cursorIndexOfMTime);
        _result.mBeginTime = _cursor.getInt(_cursorIndexOfMBeginTime);
        _result.mRemainingTime = _cursor.getInt(_cursorIndexOfMRemainingTime);
        _result.mIntensityReally = _cursor.getDouble(_cursorIndexOfMIntensityReally);
      } else {
        // Null, not an empty entity, signals no match, so callers must check before using the
        // result.
        _result = null;
      }
      return _result;
    } finally {
      // Released on every path, including when no row matched and when mapping threw.
      _cursor.close();
      _statement.release();
    }
  }
}
