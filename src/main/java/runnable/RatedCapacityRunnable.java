/*
 * Writes the rated capacity into MainActivity's ratedCapacityText, passing the int as the argument
 * of the rated_capacity format string. This must run on the UI thread.
 */
package runnable;

import net.quaritor.smartbattery.pointmobile.R;
import net.quaritor.smartbattery.pointmobile.ui.MainActivity;

/** Shows the rated capacity. */
public final class RatedCapacityRunnable implements Runnable {
    private final MainActivity activity;

    private final int value;

    public RatedCapacityRunnable(MainActivity activity, int value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void run() {
        activity.ratedCapacityText.setText(activity.getString(R.string.rated_capacity, value));
    }
}
