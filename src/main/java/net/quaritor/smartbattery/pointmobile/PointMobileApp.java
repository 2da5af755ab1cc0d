/*
 * Sets up process-wide state when the application starts. It publishes itself as a static
 * instance, opens the package-named private preferences and ensures the log directory exists. Only
 * when BatteryInfo.isSmartBattery returns true does it open a socket and attach a receiver and a
 * listener. Holder.getInstance reads the static field, so it works only after onCreate has run.
 */
package net.quaritor.smartbattery.pointmobile;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.Log;

import app.battery.BatteryInfo;

import kotlin.jvm.internal.Intrinsics;

import listener.SocketListener;

import logging.AppLog;
import log.LogWriterTask;

import net.quaritor.smartbattery.pointmobile.receivers.InitInfoReceiver;
import net.quaritor.xtsocket.error.exceptions.SchemaException;

import prefs.PrefsHolder;

import socket.SocketBuilder;

public final class PointMobileApp extends Application {

    public static Application instance;

    public static final class Holder {

        public static Application getInstance() {
            // Before onCreate has set the field, this throws UninitializedPropertyAccessException,
            // and the throw null after it is never reached.
            if(PointMobileApp.instance == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                throw null;
            } else {
                return PointMobileApp.instance;
            }
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // The instance and preferences are set first because the error path below reads
        // PrefsHolder.prefs.
        PointMobileApp.instance = this;
        PrefsHolder.prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);

        if(!AppLog.getLogDirectory().exists()){
            AppLog.getLogDirectory().mkdirs();
        }

        BatteryInfo batteryInfo = new BatteryInfo();
        boolean smartBattery = batteryInfo.isSmartBattery();

        if (smartBattery) {
            try {
                SocketBuilder builder = new SocketBuilder(this);
                builder.open();
                builder.registerReceiver(new InitInfoReceiver(this));
                builder.addListener(new SocketListener());
            } catch (SchemaException exception) {
                // Only SchemaException is caught. The message always goes to the file log and
                // reaches Logcat only when the DISPLAY_LOG preference is true.
                String message = "build: " + exception + " ";
                SharedPreferences preferences = PrefsHolder.prefs;
                if (preferences != null && preferences.getBoolean("DISPLAY_LOG", false)) {
                    Log.e("PointMobileSocket", message);
                }
                AppLog.logWriterThread.submit(new LogWriterTask(AppLog.linePrefix("E") + message + "\n"));
            }
        }

    }
}
