/*
 * Binds an InitInfo into Room's shared INSERT statement for the InitInfo table, with positions 1
 * to 3 matching id, uniqueId and parameters in the SQL.
 */
package initinfo;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class InitInfoInsertAdapter extends EntityInsertionAdapter<InitInfo> {
    public InitInfoInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns the next AUTOINCREMENT key; an id
        // of 5 is inserted as 5.
        return "INSERT OR ABORT INTO `InitInfo` (`id`,`uniqueId`,`parameters`) VALUES (nullif(?, 0),?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, InitInfo entityInfo) {
        statement.bindLong(1, entityInfo.id);

        if (entityInfo.uniqueId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entityInfo.uniqueId);
        }

        if (entityInfo.parameters == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entityInfo.parameters);
        }
    }
}
