package tasks;

import net.quaritor.smartbattery.pointmobile.R;
import net.quaritor.smartbattery.pointmobile.ui.MainActivity;

/** Shows the manufacture date; the selector is R8's and picks nothing here. */
public final class UpdateTask implements Runnable {
    private final MainActivity activity;

    private final String value;

    public UpdateTask(MainActivity activity, int selector, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void run() {
        activity.mfdDateText.setText(activity.getString(R.string.mfd_date, value));
    }
}
