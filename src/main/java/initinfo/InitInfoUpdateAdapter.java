/*
 * Binds an InitInfo into Room's shared UPDATE statement for the InitInfo table, matching the row
 * by its id.
 */
package initinfo;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class InitInfoUpdateAdapter extends EntityDeletionOrUpdateAdapter<InitInfo> {
    public InitInfoUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `InitInfo` SET `id` = ?,`uniqueId` = ?,`parameters` = ? WHERE `id` = ?";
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

        // The id is bound twice, once as the new value in SET and once in WHERE. An entity with id
        // 7 therefore rewrites row 7 in place and never changes its key.
        statement.bindLong(4, entityInfo.id);
    }
}
