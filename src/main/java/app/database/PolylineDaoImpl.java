package app.database;

import android.os.CancellationSignal;

import app.map.model.PolylineData;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PolylineDaoImpl  implements PolylineDao{

  public final m2.o database;

  public final InsertAdapter insertAdapter;

  public final DeleteAdapter deleteAdapter;

  public static final class InsertAdapter extends m2.i_2 {

    /**
     * Every index 1 to 8 is set on each call, so no value from a previous row carries over when
     * the statement is reused.
     */
    public void bind(q2.e statement, PolylineData value) {

        if(value.uuid != null){
          statement.o0(value.uuid,1);
        } else {
          statement.z(1);
        }

        if(value.title != null){
          statement.o0(value.title,2);
        } else {
          statement.z(2);
        }

        if(value.snippet != null){
          statement.o0(value.snippet,3);
        } else {
          statement.z(3);
        }

        // Color is widened to a long for binding and is never NULL.
        statement.X(4, value.color);

        if(value.points != null){
          statement.o0(value.points,5);
        } else {
          statement.z(5);
        }

        if(value.polyimage != null){
          statement.o0(value.polyimage,6);
        }else {
          statement.z(6);
        }

        statement.X(7, value.time);

        if(value.layer != null){
          statement.o0(value.layer,8);
        }else {
          statement.z(8);
        }
    }

    @Override
    public final void d(q2.e statement, Object value) {
        bind(statement, (PolylineData) value);
    }

    @Override
    public final String b() {
            // The column order here must match the bind indices above. A duplicate uuid replaces
            // the stored row.
            return "INSERT OR REPLACE INTO `PolylineData` (`uuid`,`title`,`snippet`,`color`,`points`,`polyimage`,`time`,`layer`) VALUES (?,?,?,?,?,?,?,?)";
        }

    public InsertAdapter(m2.o database) {
          super(database);
        }

  }

  public static final class DeleteAdapter extends m2.i_2 {

    public void bind(q2.e statement, PolylineData value) {
            if( value.uuid != null){
              statement.o0(value.uuid,1);
            } else{
              statement.z(1);
            }
        }

    @Override
    public final void d(q2.e statement, Object value) {
        bind(statement, (PolylineData) value);
    }

    @Override
    public final String b() {
            // Matches on uuid only; a null uuid binds NULL and deletes nothing.
            return "DELETE FROM `PolylineData` WHERE `uuid` = ?";
        }

    public DeleteAdapter(m2.o database) {
          super(database);
        }

  }

  @Override
  public final Object insertPolylines(final PolylineData[] polylines, je.d_2<? super fe.l_2> continuation) {
    return fe.k_2.P(this.database,
          new Callable() {

            @Override
            public final Object call() {
              // Begin, then mark success after the whole batch, then always end. An exception
              // skips the success mark, so the transaction ends without it.
              database.c();

              try {
                // Each polyline in the array is bound and executed with the same compiled
                // statement.
                insertAdapter.g(polylines);
                database.n();
                return fe.l_2.a;
              } finally {
                // Ends the transaction on every path, so a failed insert cannot leave the database
                // inside an open transaction.
                database.j();
              }

            }

          }, continuation);
  }

  @Override
  public final Object deletePolylines(final PolylineData[] polylines, je.d_2<? super fe.l_2> continuation) {
    return fe.k_2.P(this.database,
          new Callable() {

            @Override
            public final Object call() {
              database.c();

              try {
                deleteAdapter.e(polylines);
                database.n();
                return fe.l_2.a;
              } finally {
                database.j();
              }

            }

          }, continuation);
  }

  @Override
  public final Object queryAll(PolylineContinuation continuation) {

    m2.q_2 statement = m2.q_2.a("SELECT * FROM polylinedata", 0);
    return fe.k_2.O(this.database, new CancellationSignal(), new PolylineAllQuery(this, statement),
          continuation);

  }

  @Override
  public final Object queryByLayer(String layer, PolylineContinuation continuation) {

    m2.q_2 statement = m2.q_2.a("SELECT * FROM polylinedata WHERE layer =?", 1);
    // A null layer binds SQL NULL, and "layer = NULL" matches nothing, so rows without a layer are
    // not returned.
    if(layer == null) {
      statement.z(1);
    } else {
      statement.o0(layer, 1);
    }

      return fe.k_2.O(this.database, new CancellationSignal(), new PolylineLayerQuery(this, statement),
          continuation);
  }

  public PolylineDaoImpl(m2.o database) {
    this.database = database;
    insertAdapter = new InsertAdapter(database);
    deleteAdapter = new DeleteAdapter(database);
    // Created and discarded; nothing holds a reference to it.
    new AtomicBoolean(false);
  }
}
