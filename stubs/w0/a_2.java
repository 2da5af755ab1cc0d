/* Stub: minified name of androidx.room.migration.Migration in the first commit. */
package w0;

import androidx.room.migration.Migration;

public abstract class a_2 extends Migration {
    public a_2(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
