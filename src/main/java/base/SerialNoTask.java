/*
 * Writes the serial number into MainActivity's serialNoText through the serial_no format string.
 * It touches a view, so it must run on the UI thread.
 */
package base;

import net.quaritor.smartbattery.pointmobile.R;
import net.quaritor.smartbattery.pointmobile.ui.MainActivity;

/** Shows the serial number. */
public final class SerialNoTask implements Runnable {
    private final MainActivity activity;

    private final String value;

    public SerialNoTask(MainActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void run() {
        activity.serialNoText.setText(activity.getString(R.string.serial_no, value));
    }
}
