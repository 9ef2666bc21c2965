/*
 * Executes the layer-filtered query prepared by PolylineDaoImpl.queryByLayer and maps each
 * returned row into a PolylineData. The statement arrives with its layer bound; this class only
 * resolves column positions by name, copies each row's eight columns with NULL kept as null for
 * text, and collects them. The cursor is closed and the statement released in a finally block, so
 * an instance handles one execution.
 */
package app.database;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import app.map.model.PolylineData;

import java.util.ArrayList;
import java.util.concurrent.Callable;

// Reads every row of the polyline-by-layer query into a list of PolylineData.
public final class PolylineLayerQuery implements Callable {
  /**
   * Query with the layer bound at index 1; released at the end of call.
   */
  public final RoomSQLiteQuery statement;
  /**
   * DAO whose database runs the statement.
   */
  public final PolylineDaoImpl holder;

  public PolylineLayerQuery(PolylineDaoImpl holder, RoomSQLiteQuery statement){
    this.holder=holder;
    this.statement=statement;
  }

  @Override
  public final Object call() {

    // When the layer was bound as NULL, no row satisfies the WHERE clause and the loop is skipped.
    Cursor cursor = this.holder.database.query(this.statement);

        try {
            // A missing column makes this lookup throw before any row is read.
            int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int snippetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "snippet");
            int colorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "color");
            int pointsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "points");
            int polyimageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "polyimage");
            int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            int layerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "layer");

            // Capacity follows the row count, e.g. 5 matching polylines gives capacity 5; with
            // none the empty list is returned.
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

                // No null check: Android's SQLite cursor returns 0 for a NULL color, and likewise
                // for time below.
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

                // Constructor argument order must match PolylineData, independent of the column
                // lookup order.
                list.add(new PolylineData(uuid, title, snippet, color, points, polyimage, time, layer));
            }

            return list;
        } finally {
            // Cursor closed, then statement returned to the pool, on both normal exit and
            // exception.
            cursor.close();
            statement.release();
        }
    }

}
