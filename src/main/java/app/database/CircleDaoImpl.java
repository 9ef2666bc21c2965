/*
 * Gives suspending access to the circledata table: getAllCircles and getCirclesByLayer return
 * CircleData lists, and insertCircles and deleteCircles write arrays of circles. A read acquires a
 * pooled RoomSQLiteQuery and binds its argument. It then hands the query to CircleListQuery or
 * CircleLayerQuery, which map the cursor and release the query. A write runs a Callable that wraps
 * one of the two nested adapters in an explicit transaction, and those adapters fix the SQL text
 * and the order in which CircleData fields are bound.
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

import app.map.model.CircleData;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Carries out the circledata queries and writes, each running through CoroutinesRoom on the given
 * database.
 */
@SuppressWarnings("unchecked")
public final class CircleDaoImpl implements CircleDao {

    /**
     * CircleListQuery and CircleLayerQuery run their cursors on this database through their owner
     * reference.
     */
    public final RoomDatabase database;
    public final CircleInsertionAdapter insertionAdapter;
    public final CircleDeletionAdapter deletionAdapter;

    public CircleDaoImpl(final RoomDatabase database) {
        this.deletionAdapter = new CircleDeletionAdapter(database);
        this.database = database;
        this.insertionAdapter = new CircleInsertionAdapter(database);
        new AtomicBoolean(false);
    }

    @Override
    public final Object getAllCircles(final Continuation<? super List<CircleData>> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM circledata", 0);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        // The false flag keeps the read off Room's transaction dispatcher; CircleListQuery
        // releases the acquired query when it finishes.
        return CoroutinesRoom.execute(database, false, cancellationSignal, new CircleListQuery(this, query), continuation);
    }

    @Override
    public final Object getCirclesByLayer(final String layer, final Continuation<? super List<CircleData>> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM circledata WHERE layer =?", 1);
        // SQL's = never matches NULL, so a null layer is bound as NULL and yields an empty list,
        // not the circles whose layer is null.
        if (layer == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, layer);
        }
        final CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, cancellationSignal, new CircleLayerQuery(this, query), continuation);
    }


    @Override
    public final Object deleteCircles(final CircleData[] circles, final Continuation<? super Unit> continuation) {
        // The true flag runs the Callable on Room's transaction dispatcher; the transaction itself
        // is opened inside call.
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public final Object call() {
                // All-or-nothing: if any delete throws, setTransactionSuccessful is skipped and
                // endTransaction in finally rolls back the rows removed so far.
                database.beginTransaction();
                try {
                    // Rows are matched by uuid only; a circle with no stored row, or a null uuid,
                    // deletes nothing and raises no error, and the returned row count is dropped.
                    deletionAdapter.handleMultiple(circles);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object insertCircles(final CircleData[] circles, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public final Object call() {
                database.beginTransaction();
                try {
                    // Elements are written in array order, so when two of them conflict on a key
                    // the later one is what remains.
                    insertionAdapter.insert(circles);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Writes one INSERT OR REPLACE row per CircleData; a row that conflicts with a stored one on a
     * unique or primary key replaces it instead of failing.
     */
    public static final class CircleInsertionAdapter extends EntityInsertionAdapter {
        public CircleInsertionAdapter(final RoomDatabase database) {
            super(database);
        }

        @Override
        public final String createQuery() {
            return "INSERT OR REPLACE INTO `CircleData` (`uuid`,`title`,`snippet`,`color`,`position`,`radius`,`circleimage`,`time`,`layer`) VALUES (?,?,?,?,?,?,?,?,?)";
        }

        @Override
        public final void bind(final SupportSQLiteStatement statement, final Object value) {
            // The nine bind indices follow the column list in createQuery, with color fourth and
            // radius sixth; changing one without the other puts values in the wrong columns.
            // Strings bind NULL when absent, and color, radius and time are primitives bound
            // directly.
            final CircleData circleData = (CircleData) value;
            String uuid = circleData.uuid;
            if (uuid == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, uuid);
            }
            String title = circleData.title;
            if (title == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, title);
            }
            String snippet = circleData.snippet;
            if (snippet == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, snippet);
            }
            statement.bindLong(4, circleData.color);
            String position = circleData.position;
            if (position == null) {
                statement.bindNull(5);
            } else {
                statement.bindString(5, position);
            }
            statement.bindDouble(6, circleData.radius);
            String circleimage = circleData.circleimage;
            if (circleimage == null) {
                statement.bindNull(7);
            } else {
                statement.bindString(7, circleimage);
            }
            statement.bindLong(8, circleData.time);
            String layer = circleData.layer;
            if (layer == null) {
                statement.bindNull(9);
            } else {
                statement.bindString(9, layer);
            }
        }
    }

    /**
     * Deletes by uuid alone, so the other fields of the given CircleData need not match the stored
     * row.
     */
    public static final class CircleDeletionAdapter extends EntityDeletionOrUpdateAdapter {
        public CircleDeletionAdapter(final RoomDatabase database) {
            super(database);
        }


        @Override
        public final String createQuery() {
            return "DELETE FROM `CircleData` WHERE `uuid` = ?";
        }

        @Override
        public final void bind(final SupportSQLiteStatement statement, final Object value) {
            final String uuid = ((CircleData) value).uuid;
            if (uuid == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, uuid);
            }
        }
    }
}
