/*
 * Produces a permission result without asking the user. It reads each permission's current state
 * from the package manager and hands the states to the activity's result callback under
 * PermissionCompat.requestCode, as a real request would.
 */
package compat;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

/** Below API 23: reports the permissions' current grant states as a request's result. */
public final class PermissionRequestRunnable implements Runnable {
    private final Activity activity;

    private final String[] permissions;

    public PermissionRequestRunnable(Activity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public void run() {
        // The activity must implement OnRequestPermissionsResultCallback, or the cast below throws
        // ClassCastException.
        PackageManager packageManager = activity.getPackageManager();
        int[] grantResults = new int[permissions.length];
        for (int index = 0; index < permissions.length; index++) {
            // Each state is PERMISSION_GRANTED or PERMISSION_DENIED, stored in the same order as
            // permissions.
            grantResults[index] = packageManager.checkPermission(permissions[index], activity.getPackageName());
        }
        ((ActivityCompat.OnRequestPermissionsResultCallback) activity)
                .onRequestPermissionsResult(PermissionCompat.requestCode, permissions, grantResults);
    }
}
