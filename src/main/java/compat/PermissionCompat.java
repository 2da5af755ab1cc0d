/*
 * Holds the permission request code and thin static wrappers over Activity's runtime-permission
 * calls. Api31 and Api32 inherit from Api23 and add nothing.
 */
package compat;

import android.app.Activity;

public final class PermissionCompat {
    /** The request code that LogConfigActivity answers. */
    public static final int requestCode = 1;

    public static class Api23 {
        public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
            return activity.shouldShowRequestPermissionRationale(permission);
        }

        public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
            // The answer comes back through the activity's onRequestPermissionsResult with this
            // requestCode.
            activity.requestPermissions(permissions, requestCode);
        }
    }

    public static final class Api31 extends Api23 {
    }

    public static final class Api32 extends Api23 {
    }
}
