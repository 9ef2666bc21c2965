/*
 * Reads every markerdata row into a list of MarkerData, using the query built by
 * MarkerDaoImpl.getAllMarkers. Column indices are resolved once by name. Each row's six text
 * columns are then read with a NULL check, and color and time are read as primitives. The cursor
 * is closed and the pooled query released in finally, on success and on any exception.
 */
package app.database;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import app.map.model.MarkerData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class MarkerListQuery implements Callable {

    public final MarkerDaoImpl owner;
    /**
     * Acquired with no arguments; call releases it back to Room's pool.
     */
    public final RoomSQLiteQuery statement;

    public MarkerListQuery(MarkerDaoImpl owner, RoomSQLiteQuery statement) {
        this.owner = owner;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        final Cursor cursor = owner.database.query(statement);
        try {
            // Name lookup makes the SELECT * order irrelevant; a missing column throws before the
            // loop, and finally still cleans up.
            final int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
            final int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int snippetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "snippet");
            final int markericonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "markericon");
            final int positionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            final int markerimageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "markerimage");
            final int colorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "color");
            final int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            final int layerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "layer");
            // Sized to the row count; an empty table returns an empty list, never null.
            final List list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String uuid;
                // NULL text stays null instead of being read through getString.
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

                String markericon;
                if (cursor.isNull(markericonIndex)) {
                    markericon = null;
                } else {
                    markericon = cursor.getString(markericonIndex);
                }

                String position;
                if (cursor.isNull(positionIndex)) {
                    position = null;
                } else {
                    position = cursor.getString(positionIndex);
                }

                String markerimage;
                if (cursor.isNull(markerimageIndex)) {
                    markerimage = null;
                } else {
                    markerimage = cursor.getString(markerimageIndex);
                }

                // color and time have no NULL test because they go into primitives.
                final int color = cursor.getInt(colorIndex);
                final long time = cursor.getLong(timeIndex);

                String layer;
                if (cursor.isNull(layerIndex)) {
                    layer = null;
                } else {
                    layer = cursor.getString(layerIndex);
                }
                // The argument order matches the column order looked up above; for a row ("u1",
                // "t", "s", "pin", "p", "img", 7, 1000, "L") the constructor receives 7 as color
                // and 1000 as time.
                list.add(new MarkerData(uuid, title, snippet, markericon, position, markerimage, color, time, layer));
            }
            return list;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
