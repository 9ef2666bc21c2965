package app.database;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import app.map.model.MarkerData;

import java.util.ArrayList;
import java.util.concurrent.Callable;

// Reads every row of the marker query into a list of MarkerData.
public final class MarkerQueryTask implements Callable {

  /**
   * The DAO whose database this task reads from; the statement runs on that database.
   */
  public final MarkerDaoImpl holder;

  public final RoomSQLiteQuery statement;

  public MarkerQueryTask(MarkerDaoImpl holder, RoomSQLiteQuery statement){
        this.holder = holder;
        this.statement = statement;
    }

  @Override
  public final Object call() {

        // The cursor is opened before the try, so if opening fails there is nothing to close and
        // the statement is not released here.
        Cursor cursor2 = this.holder.database.query(this.statement);
        try {
            // Column positions are looked up by name once, before the loop, so the row reads below
            // do not depend on the column order of the query.
            int uuid = CursorUtil.getColumnIndexOrThrow(cursor2, "uuid");
            int title = CursorUtil.getColumnIndexOrThrow(cursor2, "title");
            int snippet = CursorUtil.getColumnIndexOrThrow(cursor2, "snippet");
            int markerIcon = CursorUtil.getColumnIndexOrThrow(cursor2, "markericon");
            int position = CursorUtil.getColumnIndexOrThrow(cursor2, "position");
            int markerImage = CursorUtil.getColumnIndexOrThrow(cursor2, "markerimage");
            int color = CursorUtil.getColumnIndexOrThrow(cursor2, "color");
            int time = CursorUtil.getColumnIndexOrThrow(cursor2, "time");
            int layer = CursorUtil.getColumnIndexOrThrow(cursor2, "layer");
            // Sizing the list to the row count is only a capacity hint; an empty result still
            // returns an empty list, never null.
            ArrayList l = new ArrayList(cursor2.getCount());

            while(cursor2.moveToNext()) {

                String field1;
                // Text columns that are NULL in the row become null fields rather than empty
                // strings.
                if(cursor2.isNull(uuid)) {
                    field1=null;
                } else {
                    field1 = cursor2.getString(uuid);
                }

                String field2;
                if(cursor2.isNull(title)) {
                    field2=null;
                } else {
                    field2 = cursor2.getString(title);
                }

                String field3;
                if(cursor2.isNull(snippet)) {
                  field3=null;
                } else {
                  field3 = cursor2.getString(snippet);
                }

                String field4;
                if(cursor2.isNull(markerIcon)) {
                  field4=null;
                } else {
                    field4 = cursor2.getString(markerIcon);
                }

                String field5;
                if(cursor2.isNull(position)) {
                    field5=null;
                } else {
                    field5 = cursor2.getString(position);
                }

                String field6;
                if(cursor2.isNull(markerImage)) {
                  field6=null;
                } else {
                  field6 = cursor2.getString(markerImage);
                }

                // Color and time are read without a null check, so a NULL in either column arrives
                // as whatever the cursor returns for NULL numbers.
                int field7 = cursor2.getInt(color);
                long field8 = cursor2.getLong(time);
                String field9;
                if(cursor2.isNull(layer)){
                    field9=null;
                } else {
                    field9 = cursor2.getString(layer);
                }
                MarkerData field10 =
                        new MarkerData(field1, field2, field3, field4, field5, field6, field7, field8, field9);
                l.add(field10);
            }

          // The list is returned before the finally block runs, so the caller gets fully built
          // objects after the cursor is closed.
          return l;
        } finally {
            // Closing the cursor and releasing the statement always happen, including when a row
            // read throws.
            cursor2.close();
            statement.release();
        }
    }
}
