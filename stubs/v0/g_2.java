/* Stub: minified name of androidx.room.InvalidationTracker in the first commit; it is one. */
package v0;

import androidx.room.InvalidationTracker;

import java.util.Map;

public final class g_2 extends InvalidationTracker {
    public g_2(m_2 database, Map shadowTablesMap, Map viewTables, String... tableNames) {
        super(database, shadowTablesMap, viewTables, tableNames);
    }

    public final void e(z0.b_2 database) {
        syncTriggers$room_runtime_release(database.db);
    }
}
