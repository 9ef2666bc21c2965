package app.database;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import app.map.model.PolygonData;

import java.util.ArrayList;
import java.util.concurrent.Callable;

// Reads every row of the polygon-by-layer query into a list of PolygonData.
public final class PolygonLayerQuery implements Callable {
  public final RoomSQLiteQuery statement;
  public final PolygonDaoImpl holder;

  public PolygonLayerQuery(PolygonDaoImpl holder, RoomSQLiteQuery statement){
    this.holder=holder;
    this.statement=statement;
  }

  @Override
  public final Object call() {
    // Opened outside the try; if this call throws, the finally below does not run.
    Cursor cursor2 = this.holder.database.query(this.statement);

        try {
            // Resolving the column positions once, before the loop, keeps the per-row reads
            // independent of the SELECT column order.
            int index = CursorUtil.getColumnIndexOrThrow(cursor2, "uuid");
            int title = CursorUtil.getColumnIndexOrThrow(cursor2, "title");
            int snippet = CursorUtil.getColumnIndexOrThrow(cursor2, "snippet");
            int color = CursorUtil.getColumnIndexOrThrow(cursor2, "color");
            int points = CursorUtil.getColumnIndexOrThrow(cursor2, "points");
            int polyImage = CursorUtil.getColumnIndexOrThrow(cursor2, "polyimage");
            int time = CursorUtil.getColumnIndexOrThrow(cursor2, "time");
            int layer = CursorUtil.getColumnIndexOrThrow(cursor2, "layer");
            // The capacity equals the row count; a layer with no polygons gives an empty list.
            ArrayList l = new ArrayList(cursor2.getCount());

            while(cursor2.moveToNext()) {

                String field1;
                // NULL text columns become null fields instead of empty strings.
                if(cursor2.isNull(index)) {
                    field1 =null;
                } else {
                    field1 = cursor2.getString(index);
                }

                String field2;
                if(cursor2.isNull(title)) {
                    field2 =null;
                } else {
                    field2 = cursor2.getString(title);
                }

                String field3;
                if(cursor2.isNull(snippet)) {
                    field3 =null;
                } else {
                    field3 = cursor2.getString(snippet);
                }

                // Read without a null check, unlike the text columns.
                int field4 = cursor2.getInt(color);

                String field5;
                if(cursor2.isNull(points)){
                    field5 =null;
                } else {
                    field5 = cursor2.getString(points);
                }

                String field6;
                 if( cursor2.isNull(polyImage)){
                     field6 =null;
                 } else {
                     field6 = cursor2.getString(polyImage);
                 }

                 // Time is read as a long so values above the int range are kept whole.
                 long field7 = cursor2.getLong(time);

                String field8;
                if(cursor2.isNull(layer)){
                    field8 = null;
                } else {
                    field8 = cursor2.getString(layer);
                }
                PolygonData field9 =
                        new PolygonData(field1, field2, field3, field4, field5, field6, field7, field8);

                l.add(field9);
            }

            // The caller receives the list after the finally block has closed the cursor.
            return l;
        } finally {
            // Runs on both normal return and exception, so the cursor and statement are always
            // released.
            cursor2.close();
            statement.release();
        }
    }

}
