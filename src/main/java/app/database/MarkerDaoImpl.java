/*
 * Gives suspending access to the markerdata table: getAllMarkers and getMarkersByLayer return
 * MarkerData lists, and insertMarkers, updateMarkers and deleteMarkers write arrays of markers.
 * Reads hand a pooled, bound query to MarkerListQuery or MarkerQueryTask. Writes wrap one of the
 * three nested adapters in an explicit transaction on Room's transaction dispatcher. The insert
 * and update statements bind fields in the order uuid, title, snippet, markericon, position,
 * markerimage, color, time, layer, unlike circles, where color is fourth.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import java.util.List;

import android.os.CancellationSignal;

import app.map.model.MarkerData;

import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class MarkerDaoImpl implements MarkerDao {

    /**
     * The query callables run their cursors on this database through their owner reference.
     */
    public final RoomDatabase database;
    public final MarkerInsertionAdapter insertionAdapter;
    public final MarkerDeletionAdapter deletionAdapter;
    /**
     * Used only by updateMarkers; unlike the insertion adapter it changes existing rows and never
     * adds one.
     */
    public final MarkerUpdateAdapter updateAdapter;

    public MarkerDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new MarkerInsertionAdapter(database);
        this.deletionAdapter = new MarkerDeletionAdapter(database);
        this.updateAdapter = new MarkerUpdateAdapter(database);
    }

    @Override
    public final Object getAllMarkers(final Continuation<? super List<MarkerData>> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM markerdata", 0);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        // false keeps the read off the transaction dispatcher; MarkerListQuery releases the query
        // when it is done.
        return CoroutinesRoom.execute(database, false, cancellationSignal, new MarkerListQuery(this, query), continuation);
    }

    @Override
    public final Object getMarkersByLayer(final String layer, final Continuation<? super List<MarkerData>> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM markerdata WHERE layer =?", 1);
        // A null layer binds NULL, and since = never matches NULL in SQL, the result is empty
        // rather than the markers with no layer.
        if (layer == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, layer);
        }
        final CancellationSignal cancellationSignal = new CancellationSignal();
        // MarkerQueryTask receives the query with its one argument already bound.
        return CoroutinesRoom.execute(database, false, cancellationSignal, new MarkerQueryTask(this, query), continuation);
    }


    @Override
    public final Object updateMarkers(final MarkerData[] markers, final Continuation<? super Unit> continuation) {
        // true runs the Callable on Room's transaction dispatcher; the transaction is begun inside
        // call.
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public final Object call() {
                // Any exception, such as an OR ABORT constraint failure on one marker, skips
                // setTransactionSuccessful, so endTransaction rolls back every update made earlier
                // in the batch.
                database.beginTransaction();
                try {
                    // A marker whose uuid has no stored row updates nothing and raises no error;
                    // the updated-row count is discarded.
                    updateAdapter.handleMultiple(markers);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteMarkers(final MarkerData[] markers, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public final Object call() {
                database.beginTransaction();
                try {
                    // Deletion matches uuid only, so a marker with a stale title or position still
                    // removes its row.
                    deletionAdapter.handleMultiple(markers);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object insertMarkers(final MarkerData[] markers, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public final Object call() {
                database.beginTransaction();
                try {
                    // Array order decides the winner when two markers conflict on a key: the later
                    // one replaces the earlier.
                    insertionAdapter.insert(markers);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Each MarkerData becomes one INSERT OR REPLACE; a conflict on a unique or primary key
     * replaces the stored row instead of failing.
     */
    public static final class MarkerInsertionAdapter extends EntityInsertionAdapter {
        public MarkerInsertionAdapter(final RoomDatabase database) {
            super(database);
        }

        @Override
        public final String createQuery() {
            return "INSERT OR REPLACE INTO `MarkerData` (`uuid`,`title`,`snippet`,`markericon`,`position`,`markerimage`,`color`,`time`,`layer`) VALUES (?,?,?,?,?,?,?,?,?)";
        }

        @Override
        public final void bind(final SupportSQLiteStatement statement, final Object value) {
            // Indices match the column list: markericon at 4, markerimage at 6, color at 7 and
            // time at 8, so this bind cannot be swapped with the circle one. color is an int
            // widened to long by bindLong.
            final MarkerData markerData = (MarkerData) value;
            String uuid = markerData.uuid;
            if (uuid == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, uuid);
            }
            String title = markerData.title;
            if (title == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, title);
            }
            String snippet = markerData.snippet;
            if (snippet == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, snippet);
            }
            String markericon = markerData.markericon;
            if (markericon == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, markericon);
            }
            String position = markerData.position;
            if (position == null) {
                statement.bindNull(5);
            } else {
                statement.bindString(5, position);
            }
            String markerimage = markerData.markerimage;
            if (markerimage == null) {
                statement.bindNull(6);
            } else {
                statement.bindString(6, markerimage);
            }
            statement.bindLong(7, markerData.color);
            statement.bindLong(8, markerData.time);
            String layer = markerData.layer;
            if (layer == null) {
                statement.bindNull(9);
            } else {
                statement.bindString(9, layer);
            }
        }
    }

    /**
     * Removes rows by uuid alone; the other fields of the given MarkerData are ignored.
     */
    public static final class MarkerDeletionAdapter extends EntityDeletionOrUpdateAdapter {
        public MarkerDeletionAdapter(final RoomDatabase database) {
            super(database);
        }

        @Override
        public final String createQuery() {
            return "DELETE FROM `MarkerData` WHERE `uuid` = ?";
        }

        @Override
        public final void bind(final SupportSQLiteStatement statement, final Object value) {
            final String uuid = ((MarkerData) value).uuid;
            if (uuid == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, uuid);
            }
        }
    }

    public static final class MarkerUpdateAdapter extends EntityDeletionOrUpdateAdapter {
        public MarkerUpdateAdapter(final RoomDatabase database) {
            super(database);
        }

        @Override
        public final String createQuery() {
            // OR ABORT makes a constraint violation throw and undo this statement; updateMarkers
            // then lets the exception end its transaction without success.
            return "UPDATE OR ABORT `MarkerData` SET `uuid` = ?,`title` = ?,`snippet` = ?,`markericon` = ?,`position` = ?,`markerimage` = ?,`color` = ?,`time` = ?,`layer` = ? WHERE `uuid` = ?";
        }

        @Override
        public final void bind(final SupportSQLiteStatement statement, final Object value) {
            // Parameters 1 to 9 fill the SET list in the same order as the insertion adapter.
            final MarkerData markerData = (MarkerData) value;
            String uuid = markerData.uuid;
            if (uuid == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, uuid);
            }
            String title = markerData.title;
            if (title == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, title);
            }
            String snippet = markerData.snippet;
            if (snippet == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, snippet);
            }
            String markericon = markerData.markericon;
            if (markericon == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, markericon);
            }
            String position = markerData.position;
            if (position == null) {
                statement.bindNull(5);
            } else {
                statement.bindString(5, position);
            }
            String markerimage = markerData.markerimage;
            if (markerimage == null) {
                statement.bindNull(6);
            } else {
                statement.bindString(6, markerimage);
            }
            statement.bindLong(7, markerData.color);
            statement.bindLong(8, markerData.time);
            String layer = markerData.layer;
            if (layer == null) {
                statement.bindNull(9);
            } else {
                statement.bindString(9, layer);
            }
            // The tenth parameter is the uuid of the WHERE clause
            String uuid2 = markerData.uuid;
            // Read from the same field as parameter 1, so for uuid "a" both SET and WHERE get "a":
            // this adapter can never change a marker's uuid, and a null uuid updates nothing.
            if (uuid2 == null) {
                statement.bindNull(10);
            } else {
                statement.bindString(10, uuid2);
            }
        }
    }
}
