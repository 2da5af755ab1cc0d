package base;

import android.app.Activity;
import android.content.Intent;

import net.quaritor.smartbattery.pointmobile.ui.MainActivity;

/** Opens the main screen and finishes the splash; the selector is R8's and picks nothing here. */
public final class DelayedTask implements Runnable {
    private final Activity activity;

    public DelayedTask(int selector, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
