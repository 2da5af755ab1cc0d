/*
 * Compares the running platform's SDK level with the Android 13 code.
 */
package buildinfo;

import android.os.Build;

public final class PermissionUtils {
    /** True from API 33. */
    public static boolean isAtLeastT() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }
}
