package logging;

import android.content.SharedPreferences;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import log.LogWriterTask;

import net.quaritor.smartbattery.pointmobile.PointMobileApp;

import prefs.PrefsHolder;

/**
 * The app log: each line goes to the log file on the writer thread, and to logcat only while
 * DISPLAY_LOG is on.
 */
public final class AppLog {
    private static final String TAG = "PointMobileSocket";

    /** The one thread that writes the log file. */
    public static final ExecutorService logWriterThread = Executors.newSingleThreadExecutor();

    /** The callers' flag does not change how a line is written. */
    public static void log(String message, boolean flag) {
        write(Log.DEBUG, "D", message);
    }

    public static void logw(String message, boolean flag) {
        write(Log.WARN, "W", message);
    }

    private static void write(int priority, String level, String message) {
        SharedPreferences preferences = PrefsHolder.prefs;
        // Before PointMobileApp.onCreate, prefs is null, so nothing reaches logcat, but the line
        // is still queued for the file.
        if (preferences != null && preferences.getBoolean("DISPLAY_LOG", false)) {
            Log.println(priority, TAG, message);
        }
        // The prefix is built here, on the caller's thread, so the timestamp is the logging time,
        // not the writing time. One writer thread keeps the lines in order.
        logWriterThread.submit(new LogWriterTask(linePrefix(level) + message + "\n"));
    }

    /** Under the no-backup files directory, so that the log zip names entries relative to it. */
    public static File getLogDirectory() {
        return new File(PointMobileApp.Holder.getInstance().getNoBackupFilesDir(), "logs");
    }

    public static File getLogFile() {
        return new File(getLogDirectory(), "app.log");
    }

    /** Timestamp and level, e.g. "2024-05-01 10:20:30.456 E ". */
    public static String linePrefix(String level) {
        // SimpleDateFormat is not thread-safe, so a new one per call lets any thread build a
        // prefix.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date()) + " " + level + " ";
    }
}
