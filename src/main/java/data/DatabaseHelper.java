/*
 * Creates history.db at schema version 1 and seeds its time table with one 8:00 row when the file
 * is first made.
 */
package data;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database. Table time holds the notification time as one row, which starts at 8:00.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(Context context) {
        super(context, "history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table has no key or uniqueness rule, so callers that update with no where clause
        // rely on this insert being the only row ever added.
        db.execSQL("CREATE TABLE time (time_hour INTEGER, time_minute INTEGER)");
        ContentValues values = new ContentValues();
        values.put("time_hour", 8);
        values.put("time_minute", 0);
        db.insert("time", null, values);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
