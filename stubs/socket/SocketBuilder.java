/*
 * Stand-in for the XTSocket library's socket builder (the maker's library, not to be had): opens
 * the app's socket to the device-management agent stand-in of ConnectionService and registers
 * the app's receiver and listener there.
 */
package socket;

import android.content.Context;

import net.quaritor.xtsocket.BuildConfig;
import net.quaritor.xtsocket.error.exceptions.SchemaException;
import net.quaritor.xtsocket.ipc.services.ConnectionService;

public final class SocketBuilder {
    private final Context context;

    public SocketBuilder(Context context) {
        this.context = context;
    }

    /** Refused when the agent speaks another schema version than this library. */
    public void open() throws SchemaException {
        String agentVersion = ConnectionService.agentVersion;
        if (!BuildConfig.VERSION_NAME.equals(agentVersion)) {
            throw new SchemaException("agent schema " + agentVersion + ", socket schema " + BuildConfig.VERSION_NAME);
        }
        ConnectionService.context = context.getApplicationContext();
    }

    public void registerReceiver(Receiver receiver) {
        ConnectionService.receiver = receiver;
    }

    public void addListener(Listener listener) {
        ConnectionService.listeners.add(listener);
    }

    /** Gets what an agent sends on connecting: its unique id and parameters. */
    public interface Receiver {
        void onReceive(String uniqueId, String parameters);
    }

    /** Hears of each connection change. */
    public interface Listener {
        void onConnectionChanged(String uniqueId, boolean connected);
    }
}
