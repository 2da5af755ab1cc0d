package net.quaritor.smartbattery.pointmobile.database;

import initinfo.InitInfoDao;

import v0.m_2;

/**
 * Database holding the InitInfo table; instance is volatile so a value set by one thread is seen
 * by others.
 */
public abstract class PointDB extends m_2 {

    public static volatile PointDB instance;

    public static final PointDB.Companion Companion = new PointDB.Companion();

    public abstract InitInfoDao initInfoDao();

    public static final class Companion {
    }
}
