/*
 * Writes the part number into MainActivity's partNoText through the part_no format string. It
 * touches a view, so it must run on the UI thread.
 */
package runnable;

import net.quaritor.smartbattery.pointmobile.R;
import net.quaritor.smartbattery.pointmobile.ui.MainActivity;

/** Shows the part number. */
public final class PartNoRunnable implements Runnable {
    private final MainActivity activity;

    private final String value;

    public PartNoRunnable(MainActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void run() {
        activity.partNoText.setText(activity.getString(R.string.part_no, value));
    }
}
