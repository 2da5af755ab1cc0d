package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import views.LogConfigView;

/** Tells the log screen that logging was turned off or that the logs were saved. */
public final class LogStatusReceiver extends BroadcastReceiver {
    public final LogConfigView view;

    public LogStatusReceiver(LogConfigView view) {
        this.view = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Actions must match these literals exactly, and any other action is ignored. Putting the
        // constant first tolerates an intent without an action.
        if ("socket.intent.action.STATUS_DISABLED".equals(action)) {
            view.selectDisabled();
        } else if ("socket.intent.action.STATUS_ZIP".equals(action)) {
            view.showLogsSaved();
        }
    }
}
