/*
 * Stand-in for the XTSocket library's connection service and for the device-management agent at
 * its other end (a server that commands other machines, not rebuilt here). connect and
 * disconnect play the agent: they run on the IPC thread, as the library's callbacks do, update
 * connections, call the registered receiver and listeners, and send the CONNECTED / DISCONNECTED
 * broadcasts.
 */
package net.quaritor.xtsocket.ipc.services;

import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import net.quaritor.xtsocket.BuildConfig;

import socket.SocketBuilder;

public final class ConnectionService {
    /** Unique ids of the agents connected now. */
    public static final Set<String> connections = ConcurrentHashMap.newKeySet();

    /** The schema version the agent speaks. */
    public static volatile String agentVersion = BuildConfig.VERSION_NAME;

    public static volatile Context context;

    public static volatile SocketBuilder.Receiver receiver;

    public static final List<SocketBuilder.Listener> listeners = new CopyOnWriteArrayList<>();

    private static final ExecutorService ipcThread = Executors.newSingleThreadExecutor();

    public static Future<?> connect(String uniqueId, String parameters) {
        return ipcThread.submit(() -> {
            Context app = openSocket();
            connections.add(uniqueId);
            if (receiver != null) {
                receiver.onReceive(uniqueId, parameters);
            }
            changed(app, uniqueId, true, "soti.xtsocket.ipc.conn.CONNECTED");
        });
    }

    public static Future<?> disconnect(String uniqueId) {
        return ipcThread.submit(() -> {
            Context app = openSocket();
            connections.remove(uniqueId);
            changed(app, uniqueId, false, "soti.xtsocket.ipc.conn.DISCONNECTED");
        });
    }

    private static Context openSocket() {
        Context app = context;
        if (app == null) {
            throw new IllegalStateException("no socket is open");
        }
        return app;
    }

    private static void changed(Context app, String uniqueId, boolean connected, String action) {
        for (SocketBuilder.Listener listener : listeners) {
            listener.onConnectionChanged(uniqueId, connected);
        }
        app.sendBroadcast(new Intent(action));
    }
}
