package app.database;

import android.database.Cursor;

import app.map.model.LayerData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class LayerListQuery implements Callable {

    public final LayerDaoImpl owner;
    public final m2.q_2 statement;

    public LayerListQuery(LayerDaoImpl owner, m2.q_2 statement) {
        this.owner = owner;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        final Cursor m = owner.database.m(statement);
        try {
            final int e2 = o2.b_2.a(m, "layer");
            // Returns an empty list when the table has no rows.
            final List list = new ArrayList(m.getCount());
            while (m.moveToNext()) {
                String s;
                if (m.isNull(e2)) {
                    s = null;
                } else {
                    s = m.getString(e2);
                }
                list.add(new LayerData(s));
            }
            return list;
        } finally {
            // Both the cursor and the statement are always closed.
            m.close();
            statement.f();
        }
    }
}
