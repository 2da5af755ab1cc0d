/* Stub: minified name of androidx.room.RoomOpenHelper in the first commit; it is one. */
package v0;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class n_2 extends RoomOpenHelper {
    public n_2(v0.b_2 config, a_2 delegate, String identityHash) {
        super(config.configuration, delegate, identityHash, identityHash);
    }

    /** RoomOpenHelper.Delegate; a(db) is its schema check. */
    public abstract static class a_2 extends RoomOpenHelper.Delegate {
        public a_2(int version) {
            super(version);
        }

        public abstract b_2 a(a1.c_2 db);

        @Override
        public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            return a(new a1.c_2(db));
        }
    }

    /** RoomOpenHelper.ValidationResult, its arguments in the minified order. */
    public static final class b_2 extends RoomOpenHelper.ValidationResult {
        public b_2(String expectedFoundMsg, boolean isValid) {
            super(isValid, expectedFoundMsg);
        }
    }
}
