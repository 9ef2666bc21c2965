/*
 * Executes the layer-filtered query built by PolygonDaoImpl.queryByLayer and maps each returned
 * row to a PolygonData. The layer argument is already bound on the statement; this class only
 * reads results. Column indexes are resolved by name once, text columns keep NULL as null, and the
 * cursor and statement are released in a finally block, so each instance serves one execution.
 */
package app.database;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import app.map.model.PolygonData;

import java.util.ArrayList;
import java.util.concurrent.Callable;

// Reads every row of the polygon-by-layer query into a list of PolygonData.
public final class PolygonLayerQuery implements Callable {
  /**
   * Query with the layer already bound at index 1; released when call ends.
   */
  public final RoomSQLiteQuery statement;
  /**
   * DAO whose database runs the statement.
   */
  public final PolygonDaoImpl holder;

  public PolygonLayerQuery(PolygonDaoImpl holder, RoomSQLiteQuery statement){
    this.holder=holder;
    this.statement=statement;
  }

  @Override
  public final Object call() {
    // If the bound layer was NULL, the WHERE clause matches nothing and the loop below never runs.
    Cursor cursor = this.holder.database.query(this.statement);

        try {
            // Each lookup throws when its column is absent, before any row is read.
            int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int snippetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "snippet");
            int colorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "color");
            int pointsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "points");
            int polyimageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "polyimage");
            int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            int layerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "layer");
            // Capacity follows the row count, e.g. 7 polygons on the layer gives capacity 7; zero
            // rows returns an empty list.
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

                // No null check: Android's SQLite cursor returns 0 for a NULL color, and likewise
                // for time below.
                int color = cursor.getInt(colorIndex);

                String points;
                if(cursor.isNull(pointsIndex)){
                    points =null;
                } else {
                    points = cursor.getString(pointsIndex);
                }

                String polyimage;
                 if( cursor.isNull(polyimageIndex)){
                     polyimage =null;
                 } else {
                     polyimage = cursor.getString(polyimageIndex);
                 }

                 long time = cursor.getLong(timeIndex);

                String layer;
                if(cursor.isNull(layerIndex)){
                    layer = null;
                } else {
                    // Every returned row matched the bound layer, so this value equals the
                    // requested layer.
                    layer = cursor.getString(layerIndex);
                }
                list.add(new PolygonData(uuid, title, snippet, color, points, polyimage, time, layer));
            }

            return list;
        } finally {
            // Cursor closed before the statement goes back to the pool, on both success and
            // failure.
            cursor.close();
            statement.release();
        }
    }

}
