/*
 * Runs a prepared Room query against the database held by a MarkerDaoImpl and turns each result
 * row into a MarkerData. Column positions are looked up by name once, before the loop, and each
 * row then copies its nine columns, keeping SQL NULL as Java null for the text fields. The cursor
 * and the pooled statement are both released in a finally block, so a statement handed to this
 * task cannot be reused after call returns or throws.
 */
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
   * DAO whose database field supplies the connection the query runs on.
   */
  public final MarkerDaoImpl holder;

  /**
   * Query with its arguments already bound; call releases it, so one task serves one execution.
   */
  public final RoomSQLiteQuery statement;

  public MarkerQueryTask(MarkerDaoImpl holder, RoomSQLiteQuery statement){
        this.holder = holder;
        this.statement = statement;
    }

  @Override
  public final Object call() {

        Cursor cursor = this.holder.database.query(this.statement);
        try {
            // Each lookup throws if the result has no column of that name, which happens before
            // any row is read; the finally block still closes the cursor.
            int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int snippetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "snippet");
            int markericonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "markericon");
            int positionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            int markerimageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "markerimage");
            int colorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "color");
            int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            int layerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "layer");
            // Presized to the row count, e.g. 12 rows gives capacity 12; an empty result returns
            // an empty list, not null.
            ArrayList list = new ArrayList(cursor.getCount());

            // The cursor starts before the first row, so the first moveToNext lands on row one and
            // the loop ends when it returns false.
            while(cursor.moveToNext()) {

                String uuid;
                if(cursor.isNull(uuidIndex)) {
                    uuid=null;
                } else {
                    uuid = cursor.getString(uuidIndex);
                }

                String title;
                if(cursor.isNull(titleIndex)) {
                    title=null;
                } else {
                    title = cursor.getString(titleIndex);
                }

                String snippet;
                if(cursor.isNull(snippetIndex)) {
                  snippet=null;
                } else {
                  snippet = cursor.getString(snippetIndex);
                }

                String markericon;
                if(cursor.isNull(markericonIndex)) {
                  markericon=null;
                } else {
                    markericon = cursor.getString(markericonIndex);
                }

                String position;
                if(cursor.isNull(positionIndex)) {
                    position=null;
                } else {
                    position = cursor.getString(positionIndex);
                }

                String markerimage;
                if(cursor.isNull(markerimageIndex)) {
                  markerimage=null;
                } else {
                  markerimage = cursor.getString(markerimageIndex);
                }

                // color and time have no null check; Android's SQLite cursor reads a NULL in these
                // columns as 0 instead of failing.
                int color = cursor.getInt(colorIndex);
                long time = cursor.getLong(timeIndex);
                String layer;
                if(cursor.isNull(layerIndex)){
                    layer=null;
                } else {
                    layer = cursor.getString(layerIndex);
                }
                // Arguments follow the MarkerData constructor order, which differs from the column
                // lookup order only by name, so a reordered constructor must be matched here.
                list.add(new MarkerData(uuid, title, snippet, markericon, position, markerimage, color, time, layer));
            }

          return list;
        } finally {
            // Runs on success and on exception alike: the cursor is closed first, then the
            // statement goes back to Room's query pool.
            cursor.close();
            statement.release();
        }
    }
}
