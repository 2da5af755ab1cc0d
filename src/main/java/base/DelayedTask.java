/*
 * Leaves the splash screen. It starts MainActivity from the held activity, then finishes that
 * activity so that Back does not return to it.
 */
package base;

import android.app.Activity;
import android.content.Intent;

import net.quaritor.smartbattery.pointmobile.ui.MainActivity;

/** Opens the main screen and finishes the splash. */
public final class DelayedTask implements Runnable {
    private final Activity activity;

    public DelayedTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
