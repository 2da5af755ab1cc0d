/*
 * Dialog button handler that asks LogConfigActivity to request the external storage write
 * permission again. It ignores which dialog and which button were pressed.
 */
package dialogs;

import android.content.DialogInterface;

import net.quaritor.smartbattery.pointmobile.ui.LogConfigActivity;

/** OK on the storage rationale asks for the permission again. */
public final class OkClickListener implements DialogInterface.OnClickListener {
    private final LogConfigActivity activity;

    public OkClickListener(LogConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.requestPermissionsCompat(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
    }
}
