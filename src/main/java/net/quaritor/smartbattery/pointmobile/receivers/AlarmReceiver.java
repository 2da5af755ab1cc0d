/*
 * Handles its broadcast by turning SocketStatus off, sending a STATUS_DISABLED broadcast through
 * the application instance, and then recording status (0, 3). LogConfigActivity's disable option
 * sets the same values, and that screen listens for this action while it is started.
 */
package net.quaritor.smartbattery.pointmobile.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import status.SocketStatus;

import net.quaritor.smartbattery.pointmobile.PointMobileApp;

import logging.AppLog;

public final class AlarmReceiver extends BroadcastReceiver {
   @Override
   public final void onReceive(Context context, Intent intent) {
      AppLog.log("onReceive: AlarmReceiver", true);
      SocketStatus.setEnabled(false);
      Intent statusIntent = new Intent();
      statusIntent.setAction("socket.intent.action.STATUS_DISABLED");
      PointMobileApp.Holder.getInstance().sendBroadcast(statusIntent);
      SocketStatus.setStatus(0, 3);
   }
}
