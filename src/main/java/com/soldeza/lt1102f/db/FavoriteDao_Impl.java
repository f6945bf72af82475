/*
 * Stores, deletes and reads FavoriteEntity rows in a Room database through the FavoriteDao
 * interface. The constructor builds one insertion adapter, one deletion adapter and two shared
 * delete statements, all tied to the same RoomDatabase. Each write method opens a transaction on
 * that database, marks it successful and ends it in a finally block. Each read builds a
 * RoomSQLiteQuery, maps every cursor row into a new FavoriteEntity, then closes the cursor and
 * releases the query. All three delete paths match rows on saveTimeInMillis, and the three ordered
 * reads sort that column ascending.
 */
package com.soldeza.lt1102f.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.soldeza.lt1102f.entity.FavoriteEntity;

import java.util.ArrayList;
import java.util.List;

public class FavoriteDao_Impl implements FavoriteDao {
  /**
   * Every adapter and shared statement below is built on this one database, and each write method
   * begins and ends its transaction on it.
   */
  private final RoomDatabase __db;
  /**
   * Reused across addFavor calls, which wrap its INSERT OR REPLACE statement in a transaction.
   */
  private final EntityInsertionAdapter __insertionAdapterOfFavoriteEntity;
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFavoriteEntity;
  /**
   * A SharedSQLiteStatement lends out a compiled statement through acquire and must get it back
   * through release, which deleteLastRecord does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteLastRecord;
  private final SharedSQLiteStatement __preparedStmtOfDeleteFavorByTime;
  public FavoriteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteEntity = new EntityInsertionAdapter<FavoriteEntity>(__db) {
      @Override
      public String createQuery() {
        // The twelve placeholders are numbered 1 to 12 in the column order listed, and bind below
        // must fill them in exactly that order. OR REPLACE makes a row that breaks a uniqueness
        // constraint get replaced instead of failing the insert.
        return "INSERT OR REPLACE INTO `FavoriteEntity`(`name`,`program`,`body`,`mode`,`time`,`indensity`,`saveTimeInMillis`,`imgPositon`,`isFront`,`p`,`isChecked`,`isOpened`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteEntity value) {
        // Each String field is checked so that a null value is stored as SQL NULL through bindNull
        // rather than passed to bindString.
        if (value.name == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.name);
        }
        if (value.program == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.program);
        }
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
        if (value.time == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.time);
        }
        if (value.indensity == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.indensity);
        }
        // The timestamp and the int fields imgPositon and p all go through bindLong, and an int
        // widens to long without loss.
        stmt.bindLong(7, value.saveTimeInMillis);
        stmt.bindLong(8, value.imgPositon);
        final int _tmp;
        // Booleans are stored as 1 or 0, and the read methods turn any non-zero value back into
        // true.
        _tmp = value.isFront ? 1 : 0;
        stmt.bindLong(9, _tmp);
        stmt.bindLong(10, value.p);
        final int _tmp_1;
        _tmp_1 = value.isChecked ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isOpened ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
      }
    };
    this.__deletionAdapterOfFavoriteEntity = new EntityDeletionOrUpdateAdapter<FavoriteEntity>(__db) {
      @Override
      public String createQuery() {
        // Only saveTimeInMillis identifies the row for deleteFavor, so every row sharing the
        // entity's timestamp is removed, whatever its other fields hold.
        return "DELETE FROM `FavoriteEntity` WHERE `saveTimeInMillis` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteEntity value) {
        stmt.bindLong(1, value.saveTimeInMillis);
      }
    };
    this.__preparedStmtOfDeleteLastRecord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery picks the largest saveTimeInMillis, so all rows tied at that value are
        // deleted. For example, rows at 100, 200 and 200 lose both 200 rows and the result is 2.
        // On an empty table MAX is NULL, nothing matches, and 0 is returned.
        final String _query = "Delete  from FavoriteEntity WHERE saveTimeInMillis = (SELECT MAX(saveTimeInMillis) FROM FavoriteEntity)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFavorByTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Its single placeholder is bound on each call in deleteFavorByTime.
        final String _query = "Delete  from FavoriteEntity WHERE saveTimeInMillis = ? ";
        return _query;
      }
    };
  }

  @Override
  public long addFavor(FavoriteEntity favor) {
    // A commit needs setTransactionSuccessful before endTransaction, or the insert is rolled back.
    // The value returned is the row id that insertAndReturnId reports for the inserted row.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfFavoriteEntity.insertAndReturnId(favor);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteFavor(FavoriteEntity favor) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns how many rows the DELETE changed. This can be 0 when no row has the
      // entity's saveTimeInMillis, or more than 1 when several rows share it.
      _total += __deletionAdapterOfFavoriteEntity.handle(favor);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteLastRecord() {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction. It therefore goes back to the shared holder even if executeUpdateDelete
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLastRecord.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLastRecord.release(_stmt);
    }
  }

  @Override
  public int deleteFavorByTime(long saveTimeInMillis) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFavorByTime.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The acquired statement may be the one left over from an earlier call, so the argument is
      // bound again before every execution.
      _stmt.bindLong(_argIndex, saveTimeInMillis);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFavorByTime.release(_stmt);
    }
  }

  @Override
  public List<FavoriteEntity> getAllRecord() {
    // The statement is acquired with 0 arguments because the SQL has no placeholder, and rows come
    // back oldest first by saveTimeInMillis.
    final String _sql = "SELECT * FROM FavoriteEntity ORDER BY saveTimeInMillis ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent, so a table
      // lacking any of these twelve columns fails before a single row is mapped.
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfProgram = _cursor.getColumnIndexOrThrow("program");
      final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("body");
      final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfIndensity = _cursor.getColumnIndexOrThrow("indensity");
      final int _cursorIndexOfSaveTimeInMillis = _cursor.getColumnIndexOrThrow("saveTimeInMillis");
      final int _cursorIndexOfImgPositon = _cursor.getColumnIndexOrThrow("imgPositon");
      final int _cursorIndexOfIsFront = _cursor.getColumnIndexOrThrow("isFront");
      final int _cursorIndexOfP = _cursor.getColumnIndexOrThrow("p");
      final int _cursorIndexOfIsChecked = _cursor.getColumnIndexOrThrow("isChecked");
      final int _cursorIndexOfIsOpened = _cursor.getColumnIndexOrThrow("isOpened");
      // The capacity is set to the row count so the list never grows while being filled. An empty
      // table yields an empty list, never null.
      final List<FavoriteEntity> _result = new ArrayList<FavoriteEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FavoriteEntity _item;
        _item = new FavoriteEntity();
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.program = _cursor.getString(_cursorIndexOfProgram);
        _item.body = _cursor.getString(_cursorIndexOfBody);
        _item.mode = _cursor.getString(_cursorIndexOfMode);
        _item.time = _cursor.getString(_cursorIndexOfTime);
        _item.indensity = _cursor.getString(_cursorIndexOfIndensity);
        // getLong keeps millisecond timestamps that exceed int range intact.
        _item.saveTimeInMillis = _cursor.getLong(_cursorIndexOfSaveTimeInMillis);
        _item.imgPositon = _cursor.getInt(_cursorIndexOfImgPositon);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFront);
        // Any non-zero integer reads as true, which matches the 1 or 0 written by the insertion
        // adapter.
        _item.isFront = _tmp != 0;
        _item.p = _cursor.getInt(_cursorIndexOfP);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsChecked);
        _item.isChecked = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsOpened);
        _item.isOpened = _tmp_2 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FavoriteEntity> getAfterTimeRecord(long afterTimeInMillis) {
    // The comparison is strictly greater-than, so a row saved exactly at afterTimeInMillis is left
    // out. For example, rows at 100, 200 and 300 with an argument of 200 return only the 300 row.
    final String _sql = "SELECT * FROM FavoriteEntity WHERE saveTimeInMillis > ? ORDER BY saveTimeInMillis ASC";
    // The 1 is the number of bind arguments and matches the single placeholder bound just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, afterTimeInMillis);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfProgram = _cursor.getColumnIndexOrThrow("program");
      final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("body");
      final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfIndensity = _cursor.getColumnIndexOrThrow("indensity");
      final int _cursorIndexOfSaveTimeInMillis = _cursor.getColumnIndexOrThrow("saveTimeInMillis");
      final int _cursorIndexOfImgPositon = _cursor.getColumnIndexOrThrow("imgPositon");
      final int _cursorIndexOfIsFront = _cursor.getColumnIndexOrThrow("isFront");
      final int _cursorIndexOfP = _cursor.getColumnIndexOrThrow("p");
      final int _cursorIndexOfIsChecked = _cursor.getColumnIndexOrThrow("isChecked");
      final int _cursorIndexOfIsOpened = _cursor.getColumnIndexOrThrow("isOpened");
      // The row mapping here is identical to getAllRecord, so a column change has to be made in
      // every read loop of this class.
      final List<FavoriteEntity> _result = new ArrayList<FavoriteEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FavoriteEntity _item;
        _item = new FavoriteEntity();
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.program = _cursor.getString(_cursorIndexOfProgram);
        _item.body = _cursor.getString(_cursorIndexOfBody);
        _item.mode = _cursor.getString(_cursorIndexOfMode);
        _item.time = _cursor.getString(_cursorIndexOfTime);
        _item.indensity = _cursor.getString(_cursorIndexOfIndensity);
        _item.saveTimeInMillis = _cursor.getLong(_cursorIndexOfSaveTimeInMillis);
        _item.imgPositon = _cursor.getInt(_cursorIndexOfImgPositon);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFront);
        _item.isFront = _tmp != 0;
        _item.p = _cursor.getInt(_cursorIndexOfP);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsChecked);
        _item.isChecked = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsOpened);
        _item.isOpened = _tmp_2 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FavoriteEntity> getAllFavators() {
    // There is no ORDER BY, so the list order is whatever SQLite returns and callers should not
    // rely on it.
    final String _sql = "SELECT * FROM FavoriteEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfProgram = _cursor.getColumnIndexOrThrow("program");
      final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("body");
      final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfIndensity = _cursor.getColumnIndexOrThrow("indensity");
      final int _cursorIndexOfSaveTimeInMillis = _cursor.getColumnIndexOrThrow("saveTimeInMillis");
      final int _cursorIndexOfImgPositon = _cursor.getColumnIndexOrThrow("imgPositon");
      final int _cursorIndexOfIsFront = _cursor.getColumnIndexOrThrow("isFront");
      final int _cursorIndexOfP = _cursor.getColumnIndexOrThrow("p");
      final int _cursorIndexOfIsChecked = _cursor.getColumnIndexOrThrow("isChecked");
      final int _cursorIndexOfIsOpened = _cursor.getColumnIndexOrThrow("isOpened");
      final List<FavoriteEntity> _result = new ArrayList<FavoriteEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FavoriteEntity _item;
        _item = new FavoriteEntity();
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.program = _cursor.getString(_cursorIndexOfProgram);
        _item.body = _cursor.getString(_cursorIndexOfBody);
        _item.mode = _cursor.getString(_cursorIndexOfMode);
        _item.time = _cursor.getString(_cursorIndexOfTime);
        _item.indensity = _cursor.getString(_cursorIndexOfIndensity);
        _item.saveTimeInMillis = _cursor.getLong(_cursorIndexOfSaveTimeInMillis);
        _item.imgPositon = _cursor.getInt(_cursorIndexOfImgPositon);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFront);
        _item.isFront = _tmp != 0;
        _item.p = _cursor.getInt(_cursorIndexOfP);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsChecked);
        _item.isChecked = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsOpened);
        _item.isOpened = _tmp_2 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FavoriteEntity> getTwoFavators() {
    // This returns the two oldest rows by saveTimeInMillis. A table with fewer rows yields a list
    // of that smaller size.
    final String _sql = "SELECT * FROM FavoriteEntity ORDER BY saveTimeInMillis ASC LIMIT 2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfProgram = _cursor.getColumnIndexOrThrow("program");
      final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("body");
      final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfIndensity = _cursor.getColumnIndexOrThrow("indensity");
      final int _cursorIndexOfSaveTimeInMillis = _cursor.getColumnIndexOrThrow("saveTimeInMillis");
      final int _cursorIndexOfImgPositon = _cursor.getColumnIndexOrThrow("imgPositon");
      final int _cursorIndexOfIsFront = _cursor.getColumnIndexOrThrow("isFront");
      final int _cursorIndexOfP = _cursor.getColumnIndexOrThrow("p");
      final int _cursorIndexOfIsChecked = _cursor.getColumnIndexOrThrow("isChecked");
      final int _cursorIndexOfIsOpened = _cursor.getColumnIndexOrThrow("isOpened");
      final List<FavoriteEntity> _result = new ArrayList<FavoriteEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FavoriteEntity _item;
        _item = new FavoriteEntity();
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.program = _cursor.getString(_cursorIndexOfProgram);
        _item.body = _cursor.getString(_cursorIndexOfBody);
        _item.mode = _cursor.getString(_cursorIndexOfMode);
        _item.time = _cursor.getString(_cursorIndexOfTime);
        _item.indensity = _cursor.getString(_cursorIndexOfIndensity);
        _item.saveTimeInMillis = _cursor.getLong(_cursorIndexOfSaveTimeInMillis);
        _item.imgPositon = _cursor.getInt(_cursorIndexOfImgPositon);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFront);
        _item.isFront = _tmp != 0;
        _item.p = _cursor.getInt(_cursorIndexOfP);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsChecked);
        _item.isChecked = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsOpened);
        _item.isOpened = _tmp_2 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
