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

    public final RoomDatabase database;
    public final MarkerInsertionAdapter insertionAdapter;
    public final MarkerDeletionAdapter deletionAdapter;
    public final MarkerUpdateAdapter updateAdapter;

    public MarkerDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new MarkerInsertionAdapter(database);
        this.deletionAdapter = new MarkerDeletionAdapter(database);
        this.updateAdapter = new MarkerUpdateAdapter(database);
    }

    @Override
    public final Object getAllMarkers(final Continuation<? super List<MarkerData>> p0) {
        // Has no bind arguments.
        final RoomSQLiteQuery m = RoomSQLiteQuery.acquire("SELECT * FROM markerdata", 0);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, cancellationSignal, new MarkerListQuery(this, m), p0);
    }

    @Override
    public final Object getMarkersByLayer(final String s, final Continuation<? super List<MarkerData>> p0) {
        // Binds the single placeholder at index 1.
        final RoomSQLiteQuery m = RoomSQLiteQuery.acquire("SELECT * FROM markerdata WHERE layer =?", 1);
        if (s == null) {
            m.bindNull(1);
        } else {
            m.bindString(1, s);
        }
        final CancellationSignal cancellationSignal = new CancellationSignal();
        // Uses MarkerQueryTask here, while getAllMarkers uses MarkerListQuery.
        return CoroutinesRoom.execute(database, false, cancellationSignal, new MarkerQueryTask(this, m), p0);
    }


    @Override
    public final Object updateMarkers(final MarkerData[] markers, final Continuation<? super Unit> p1) {
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public final Object call() {
                // Updates the whole array in one transaction.
                database.beginTransaction();
                try {
                    updateAdapter.handleMultiple(markers);
                    // Commits only when no update throws; the finally block always ends the
                    // transaction.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, p1);
    }

    @Override
    public final Object deleteMarkers(final MarkerData[] markers, final Continuation<? super Unit> p1) {
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public final Object call() {
                // Deletes the whole array in one transaction.
                database.beginTransaction();
                try {
                    deletionAdapter.handleMultiple(markers);
                    // Commits only when no delete throws.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, p1);
    }

    @Override
    public final Object insertMarkers(final MarkerData[] markers, final Continuation<? super Unit> p1) {
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public final Object call() {
                // Inserts the whole array in one transaction.
                database.beginTransaction();
                try {
                    insertionAdapter.insert(markers);
                    // Commits only when no insert throws.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, p1);
    }

    public static final class MarkerInsertionAdapter extends EntityInsertionAdapter {
        public MarkerInsertionAdapter(final RoomDatabase database) {
            super(database);
        }

        @Override
        public final String createQuery() {
            // REPLACE overwrites a row that has the same key.
            return "INSERT OR REPLACE INTO `MarkerData` (`uuid`,`title`,`snippet`,`markericon`,`position`,`markerimage`,`color`,`time`,`layer`) VALUES (?,?,?,?,?,?,?,?,?)";
        }

        /**
         * Bindings must follow the column order of the statement, with indexes starting at 1.
         */
        @Override
        public final void bind(final SupportSQLiteStatement p0, final Object o) {
            final MarkerData markerData = (MarkerData) o;
            String uuid = markerData.uuid;
            if (uuid == null) {
                p0.bindNull(1);
            } else {
                p0.bindString(1, uuid);
            }
            String title = markerData.title;
            if (title == null) {
                p0.bindNull(2);
            } else {
                p0.bindString(2, title);
            }
            String snippet = markerData.snippet;
            if (snippet == null) {
                p0.bindNull(3);
            } else {
                p0.bindString(3, snippet);
            }
            String markericon = markerData.markericon;
            if (markericon == null) {
                p0.bindNull(4);
            } else {
                p0.bindString(4, markericon);
            }
            String position = markerData.position;
            if (position == null) {
                p0.bindNull(5);
            } else {
                p0.bindString(5, position);
            }
            String markerimage = markerData.markerimage;
            if (markerimage == null) {
                p0.bindNull(6);
            } else {
                p0.bindString(6, markerimage);
            }
            // Color and time are bound as integers at positions 7 and 8.
            p0.bindLong(7, markerData.color);
            p0.bindLong(8, markerData.time);
            String layer = markerData.layer;
            if (layer == null) {
                p0.bindNull(9);
            } else {
                p0.bindString(9, layer);
            }
        }
    }

    public static final class MarkerDeletionAdapter extends EntityDeletionOrUpdateAdapter {
        public MarkerDeletionAdapter(final RoomDatabase database) {
            super(database);
        }

        @Override
        public final String createQuery() {
            // Matches by uuid, so a null uuid deletes nothing.
            return "DELETE FROM `MarkerData` WHERE `uuid` = ?";
        }

        @Override
        public final void bind(final SupportSQLiteStatement p0, final Object o) {
            final String uuid = ((MarkerData) o).uuid;
            if (uuid == null) {
                p0.bindNull(1);
            } else {
                p0.bindString(1, uuid);
            }
        }
    }

    public static final class MarkerUpdateAdapter extends EntityDeletionOrUpdateAdapter {
        public MarkerUpdateAdapter(final RoomDatabase database) {
            super(database);
        }

        @Override
        public final String createQuery() {
            // OR ABORT stops the statement on a constraint violation. A uuid with no matching row
            // changes nothing.
            return "UPDATE OR ABORT `MarkerData` SET `uuid` = ?,`title` = ?,`snippet` = ?,`markericon` = ?,`position` = ?,`markerimage` = ?,`color` = ?,`time` = ?,`layer` = ? WHERE `uuid` = ?";
        }

        /**
         * Binds ten parameters: nine SET values followed by the uuid for the WHERE clause.
         */
        @Override
        public final void bind(final SupportSQLiteStatement p0, final Object o) {
            final MarkerData markerData = (MarkerData) o;
            String uuid = markerData.uuid;
            if (uuid == null) {
                p0.bindNull(1);
            } else {
                p0.bindString(1, uuid);
            }
            String title = markerData.title;
            if (title == null) {
                p0.bindNull(2);
            } else {
                p0.bindString(2, title);
            }
            String snippet = markerData.snippet;
            if (snippet == null) {
                p0.bindNull(3);
            } else {
                p0.bindString(3, snippet);
            }
            String markericon = markerData.markericon;
            if (markericon == null) {
                p0.bindNull(4);
            } else {
                p0.bindString(4, markericon);
            }
            String position = markerData.position;
            if (position == null) {
                p0.bindNull(5);
            } else {
                p0.bindString(5, position);
            }
            String markerimage = markerData.markerimage;
            if (markerimage == null) {
                p0.bindNull(6);
            } else {
                p0.bindString(6, markerimage);
            }
            p0.bindLong(7, markerData.color);
            p0.bindLong(8, markerData.time);
            String layer = markerData.layer;
            if (layer == null) {
                p0.bindNull(9);
            } else {
                p0.bindString(9, layer);
            }
            // The tenth parameter is the uuid of the WHERE clause
            String uuid2 = markerData.uuid;
            if (uuid2 == null) {
                p0.bindNull(10);
            } else {
                p0.bindString(10, uuid2);
            }
        }
    }
}
