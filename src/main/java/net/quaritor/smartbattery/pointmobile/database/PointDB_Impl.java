/*
 * Implements the single-table database declared by PointDB: it creates, drops, clears and
 * validates the InitInfo table and hands out one shared DAO. Room calls createOpenHelper to get an
 * open helper with three jobs: its callbacks create the schema on a new file, store the opened
 * connection and start the invalidation tracker. They also check, on open, that the table on disk
 * matches the expected columns, foreign keys and indices. The schema is version 1 and no
 * auto-migrations are declared.
 */
package net.quaritor.smartbattery.pointmobile.database;

import android.content.Context;
import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import initinfo.InitInfoDao;
import initinfo.InitInfoDaoImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.collections.builders.ListBuilder;
import kotlin.collections.builders.MapBuilder;
import kotlin.collections.builders.SetBuilder;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public final class  PointDB_Impl extends PointDB {

    /**
     * Created on the first call to initInfoDao and then shared; it is volatile so the unlocked
     * read there sees a fully built DAO.
     */
    public volatile InitInfoDaoImpl initInfoDao;

    @Override
    public final void clearAllTables() {
        // Clearing runs blocking SQL, so it is refused on the main thread before a transaction
        // starts.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `InitInfo`");
            // Without this, endTransaction would roll the delete back.
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations exist, so this list is empty, and so is the set of specs below.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap shadowTablesMap = new HashMap<>(0);
        HashMap viewTables = new HashMap<>(0);
        // Only the InitInfo table is watched for changes; there are no views or FTS shadow tables
        // to map.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "InitInfo");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Delegate(1) declares schema version 1; RoomOpenHelper runs the callbacks below when the
        // file is created, opened or needs its schema checked.
        RoomOpenHelper mOpenCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase db) {
                // Matches InitInfo. id is an AUTOINCREMENT primary key, so ids of deleted rows are
                // not reused. Both strings are NOT NULL, as the InitInfo constructor also
                // requires.
                db.execSQL("CREATE TABLE IF NOT EXISTS `InitInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueId` TEXT NOT NULL, `parameters` TEXT NOT NULL)");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase db) {
                // Drops the only table; Room calls this when it rebuilds the database
                // destructively.
                db.execSQL("DROP TABLE IF EXISTS `InitInfo`");
            }

            // No database callbacks are registered.
            @Override
            public final void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase db) {
                // Stores the connection that Room uses for later work and lets the invalidation
                // tracker prepare its state on it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap columnsInitInfo = new HashMap<>(3);
                columnsInitInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                columnsInitInfo.put("uniqueId", new TableInfo.Column("uniqueId", "TEXT", true, 0, null, 1));
                columnsInitInfo.put("parameters", new TableInfo.Column("parameters", "TEXT", true, 0, null, 1));
                HashSet foreignKeysInitInfo = new HashSet<>(0);
                HashSet indicesInitInfo = new HashSet<>(0);
                TableInfo _infoInitInfo = new TableInfo("InitInfo", columnsInitInfo, foreignKeysInitInfo, indicesInitInfo);

                // columns as found in the database
                Cursor columnsCursor = db.query("PRAGMA table_info(`InitInfo`)");
                Map existingColumns;
                Throwable columnsFailure = null;
                try {
                    // A result without columns yields an empty map, which cannot equal the three
                    // expected columns, so validation fails.
                    if (columnsCursor.getColumnCount() <= 0) {
                        existingColumns = MapsKt.emptyMap();
                    } else {
                        int nameIndex = columnsCursor.getColumnIndex("name");
                        int typeIndex = columnsCursor.getColumnIndex("type");
                        int notNullIndex = columnsCursor.getColumnIndex("notnull");
                        int primaryKeyIndex = columnsCursor.getColumnIndex("pk");
                        int defaultValueIndex = columnsCursor.getColumnIndex("dflt_value");
                        MapBuilder columns = new MapBuilder<>();
                        while (columnsCursor.moveToNext()) {
                            String name = columnsCursor.getString(nameIndex);
                            String type = columnsCursor.getString(typeIndex);
                            // table_info reports notnull as 0 or 1. pk is the column's 1-based
                            // position in the primary key, or 0 when the column is not part of it.
                            // The trailing 2 marks the column as read from the database.
                            boolean notNull = columnsCursor.getInt(notNullIndex) != 0;
                            int primaryKeyPosition = columnsCursor.getInt(primaryKeyIndex);
                            String defaultValue = columnsCursor.getString(defaultValueIndex);
                            // A null name or type throws NullPointerException here, and the catch
                            // below rethrows it after recording it for closeFinally.
                            Intrinsics.checkNotNullExpressionValue(name, "name");
                            Intrinsics.checkNotNullExpressionValue(type, "type");
                            columns.put(name, new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, 2));
                        }
                        // The map is finished before use so it is compared as a read-only set.
                        existingColumns = columns.build();
                    }
                } catch (Throwable t) {
                    columnsFailure = t;
                    // Recording the failure before rethrowing lets closeFinally close the cursor
                    // and attach any close error to the original exception rather than hide it.
                    throw t;
                } finally {
                    CloseableKt.closeFinally(columnsCursor, columnsFailure);
                }

                // foreign keys as found in the database
                Cursor foreignKeysCursor = db.query("PRAGMA foreign_key_list(`InitInfo`)");
                SetBuilder existingForeignKeys;
                Throwable foreignKeysFailure = null;
                try {
                    int idIndex = foreignKeysCursor.getColumnIndex("id");
                    int seqIndex = foreignKeysCursor.getColumnIndex("seq");
                    int tableIndex = foreignKeysCursor.getColumnIndex("table");
                    int onDeleteIndex = foreignKeysCursor.getColumnIndex("on_delete");
                    int onUpdateIndex = foreignKeysCursor.getColumnIndex("on_update");
                    int sequenceIdIndex = foreignKeysCursor.getColumnIndex("id");
                    int sequenceSeqIndex = foreignKeysCursor.getColumnIndex("seq");
                    int fromIndex = foreignKeysCursor.getColumnIndex("from");
                    int toIndex = foreignKeysCursor.getColumnIndex("to");
                    ListBuilder sequences = new ListBuilder<>();
                    // First pass: each row of foreign_key_list is one column pair of a key,
                    // identified by id and ordered within that key by seq.
                    while (foreignKeysCursor.moveToNext()) {
                        int id = foreignKeysCursor.getInt(sequenceIdIndex);
                        int seq = foreignKeysCursor.getInt(sequenceSeqIndex);
                        String from = foreignKeysCursor.getString(fromIndex);
                        Intrinsics.checkNotNullExpressionValue(from, "cursor.getString(fromColumnIndex)");
                        String to = foreignKeysCursor.getString(toIndex);
                        Intrinsics.checkNotNullExpressionValue(to, "cursor.getString(toColumnIndex)");
                        sequences.add(new TableInfo.ForeignKeyWithSequence(id, seq, from, to));
                    }
                    CollectionsKt.build(sequences);
                    // Sorting orders the pairs by key id and then by seq, so multi-column keys
                    // list their columns in declaration order.
                    Iterable sortedSequences = CollectionsKt.sorted(sequences);
                    // The cursor is rewound to before the first row so the second pass reads the
                    // same rows again.
                    foreignKeysCursor.moveToPosition(-1);
                    SetBuilder foreignKeys = new SetBuilder<>();
                    while (foreignKeysCursor.moveToNext()) {
                        // Only the seq 0 row of each key starts a ForeignKey, whose columns are
                        // then collected from every sorted pair with the same id. For key id 0
                        // with pairs (seq 0, a to x) and (seq 1, b to y), this gives from [a, b]
                        // and to [x, y].
                        if (foreignKeysCursor.getInt(seqIndex) != 0) {
                            continue;
                        }
                        int id = foreignKeysCursor.getInt(idIndex);
                        ArrayList fromColumns = new ArrayList<>();
                        ArrayList toColumns = new ArrayList<>();
                        ArrayList<TableInfo.ForeignKeyWithSequence> matchingSequences = new ArrayList<>();
                        for (Object item : sortedSequences) {
                            TableInfo.ForeignKeyWithSequence sequence = (TableInfo.ForeignKeyWithSequence) item;
                            if (sequence.getId() == id) {
                                matchingSequences.add(sequence);
                            }
                        }
                        for (TableInfo.ForeignKeyWithSequence sequence : matchingSequences) {
                            fromColumns.add(sequence.getFrom());
                            toColumns.add(sequence.getTo());
                        }
                        String table = foreignKeysCursor.getString(tableIndex);
                        Intrinsics.checkNotNullExpressionValue(table, "cursor.getString(tableColumnIndex)");
                        String onDelete = foreignKeysCursor.getString(onDeleteIndex);
                        Intrinsics.checkNotNullExpressionValue(onDelete, "cursor.getString(onDeleteColumnIndex)");
                        String onUpdate = foreignKeysCursor.getString(onUpdateIndex);
                        Intrinsics.checkNotNullExpressionValue(onUpdate, "cursor.getString(onUpdateColumnIndex)");
                        // The target table and the ON DELETE and ON UPDATE actions come from the
                        // seq 0 row and are shared by every pair of the key.
                        foreignKeys.add(new TableInfo.ForeignKey(table, onDelete, onUpdate, fromColumns, toColumns));
                    }
                    SetsKt.build(foreignKeys);
                    // The expected foreign-key set is empty, so any foreign key on the table fails
                    // validation.
                    existingForeignKeys = foreignKeys;
                } catch (Throwable t) {
                    foreignKeysFailure = t;
                    throw t;
                } finally {
                    CloseableKt.closeFinally(foreignKeysCursor, foreignKeysFailure);
                }

                // indices as found in the database; null when they cannot be read
                Cursor indicesCursor = db.query("PRAGMA index_list(`InitInfo`)");
                SetBuilder existingIndices;
                Throwable indicesFailure = null;
                try {
                    int nameIndex = indicesCursor.getColumnIndex("name");
                    int originIndex = indicesCursor.getColumnIndex("origin");
                    int uniqueIndex = indicesCursor.getColumnIndex("unique");
                    if (nameIndex == -1 || originIndex == -1 || uniqueIndex == -1) {
                        existingIndices = null;
                    } else {
                        SetBuilder indices = new SetBuilder<>();
                        boolean complete = true;
                        while (indicesCursor.moveToNext()) {
                            // Only indices with origin c, made by CREATE INDEX, are compared.
                            // Those that SQLite builds itself for UNIQUE constraints or the
                            // primary key (origin u or pk) are skipped.
                            if (!Intrinsics.areEqual("c", indicesCursor.getString(originIndex))) {
                                continue;
                            }
                            String indexName = indicesCursor.getString(nameIndex);
                            boolean unique = indicesCursor.getInt(uniqueIndex) == 1;
                            Intrinsics.checkNotNullExpressionValue(indexName, "name");
                            Cursor indexInfoCursor = db.query("PRAGMA index_xinfo(`" + indexName + "`)");
                            TableInfo.Index index;
                            Throwable indexInfoFailure = null;
                            try {
                                int seqnoIndex = indexInfoCursor.getColumnIndex("seqno");
                                int cidIndex = indexInfoCursor.getColumnIndex("cid");
                                int columnNameIndex = indexInfoCursor.getColumnIndex("name");
                                int descIndex = indexInfoCursor.getColumnIndex("desc");
                                if (seqnoIndex == -1 || cidIndex == -1 || columnNameIndex == -1 || descIndex == -1) {
                                    index = null;
                                } else {
                                    TreeMap columnsMap = new TreeMap<>();
                                    TreeMap ordersMap = new TreeMap<>();
                                    while (indexInfoCursor.moveToNext()) {
                                        // Rows with a negative cid are not table columns (they are
                                        // the rowid or an expression), so they are left out of the
                                        // index.
                                        if (indexInfoCursor.getInt(cidIndex) < 0) {
                                            continue;
                                        }
                                        int seqno = indexInfoCursor.getInt(seqnoIndex);
                                        String columnName = indexInfoCursor.getString(columnNameIndex);
                                        String order = indexInfoCursor.getInt(descIndex) > 0 ? "DESC" : "ASC";
                                        Intrinsics.checkNotNullExpressionValue(columnName, "columnName");
                                        // Keying both TreeMaps by seqno puts the columns and their
                                        // ASC or DESC orders in index position order, whatever
                                        // order the rows arrive in.
                                        columnsMap.put(seqno, columnName);
                                        ordersMap.put(seqno, order);
                                    }
                                    Collection columnValues = columnsMap.values();
                                    Intrinsics.checkNotNullExpressionValue(columnValues, "columnsMap.values");
                                    List columnList = CollectionsKt.toList(columnValues);
                                    Collection orderValues = ordersMap.values();
                                    Intrinsics.checkNotNullExpressionValue(orderValues, "ordersMap.values");
                                    List orderList = CollectionsKt.toList(orderValues);
                                    index = new TableInfo.Index(indexName, unique, columnList, orderList);
                                }
                            } catch (Throwable t) {
                                indexInfoFailure = t;
                                throw t;
                            } finally {
                                CloseableKt.closeFinally(indexInfoCursor, indexInfoFailure);
                            }
                            // One unreadable index makes the whole set unknown: the loop stops and
                            // existingIndices becomes null.
                            if (index == null) {
                                complete = false;
                                break;
                            }
                            indices.add(index);
                        }
                        if (complete) {
                            SetsKt.build(indices);
                            existingIndices = indices;
                        } else {
                            existingIndices = null;
                        }
                    }
                } catch (Throwable t) {
                    indicesFailure = t;
                    throw t;
                } finally {
                    CloseableKt.closeFinally(indicesCursor, indicesFailure);
                }

                // TableInfo equality compares name, columns and foreign keys, and compares indices
                // only when neither side is null. The expected side holds an empty index set, so
                // on a readable table any index created with CREATE INDEX fails validation.
                TableInfo _existingInitInfo = new TableInfo("InitInfo", existingColumns, existingForeignKeys, existingIndices);
                if (!_infoInitInfo.equals(_existingInitInfo)) {
                    // The message carries both descriptions, expected and then found, so a
                    // mismatch can be read column by column.
                    return new RoomOpenHelper.ValidationResult(false, "InitInfo(net.quaritor.smartbattery.pointmobile.database.entities.InitInfo).\n Expected:\n" + _infoInitInfo + "\n" + " Found:\n" + _existingInitInfo);
                } else {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
            }
        }, "39cd4acd477a28a8cdaccdb9d086e708", "39cd4acd477a28a8cdaccdb9d086e708");

        Context context = config.context;
        Intrinsics.checkNotNullParameter(context, "context");

        String name = config.name;
        // The two false flags are useNoBackupDirectory and allowDataLossOnRecovery. The name is
        // the full path built in PointDB, so the file lands where PointDB chose.
        SupportSQLiteOpenHelper.Configuration configuration = new SupportSQLiteOpenHelper.Configuration(context, name, mOpenCallback, false, false);
        // The configured factory builds the actual helper; RoomOpenHelper serves only as its
        // callback.
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap map = new HashMap<>();
        // The DAO is listed with an empty list because it needs no type converters.
        Class key = InitInfoDao.class;
        List value = Collections.emptyList();
        map.put(key, value);
        return map;
    }

    @Override
    public final InitInfoDao initInfoDao() {
        // Unlocked fast path: once the DAO exists, it is returned without taking the lock.
        if (initInfoDao != null) {
            return initInfoDao;
        }
        synchronized (this) {
            // Checked again under the lock, so concurrent first calls create only one DAO, and
            // with it one pair of statement adapters.
            if (this.initInfoDao == null) {
                this.initInfoDao = new InitInfoDaoImpl(this);
            }
            return initInfoDao;
        }
    }
}
