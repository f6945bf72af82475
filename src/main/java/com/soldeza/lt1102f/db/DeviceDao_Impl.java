/*
 * Stores and reads device records (id, MAC text, name and a boolean flag) in a DeviceEntry table
 * through a RoomDatabase. The constructor builds three reusable statements that share that
 * database: an insert-or-replace adapter, an update adapter keyed on id, and a delete-by-MAC
 * statement. Each write method runs its one statement inside a transaction that is marked
 * successful only after the statement returns, so an exception skips that mark and endTransaction
 * rolls the change back. Reads bind the MAC, run the query, map each cursor row into a new
 * DeviceEntry by column name, then close the cursor and release the pooled query.
 */
package com.soldeza.lt1102f.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.soldeza.lt1102f.entity.DeviceEntry;

import java.util.ArrayList;
import java.util.List;

public class DeviceDao_Impl implements DeviceDao {

    private final RoomDatabase __db;

    /**
     * Binds a DeviceEntry to the four insert placeholders in column order; the SQL is compiled
     * once and reused on each call.
     */
    private final EntityInsertionAdapter __insertionAdapterOfDeviceEntry;

    private final EntityDeletionOrUpdateAdapter __updateAdapterOfDeviceEntry;

    /**
     * One compiled delete statement reused across calls; each use must acquire it and release it
     * afterwards so later calls can take it again.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteDevice;


    public DeviceDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDeviceEntry = new EntityInsertionAdapter<DeviceEntry>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that conflicts with an existing one on a key is removed
                // and the new row is written, instead of the insert failing.
                return "INSERT OR REPLACE INTO `DeviceEntry`(`id`,`mac`,`name`,`modify`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DeviceEntry value) {
                stmt.bindLong(1, value.getId());
                if (value.mac == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.mac);
                }
                if (value.name == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.name);
                }
                final int _tmp;
                // The flag is stored as an integer, with true as 1 and false as 0; reads turn any
                // non-zero value back into true.
                _tmp = value.modify ? 1 : 0;
                stmt.bindLong(4, _tmp);
            }
        };
        this.__updateAdapterOfDeviceEntry = new EntityDeletionOrUpdateAdapter<DeviceEntry>(__db) {
            @Override
            public String createQuery() {
                // The row is matched by id in the WHERE clause, not by mac, so an entry whose id
                // matches no row changes nothing and the update returns 0.
                return "UPDATE OR REPLACE `DeviceEntry` SET `id` = ?,`mac` = ?,`name` = ?,`modify` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DeviceEntry value) {
                stmt.bindLong(1, value.getId());
                if (value.mac == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.mac);
                }
                if (value.name == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.name);
                }
                final int _tmp;
                _tmp = value.modify ? 1 : 0;
                stmt.bindLong(4, _tmp);
                // Placeholder 5 is the WHERE id; binding the same id as placeholder 1 leaves the
                // key unchanged.
                stmt.bindLong(5, value.getId());
            }
        };
        this.__preparedStmtOfDeleteDevice = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "Delete from DeviceEntry where mac == ?";
                return _query;
            }
        };
    }

    @Override
    public long addDevice(DeviceEntry device) {
        __db.beginTransaction();
        try {
            // Returns the SQLite row id of the row just written.
            long _result = __insertionAdapterOfDeviceEntry.insertAndReturnId(device);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int updateDeviceByMac(DeviceEntry device) {
        int _total = 0;
        __db.beginTransaction();
        try {
            // handle returns the number of rows the update changed.
            _total += __updateAdapterOfDeviceEntry.handle(device);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteDevice(String mac) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDevice.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            // A null mac binds SQL NULL, and `mac == NULL` is never true in SQL, so nothing is
            // deleted and 0 is returned.
            if (mac == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, mac);
            }
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // Released in finally, so the shared statement is handed back even when the delete
            // throws.
            __preparedStmtOfDeleteDevice.release(_stmt);
        }
    }

    @Override
    public DeviceEntry getDeviceByMac(String mac) {
        final String _sql = "SELECT * FROM DeviceEntry where mac == ?";
        // The pooled query is sized for one bind argument and is released in the finally block
        // after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (mac == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mac);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are looked up by name once, before any row is read;
            // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfMac = _cursor.getColumnIndexOrThrow("mac");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfModify = _cursor.getColumnIndexOrThrow("modify");
            final DeviceEntry _result;
            // Only the first matching row is mapped, and further rows with the same mac are
            // ignored; no match gives null, as does a null mac, since NULL never equals a stored
            // value.
            if(_cursor.moveToFirst()) {
                _result = new DeviceEntry();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                _result.mac = _cursor.getString(_cursorIndexOfMac);
                _result.name = _cursor.getString(_cursorIndexOfName);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfModify);
                _result.modify = _tmp != 0;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<DeviceEntry> getDevices() {
        final String _sql = "SELECT * FROM DeviceEntry";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfMac = _cursor.getColumnIndexOrThrow("mac");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfModify = _cursor.getColumnIndexOrThrow("modify");
            // The list is sized to the row count up front; an empty table gives an empty list, not
            // null.
            final List<DeviceEntry> _result = new ArrayList<DeviceEntry>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final DeviceEntry _item;
                _item = new DeviceEntry();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                _item.mac = _cursor.getString(_cursorIndexOfMac);
                _item.name = _cursor.getString(_cursorIndexOfName);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfModify);
                _item.modify = _tmp != 0;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
