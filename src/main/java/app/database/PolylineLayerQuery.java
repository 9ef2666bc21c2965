package app.database;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import app.map.model.PolylineData;

import java.util.ArrayList;
import java.util.concurrent.Callable;

// Reads every row of the polyline-by-layer query into a list of PolylineData.
public final class PolylineLayerQuery implements Callable {
  public final RoomSQLiteQuery statement;
  public final PolylineDaoImpl holder;

  public PolylineLayerQuery(PolylineDaoImpl holder, RoomSQLiteQuery statement){
    this.holder=holder;
    this.statement=statement;
  }

  @Override
  public final Object call() {

    // The query runs with the layer bound by the DAO before this task was created.
    Cursor cursor2 = this.holder.database.query(this.statement);

        try {
            // Column positions are resolved by name once, before iterating over the rows.
            int uuid = CursorUtil.getColumnIndexOrThrow(cursor2, "uuid");
            int title = CursorUtil.getColumnIndexOrThrow(cursor2, "title");
            int snippet = CursorUtil.getColumnIndexOrThrow(cursor2, "snippet");
            int color = CursorUtil.getColumnIndexOrThrow(cursor2, "color");
            int points = CursorUtil.getColumnIndexOrThrow(cursor2, "points");
            int polyImage = CursorUtil.getColumnIndexOrThrow(cursor2, "polyimage");
            int time = CursorUtil.getColumnIndexOrThrow(cursor2, "time");
            int layer = CursorUtil.getColumnIndexOrThrow(cursor2, "layer");

            // The list is sized to the row count; a layer with no polylines returns an empty list.
            ArrayList l = new ArrayList(cursor2.getCount());
            while(cursor2.moveToNext()) {

                String field1;
                // NULL text columns become null fields rather than empty strings.
                if(cursor2.isNull(uuid)) {
                    field1 = null;
                } else {
                    field1 = cursor2.getString(uuid);
                }

                String field2;
                if(cursor2.isNull(title)) {
                    field2 = null;
                } else {
                    field2 = cursor2.getString(title);
                }

                String field3;
                if(cursor2.isNull(snippet)) {
                    field3 = null;
                } else {
                    field3 = cursor2.getString(snippet);
                }

                int field4 = cursor2.getInt(color);

                String field5;
                if(cursor2.isNull(points)) {
                    field5 = null;
                } else {
                    field5 = cursor2.getString(points);
                }

                String field6;
                if(cursor2.isNull(polyImage)) {
                    field6 = null;
                } else {
                    field6 = cursor2.getString(polyImage);
                }

                // Time is read as a long so large values are not truncated.
                long field7 = cursor2.getLong(time);
                String field8;
                if(cursor2.isNull(layer)) {
                    field8 = null;
                } else {
                    field8 = cursor2.getString(layer);
                }

                PolylineData field9 = new PolylineData(field1, field2, field3, field4, field5, field6, field7, field8);
                l.add(field9);
            }

            // The cursor is closed only after every row has been copied into the list.
            return l;
        } finally {
            // Runs on every exit path, so the cursor and statement are never left open.
            cursor2.close();
            statement.release();
        }
    }

}
