// Stands in for LitePal's org.litepal.LitePal (ORM entry point): opens the app's SQLite database.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class LitePal {
    public static final String DB_NAME = "litepal.db";
    private static SQLiteDatabase sDatabase;

    public static synchronized void initialize(Context context) {
        if (sDatabase != null && sDatabase.isOpen()) {
            sDatabase.close();
        }
        // Opens the database immediately, unlike LitePal, which only stores the context here.
        sDatabase = context.getApplicationContext().openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (sDatabase == null) {
            throw new IllegalStateException("LitePal.initialize(Context) was not called");
        }
        return sDatabase;
    }
}
