/*
 * Writes the manufacture date into MainActivity's mfdDateText through the mfd_date format string.
 * It touches a view, so it must run on the UI thread.
 */
package tasks;

import net.quaritor.smartbattery.pointmobile.R;
import net.quaritor.smartbattery.pointmobile.ui.MainActivity;

/** Shows the manufacture date. */
public final class MfdDateTask implements Runnable {
    private final MainActivity activity;

    private final String value;

    public MfdDateTask(MainActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void run() {
        activity.mfdDateText.setText(activity.getString(R.string.mfd_date, value));
    }
}
