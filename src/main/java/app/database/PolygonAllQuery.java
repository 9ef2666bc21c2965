package app.database;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import app.map.model.PolygonData;

import java.util.ArrayList;
import java.util.concurrent.Callable;

// Reads every row of the polygon query into a list of PolygonData.
public final class PolygonAllQuery implements Callable {

  public final RoomSQLiteQuery statement;
  public final PolygonDaoImpl holder;

  public PolygonAllQuery(PolygonDaoImpl holder, RoomSQLiteQuery statement){
    this.holder=holder;
    this.statement=statement;
  }

  @Override
  public final Object call() {

      Cursor cursor2 = this.holder.database.query(this.statement);
      int index;
      try {
          // Looked up by column name, so a schema change that renames a column breaks the read
          // here and not silently.
          index = CursorUtil.getColumnIndexOrThrow(cursor2, "uuid");
          int title = CursorUtil.getColumnIndexOrThrow(cursor2, "title");
          int snippet = CursorUtil.getColumnIndexOrThrow(cursor2, "snippet");
          int color = CursorUtil.getColumnIndexOrThrow(cursor2, "color");
          int points = CursorUtil.getColumnIndexOrThrow(cursor2, "points");
          int polyImage = CursorUtil.getColumnIndexOrThrow(cursor2, "polyimage");
          int time = CursorUtil.getColumnIndexOrThrow(cursor2, "time");
          int layer = CursorUtil.getColumnIndexOrThrow(cursor2, "layer");
          // The capacity comes from the row count; zero rows give an empty list.
          ArrayList l = new ArrayList(cursor2.getCount());

          while(cursor2.moveToNext()) {

              String field1;
              // NULL text columns map to null fields, never to empty strings.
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

              // Color and time have no null check; a NULL there is read as the cursor's default
              // numeric value.
              int field4 = cursor2.getInt(color);

              String field5;
              if(cursor2.isNull(points)) {
                  field5 =null;
              } else {
                  field5 = cursor2.getString(points);
              }

              String field6;
              if(cursor2.isNull(polyImage)) {
                  field6 =null;
              } else {
                  field6 = cursor2.getString(polyImage);
              }

              long field7 = cursor2.getLong(time);
              String field8;
              if(cursor2.isNull(layer)) {
                  field8 =null;
              } else {
                  field8 = cursor2.getString(layer);
              }

              PolygonData field9 =
                      new PolygonData(field1, field2, field3, field4, field5, field6, field7, field8);
              l.add(field9);
          }

          // Returned before the finally block runs, so the cursor is closed only after every row
          // has been copied out.
          return l;
      } finally {
        // Always runs, so the cursor is closed and the statement released even when a read throws.
        cursor2.close();
        statement.release();
      }

  }

}
