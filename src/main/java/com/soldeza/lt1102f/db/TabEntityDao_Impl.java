/*
 * Implements TabEntityDao against a RoomDatabase by holding prepared insert, delete and update
 * statements and building SELECT queries on each call. Writes run inside a transaction that is
 * marked successful only after the statement completes, so an exception leaves endTransaction to
 * roll back. Reads acquire a RoomSQLiteQuery, walk the returned Cursor and copy each row into a
 * new TabEntity, closing the cursor and releasing the query in finally. The shared statements are
 * acquired per call and released afterwards so later calls can reuse them.
 */
package com.soldeza.lt1102f.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.soldeza.lt1102f.entity.TabEntity;

import java.util.ArrayList;
import java.util.List;

public class TabEntityDao_Impl implements TabEntityDao {
    /**
     * Database that every adapter and statement below is bound to; all transactions and queries go
     * through it.
     */
    private final RoomDatabase __db;

    /**
     * Writes a TabEntity with INSERT OR REPLACE, binding its five columns in the order of the SQL.
     */
    private final EntityInsertionAdapter __insertionAdapterOfTabEntity;

    /**
     * Deletes a TabEntity matched only on its id column.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTabEntity;

    /**
     * Reusable statement for deleteLastRecord; it takes no arguments.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteLastRecord;

    /**
     * Reusable statement for deleteFavorById, with one id parameter bound per call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteFavorById;

    /**
     * Each adapter and statement supplies only its SQL and binding rule, and each is given the
     * same database, which prepares and runs it.
     */
    public TabEntityDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTabEntity = new EntityInsertionAdapter<TabEntity>(__db) {
            @Override
            public String createQuery() {
                // Placeholders are 1-based and must match the column list: id 1, title 2,
                // selectedIcon 3, unSelectedIcon 4, saveTimeInMillis 5.
                return "INSERT OR REPLACE INTO `TabEntity`(`id`,`title`,`selectedIcon`,`unSelectedIcon`,`saveTimeInMillis`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TabEntity value) {
                stmt.bindLong(1, value.getId());
                // A null title is bound as SQL NULL through bindNull rather than passed to
                // bindString.
                if (value.title == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.title);
                }
                // The icon fields are ints widened to long for bindLong.
                stmt.bindLong(3, value.selectedIcon);
                stmt.bindLong(4, value.unSelectedIcon);
                stmt.bindLong(5, value.saveTimeInMillis);
            }
        };
        this.__deletionAdapterOfTabEntity = new EntityDeletionOrUpdateAdapter<TabEntity>(__db) {
            @Override
            public String createQuery() {
                // Only the id is bound, so the other fields of the passed entity play no part in
                // which row is deleted.
                return "DELETE FROM `TabEntity` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TabEntity value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__preparedStmtOfDeleteLastRecord = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Picks the single newest id, so when two rows share the largest saveTimeInMillis,
                // only one of them is deleted.
                final String _query = "Delete  from TabEntity WHERE id = (SELECT id FROM TabEntity ORDER BY saveTimeInMillis DESC LIMIT 1)";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteFavorById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "Delete  from TabEntity WHERE id = ? ";
                return _query;
            }
        };
    }

    @Override
    public long addFavor(TabEntity tabEntity) {
        // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction in
        // finally rolls the write back.
        __db.beginTransaction();
        try {
            // Returns the SQLite row id of the inserted or replacing row.
            long _result = __insertionAdapterOfTabEntity.insertAndReturnId(tabEntity);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteFavor(TabEntity tabEntity) {
        int _total = 0;
        __db.beginTransaction();
        try {
            // handle returns the number of rows deleted, which is 0 when no row has that id.
            _total +=__deletionAdapterOfTabEntity.handle(tabEntity);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteLastRecord() {
        // The shared statement is acquired before the transaction and released in finally after
        // endTransaction, so it is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLastRecord.acquire();
        __db.beginTransaction();
        try {
            // executeUpdateDelete reports the count of deleted rows: 0 on an empty table,
            // otherwise 1.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteLastRecord.release(_stmt);
        }
    }

    @Override
    public int deleteFavorById(int id) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFavorById.acquire();
        __db.beginTransaction();
        try {
            // SQLite parameter indexes start at 1; this binds the single ? in the DELETE.
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, id);
            // Returns how many rows had this id, or 0 if none did.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteFavorById.release(_stmt);
        }
    }

    @Override
    public List<TabEntity> getAllRecord() {
        final String _sql = "SELECT * FROM TabEntity ORDER BY saveTimeInMillis DESC";
        // The second argument is the number of bind parameters, which is zero for this query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            // getColumnIndexOrThrow throws an exception if the result lacks a column, instead of
            // returning -1.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfSelectedIcon = _cursor.getColumnIndexOrThrow("selectedIcon");
            final int _cursorIndexOfUnSelectedIcon = _cursor.getColumnIndexOrThrow("unSelectedIcon");
            final int _cursorIndexOfSaveTimeInMillis = _cursor.getColumnIndexOrThrow("saveTimeInMillis");
            // The list is sized to the row count up front; with no rows the method returns an
            // empty list, never null.
            final List<TabEntity> _result = new ArrayList<TabEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final TabEntity _item;
                final String _tmpTitle;
                // getString yields null for a NULL title, mirroring how the insert adapter stores
                // a null title.
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final int _tmpSelectedIcon;
                _tmpSelectedIcon = _cursor.getInt(_cursorIndexOfSelectedIcon);
                final int _tmpUnSelectedIcon;
                _tmpUnSelectedIcon = _cursor.getInt(_cursorIndexOfUnSelectedIcon);
                // The constructor takes only the title and icons, so id and saveTimeInMillis are
                // filled in afterwards from the same row.
                _item = new TabEntity(_tmpTitle,_tmpSelectedIcon,_tmpUnSelectedIcon);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpSaveTimeInMillis;
                _tmpSaveTimeInMillis = _cursor.getLong(_cursorIndexOfSaveTimeInMillis);
                // saveTimeInMillis is set directly as a field, while id goes through setId.
                _item.saveTimeInMillis = _tmpSaveTimeInMillis;

                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query run even if reading a row throws, which
            // returns the query object for reuse.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<TabEntity> getAfterTimeRecord(long afterTimeInMillis) {
        final String _sql = "SELECT * FROM TabEntity WHERE saveTimeInMillis > ? ORDER BY saveTimeInMillis DESC";
        // One bind parameter is declared for the single ? in the WHERE clause.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // With afterTimeInMillis of 1000, rows saved at 1000 or earlier are excluded because the
        // test is strictly greater.
        _statement.bindLong(_argIndex, afterTimeInMillis);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfSelectedIcon = _cursor.getColumnIndexOrThrow("selectedIcon");
            final int _cursorIndexOfUnSelectedIcon = _cursor.getColumnIndexOrThrow("unSelectedIcon");
            final int _cursorIndexOfSaveTimeInMillis = _cursor.getColumnIndexOrThrow("saveTimeInMillis");
            // Rows come back newest first, so the first element has the largest saveTimeInMillis.
            final List<TabEntity> _result = new ArrayList<TabEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final TabEntity _item;
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final int _tmpSelectedIcon;
                _tmpSelectedIcon = _cursor.getInt(_cursorIndexOfSelectedIcon);
                final int _tmpUnSelectedIcon;
                _tmpUnSelectedIcon = _cursor.getInt(_cursorIndexOfUnSelectedIcon);
                _item = new TabEntity(_tmpTitle,_tmpSelectedIcon,_tmpUnSelectedIcon);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpSaveTimeInMillis;
                _tmpSaveTimeInMillis = _cursor.getLong(_cursorIndexOfSaveTimeInMillis);
                _item.saveTimeInMillis = _tmpSaveTimeInMillis;

                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<TabEntity> getAllFavators() {
        // There is no ORDER BY, so unlike getAllRecord, the row order is whatever SQLite returns.
        final String _sql = "SELECT * FROM TabEntity";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfSelectedIcon = _cursor.getColumnIndexOrThrow("selectedIcon");
            final int _cursorIndexOfUnSelectedIcon = _cursor.getColumnIndexOrThrow("unSelectedIcon");
            final int _cursorIndexOfSaveTimeInMillis = _cursor.getColumnIndexOrThrow("saveTimeInMillis");
            final List<TabEntity> _result = new ArrayList<TabEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final TabEntity _item;
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final int _tmpSelectedIcon;
                _tmpSelectedIcon = _cursor.getInt(_cursorIndexOfSelectedIcon);
                final int _tmpUnSelectedIcon;
                _tmpUnSelectedIcon = _cursor.getInt(_cursorIndexOfUnSelectedIcon);
                _item = new TabEntity(_tmpTitle,_tmpSelectedIcon,_tmpUnSelectedIcon);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpSaveTimeInMillis;
                _tmpSaveTimeInMillis = _cursor.getLong(_cursorIndexOfSaveTimeInMillis);
                _item.saveTimeInMillis = _tmpSaveTimeInMillis;

                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<TabEntity> getTwoFavators() {
        // Yields the two newest rows, or fewer when the table holds only one row or none.
        final String _sql = "SELECT * FROM TabEntity ORDER BY saveTimeInMillis DESC LIMIT 2";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfSelectedIcon = _cursor.getColumnIndexOrThrow("selectedIcon");
            final int _cursorIndexOfUnSelectedIcon = _cursor.getColumnIndexOrThrow("unSelectedIcon");
            final int _cursorIndexOfSaveTimeInMillis = _cursor.getColumnIndexOrThrow("saveTimeInMillis");
            // Because of the LIMIT, the capacity here is at most 2.
            final List<TabEntity> _result = new ArrayList<TabEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final TabEntity _item;
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final int _tmpSelectedIcon;
                _tmpSelectedIcon = _cursor.getInt(_cursorIndexOfSelectedIcon);
                final int _tmpUnSelectedIcon;
                _tmpUnSelectedIcon = _cursor.getInt(_cursorIndexOfUnSelectedIcon);
                _item = new TabEntity(_tmpTitle,_tmpSelectedIcon,_tmpUnSelectedIcon);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpSaveTimeInMillis;
                _tmpSaveTimeInMillis = _cursor.getLong(_cursorIndexOfSaveTimeInMillis);
                _item.saveTimeInMillis = _tmpSaveTimeInMillis;

                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
