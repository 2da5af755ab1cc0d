/* Stub: minified name of androidx.room.DatabaseConfiguration in the first commit. */
package v0;

import android.content.Context;

import androidx.room.DatabaseConfiguration;

public final class b_2 {
    public final Context a;

    public final String b;

    public final z0.c_2.Factory c;

    final DatabaseConfiguration configuration;

    b_2(DatabaseConfiguration configuration) {
        this.configuration = configuration;
        a = configuration.context;
        b = configuration.name;
        c = new z0.c_2.Factory(configuration.sqliteOpenHelperFactory);
    }
}
