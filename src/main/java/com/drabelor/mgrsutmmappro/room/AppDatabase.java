/*
 * A Room database with one DAO per stored kind: polygons, polylines, circles, markers and layers.
 * It is reached through a single process-wide instance.
 */
package com.drabelor.mgrsutmmappro.room;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.database.CircleDao;
import app.database.LayerDao;
import app.database.MarkerDao;
import app.database.PolygonDao;
import app.database.PolylineDao;

public abstract class AppDatabase extends RoomDatabase {
    public static final Object LOCK = new Object();
    public static volatile AppDatabase INSTANCE = null;

    public abstract PolygonDao polygonDao();
    public abstract PolylineDao polylineDao();
    public abstract CircleDao circleDao();
    public abstract MarkerDao markerDao();
    public abstract LayerDao layerDao();

    public static final class Companion {
        /**
         * Double-checked locking: the volatile field lets later calls skip the lock, and the
         * second check stops two threads from both building the database. The name counts only on
         * the first call; later calls return that database whatever name they pass.
         */
        public static AppDatabase getDatabase(final Context context, final String name) {
            if (INSTANCE == null) {
                synchronized (LOCK) {
                    if (INSTANCE == null) {
                        INSTANCE = Room.databaseBuilder(context, AppDatabase.class, name).build();
                    }
                }
            }
            return INSTANCE;
        }
    }
}
