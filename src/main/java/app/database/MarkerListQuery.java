package app.database;

import android.database.Cursor;

import app.map.model.MarkerData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class MarkerListQuery implements Callable {

    public final MarkerDaoImpl owner;
    public final m2.q_2 statement;

    public MarkerListQuery(MarkerDaoImpl owner, m2.q_2 statement) {
        this.owner = owner;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        final Cursor m = owner.database.m(statement);
        try {
            // Columns are resolved by name once, before the loop.
            final int e2 = o2.b_2.a(m, "uuid");
            final int e3 = o2.b_2.a(m, "title");
            final int e4 = o2.b_2.a(m, "snippet");
            final int e5 = o2.b_2.a(m, "markericon");
            final int e6 = o2.b_2.a(m, "position");
            final int e7 = o2.b_2.a(m, "markerimage");
            final int e8 = o2.b_2.a(m, "color");
            final int e9 = o2.b_2.a(m, "time");
            final int e10 = o2.b_2.a(m, "layer");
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
            statement.f();
        }
    }
}
