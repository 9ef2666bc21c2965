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
    public final RoomSQLiteQuery statement;

    public MarkerListQuery(MarkerDaoImpl owner, RoomSQLiteQuery statement) {
        this.owner = owner;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        final Cursor m = owner.database.query(statement);
        try {
            // Columns are resolved by name once, before the loop.
            final int e2 = CursorUtil.getColumnIndexOrThrow(m, "uuid");
            final int e3 = CursorUtil.getColumnIndexOrThrow(m, "title");
            final int e4 = CursorUtil.getColumnIndexOrThrow(m, "snippet");
            final int e5 = CursorUtil.getColumnIndexOrThrow(m, "markericon");
            final int e6 = CursorUtil.getColumnIndexOrThrow(m, "position");
            final int e7 = CursorUtil.getColumnIndexOrThrow(m, "markerimage");
            final int e8 = CursorUtil.getColumnIndexOrThrow(m, "color");
            final int e9 = CursorUtil.getColumnIndexOrThrow(m, "time");
            final int e10 = CursorUtil.getColumnIndexOrThrow(m, "layer");
            // Returns an empty list when there are no rows.
            final List list = new ArrayList(m.getCount());
            while (m.moveToNext()) {
                String uuid;
                if (m.isNull(e2)) {
                    uuid = null;
                } else {
                    uuid = m.getString(e2);
                }

                String title;
                if (m.isNull(e3)) {
                    title = null;
                } else {
                    title = m.getString(e3);
                }

                String snippet;
                if (m.isNull(e4)) {
                    snippet = null;
                } else {
                    snippet = m.getString(e4);
                }

                String markericon;
                if (m.isNull(e5)) {
                    markericon = null;
                } else {
                    markericon = m.getString(e5);
                }

                String position;
                if (m.isNull(e6)) {
                    position = null;
                } else {
                    position = m.getString(e6);
                }

                String markerimage;
                if (m.isNull(e7)) {
                    markerimage = null;
                } else {
                    markerimage = m.getString(e7);
                }

                // Color and time are read without a null check.
                final int int1 = m.getInt(e8);
                final long long1 = m.getLong(e9);

                String layer;
                if (m.isNull(e10)) {
                    layer = null;
                } else {
                    layer = m.getString(e10);
                }
                // Argument order must match the MarkerData constructor, which is not the order of
                // the column lookups.
                list.add(new MarkerData(uuid, title, snippet, markericon, position, markerimage, int1, long1, layer));
            }
            return list;
        } finally {
            // Always releases the cursor and the statement.
            m.close();
            statement.release();
        }
    }
}
