/*
 * Holds the system NotificationManager fetched from a context. The nested Api24 helper asks a
 * given manager whether the user allows this app's notifications.
 */
package compat;

import android.app.NotificationManager;
import android.content.Context;

public final class NotificationChecker {
    public final NotificationManager manager;

    public NotificationChecker(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static final class Api24 {
        public static boolean areNotificationsEnabled(NotificationManager manager) {
            return manager.areNotificationsEnabled();
        }
    }
}
