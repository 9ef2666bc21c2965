/*
 * Reads every layerdata row from the owner's database into a list with one LayerData per row,
 * keeping a NULL layer as null. The cursor is closed and the pooled query released in finally,
 * whether mapping succeeds or throws.
 */
package app.database;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import app.map.model.LayerData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class LayerListQuery implements Callable {

    public final LayerDaoImpl owner;
    public final RoomSQLiteQuery statement;

    public LayerListQuery(LayerDaoImpl owner, RoomSQLiteQuery statement) {
        this.owner = owner;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        final Cursor cursor = owner.database.query(statement);
        try {
            // A missing layer column throws here, before any row is read.
            final int layerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "layer");
            // An empty table yields an empty list.
            final List list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String layer;
                if (cursor.isNull(layerIndex)) {
                    layer = null;
                } else {
                    layer = cursor.getString(layerIndex);
                }
                list.add(new LayerData(layer));
            }
            return list;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
