/*
 * Holds one lazily built database per process, reached through Companion.getInstance, and exposes
 * the InitInfo DAO.
 */
package net.quaritor.smartbattery.pointmobile.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import initinfo.InitInfoDao;

import java.io.File;

import net.quaritor.smartbattery.pointmobile.R;

public abstract class PointDB extends RoomDatabase {

    public static volatile PointDB instance;

    public static final PointDB.Companion Companion = new PointDB.Companion();

    public abstract InitInfoDao initInfoDao();

    public static final class Companion {
        /** The database file is named by R.string.db_file, in the no-backup files directory. */
        public PointDB getInstance(Context context) {
            PointDB db = instance;
            if (db == null) {
                // Double-checked locking: the volatile field is read again inside the lock, so two
                // threads racing here build the database only once.
                synchronized (this) {
                    db = instance;
                    if (db == null) {
                        File file = new File(context.getNoBackupFilesDir(), context.getString(R.string.db_file));
                        // The application context keeps the database from holding on to a caller's
                        // Activity, and the full file path is passed as the database name.
                        db = Room.databaseBuilder(context.getApplicationContext(), PointDB.class, file.getPath()).build();
                        instance = db;
                    }
                }
            }
            return db;
        }
    }
}
