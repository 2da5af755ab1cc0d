/*
 * Forwards each broadcast it receives to MainView.onConnectionChanged without reading the intent.
 * Which actions arrive depends on the filter it is registered with.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import contract.MainView;

/** Tells the main screen that the socket's connection changed. */
public final class ConnectionReceiver extends BroadcastReceiver {
    public final MainView view;

    public ConnectionReceiver(MainView view) {
        this.view = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        view.onConnectionChanged();
    }
}
