/*
 * Gives suspending access to the layerdata table, whose only column is the layer name.
 * getAllLayers hands a pooled query to LayerListQuery. insertLayers and deleteLayers pass their
 * array to LayerInsertCallable or LayerDeleteCallable, which reach back into this object's public
 * database and adapter fields and run the batch in one transaction.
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

import app.map.model.LayerData;

@SuppressWarnings("unchecked")
public final class LayerDaoImpl implements LayerDao {
    /**
     * The separate callables read the database and adapters through their owner reference.
     */
    public final RoomDatabase database;
    public final LayerInsertionAdapter insertionAdapter;
    public final LayerDeletionAdapter deletionAdapter;

    public LayerDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new LayerInsertionAdapter(database);
        this.deletionAdapter = new LayerDeletionAdapter(database);
    }

    @Override
    public final Object getAllLayers(final Continuation<? super List<LayerData>> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM layerdata", 0);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        // false keeps the read off Room's transaction dispatcher.
        return CoroutinesRoom.execute(database, false, cancellationSignal, new LayerListQuery(this, query), continuation);
    }

    @Override
    public final Object insertLayers(final LayerData[] layers, final Continuation<? super Unit> continuation) {
        // true puts the callable on Room's transaction dispatcher; the callable opens the
        // transaction itself.
        return CoroutinesRoom.execute(database, true, new LayerInsertCallable(this, layers), continuation);
    }

    @Override
    public final Object deleteLayers(final LayerData[] layers, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new LayerDeleteCallable(this, layers), continuation);
    }

    public static final class LayerInsertionAdapter extends EntityInsertionAdapter {
        public LayerInsertionAdapter(final RoomDatabase database) {
            super(database);
        }

        @Override
        public final String createQuery() {
            // If layer carries a unique or primary key, inserting a name that already exists
            // replaces the row with an identical one instead of failing.
            return "INSERT OR REPLACE INTO `LayerData` (`layer`) VALUES (?)";
        }

        @Override
        public final void bind(final SupportSQLiteStatement statement, final Object value) {
            final String layer = ((LayerData) value).layer;
            if (layer == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, layer);
            }
        }
    }

    public static final class LayerDeletionAdapter extends EntityDeletionOrUpdateAdapter {
        public LayerDeletionAdapter(final RoomDatabase database) {
            super(database);
        }

        @Override
        public final String createQuery() {
            // Matches on the name only and touches no circledata or markerdata rows; a null layer
            // binds NULL, which = never matches, so nothing is deleted.
            return "DELETE FROM `LayerData` WHERE `layer` = ?";
        }

        @Override
        public final void bind(final SupportSQLiteStatement statement, final Object value) {
            final String layer = ((LayerData) value).layer;
            if (layer == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, layer);
            }
        }
    }
}
