/*
 * Robolectric base for the tests. startWithBattery posts a sticky ACTION_BATTERY_CHANGED and
 * reruns the application's onCreate. The helpers wait on the log writer, a background thread and
 * the main looper. After each test, resetStaticState clears the socket service's static fields and
 * closes PointDB.
 */
package net.quaritor.smartbattery.pointmobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import logging.AppLog;

import net.quaritor.smartbattery.pointmobile.database.PointDB;
import net.quaritor.xtsocket.BuildConfig;
import net.quaritor.xtsocket.ipc.services.ConnectionService;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import prefs.PrefsHolder;

/** What the tests share: the device's battery broadcast, waits, and a clean slate after each. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    /**
     * A shared single thread for work the main thread may not do, such as Room queries. Tasks run
     * one at a time, in the order they were submitted.
     */
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();

    protected final Application app = RuntimeEnvironment.getApplication();

    @After
    public void resetStaticState() throws Exception {
        // Drains the log writer, so that no log task from this test is still running when the next
        // test begins.
        flushLog();
        ConnectionService.connections.clear();
        ConnectionService.context = null;
        ConnectionService.receiver = null;
        ConnectionService.listeners.clear();
        ConnectionService.agentVersion = BuildConfig.VERSION_NAME;
        // Nulling the singleton makes the next getInstance build a fresh database instead of
        // reusing this test's instance.
        if (PointDB.instance != null) {
            PointDB.instance.close();
            PointDB.instance = null;
        }
    }

    /** Plays the device (the sticky battery broadcast with these extras), then the app's start. */
    protected void startWithBattery(Object... extras) {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        // Extras alternate key and value. For example, ("cycle_count", 137, "serial_no", "SN42")
        // gives two extras. An odd count makes extras[index + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int index = 0; index < extras.length; index += 2) {
            String key = (String) extras[index];
            Object value = extras[index + 1];
            if (value instanceof Integer) {
                battery.putExtra(key, (Integer) value);
            } else if (value instanceof Boolean) {
                battery.putExtra(key, (Boolean) value);
            } else {
                // A value that is neither Integer nor Boolean is cast to String. Any other type
                // throws ClassCastException, while null passes as a null string extra.
                battery.putExtra(key, (String) value);
            }
        }
        app.sendStickyBroadcast(battery);
        // onCreate runs after the broadcast, so the application's start-up sees this battery
        // state. Tests call this again to change the battery.
        app.onCreate();
    }

    /** Room refuses the main thread, which is the test's. */
    protected static <T> T inBackground(Callable<T> work) throws Exception {
        // get blocks until the work ends and rethrows any failure wrapped in ExecutionException.
        return BACKGROUND.submit(work).get();
    }

    protected static void flushLog() throws Exception {
        // An empty task on the single writer thread completes only after every line submitted
        // before it has been written.
        AppLog.logWriterThread.submit(() -> { }).get();
    }

    protected static void idle() {
        // Runs the main looper's queued work, such as posted runnables and delivered broadcasts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static boolean displayLog() {
        return PrefsHolder.prefs.getBoolean("DISPLAY_LOG", false);
    }

    protected ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Application.ALARM_SERVICE));
    }

    /** The button of the screen that shows this text. */
    protected static Button button(Activity activity, int textId) {
        // Searches from the content root. It returns null when no button shows the text, so a
        // caller that clicks the result then throws NullPointerException.
        return find(activity.findViewById(android.R.id.content), activity.getString(textId));
    }

    /**
     * Depth-first search with children in index order; the first matching Button is returned.
     */
    private static Button find(View view, String text) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int index = 0; index < ((ViewGroup) view).getChildCount(); index++) {
                Button button = find(((ViewGroup) view).getChildAt(index), text);
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }
}
