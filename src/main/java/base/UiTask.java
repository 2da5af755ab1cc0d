package base;

import net.quaritor.smartbattery.pointmobile.R;
import net.quaritor.smartbattery.pointmobile.ui.MainActivity;

/** Shows the serial number; the selector is R8's and picks nothing here. */
public final class UiTask implements Runnable {
    private final MainActivity activity;

    private final String value;

    public UiTask(MainActivity activity, int selector, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void run() {
        activity.serialNoText.setText(activity.getString(R.string.serial_no, value));
    }
}
