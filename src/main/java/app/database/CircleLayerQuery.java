/*
 * Runs a circledata query that arrives already bound and returns one CircleData per cursor row.
 * CircleDaoImpl.getCirclesByLayer builds it with the layer filter and hands it to CoroutinesRoom,
 * which invokes call. The cursor is closed and the pooled query released in finally, so the query
 * belongs to Room's pool again once call returns or throws.
 */
package app.database;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import app.map.model.CircleData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class CircleLayerQuery implements Callable {

    public final CircleDaoImpl owner;
    /**
     * Bound by the DAO before construction; call only executes it and never rebinds.
     */
    public final RoomSQLiteQuery statement;

    public CircleLayerQuery(CircleDaoImpl owner, RoomSQLiteQuery statement) {
        this.owner = owner;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        final Cursor cursor = owner.database.query(statement);
        try {
            // Columns are found by name, so the SELECT * column order does not matter; a missing
            // column throws here before any row is read.
            final int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
            final int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int snippetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "snippet");
            final int colorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "color");
            final int positionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            final int radiusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "radius");
            final int circleimageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "circleimage");
            final int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            final int layerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "layer");

            // Sized from the row count; a filter that matches nothing returns an empty list, never
            // null.
            final List list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String uuid;
                // Each text column is tested for NULL so a stored NULL comes back as a Java null.
                if (cursor.isNull(uuidIndex)) {
                    uuid = null;
                } else {
                    uuid = cursor.getString(uuidIndex);
                }

                String title;
                if (cursor.isNull(titleIndex)) {
                    title = null;
                } else {
                    title = cursor.getString(titleIndex);
                }

                String snippet;
                if (cursor.isNull(snippetIndex)) {
                    snippet = null;
                } else {
                    snippet = cursor.getString(snippetIndex);
                }

                // color, radius and time go straight into primitives with no NULL test.
                final int color = cursor.getInt(colorIndex);

                String position;
                if (cursor.isNull(positionIndex)) {
                    position = null;
                } else {
                    position = cursor.getString(positionIndex);
                }
                final double radius = cursor.getDouble(radiusIndex);

                String circleimage;
                if (cursor.isNull(circleimageIndex)) {
                    circleimage = null;
                } else {
                    circleimage = cursor.getString(circleimageIndex);
                }

                final long time = cursor.getLong(timeIndex);

                String layer;
                if (cursor.isNull(layerIndex)) {
                    layer = null;
                } else {
                    layer = cursor.getString(layerIndex);
                }
                // Argument order must match CircleData's constructor, which here is also the order
                // of the index lookups above, so a new column goes in the same place in both.
                list.add(new CircleData(uuid, title, snippet, color, position, radius, circleimage, time, layer));
            }
            return list;
        } finally {
            // Runs after success or any exception, so neither the cursor nor the pooled query is
            // left open.
            cursor.close();
            statement.release();
        }
    }
}
