/*
 * Executes the unfiltered query from PolylineDaoImpl.queryAll on that DAO's database and builds
 * one PolylineData per result row. Column positions for the eight fields are resolved by name
 * before the loop, text columns map SQL NULL to null, and color and time are read as numbers
 * directly. The cursor and the pooled statement are released in a finally block, tying each
 * instance to a single execution of its statement.
 */
package app.database;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import app.map.model.PolylineData;

import java.util.ArrayList;
import java.util.concurrent.Callable;

// Reads every row of the polyline query into a list of PolylineData.
public final class PolylineAllQuery implements Callable {
  /**
   * Pooled query acquired with no arguments; released at the end of call.
   */
  public final RoomSQLiteQuery statement;
  /**
   * DAO supplying the database the statement runs on.
   */
  public final PolylineDaoImpl holder;

  public PolylineAllQuery(PolylineDaoImpl holder, RoomSQLiteQuery statement){
    this.holder=holder;
    this.statement=statement;
  }

  @Override
  public final Object call() {

    Cursor cursor = this.holder.database.query(this.statement);

        try {
            // A result missing any of these columns makes the lookup throw before iteration; the
            // finally block still runs.
            int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int snippetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "snippet");
            int colorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "color");
            int pointsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "points");
            int polyimageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "polyimage");
            int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            int layerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "layer");

            // Capacity equals the row count, e.g. 9 polylines gives capacity 9; no rows yields an
            // empty list, never null.
            ArrayList list = new ArrayList(cursor.getCount());
            while(cursor.moveToNext()) {

                String uuid;
                if(cursor.isNull(uuidIndex)) {
                    uuid = null;
                } else {
                    uuid = cursor.getString(uuidIndex);
                }

                String title;
                if(cursor.isNull(titleIndex)) {
                    title = null;
                } else {
                    title = cursor.getString(titleIndex);
                }

                String snippet;
                if(cursor.isNull(snippetIndex)) {
                    snippet = null;
                } else {
                    snippet = cursor.getString(snippetIndex);
                }

                // Read without a null check, so a NULL color becomes 0 from Android's SQLite
                // cursor; time below behaves the same.
                int color = cursor.getInt(colorIndex);

                String points;
                if(cursor.isNull(pointsIndex)) {
                    points = null;
                } else {
                    points = cursor.getString(pointsIndex);
                }

                String polyimage;
                if(cursor.isNull(polyimageIndex)) {
                    polyimage = null;
                } else {
                    polyimage = cursor.getString(polyimageIndex);
                }

                long time = cursor.getLong(timeIndex);
                String layer;
                if(cursor.isNull(layerIndex)) {
                    layer = null;
                } else {
                    layer = cursor.getString(layerIndex);
                }

                // Argument order follows the PolylineData constructor rather than the column
                // lookup order.
                list.add(new PolylineData(uuid, title, snippet, color, points, polyimage, time, layer));
            }

            return list;
        } finally {
            // Cursor is closed first, then the statement is returned to Room's pool, whether the
            // loop finished or threw.
            cursor.close();
            statement.release();
        }
    }

}
