package listener;

import logging.AppLog;

import socket.SocketBuilder;

/** The app's listener on the socket's connection changes: it writes them to the app log. */
public final class SocketListener implements SocketBuilder.Listener {
    @Override
    public void onConnectionChanged(String uniqueId, boolean connected) {
        // Logged at debug level. AppLog ignores the flag, so false changes nothing.
        AppLog.log("socket " + uniqueId + (connected ? " connected" : " disconnected"), false);
    }
}
