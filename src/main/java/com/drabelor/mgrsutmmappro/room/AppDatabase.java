package com.drabelor.mgrsutmmappro.room;

import androidx.room.RoomDatabase;

import app.database.CircleDao;
import app.database.LayerDao;
import app.database.MarkerDao;
import app.database.PolygonDao;
import app.database.PolylineDao;

public abstract class AppDatabase extends RoomDatabase {
    public static final Object LOCK = new Object();
    /**
     * Volatile together with LOCK allows double-checked creation of a single database instance.
     */
    public static volatile AppDatabase INSTANCE = null;

    public abstract PolygonDao polygonDao();
    public abstract PolylineDao polylineDao();
    public abstract CircleDao circleDao();
    public abstract MarkerDao markerDao();
    public abstract LayerDao layerDao();
}
