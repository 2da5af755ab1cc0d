package runnable;

import net.quaritor.smartbattery.pointmobile.R;
import net.quaritor.smartbattery.pointmobile.ui.MainActivity;

/** Shows the part number. */
public final class ModelTextRunnable implements Runnable {
    private final MainActivity activity;

    private final String value;

    public ModelTextRunnable(MainActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void run() {
        activity.partNoText.setText(activity.getString(R.string.part_no, value));
    }
}
