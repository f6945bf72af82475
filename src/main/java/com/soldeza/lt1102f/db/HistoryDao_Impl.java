/*
 * Stores, removes and reads HistoryEntity rows in one SQLite table through a RoomDatabase, mapping
 * each entity's fifteen fields to columns of the same names. The constructor builds four reusable
 * statement holders once, and each write method runs one of them inside a transaction that commits
 * only if the statement finishes without throwing. Deletes match rows on saveTimeInMillis alone,
 * and three of the four reads sort or filter on that same column. Each read runs its own SELECT
 * and copies every cursor row into a fresh HistoryEntity, closing the cursor before it returns.
 */
package com.soldeza.lt1102f.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.soldeza.lt1102f.entity.HistoryEntity;

import java.util.ArrayList;
import java.util.List;

public class HistoryDao_Impl implements HistoryDao {
    /**
     * Database shared by every method; each write opens and ends its own transaction on it, and
     * each read queries it directly.
     */
    private final RoomDatabase __db;
    /**
     * Writes a whole entity with INSERT OR REPLACE, so an insert that clashes with an existing row
     * on a unique or primary key constraint replaces that row instead of failing.
     */
    private final EntityInsertionAdapter __insertionAdapterOfHistoryEntity;
    /**
     * Deletes by saveTimeInMillis only; the other fields of the passed entity play no part in
     * choosing which rows go.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfHistoryEntity;
    /**
     * Holds one compiled statement reused across calls; a caller must acquire it and release it in
     * a finally block so later calls can take it again.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteLastRecord;
    /**
     * Same acquire and release contract as the holder above, but this statement takes one bound
     * timestamp.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteFavorByTime;

    public HistoryDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHistoryEntity = new EntityInsertionAdapter<HistoryEntity>(__db) {
            // Binds one entity into the insert; positions 1 to 15 must follow the column order
            // listed in createQuery, or values land in the wrong columns.
            public void bind(SupportSQLiteStatement stmt, HistoryEntity value) {
                // Each nullable string column is bound as SQL NULL when the field is null and as
                // text otherwise.
                if (value.bodyName == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.bodyName);
                }

                if (value.deviceName == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.deviceName);
                }

                if (value.date == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.date);
                }

                // Int fields are widened to long because the statement binds integers only as
                // long.
                stmt.bindLong(4, (long) value.duration);
                if (value.startTime == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.startTime);
                }

                if (value.finishTime == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.finishTime);
                }

                if (value.mode == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.mode);
                }

                if (value.indensity == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.indensity);
                }

                stmt.bindLong(9, (long) value.painLevel);
                stmt.bindLong(10, (long) value.feel);
                // Booleans are stored as 1 or 0; the readers below turn any non-zero value back
                // into true.
                stmt.bindLong(11, value.isChecked ? 1L : 0L);
                stmt.bindLong(12, value.isOpened ? 1L : 0L);
                // The timestamp goes in without narrowing; it is the same value every delete
                // statement matches on.
                stmt.bindLong(13, value.saveTimeInMillis);
                stmt.bindLong(14, (long) value.imgPositon);
                stmt.bindLong(15, value.isFront ? 1L : 0L);
            }

            public String createQuery() {
                // Fifteen placeholders, one per bound position; adding a field means adding a
                // column name, a placeholder and a bind at the matching index.
                return "INSERT OR REPLACE INTO `HistoryEntity`(`bodyName`,`deviceName`,`date`,`duration`,`startTime`,`finishTime`,`mode`,`indensity`,`painLevel`,`feel`,`isChecked`,`isOpened`,`saveTimeInMillis`,`imgPositon`,`isFront`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__deletionAdapterOfHistoryEntity = new EntityDeletionOrUpdateAdapter<HistoryEntity>(__db) {
            public void bind(SupportSQLiteStatement stmt, HistoryEntity value) {
                // The entity's only bound value is its saveTimeInMillis, filling the single
                // placeholder in the query below.
                stmt.bindLong(1, value.saveTimeInMillis);
            }

            public String createQuery() {
                return "DELETE FROM `HistoryEntity` WHERE `saveTimeInMillis` = ?";
            }
        };
        this.__preparedStmtOfDeleteLastRecord = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                // MAX picks the newest timestamp and every row holding it is deleted, so ties all
                // go. On an empty table MAX yields NULL, the equality matches nothing, and zero
                // rows are removed.
                String _query = "Delete  from HistoryEntity WHERE saveTimeInMillis = (SELECT MAX(saveTimeInMillis) FROM HistoryEntity)";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteFavorByTime = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                // Same condition as the deletion adapter, but it takes a raw timestamp, so callers
                // need no entity.
                String _query = "Delete  from HistoryEntity WHERE saveTimeInMillis = ? ";
                return _query;
            }
        };
    }

    /**
     * Returns the rowid SQLite reports for the inserted row. If the insert throws,
     * setTransactionSuccessful is skipped and endTransaction rolls back, so nothing is written.
     */
    public long addFavor(HistoryEntity historyEntity) {
        this.__db.beginTransaction();

        long _result;
        try {
            _result = this.__insertionAdapterOfHistoryEntity.insertAndReturnId(historyEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

        return _result;
    }

    /**
     * Deletes all passed entities in one transaction: either every delete commits or, on an
     * exception, none do. Returns the total number of rows removed; an empty argument returns 0.
     */
    public int deleteHistoryEntity(HistoryEntity... historyEntity) {
        this.__db.beginTransaction();

        int _total = 0;
        try {
            // handleMultiple runs the delete once per entity and sums the affected counts; for
            // entities matching 2, 0 and 1 rows the result is 2 + 0 + 1 = 3.
            _total += this.__deletionAdapterOfHistoryEntity.handleMultiple(historyEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

        return _total;
    }

    /**
     * Removes the rows whose saveTimeInMillis equals the entity's and returns how many went; 0
     * means no row matched.
     */
    public int deleteFavor(HistoryEntity historyEntity) {
        this.__db.beginTransaction();

        int _total = 0;
        try {
            _total += this.__deletionAdapterOfHistoryEntity.handle(historyEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

        return _total;
    }

    public int deleteLastRecord() {
        // Acquired before the transaction begins and released only after it ends, in finally, so
        // the shared statement comes back even when execution throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteLastRecord.acquire();
        this.__db.beginTransaction();

        int _result;
        try {
            // Returns the number of deleted rows, which can exceed one when several rows share the
            // newest timestamp.
            _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteLastRecord.release(_stmt);
        }

        return _result;
    }

    /**
     * Deletes every row with exactly this timestamp and returns the count removed, 0 when nothing
     * matches.
     */
    public int deleteFavorByTime(long time) {
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteFavorByTime.acquire();
        this.__db.beginTransaction();

        int _result;
        try {
            // Bound inside the try so a failure here still reaches the release in finally; the
            // shared statement is rebound on every call.
            _stmt.bindLong(1, time);
            _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteFavorByTime.release(_stmt);
        }

        return _result;
    }

    /**
     * Reads every row, newest saveTimeInMillis first; an empty table yields an empty list, not
     * null.
     */
    public List<HistoryEntity> getAllRecord() {
        String _sql = "SELECT * FROM HistoryEntity ORDER BY saveTimeInMillis DESC";
        // The pooled query reserves zero bind arguments here; it is released in finally after the
        // cursor closes.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        Cursor _cursor = this.__db.query(_statement);

        List _result;
        try {
            // Column positions are looked up once by name before the loop; getColumnIndexOrThrow
            // throws if the result lacks any of these columns.
            int _cursorIndexOfBodyName = _cursor.getColumnIndexOrThrow("bodyName");
            int _cursorIndexOfDeviceName = _cursor.getColumnIndexOrThrow("deviceName");
            int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
            int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
            int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
            int _cursorIndexOfFinishTime = _cursor.getColumnIndexOrThrow("finishTime");
            int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
            int _cursorIndexOfIndensity = _cursor.getColumnIndexOrThrow("indensity");
            int _cursorIndexOfPainLevel = _cursor.getColumnIndexOrThrow("painLevel");
            int _cursorIndexOfFeel = _cursor.getColumnIndexOrThrow("feel");
            int _cursorIndexOfIsChecked = _cursor.getColumnIndexOrThrow("isChecked");
            int _cursorIndexOfIsOpened = _cursor.getColumnIndexOrThrow("isOpened");
            int _cursorIndexOfSaveTimeInMillis = _cursor.getColumnIndexOrThrow("saveTimeInMillis");
            int _cursorIndexOfImgPositon = _cursor.getColumnIndexOrThrow("imgPositon");
            int _cursorIndexOfIsFront = _cursor.getColumnIndexOrThrow("isFront");
            // Capacity is presized to the row count so the list does not grow while it fills.
            _result = new ArrayList(_cursor.getCount());

            while (_cursor.moveToNext()) {
                HistoryEntity _item = new HistoryEntity();
                _item.bodyName = _cursor.getString(_cursorIndexOfBodyName);
                _item.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
                _item.date = _cursor.getString(_cursorIndexOfDate);
                _item.duration = _cursor.getInt(_cursorIndexOfDuration);
                _item.startTime = _cursor.getString(_cursorIndexOfStartTime);
                _item.finishTime = _cursor.getString(_cursorIndexOfFinishTime);
                _item.mode = _cursor.getString(_cursorIndexOfMode);
                _item.indensity = _cursor.getString(_cursorIndexOfIndensity);
                _item.painLevel = _cursor.getInt(_cursorIndexOfPainLevel);
                _item.feel = _cursor.getInt(_cursorIndexOfFeel);
                boolean _tmpFlag;
                // Any non-zero stored integer reads as true, zero as false. One temporary serves
                // all three flags, and each branch assigns it before use.
                if (_cursor.getInt(_cursorIndexOfIsChecked) != 0) {
                    _tmpFlag = true;
                } else {
                    _tmpFlag = false;
                }

                _item.isChecked = _tmpFlag;
                if (_cursor.getInt(_cursorIndexOfIsOpened) != 0) {
                    _tmpFlag = true;
                } else {
                    _tmpFlag = false;
                }

                _item.isOpened = _tmpFlag;
                // Read as long, matching how it was bound, so large millisecond values are not
                // truncated.
                _item.saveTimeInMillis = _cursor.getLong(_cursorIndexOfSaveTimeInMillis);
                _item.imgPositon = _cursor.getInt(_cursorIndexOfImgPositon);
                if (_cursor.getInt(_cursorIndexOfIsFront) != 0) {
                    _tmpFlag = true;
                } else {
                    _tmpFlag = false;
                }

                _item.isFront = _tmpFlag;
                _result.add(_item);
            }
        } finally {
            // Closing the cursor and releasing the query here frees both even if a column lookup
            // or a row read throws.
            _cursor.close();
            _statement.release();
        }

        return _result;
    }

    /**
     * Returns rows strictly newer than time, newest first. With time = 1000 and stored timestamps
     * 900, 1000 and 1500, only the 1500 row comes back, since equality fails the > test.
     */
    public List<HistoryEntity> getAfterTimeRecord(long time) {
        String _sql = "SELECT * FROM HistoryEntity WHERE saveTimeInMillis > ? ORDER BY saveTimeInMillis DESC";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // Fills position 1, the single slot that acquire reserved.
        _statement.bindLong(1, time);
        Cursor _cursor = this.__db.query(_statement);

        List _result;
        try {
            int _cursorIndexOfBodyName = _cursor.getColumnIndexOrThrow("bodyName");
            int _cursorIndexOfDeviceName = _cursor.getColumnIndexOrThrow("deviceName");
            int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
            int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
            int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
            int _cursorIndexOfFinishTime = _cursor.getColumnIndexOrThrow("finishTime");
            int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
            int _cursorIndexOfIndensity = _cursor.getColumnIndexOrThrow("indensity");
            int _cursorIndexOfPainLevel = _cursor.getColumnIndexOrThrow("painLevel");
            int _cursorIndexOfFeel = _cursor.getColumnIndexOrThrow("feel");
            int _cursorIndexOfIsChecked = _cursor.getColumnIndexOrThrow("isChecked");
            int _cursorIndexOfIsOpened = _cursor.getColumnIndexOrThrow("isOpened");
            int _cursorIndexOfSaveTimeInMillis = _cursor.getColumnIndexOrThrow("saveTimeInMillis");
            int _cursorIndexOfImgPositon = _cursor.getColumnIndexOrThrow("imgPositon");
            int _cursorIndexOfIsFront = _cursor.getColumnIndexOrThrow("isFront");
            _result = new ArrayList(_cursor.getCount());

            // Row mapping matches getAllRecord field for field; a change to the entity's columns
            // must be made in all four readers.
            while (_cursor.moveToNext()) {
                HistoryEntity _item = new HistoryEntity();
                _item.bodyName = _cursor.getString(_cursorIndexOfBodyName);
                _item.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
                _item.date = _cursor.getString(_cursorIndexOfDate);
                _item.duration = _cursor.getInt(_cursorIndexOfDuration);
                _item.startTime = _cursor.getString(_cursorIndexOfStartTime);
                _item.finishTime = _cursor.getString(_cursorIndexOfFinishTime);
                _item.mode = _cursor.getString(_cursorIndexOfMode);
                _item.indensity = _cursor.getString(_cursorIndexOfIndensity);
                _item.painLevel = _cursor.getInt(_cursorIndexOfPainLevel);
                _item.feel = _cursor.getInt(_cursorIndexOfFeel);
                boolean _tmpFlag;
                if (_cursor.getInt(_cursorIndexOfIsChecked) != 0) {
                    _tmpFlag = true;
                } else {
                    _tmpFlag = false;
                }

                _item.isChecked = _tmpFlag;
                if (_cursor.getInt(_cursorIndexOfIsOpened) != 0) {
                    _tmpFlag = true;
                } else {
                    _tmpFlag = false;
                }

                _item.isOpened = _tmpFlag;
                _item.saveTimeInMillis = _cursor.getLong(_cursorIndexOfSaveTimeInMillis);
                _item.imgPositon = _cursor.getInt(_cursorIndexOfImgPositon);
                if (_cursor.getInt(_cursorIndexOfIsFront) != 0) {
                    _tmpFlag = true;
                } else {
                    _tmpFlag = false;
                }

                _item.isFront = _tmpFlag;
                _result.add(_item);
            }
        } finally {
            // Same cleanup order as the other readers: the cursor closes before the pooled query
            // is handed back.
            _cursor.close();
            _statement.release();
        }

        return _result;
    }

    /**
     * Reads every row with no ORDER BY, so the list order is whatever SQLite yields and callers
     * should not rely on it.
     */
    public List<HistoryEntity> getAllFavators() {
        String _sql = "SELECT * FROM HistoryEntity";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The query runs with no bind arguments, matching the zero passed to acquire.
        Cursor _cursor = this.__db.query(_statement);

        List _result;
        try {
            int _cursorIndexOfBodyName = _cursor.getColumnIndexOrThrow("bodyName");
            int _cursorIndexOfDeviceName = _cursor.getColumnIndexOrThrow("deviceName");
            int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
            int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
            int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
            int _cursorIndexOfFinishTime = _cursor.getColumnIndexOrThrow("finishTime");
            int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
            int _cursorIndexOfIndensity = _cursor.getColumnIndexOrThrow("indensity");
            int _cursorIndexOfPainLevel = _cursor.getColumnIndexOrThrow("painLevel");
            int _cursorIndexOfFeel = _cursor.getColumnIndexOrThrow("feel");
            int _cursorIndexOfIsChecked = _cursor.getColumnIndexOrThrow("isChecked");
            int _cursorIndexOfIsOpened = _cursor.getColumnIndexOrThrow("isOpened");
            int _cursorIndexOfSaveTimeInMillis = _cursor.getColumnIndexOrThrow("saveTimeInMillis");
            int _cursorIndexOfImgPositon = _cursor.getColumnIndexOrThrow("imgPositon");
            int _cursorIndexOfIsFront = _cursor.getColumnIndexOrThrow("isFront");
            _result = new ArrayList(_cursor.getCount());

            while (_cursor.moveToNext()) {
                HistoryEntity _item = new HistoryEntity();
                _item.bodyName = _cursor.getString(_cursorIndexOfBodyName);
                _item.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
                _item.date = _cursor.getString(_cursorIndexOfDate);
                _item.duration = _cursor.getInt(_cursorIndexOfDuration);
                _item.startTime = _cursor.getString(_cursorIndexOfStartTime);
                _item.finishTime = _cursor.getString(_cursorIndexOfFinishTime);
                _item.mode = _cursor.getString(_cursorIndexOfMode);
                _item.indensity = _cursor.getString(_cursorIndexOfIndensity);
                _item.painLevel = _cursor.getInt(_cursorIndexOfPainLevel);
                _item.feel = _cursor.getInt(_cursorIndexOfFeel);
                boolean _tmpFlag;
                if (_cursor.getInt(_cursorIndexOfIsChecked) != 0) {
                    _tmpFlag = true;
                } else {
                    _tmpFlag = false;
                }

                _item.isChecked = _tmpFlag;
                if (_cursor.getInt(_cursorIndexOfIsOpened) != 0) {
                    _tmpFlag = true;
                } else {
                    _tmpFlag = false;
                }

                _item.isOpened = _tmpFlag;
                _item.saveTimeInMillis = _cursor.getLong(_cursorIndexOfSaveTimeInMillis);
                _item.imgPositon = _cursor.getInt(_cursorIndexOfImgPositon);
                if (_cursor.getInt(_cursorIndexOfIsFront) != 0) {
                    _tmpFlag = true;
                } else {
                    _tmpFlag = false;
                }

                _item.isFront = _tmpFlag;
                _result.add(_item);
            }
        } finally {
            _cursor.close();
            _statement.release();
        }

        return _result;
    }

    /**
     * Returns at most two rows, those with the largest saveTimeInMillis, newest first; a table
     * holding fewer rows gives a list of one or none.
     */
    public List<HistoryEntity> getTwoFavators() {
        // LIMIT applies after the descending sort, so the two kept rows are the newest rather than
        // an arbitrary pair.
        String _sql = "SELECT * FROM HistoryEntity ORDER BY saveTimeInMillis DESC LIMIT 2";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        Cursor _cursor = this.__db.query(_statement);

        List _result;
        try {
            int _cursorIndexOfBodyName = _cursor.getColumnIndexOrThrow("bodyName");
            int _cursorIndexOfDeviceName = _cursor.getColumnIndexOrThrow("deviceName");
            int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
            int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
            int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
            int _cursorIndexOfFinishTime = _cursor.getColumnIndexOrThrow("finishTime");
            int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
            int _cursorIndexOfIndensity = _cursor.getColumnIndexOrThrow("indensity");
            int _cursorIndexOfPainLevel = _cursor.getColumnIndexOrThrow("painLevel");
            int _cursorIndexOfFeel = _cursor.getColumnIndexOrThrow("feel");
            int _cursorIndexOfIsChecked = _cursor.getColumnIndexOrThrow("isChecked");
            int _cursorIndexOfIsOpened = _cursor.getColumnIndexOrThrow("isOpened");
            int _cursorIndexOfSaveTimeInMillis = _cursor.getColumnIndexOrThrow("saveTimeInMillis");
            int _cursorIndexOfImgPositon = _cursor.getColumnIndexOrThrow("imgPositon");
            int _cursorIndexOfIsFront = _cursor.getColumnIndexOrThrow("isFront");
            _result = new ArrayList(_cursor.getCount());

            while (_cursor.moveToNext()) {
                HistoryEntity _item = new HistoryEntity();
                _item.bodyName = _cursor.getString(_cursorIndexOfBodyName);
                _item.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
                _item.date = _cursor.getString(_cursorIndexOfDate);
                _item.duration = _cursor.getInt(_cursorIndexOfDuration);
                _item.startTime = _cursor.getString(_cursorIndexOfStartTime);
                _item.finishTime = _cursor.getString(_cursorIndexOfFinishTime);
                _item.mode = _cursor.getString(_cursorIndexOfMode);
                _item.indensity = _cursor.getString(_cursorIndexOfIndensity);
                _item.painLevel = _cursor.getInt(_cursorIndexOfPainLevel);
                _item.feel = _cursor.getInt(_cursorIndexOfFeel);
                boolean _tmpFlag;
                if (_cursor.getInt(_cursorIndexOfIsChecked) != 0) {
                    _tmpFlag = true;
                } else {
                    _tmpFlag = false;
                }

                _item.isChecked = _tmpFlag;
                if (_cursor.getInt(_cursorIndexOfIsOpened) != 0) {
                    _tmpFlag = true;
                } else {
                    _tmpFlag = false;
                }

                _item.isOpened = _tmpFlag;
                _item.saveTimeInMillis = _cursor.getLong(_cursorIndexOfSaveTimeInMillis);
                _item.imgPositon = _cursor.getInt(_cursorIndexOfImgPositon);
                if (_cursor.getInt(_cursorIndexOfIsFront) != 0) {
                    _tmpFlag = true;
                } else {
                    _tmpFlag = false;
                }

                _item.isFront = _tmpFlag;
                _result.add(_item);
            }
        } finally {
            // Cursor and query are freed here on both the normal and the exception path.
            _cursor.close();
            _statement.release();
        }

        return _result;
    }
}
