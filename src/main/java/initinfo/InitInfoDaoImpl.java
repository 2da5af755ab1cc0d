/*
 * Reads and writes InitInfo rows through a RoomDatabase. Each write goes through one of two
 * statement adapters and runs in its own transaction, so a statement that fails is rolled back.
 * The lookup runs a pooled, parameterized SELECT and maps at most one row back to an InitInfo.
 * Both adapters are built once in the constructor and reused on every call.
 */
package initinfo;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class InitInfoDaoImpl extends InitInfoDao {
    public final RoomDatabase database;

    public final InitInfoInsertAdapter insertionAdapter;

    public final InitInfoUpdateAdapter updateAdapter;

    public InitInfoDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new InitInfoInsertAdapter(database);
        this.updateAdapter = new InitInfoUpdateAdapter(database);
    }

    @Override
    public final void insert(InitInfo initInfo) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            InitInfoInsertAdapter adapter = insertionAdapter;
            // acquire() reuses the shared statement when it is free, otherwise it creates a new one
            SupportSQLiteStatement statement = adapter.acquire();
            try {
                adapter.bind(statement, initInfo);
                statement.executeInsert();
            } finally {
                // Releasing in finally hands the statement back for reuse even when execution
                // throws.
                adapter.release(statement);
            }
            // Success is marked only after the statement has run. If executeInsert throws, for
            // example on a constraint failure under INSERT OR ABORT, this line is skipped and
            // endTransaction rolls the insert back.
            database.getOpenHelper().getWritableDatabase().setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Same transaction and statement handling as insert, but executes the UPDATE statement with
     * executeUpdateDelete().
     */
    @Override
    public final void update(InitInfo initInfo) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            InitInfoUpdateAdapter adapter = updateAdapter;
            SupportSQLiteStatement statement = adapter.acquire();
            try {
                adapter.bind(statement, initInfo);
                // The returned count of changed rows is discarded, so an entity whose id matches
                // no row changes nothing and raises no error.
                statement.executeUpdateDelete();
            } finally {
                adapter.release(statement);
            }
            database.getOpenHelper().getWritableDatabase().setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final InitInfo getByUniqueId(String uniqueId) {
        InitInfo initInfo = null;
        int columnIndexId = 0;
        int columnIndexUniqueId = 0;
        int columnIndexParameters = 0;
        int id = 0;
        String uniqueId2 = null;
        String parameters = null;
        // takes a pooled query with at least one argument slot, or creates a new one
        RoomSQLiteQuery sqliteQuery = RoomSQLiteQuery.acquire("SELECT * FROM InitInfo WHERE uniqueId = ?", 1);
        sqliteQuery.bindString(1, uniqueId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(sqliteQuery, null);
        try {
            // Column positions are looked up by name, so a result that lacks any of these columns
            // throws before any row is read.
            columnIndexId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            columnIndexUniqueId = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueId");
            columnIndexParameters = CursorUtil.getColumnIndexOrThrow(cursor, "parameters");
            // Only the first matching row is read; when nothing matches, initInfo stays null and
            // null is returned.
            if (cursor.moveToFirst()) {
                id = cursor.getInt(columnIndexId);
                uniqueId2 = cursor.isNull(columnIndexUniqueId) ? null : cursor.getString(columnIndexUniqueId);
                parameters = cursor.isNull(columnIndexParameters) ? null : cursor.getString(columnIndexParameters);
                initInfo = new InitInfo(id, uniqueId2, parameters);
            }
            return initInfo;
        } finally {
            // Both steps run on every exit: the cursor is closed and the query goes back to Room's
            // pool for reuse.
            cursor.close();
            sqliteQuery.release();
        }
    }
}
