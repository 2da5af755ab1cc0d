/*
 * Stub: minified name of androidx.room.RoomDatabase in the first commit. It is a RoomDatabase:
 * Room's own abstract methods are answered by the minified ones that PointDB_Impl overrides.
 */
package v0;

import android.os.CancellationSignal;
import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class m_2 extends RoomDatabase {
    /** The invalidation tracker. */
    public final g_2 d_4;

    private z0.c_2 openHelper;

    public m_2() {
        d_4 = (g_2) getInvalidationTracker();
    }

    public abstract g_2 c();

    public abstract z0.c_2 d(b_2 config);

    public abstract List e(LinkedHashMap autoMigrationSpecs);

    public abstract Set<Class<Object>> g();

    public abstract Map<Class<?>, List<Class<?>>> h();

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        return c();
    }

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        openHelper = d(new b_2(config));
        return openHelper.helper;
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
        return e(new LinkedHashMap<>(specs));
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return (Set) g();
    }

    @Override
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        return h();
    }

    public final void a() {
        assertNotMainThread();
    }

    public final void b() {
        assertNotSuspendingTransaction();
    }

    public final z0.c_2 f() {
        return openHelper;
    }

    public final void i() {
        endTransaction();
    }

    public final Cursor j(SupportSQLiteQuery query, CancellationSignal signal) {
        return query(query, signal);
    }
}
