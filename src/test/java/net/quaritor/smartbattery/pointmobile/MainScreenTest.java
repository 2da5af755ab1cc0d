/*
 * Drives MainActivity under Robolectric and checks what the main screen shows and does. It covers
 * the device and battery text fields, the version lines, and the connection status colour as the
 * agent connects and disconnects. It also covers the five-tap openings of two hidden screens with
 * their shared five-second window, and how a stored timed log choice is applied again or cancelled
 * at start. Each test builds its own activity, and connection changes go through
 * ConnectionService, whose task is awaited before the main looper is idled.
 */
package net.quaritor.smartbattery.pointmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import alarm.LogScheduler;

import android.os.Build;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import net.quaritor.smartbattery.pointmobile.ui.BatteryInfoActivity;
import net.quaritor.smartbattery.pointmobile.ui.LogConfigActivity;
import net.quaritor.smartbattery.pointmobile.ui.MainActivity;
import net.quaritor.xtsocket.BuildConfig;
import net.quaritor.xtsocket.ipc.services.ConnectionService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import prefs.PrefsHolder;

/** Jobs 3, 4 and 5, and the log choice that the main screen applies again (job 7). */
public class MainScreenTest extends AppTestSupport {
    @Test
    public void showsTheDeviceAndBatteryValues() {
        // The battery extras are given as key and value pairs, and each expected text is the
        // screen's own string resource formatted with the value it should show, so a change to a
        // resource's format affects both sides alike.
        startWithBattery("is_smartbattery", true, "serial_no", "SN42", "manufacture_date", "2315", "rated_capacity", 4000);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);

        assertEquals(main.getString(R.string.device_model, Build.MODEL), text(main, R.id.device_model));
        assertEquals(main.getString(R.string.device_os, Build.VERSION.RELEASE), text(main, R.id.os_version));
        assertEquals(main.getString(R.string.manufacture, Build.MANUFACTURER), text(main, R.id.device_manufacturer));
        assertEquals(main.getString(R.string.serial_no, "SN42"), text(main, R.id.serial_no));
        assertEquals(main.getString(R.string.mfd_date, "2023-04-12"), text(main, R.id.mfd_date));
        assertEquals(main.getString(R.string.rated_capacity, 4000), text(main, R.id.rated_capacity));
        assertEquals(main.getString(R.string.part_no, "pm001"), text(main, R.id.part_no));
        assertEquals(main.getString(R.string.app_version, "2 Build 7.15"), text(main, R.id.app_version));
        assertEquals(main.getString(R.string.xts_version, BuildConfig.VERSION_NAME), text(main, R.id.xts_version));
    }

    @Test
    public void appVersionWithoutADotKeepsTheWholeName() {
        // Only the package's versionName is changed, to one with no dot, so the screen must use
        // the whole name on both sides of Build.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "27";
        MainActivity main = Robolectric.setupActivity(MainActivity.class);

        assertEquals(main.getString(R.string.app_version, "27 Build 27"), text(main, R.id.app_version));
    }

    @Test
    public void connectionStatusFollowsTheAgent() throws Exception {
        startWithBattery("is_smartbattery", true);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        TextView status = main.findViewById(R.id.conn_status);
        assertEquals(main.getString(R.string.disconnected), status.getText().toString());
        assertEquals(main.getColor(R.color.red), status.getCurrentTextColor());

        // get() blocks until the IPC-thread task has run, so the listeners have been called and
        // the CONNECTED broadcast sent before idle() is called; without it the assertions could
        // run before the change.
        ConnectionService.connect("agent-1", "{}").get();
        idle();
        assertEquals(main.getString(R.string.connected), status.getText().toString());
        assertEquals(main.getColor(R.color.pista_green), status.getCurrentTextColor());

        ConnectionService.disconnect("agent-1").get();
        idle();
        assertEquals(main.getString(R.string.disconnected), status.getText().toString());
        assertEquals(main.getColor(R.color.red), status.getCurrentTextColor());
    }

    @Test
    public void fiveTapsOpenTheHiddenScreens() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);

        // Five clicks in a row on a title open its hidden screen; getNextStartedActivity consumes
        // the intent, so the second check sees only the second start.
        tap(main, R.id.battery_info_title, 5);
        assertEquals(BatteryInfoActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        tap(main, R.id.socket_info_title, 5);
        assertEquals(LogConfigActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bothTapCountersShareOneFiveSecondWindow() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        tap(main, R.id.battery_info_title, 4);
        tap(main, R.id.socket_info_title, 4);

        // After four taps on each title the five-second window passes and both counts are dropped
        // together. One more tap on each (count 1) then starts nothing, and the battery title
        // needs four further taps, 1 + 4 = 5, before its screen opens.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        tap(main, R.id.battery_info_title, 1);
        tap(main, R.id.socket_info_title, 1);
        assertNull(shadowOf(app).getNextStartedActivity());
        tap(main, R.id.battery_info_title, 4);
        assertEquals(BatteryInfoActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnexpiredTimedLogChoiceIsAppliedAgain() {
        // The end time lies one minute ahead, so the choice is still running and the alarm must be
        // set for exactly that stored end.
        long end = System.currentTimeMillis() + 60_000;
        PrefsHolder.prefs.edit().putInt("CONFIG_BUTTON_ID ", R.id.radio_one_hour).putLong("LOG_END_TIME", end).commit();
        Robolectric.setupActivity(MainActivity.class);

        assertTrue(displayLog());
        assertEquals(end, alarms().peekNextScheduledAlarm().triggerAtTime);
    }

    @Test
    public void anExpiredTimedLogChoiceCancelsTheAlarm() {
        // An alarm is scheduled first so that its removal can be seen; the stored end lies one
        // millisecond in the past, which makes the choice expired.
        LogScheduler.schedule(app, System.currentTimeMillis() + 60_000);
        PrefsHolder.prefs.edit().putInt("CONFIG_BUTTON_ID ", R.id.radio_one_day).putLong("LOG_END_TIME", System.currentTimeMillis() - 1).commit();
        Robolectric.setupActivity(MainActivity.class);

        assertFalse(displayLog());
        assertNull(alarms().peekNextScheduledAlarm());
    }

    /**
     * Clicks the view with the given id the given number of times, one straight after another.
     */
    private static void tap(MainActivity main, int id, int times) {
        for (int tap = 0; tap < times; tap++) {
            main.findViewById(id).performClick();
        }
    }
}
