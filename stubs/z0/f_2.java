/* Stub: minified name of androidx.sqlite's SupportSQLiteStatement in the first commit. */
package z0;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class f_2 {
    private final SupportSQLiteStatement statement;

    public f_2(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    public final void x(int index, long value) {
        statement.bindLong(index, value);
    }

    public final void m(int index) {
        statement.bindNull(index);
    }

    public final void H(String value, int index) {
        statement.bindString(index, value);
    }

    public final long J() {
        return statement.executeInsert();
    }

    public final int h() {
        return statement.executeUpdateDelete();
    }
}
