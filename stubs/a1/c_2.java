/* Stub: minified name of androidx.sqlite's SupportSQLiteDatabase as the schema check sees it. */
package a1;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class c_2 {
    public final SupportSQLiteDatabase db;

    public c_2(SupportSQLiteDatabase db) {
        this.db = db;
    }

    public final Cursor f(String sql) {
        return db.query(sql);
    }
}
