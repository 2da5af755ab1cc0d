package app.battery;

import android.content.Intent;
import android.content.IntentFilter;

import net.quaritor.smartbattery.pointmobile.PointMobileApp;

/** Reads the smart battery's values from the extras of the sticky battery broadcast. */
public class BatteryPropertyReader {
    /** The sticky ACTION_BATTERY_CHANGED intent; null when none was sent. */
    protected final Intent intent = PointMobileApp.Holder.getInstance()
            .registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

    /** "" when missing. */
    protected final String readString(String key) {
        // No intent and no key both give "".
        String value = intent != null ? intent.getStringExtra(key) : null;
        return value != null ? value : "";
    }

    /** -1 when missing. */
    protected final int readInt(String key) {
        // Also -1 when there is no intent, so an extra that really holds -1 reads as missing.
        return intent != null ? intent.getIntExtra(key, -1) : -1;
    }
}
