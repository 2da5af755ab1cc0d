/*
 * Drives InitInfo storage through ConnectionService.connect and reads the DAO on the background
 * thread. A second connect with the same unique id must update the same row. A pre-existing
 * InitInfo table without the parameters column must make the database refuse to open.
 */
package net.quaritor.smartbattery.pointmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import initinfo.InitInfo;
import initinfo.InitInfoDao;

import java.io.File;
import java.util.concurrent.ExecutionException;

import net.quaritor.smartbattery.pointmobile.database.PointDB;
import net.quaritor.xtsocket.ipc.services.ConnectionService;

import org.junit.Test;

/** Job 11: what the agent sends on connecting is stored through PointDB. */
public class InitInfoStoreTest extends AppTestSupport {
    @Test
    public void anAgentsInitInfoIsInsertedThenUpdatedByItsUniqueId() throws Exception {
        startWithBattery("is_smartbattery", true);

        // get waits until the connect has finished, so the row can be read straight after.
        ConnectionService.connect("device-7", "mode=a").get();
        InitInfo first = inBackground(() -> dao().getByUniqueId("device-7"));
        ConnectionService.connect("device-7", "mode=b").get();
        InitInfo second = inBackground(() -> dao().getByUniqueId("device-7"));

        assertEquals("mode=a", first.parameters);
        assertEquals("mode=b", second.parameters);
        // Equal ids show that the second connect updated the stored row instead of inserting
        // another.
        assertEquals(first.id, second.id);
        assertNull(inBackground(() -> dao().getByUniqueId("device-8")));
        assertTrue(new File(app.getNoBackupFilesDir(), app.getString(R.string.db_file)).isFile());
    }

    @Test
    public void theSchemaCheckRefusesADifferentInitInfoTable() throws Exception {
        File file = new File(app.getNoBackupFilesDir(), app.getString(R.string.db_file));
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // Creates a table without the parameters column before Room ever opens the file.
        old.execSQL("CREATE TABLE InitInfo (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, uniqueId TEXT NOT NULL)");
        old.close();

        // Room's refusal reaches the test as the cause of the ExecutionException that
        // inBackground's get throws.
        ExecutionException refused = assertThrows(ExecutionException.class, () -> inBackground(() -> dao().getByUniqueId("device-7")));
        String message = refused.getCause().getMessage();
        assertTrue(message.contains("invalid schema"));
        // The text after " Found:" describes the table as it is on disk, which has no parameters
        // column.
        assertFalse(message.substring(message.indexOf(" Found:")).contains("parameters"));
    }

    private InitInfoDao dao() {
        return PointDB.Companion.getInstance(app).initInfoDao();
    }
}
