/*
 * Looks up a package's PackageInfo with no extra flags through the application's package manager.
 * An unknown name becomes an unchecked IllegalStateException that wraps the lookup failure.
 */
package util;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class PackageInfoHelper {
    private final Application application;

    public PackageInfoHelper(Application application) {
        this.application = application;
    }

    public PackageInfo getPackageInfo(String packageName) {
        try {
            return application.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
