package net.quaritor.smartbattery.pointmobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start under Robolectric, its host here; not part of the test suite, it asserts
 * nothing. It plays the device: sends the sticky battery broadcast with the values of
 * stubs/battery.properties (or of the file named by -Dbattery=FILE), runs PointMobileApp.onCreate
 * with that battery in place, starts the launcher activity, lets the splash's 2 seconds pass and
 * prints each screen that it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /** The extras that the battery reports as ints; is_smartbattery is a boolean. */
    static final List<String> INT_EXTRAS = Arrays.asList("cycle_count", "battery_health", "rated_capacity", "current_capacity", "current_charge");

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Sticky, so the battery state stays in place for readers that ask after it was sent.
        app.sendStickyBroadcast(batteryIntent(System.getProperty("battery", "stubs/battery.properties")));
        // Robolectric already ran onCreate before the test, with no battery. This second run sees
        // the sticky broadcast.
        app.onCreate();

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = start(launch);
        // Covers the splash's 2-second delay.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(app).getNextStartedActivity();
        // Null when the splash stays put, as it does when no smart battery is found.
        if (next != null) {
            start(next);
        }
    }

    /**
     * is_smartbattery becomes a boolean (only "true", in any case, gives true). INT_EXTRAS keys
     * become ints, so a non-number throws NumberFormatException. Every other key stays a string,
     * e.g. serial_no=SN42 gives "SN42" and rated_capacity=4000 gives the int 4000.
     */
    static Intent batteryIntent(String file) throws IOException {
        Properties battery = new Properties();
        try (Reader reader = new FileReader(file)) {
            battery.load(reader);
        }
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
        for (String key : battery.stringPropertyNames()) {
            String value = battery.getProperty(key);
            if (key.equals("is_smartbattery")) {
                intent.putExtra(key, Boolean.parseBoolean(value));
            } else if (INT_EXTRAS.contains(key)) {
                intent.putExtra(key, Integer.parseInt(value));
            } else {
                intent.putExtra(key, value);
            }
        }
        return intent;
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // Needs an explicit component. asSubclass throws ClassCastException if the named class is
        // not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("== " + type.getSimpleName());
        print(activity.getWindow().getDecorView());
        return activity;
    }

    /**
     * Depth first. A hidden view is skipped with all its children, and a TextView with empty text
     * prints nothing.
     */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int index = 0; index < group.getChildCount(); index++) {
                print(group.getChildAt(index));
            }
        }
    }
}
