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
        final Cursor m = owner.database.query(statement);
        try {
            final int e2 = CursorUtil.getColumnIndexOrThrow(m, "layer");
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
            statement.release();
        }
    }
}
