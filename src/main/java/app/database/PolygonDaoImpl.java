/*
 * Implements PolygonDao on top of Room by pairing each operation with a prepared SQL statement.
 * Writes go through two adapters built once in the constructor: an insert adapter binding all
 * eight PolygonData fields into an INSERT OR REPLACE, and a delete adapter binding only uuid. Each
 * write runs inside its own database transaction, so a batch is applied whole or rolled back.
 * Reads acquire a pooled RoomSQLiteQuery, bind any argument, and hand it to a PolygonAllQuery or
 * PolygonLayerQuery callable that maps rows and releases the statement.
 */
package app.database;

import androidx.room.CoroutinesRoom;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

import android.os.CancellationSignal;

import app.map.model.PolygonData;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PolygonDaoImpl implements PolygonDao {
    /**
     * Shared with both adapters and read by the query callables through this field.
     */
    public final RoomDatabase database;

    /**
     * Reused for every delete call; it prepares its DELETE statement from createQuery.
     */
    public final DeleteAdapter deleteAdapter;

    /**
     * Reused for every insert call; it prepares its INSERT statement from createQuery.
     */
    public final InsertAdapter insertAdapter;

    @Override
    public Object deletePolygons(final PolygonData[] polygons, Continuation<? super Unit> continuation) {
        // The true flag asks Room to run this callable as a transaction-bound write; the return
        // value is what the suspending caller resumes with.
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public final Object call() {
                PolygonDaoImpl.this.database.beginTransaction();

                try {
                    // Runs the DELETE once per array element, binding each element's uuid in turn.
                    PolygonDaoImpl.this.deleteAdapter.handleMultiple(polygons);
                    // Marked successful only after every delete ran; if one throws, this line is
                    // skipped and endTransaction rolls the batch back, e.g. a failure on the third
                    // of five polygons leaves all five in place.
                    PolygonDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PolygonDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertPolygons(final PolygonData[] polygons, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public final Object call() {
                PolygonDaoImpl.this.database.beginTransaction();

                try {
                    // Executes the INSERT once per element; an element conflicting with an
                    // existing row replaces it because of OR REPLACE.
                    PolygonDaoImpl.this.insertAdapter.insert(polygons);
                    // Skipped when an insert throws, so endTransaction then rolls back every
                    // insert of this call.
                    PolygonDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PolygonDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object queryAll(Continuation<? super List<PolygonData>> continuation) {
        // No placeholders, so the pooled query is acquired for 0 arguments.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM polygondata", 0);
        // The false flag runs the read outside a transaction; PolygonAllQuery maps the rows and
        // releases the statement.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new PolygonAllQuery(this, statement), continuation);
    }

    @Override
    public Object queryByLayer(String layer, Continuation<? super List<PolygonData>> continuation) {
        // One placeholder, bound at index 1 below before execution.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM polygondata WHERE layer =?", 1);
        if (layer == null) {
            // A null layer binds SQL NULL, and layer = NULL matches no row in SQL, so this case
            // returns an empty list rather than polygons with no layer.
            statement.bindNull(1);
        } else {
            statement.bindString(1, layer);
        }

        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new PolygonLayerQuery(this, statement), continuation);
    }

    public PolygonDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new InsertAdapter(database);
        this.deleteAdapter = new DeleteAdapter(database);
        new AtomicBoolean(false);
    }

    public static final class DeleteAdapter extends EntityDeletionOrUpdateAdapter {
        @Override
        public final String createQuery() {
            // A null uuid is bound as NULL, which matches nothing in this comparison, so such an
            // element deletes no row.
            return "DELETE FROM `PolygonData` WHERE `uuid` = ?";
        }

        protected void bind(SupportSQLiteStatement statement, PolygonData value) {
            if (value.uuid == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, value.uuid);
            }

        }

        public DeleteAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        public final void bind(SupportSQLiteStatement statement, Object value) {
            // Room calls this untyped form; the cast throws if anything but a PolygonData is
            // passed.
            this.bind(statement, (PolygonData)value);
        }
    }

    public static final class InsertAdapter extends EntityInsertionAdapter {
        @Override
        public final String createQuery() {
            // Placeholder positions 1 to 8 follow this column list, and bind below must use the
            // same numbers.
            return "INSERT OR REPLACE INTO `PolygonData` (`uuid`,`title`,`snippet`,`color`,`points`,`polyimage`,`time`,`layer`) VALUES (?,?,?,?,?,?,?,?)";
        }

        protected void bind(SupportSQLiteStatement statement, PolygonData value) {
            if (value.uuid == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, value.uuid);
            }

            if (value.title == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, value.title);
            }

            if (value.snippet == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, value.snippet);
            }

            // The int color is widened to long, the only integer binding SQLite statements offer;
            // time at position 7 is bound the same way.
            statement.bindLong(4, value.color);
            if (value.points == null) {
                statement.bindNull(5);
            } else {
                statement.bindString(5, value.points);
            }

            if (value.polyimage == null) {
                statement.bindNull(6);
            } else {
                statement.bindString(6, value.polyimage);
            }

            statement.bindLong(7, value.time);
            if (value.layer == null) {
                statement.bindNull(8);
            } else {
                statement.bindString(8, value.layer);
            }

        }

        public InsertAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        public final void bind(SupportSQLiteStatement statement, Object value) {
            bind(statement, (PolygonData)value);
        }
    }

}
