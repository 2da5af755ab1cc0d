/*
 * Exercises LogConfigActivity and AppLog. Each radio choice and submit is checked against the
 * stored preferences and the alarm, and firing the alarm turns logging off. Save Logs must write a
 * zip of the log and the database into Downloads, and only a granted storage result saves. Logcat
 * must receive a line only while DISPLAY_LOG is on.
 */
package net.quaritor.smartbattery.pointmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import logging.AppLog;

import net.quaritor.smartbattery.pointmobile.database.PointDB;
import net.quaritor.smartbattery.pointmobile.ui.LogConfigActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import prefs.PrefsHolder;
import status.SocketStatus;

/** Jobs 7 to 10: the log choice, the end of a timed period, the saved logs and the app log. */
public class LogConfigTest extends AppTestSupport {
    private static final String[] STORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE"};

    @Test
    public void submitStoresEachChoiceAndSetsOrCancelsTheAlarm() {
        LogConfigActivity screen = Robolectric.setupActivity(LogConfigActivity.class);
        // With nothing stored, the screen starts on Disable.
        assertTrue(((RadioButton) screen.findViewById(R.id.radio_disable)).isChecked());

        long before = System.currentTimeMillis();
        submit(screen, R.id.radio_one_hour);
        long end = PrefsHolder.prefs.getLong("LOG_END_TIME", -1);
        // Reading the clock both before and after submit allows for the time submit itself takes.
        assertTrue(end >= before + TimeUnit.HOURS.toMillis(1) && end <= System.currentTimeMillis() + TimeUnit.HOURS.toMillis(1));
        // The alarm must trigger exactly at the stored end time.
        assertEquals(end, alarms().peekNextScheduledAlarm().triggerAtTime);
        assertEquals(R.id.radio_one_hour, buttonId());
        assertTrue(displayLog());

        submit(screen, R.id.radio_disable);
        // Disable cancels the alarm, stores button 0 and turns logging off.
        assertNull(alarms().peekNextScheduledAlarm());
        assertEquals(0, buttonId());
        assertFalse(displayLog());

        submit(screen, R.id.radio_one_day);
        assertEquals(PrefsHolder.prefs.getLong("LOG_END_TIME", -1), alarms().peekNextScheduledAlarm().triggerAtTime);
        assertTrue(PrefsHolder.prefs.getLong("LOG_END_TIME", -1) >= before + TimeUnit.DAYS.toMillis(1));

        submit(screen, R.id.radio_always);
        assertNull(alarms().peekNextScheduledAlarm());
        assertEquals(R.id.radio_always, buttonId());
        // Always schedules no alarm and stores -1 as the end time. The 0 default shows that the
        // key was really written.
        assertEquals(-1, PrefsHolder.prefs.getLong("LOG_END_TIME", 0));
        assertTrue(displayLog());
        // A freshly created screen restores Always from the stored button id.
        assertTrue(((RadioButton) Robolectric.setupActivity(LogConfigActivity.class).findViewById(R.id.radio_always)).isChecked());
    }

    @Test
    public void theFiredAlarmTurnsLoggingOffAndChecksDisable() {
        LogConfigActivity screen = Robolectric.setupActivity(LogConfigActivity.class);
        submit(screen, R.id.radio_one_hour);

        ShadowAlarmManager alarms = alarms();
        // fireAlarm delivers the broadcast, and idle then runs the main-looper work, so the
        // preference change and the radio update can be checked.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        idle();
        assertFalse(displayLog());
        assertEquals(0, buttonId());
        assertTrue(((RadioButton) screen.findViewById(R.id.radio_disable)).isChecked());
    }

    @Test
    public void saveLogsZipsTheLogAndTheDatabaseIntoDownloads() throws Exception {
        // Opening the writable database creates its file, so the zip has a database to include.
        inBackground(() -> PointDB.Companion.getInstance(app).getOpenHelper().getWritableDatabase());
        AppLog.log("before the save", false);
        // Makes sure the line is in app.log before the save reads it.
        flushLog();
        LogConfigActivity screen = Robolectric.setupActivity(LogConfigActivity.class);

        button(screen, R.string.save_logs).performClick();
        awaitToast();
        assertEquals(screen.getString(R.string.logs_saved), ShadowToast.getTextOfLatestToast());
        File[] zips = downloads().listFiles();
        assertEquals(1, zips.length);
        // The name is xts_ followed by year-month-day, an underscore, hour-minute and .zip, so two
        // saves within one minute share a name.
        assertTrue(zips[0].getName().matches("xts_\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d\\.zip"));
        Map<String, String> entries = entries(zips[0]);
        assertEquals(2, entries.size());
        assertTrue(entries.get("app.log").contains(" D before the save\n"));
        // An SQLite file starts with the header text "SQLite format 3".
        assertTrue(entries.get(app.getString(R.string.db_file)).startsWith("SQLite format 3"));

        // A second save in the same minute replaces the zip of that name.
        AppLog.log("after the save", false);
        flushLog();
        // Clears the first toast so that awaitToast waits for the second save's toast.
        ShadowToast.reset();
        button(screen, R.string.save_logs).performClick();
        awaitToast();
        zips = downloads().listFiles();
        // Sorting by path puts the latest minute's name last, whether the second save replaced the
        // first zip or created a new one in the next minute.
        Arrays.sort(zips);
        assertTrue(entries(zips[zips.length - 1]).get("app.log").contains(" D after the save\n"));
    }

    @Test
    public void onlyAGrantedStoragePermissionSavesTheLogs() throws Exception {
        LogConfigActivity screen = Robolectric.setupActivity(LogConfigActivity.class);

        // A denial and an empty result, which is a cancelled request, must both save nothing.
        screen.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        screen.onRequestPermissionsResult(1, STORAGE, new int[0]);
        // Waits and drains the looper, so that a save started by mistake would have had time to
        // show its toast.
        Thread.sleep(500);
        idle();
        assertNull(ShadowToast.getLatestToast());
        // Downloads may not exist yet; it must be absent or empty.
        assertFalse(downloads().exists() && downloads().list().length > 0);

        screen.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        awaitToast();
        assertEquals(1, downloads().list().length);
    }

    @Test
    public void appLogWritesLevelLinesAndLogcatOnlyWhileDisplayLogIsOn() throws Exception {
        // The first line is logged with DISPLAY_LOG off and the second with it on; both must reach
        // the file.
        SocketStatus.setEnabled(false);
        AppLog.log("quiet line", false);
        SocketStatus.setEnabled(true);
        AppLog.logw("loud line", false);

        flushLog();
        String log = read(AppLog.getLogFile());
        assertTrue(log.matches("(?s).*\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3} D quiet line\n.*"));
        assertTrue(log.matches("(?s).*\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3} W loud line\n.*"));
        // Only the line logged while DISPLAY_LOG was on reaches logcat, at WARN priority under the
        // app tag.
        assertEquals(1, ShadowLog.getLogsForTag("PointMobileSocket").size());
        assertEquals("loud line", ShadowLog.getLogsForTag("PointMobileSocket").get(0).msg);
        assertEquals(Log.WARN, ShadowLog.getLogsForTag("PointMobileSocket").get(0).type);
    }

    private static void submit(LogConfigActivity screen, int choice) {
        ((RadioGroup) screen.findViewById(R.id.radio_log_config_group)).check(choice);
        button(screen, R.string.submit).performClick();
    }

    private static int buttonId() {
        // The key has a trailing space, as SocketStatus.setTimer writes it.
        return PrefsHolder.prefs.getInt("CONFIG_BUTTON_ID ", -1);
    }

    private static File downloads() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    /** The zip is written on a kotlinx IO thread; its broadcast brings the toast. */
    private static void awaitToast() throws InterruptedException {
        // Polls up to 200 times at 25 ms each, about five seconds, running the main looper each
        // time so the broadcast and the toast can arrive. On timeout it returns silently and
        // leaves the assertions to fail.
        for (int wait = 0; wait < 200 && ShadowToast.getLatestToast() == null; wait++) {
            Thread.sleep(25);
            idle();
        }
    }

    private static Map<String, String> entries(File zip) throws Exception {
        Map<String, String> entries = new HashMap<>();
        try (ZipInputStream input = new ZipInputStream(new FileInputStream(zip))) {
            for (ZipEntry entry = input.getNextEntry(); entry != null; entry = input.getNextEntry()) {
                // ISO-8859-1 maps each byte to one char, so the database's binary bytes come
                // through unchanged.
                entries.put(entry.getName(), new String(input.readAllBytes(), StandardCharsets.ISO_8859_1));
            }
        }
        return entries;
    }
}
