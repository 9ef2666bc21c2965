/*
 * Executes the bound query from PolygonDaoImpl.queryAll on that DAO's database and builds one
 * PolygonData per row. All eight column indexes are resolved by name before iterating, and each
 * row copies text columns with an explicit NULL check while the integer columns are read directly.
 * A finally block closes the cursor and releases the pooled statement, so each instance runs its
 * statement once.
 */
package app.database;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import app.map.model.PolygonData;

import java.util.ArrayList;
import java.util.concurrent.Callable;

// Reads every row of the polygon query into a list of PolygonData.
public final class PolygonAllQuery implements Callable {

  /**
   * Pooled query acquired by the DAO; released at the end of call.
   */
  public final RoomSQLiteQuery statement;
  /**
   * DAO supplying the database the statement runs on.
   */
  public final PolygonDaoImpl holder;

  public PolygonAllQuery(PolygonDaoImpl holder, RoomSQLiteQuery statement){
    this.holder=holder;
    this.statement=statement;
  }

  @Override
  public final Object call() {

      Cursor cursor = this.holder.database.query(this.statement);
      try {
          // Any of these eight names missing from the result makes the lookup throw before
          // iteration starts.
          int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
          int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
          int snippetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "snippet");
          int colorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "color");
          int pointsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "points");
          int polyimageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "polyimage");
          int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
          int layerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "layer");
          // Capacity equals the row count, e.g. 4 polygons gives capacity 4; with no rows the
          // empty list is still returned.
          ArrayList list = new ArrayList(cursor.getCount());

          while(cursor.moveToNext()) {

              String uuid;
              if(cursor.isNull(uuidIndex)) {
                  uuid =null;
              } else {
                  uuid = cursor.getString(uuidIndex);
              }

              String title;
              if(cursor.isNull(titleIndex)) {
                  title =null;
              } else {
                  title = cursor.getString(titleIndex);
              }

              String snippet;
              if(cursor.isNull(snippetIndex)) {
                  snippet =null;
              } else {
                  snippet = cursor.getString(snippetIndex);
              }

              // Read without a null check, so a NULL color comes back as 0 from Android's SQLite
              // cursor; the same holds for time below.
              int color = cursor.getInt(colorIndex);

              String points;
              if(cursor.isNull(pointsIndex)) {
                  points =null;
              } else {
                  points = cursor.getString(pointsIndex);
              }

              String polyimage;
              if(cursor.isNull(polyimageIndex)) {
                  polyimage =null;
              } else {
                  polyimage = cursor.getString(polyimageIndex);
              }

              long time = cursor.getLong(timeIndex);
              String layer;
              if(cursor.isNull(layerIndex)) {
                  layer =null;
              } else {
                  layer = cursor.getString(layerIndex);
              }

              // Argument order must match the PolygonData constructor, not the column order of the
              // table.
              list.add(new PolygonData(uuid, title, snippet, color, points, polyimage, time, layer));
          }

          return list;
      } finally {
        // Cursor is closed before the statement is handed back to the pool, whether the loop
        // completed or threw.
        cursor.close();
        statement.release();
      }

  }

}
