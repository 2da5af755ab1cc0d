package initinfo;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import java.util.Map;
import java.util.TreeMap;

import kotlin.jvm.internal.Intrinsics;

import v0.m_2;
import v0.o_2;

public final class InitInfoDaoImpl extends InitInfoDao {
    public final m_2 database;

    public final InitInfoInsertAdapter insertionAdapter;

    public final InitInfoUpdateAdapter updateAdapter;

    /**
     * Each DAO builds its own insert and update adapters over the one database handed in.
     */
    public InitInfoDaoImpl(m_2 database) {
        this.database = database;
        this.insertionAdapter = new InitInfoInsertAdapter(database);
        this.updateAdapter = new InitInfoUpdateAdapter(database);
    }

    /**
     * Runs the insert inside a transaction that is opened here and ended in finally, so a failed
     * bind or execute never leaves it open.
     */
    @Override
    public final void insert(InitInfo initInfo) {
        database.b();
        m_2 db = database;
        db.a();
        db.a();
        z0.b_2 writableDatabase = db.f().I();
        db.d_4.e(writableDatabase);
        // w() decides whether C() or d() opens the transaction; either way it is closed by
        // database.i().
        if (writableDatabase.w()) {
            writableDatabase.C();
        } else {
            writableDatabase.d();
        }
        try {
            InitInfoInsertAdapter adapter = insertionAdapter;
            adapter.a.a();
            z0.f_2 statement;
            // reuse the shared statement when it is free, otherwise create a new one
            if (adapter.b.compareAndSet(false, true)) {
                statement = (z0.f_2) adapter.c.getValue();
            } else {
                statement = adapter.a();
            }
            try {
                // Binding happens before execution; an id of 0 becomes NULL in the SQL so SQLite
                // assigns the key.
                adapter.d(statement, initInfo);
                statement.J();
            } finally {
                adapter.c(statement);
            }
            // Marks the transaction successful; skipped when binding or execution throws, so the
            // end in finally rolls it back.
            database.f().I().z();
        } finally {
            database.i();
        }
    }

    /**
     * Same transaction and statement handling as insert, but executes the UPDATE statement with
     * h().
     */
    @Override
    public final void update(InitInfo initInfo) {
        database.b();
        m_2 db = database;
        db.a();
        db.a();
        z0.b_2 writableDatabase = db.f().I();
        db.d_4.e(writableDatabase);
        if (writableDatabase.w()) {
            writableDatabase.C();
        } else {
            writableDatabase.d();
        }
        try {
            InitInfoUpdateAdapter adapter = updateAdapter;
            adapter.a.a();
            z0.f_2 statement;
            // reuse the shared statement when it is free, otherwise create a new one
            if (adapter.b.compareAndSet(false, true)) {
                statement = (z0.f_2) adapter.c.getValue();
            } else {
                statement = adapter.a();
            }
            try {
                adapter.d(statement, initInfo);
                statement.h();
            } finally {
                adapter.c(statement);
            }
            database.f().I().z();
        } finally {
            database.i();
        }
    }

    /**
     * Returns the first row whose uniqueId matches, or null when none does.
     */
    @Override
    public final InitInfo getByUniqueId(String uniqueId) {
        InitInfo initInfo = null;
        int columnIndexId = 0;
        int columnIndexUniqueId = 0;
        int columnIndexParameters = 0;
        int id = 0;
        String uniqueId2 = null;
        String parameters = null;
        // take a pooled query with at least one argument slot, or create a new one
        TreeMap<Integer, o_2> queryPool = o_2.m;
        o_2 sqliteQuery = null;
        synchronized (queryPool) {
            Map.Entry<Integer, o_2> entry = queryPool.ceilingEntry(1);
            if (entry != null) {
                queryPool.remove(entry.getKey());
                sqliteQuery = entry.getValue();
                sqliteQuery.f = "SELECT * FROM InitInfo WHERE uniqueId = ?";
                sqliteQuery.l = 1;
            }
        }
        if (sqliteQuery == null) {
            sqliteQuery = new o_2();
            sqliteQuery.f = "SELECT * FROM InitInfo WHERE uniqueId = ?";
            sqliteQuery.l = 1;
        }
        // Binds the argument to slot 1, the single ? in the SQL.
        sqliteQuery.H(uniqueId, 1);
        database.b();
        m_2 db = database;
        Intrinsics.checkNotNullParameter(db, "db");
        Cursor cursor = db.j(sqliteQuery, null);
        try {
            columnIndexId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            columnIndexUniqueId = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueId");
            columnIndexParameters = CursorUtil.getColumnIndexOrThrow(cursor, "parameters");
            // Only the first row is read; any further matches are ignored.
            if (cursor.moveToFirst()) {
                id = cursor.getInt(columnIndexId);
                uniqueId2 = cursor.isNull(columnIndexUniqueId) ? null : cursor.getString(columnIndexUniqueId);
                parameters = cursor.isNull(columnIndexParameters) ? null : cursor.getString(columnIndexParameters);
                initInfo = new InitInfo(id, uniqueId2, parameters);
            }
            return initInfo;
        } finally {
            cursor.close();
            sqliteQuery.f();
        }
    }
}
