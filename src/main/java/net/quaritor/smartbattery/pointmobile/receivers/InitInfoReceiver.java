package net.quaritor.smartbattery.pointmobile.receivers;

import android.content.Context;

import initinfo.InitInfo;
import initinfo.InitInfoDao;

import net.quaritor.smartbattery.pointmobile.database.PointDB;

import socket.SocketBuilder;

/**
 * Stores what the agent sends on connecting as its InitInfo row: a new unique id is inserted, a
 * known one has its parameters updated.
 */
public final class InitInfoReceiver implements SocketBuilder.Receiver {
    private final Context context;

    public InitInfoReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(String uniqueId, String parameters) {
        InitInfoDao dao = PointDB.Companion.getInstance(context).initInfoDao();
        InitInfo known = dao.getByUniqueId(uniqueId);
        if (known == null) {
            // Id 0 lets the database assign a new id. A repeated connect later updates this row
            // and keeps that id.
            dao.insert(new InitInfo(0, uniqueId, parameters));
        } else {
            // Only the parameters change; the row's id and unique id stay.
            known.parameters = parameters;
            dao.update(known);
        }
    }
}
