/* Stub: minified name of androidx.sqlite's SupportSQLiteOpenHelper in the first commit. */
package z0;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class c_2 {
    public final SupportSQLiteOpenHelper helper;

    c_2(SupportSQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public final z0.b_2 I() {
        return new z0.b_2(helper.getWritableDatabase());
    }

    /** SupportSQLiteOpenHelper.Configuration. */
    public static final class b_2 {
        final SupportSQLiteOpenHelper.Configuration configuration;

        public b_2(Context context, String name, SupportSQLiteOpenHelper.Callback callback) {
            configuration = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(callback).build();
        }
    }

    /** SupportSQLiteOpenHelper.Factory. */
    public static final class Factory {
        private final SupportSQLiteOpenHelper.Factory factory;

        public Factory(SupportSQLiteOpenHelper.Factory factory) {
            this.factory = factory;
        }

        public final c_2 b(b_2 configuration) {
            return new c_2(factory.create(configuration.configuration));
        }
    }
}
