/*
 * Stub: minified name of androidx.room.RoomSQLiteQuery in the first commit; Room keeps its fields
 * private, so this pooled query holds its own.
 */
package v0;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.Map;
import java.util.TreeMap;

public final class o_2 implements SupportSQLiteQuery {
    /** Released queries by argument count. */
    public static final TreeMap<Integer, o_2> m = new TreeMap<>();

    public String f;

    public int l;

    private final Map<Integer, String> bindings = new TreeMap<>();

    public final void H(String value, int index) {
        bindings.put(index, value);
    }

    /** Returns the query to the pool. */
    public final void f() {
        bindings.clear();
        synchronized (m) {
            m.put(l, this);
        }
    }

    @Override
    public String getSql() {
        return f;
    }

    @Override
    public int getArgCount() {
        return l;
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        bindings.forEach(statement::bindString);
    }
}
