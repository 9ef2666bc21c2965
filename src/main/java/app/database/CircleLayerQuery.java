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
    public final RoomSQLiteQuery statement;

    public CircleLayerQuery(CircleDaoImpl owner, RoomSQLiteQuery statement) {
        this.owner = owner;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        final Cursor m = owner.database.query(statement);
        try {
            // Column indexes are resolved by name once, before any rows are read.
            final int e2 = CursorUtil.getColumnIndexOrThrow(m, "uuid");
            final int e3 = CursorUtil.getColumnIndexOrThrow(m, "title");
            final int e4 = CursorUtil.getColumnIndexOrThrow(m, "snippet");
            final int e5 = CursorUtil.getColumnIndexOrThrow(m, "color");
            final int e6 = CursorUtil.getColumnIndexOrThrow(m, "position");
            final int e7 = CursorUtil.getColumnIndexOrThrow(m, "radius");
            final int e8 = CursorUtil.getColumnIndexOrThrow(m, "circleimage");
            final int e9 = CursorUtil.getColumnIndexOrThrow(m, "time");
            final int e10 = CursorUtil.getColumnIndexOrThrow(m, "layer");

            // Returns an empty list when the layer has no circles.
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

                // Primitive columns are read without a null check.
                final int int1 = m.getInt(e5);

                String position;
                if (m.isNull(e6)) {
                    position = null;
                } else {
                    position = m.getString(e6);
                }
                final double double1 = m.getDouble(e7);

                String circleimage;
                if (m.isNull(e8)) {
                    circleimage = null;
                } else {
                    circleimage = m.getString(e8);
                }

                final long long1 = m.getLong(e9);

                String layer;
                if (m.isNull(e10)) {
                    layer = null;
                } else {
                    layer = m.getString(e10);
                }
                // Argument order must match the CircleData constructor.
                list.add(new CircleData(uuid, title, snippet, int1, position, double1, circleimage, long1, layer));
            }
            return list;
        } finally {
            // Runs on both success and failure, so the cursor and the statement are never left
            // open.
            m.close();
            statement.release();
        }
    }
}
