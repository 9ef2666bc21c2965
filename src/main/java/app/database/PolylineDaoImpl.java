/*
 * Implements PolylineDao over Room, mirroring the polygon DAO for PolylineData. Two adapters
 * created in the constructor hold the write SQL: an INSERT OR REPLACE binding all eight fields and
 * a DELETE keyed on uuid. Insert and delete calls each wrap their whole batch in one transaction.
 * Reads acquire a pooled query, bind the optional layer, and pass it to PolylineAllQuery or
 * PolylineLayerQuery, which map the rows and release the statement.
 */
package app.database;

import androidx.room.CoroutinesRoom;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

import android.os.CancellationSignal;

import app.map.model.PolylineData;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PolylineDaoImpl  implements PolylineDao{

  /**
   * Shared by both adapters and read by the query callables.
   */
  public final RoomDatabase database;

  public final InsertAdapter insertAdapter;

  public final DeleteAdapter deleteAdapter;

  /**
   * Binds the eight placeholders of its INSERT in the column order given by createQuery.
   */
  public static final class InsertAdapter extends EntityInsertionAdapter {

    public void bind(SupportSQLiteStatement statement, PolylineData value) {

        if(value.uuid != null){
          statement.bindString(1, value.uuid);
        } else {
          statement.bindNull(1);
        }

        if(value.title != null){
          statement.bindString(2, value.title);
        } else {
          statement.bindNull(2);
        }

        if(value.snippet != null){
          statement.bindString(3, value.snippet);
        } else {
          statement.bindNull(3);
        }

        // int color widened to long for binding; time at position 7 is bound the same way.
        statement.bindLong(4, value.color);

        if(value.points != null){
          statement.bindString(5, value.points);
        } else {
          statement.bindNull(5);
        }

        if(value.polyimage != null){
          statement.bindString(6, value.polyimage);
        }else {
          statement.bindNull(6);
        }

        statement.bindLong(7, value.time);

        if(value.layer != null){
          statement.bindString(8, value.layer);
        }else {
          statement.bindNull(8);
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        // Untyped entry point Room calls; anything but a PolylineData throws on the cast.
        bind(statement, (PolylineData) value);
    }

    @Override
    public final String createQuery() {
            return "INSERT OR REPLACE INTO `PolylineData` (`uuid`,`title`,`snippet`,`color`,`points`,`polyimage`,`time`,`layer`) VALUES (?,?,?,?,?,?,?,?)";
        }

    public InsertAdapter(RoomDatabase database) {
          super(database);
        }

  }

  /**
   * Binds only uuid, the single placeholder of its DELETE.
   */
  public static final class DeleteAdapter extends EntityDeletionOrUpdateAdapter {

    public void bind(SupportSQLiteStatement statement, PolylineData value) {
            // A null uuid binds NULL, and uuid = NULL matches no row, so that element removes
            // nothing.
            if( value.uuid != null){
              statement.bindString(1, value.uuid);
            } else{
              statement.bindNull(1);
            }
        }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        bind(statement, (PolylineData) value);
    }

    @Override
    public final String createQuery() {
            return "DELETE FROM `PolylineData` WHERE `uuid` = ?";
        }

    public DeleteAdapter(RoomDatabase database) {
          super(database);
        }

  }

  @Override
  public final Object insertPolylines(final PolylineData[] polylines, Continuation<? super Unit> continuation) {
    // The true flag has Room run the callable as a write transaction; its result is what the
    // suspending caller resumes with.
    return CoroutinesRoom.execute(this.database, true,
          new Callable() {

            @Override
            public final Object call() {
              database.beginTransaction();

              try {
                // Runs the INSERT once per element; a conflicting existing row is replaced because
                // of OR REPLACE.
                insertAdapter.insert(polylines);
                // Reached only if every insert succeeded; otherwise endTransaction rolls back the
                // whole batch.
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
              } finally {
                database.endTransaction();
              }

            }

          }, continuation);
  }

  @Override
  public final Object deletePolylines(final PolylineData[] polylines, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(this.database, true,
          new Callable() {

            @Override
            public final Object call() {
              database.beginTransaction();

              try {
                // Executes the DELETE once per element, binding each uuid in turn.
                deleteAdapter.handleMultiple(polylines);
                // Skipped if any delete throws, so e.g. a failure on the second of three polylines
                // leaves all three stored.
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
              } finally {
                database.endTransaction();
              }

            }

          }, continuation);
  }

  @Override
  public final Object queryAll(Continuation<? super List<PolylineData>> continuation) {

    // Zero placeholders, so the pooled query is acquired for 0 arguments.
    RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM polylinedata", 0);
    // The false flag runs the read outside a transaction; PolylineAllQuery releases the statement
    // when done.
    return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new PolylineAllQuery(this, statement),
          continuation);

  }

  @Override
  public final Object queryByLayer(String layer, Continuation<? super List<PolylineData>> continuation) {

    // One placeholder, bound at index 1 before execution.
    RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM polylinedata WHERE layer =?", 1);
    if(layer == null) {
      // SQL NULL never equals anything, so a null layer returns an empty list rather than
      // polylines without a layer.
      statement.bindNull(1);
    } else {
      statement.bindString(1, layer);
    }

      return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new PolylineLayerQuery(this, statement),
          continuation);
  }

  public PolylineDaoImpl(RoomDatabase database) {
    this.database = database;
    insertAdapter = new InsertAdapter(database);
    deleteAdapter = new DeleteAdapter(database);
    new AtomicBoolean(false);
  }
}
