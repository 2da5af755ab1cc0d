/* Stub: minified name of androidx.sqlite's SupportSQLiteDatabase in the first commit. */
package z0;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class b_2 extends a1.c_2 {
    public b_2(SupportSQLiteDatabase db) {
        super(db);
    }

    public final boolean w() {
        return db.isWriteAheadLoggingEnabled();
    }

    public final void C() {
        db.beginTransactionNonExclusive();
    }

    public final void d() {
        db.beginTransaction();
    }

    public final void z() {
        db.setTransactionSuccessful();
    }
}
