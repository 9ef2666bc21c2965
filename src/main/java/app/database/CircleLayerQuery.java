package app.database;

import android.database.Cursor;

import app.map.model.CircleData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class CircleLayerQuery implements Callable {

    public final CircleDaoImpl owner;
    public final m2.q_2 statement;

    public CircleLayerQuery(CircleDaoImpl owner, m2.q_2 statement) {
        this.owner = owner;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        final Cursor m = owner.database.m(statement);
        try {
            // Column indexes are resolved by name once, before any rows are read.
            final int e2 = o2.b_2.a(m, "uuid");
            final int e3 = o2.b_2.a(m, "title");
            final int e4 = o2.b_2.a(m, "snippet");
            final int e5 = o2.b_2.a(m, "color");
            final int e6 = o2.b_2.a(m, "position");
            final int e7 = o2.b_2.a(m, "radius");
            final int e8 = o2.b_2.a(m, "circleimage");
            final int e9 = o2.b_2.a(m, "time");
            final int e10 = o2.b_2.a(m, "layer");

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
            statement.f();
        }
    }
}
