package app.database;

import android.os.CancellationSignal;

import app.map.model.PolygonData;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PolygonDaoImpl implements PolygonDao {
    public final m2.o database;

    public final DeleteAdapter deleteAdapter;

    public final InsertAdapter insertAdapter;

    @Override
    public Object deletePolygons(final PolygonData[] polygons, je.d_2<? super fe.l_2> continuation) {
        // The write runs as a callable on the database, and its result is handed to the
        // continuation.
        return fe.k_2.P(this.database, new Callable() {
            @Override
            public final Object call() {
                // Transaction pattern: begin, mark successful only after every row is processed,
                // then always end. If the adapter throws, the success step is skipped and the
                // transaction ends without it.
                PolygonDaoImpl.this.database.c();

                try {
                    // Deletes match on uuid alone, so a polygon with a null uuid binds NULL and
                    // matches no row.
                    PolygonDaoImpl.this.deleteAdapter.e(polygons);
                    PolygonDaoImpl.this.database.n();
                    return fe.l_2.a;
                } finally {
                    // End the transaction even when the delete throws, so the database is never
                    // left inside an open transaction.
                    PolygonDaoImpl.this.database.j();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertPolygons(final PolygonData[] polygons, je.d_2<? super fe.l_2> continuation) {
        return fe.k_2.P(this.database, new Callable() {
            @Override
            public final Object call() {
                // Same begin, mark success, always end order as the delete, so a failure partway
                // through the batch ends the transaction without the success step.
                PolygonDaoImpl.this.database.c();

                try {
                    // INSERT OR REPLACE means a polygon whose uuid already exists overwrites the
                    // stored row instead of failing on the duplicate.
                    PolygonDaoImpl.this.insertAdapter.g(polygons);
                    PolygonDaoImpl.this.database.n();
                    return fe.l_2.a;
                } finally {
                    PolygonDaoImpl.this.database.j();
                }
            }
        }, continuation);
    }

    @Override
    public Object queryAll(PolygonContinuation continuation) {
        // Zero arguments: this query has no placeholders to bind.
        m2.q_2 statement = m2.q_2.a("SELECT * FROM polygondata", 0);
        // A new cancellation signal per call lets each read be cancelled on its own.
        return fe.k_2.O(this.database, new CancellationSignal(), new PolygonAllQuery(this, statement), continuation);
    }

    @Override
    public Object queryByLayer(String layer, PolygonContinuation continuation) {
        m2.q_2 statement = m2.q_2.a("SELECT * FROM polygondata WHERE layer =?", 1);
        // A null layer is bound as SQL NULL, and "layer = NULL" never matches, so this returns an
        // empty list rather than the polygons without a layer.
        if (layer == null) {
            statement.z(1);
        } else {
            statement.o0(layer, 1);
        }

        return fe.k_2.O(this.database, new CancellationSignal(), new PolygonLayerQuery(this, statement), continuation);
    }

    public PolygonDaoImpl(m2.o database) {
        this.database = database;
        this.insertAdapter = new InsertAdapter(database);
        this.deleteAdapter = new DeleteAdapter(database);
        // Created and discarded; nothing keeps a reference to it.
        new AtomicBoolean(false);
    }

    public static final class DeleteAdapter extends m2.i_2 {
        @Override
        public final String b() {
            // Deletes by primary identity only; the other fields of the passed polygon are
            // ignored.
            return "DELETE FROM `PolygonData` WHERE `uuid` = ?";
        }

        protected void bind(q2.e statement, PolygonData value) {
            if (value.uuid == null) {
                statement.z(1);
            } else {
                statement.o0(value.uuid, 1);
            }

        }

        public DeleteAdapter(m2.o database) {
            super(database);
        }

        @Override
        public final void d(q2.e statement, Object value) {
            this.bind(statement, (PolygonData)value);
        }
    }

    public static final class InsertAdapter extends m2.i_2 {
        @Override
        public final String b() {
            // Parameter order here must match the bind indices below: uuid 1, title 2, snippet 3,
            // color 4, points 5, polyimage 6, time 7, layer 8.
            return "INSERT OR REPLACE INTO `PolygonData` (`uuid`,`title`,`snippet`,`color`,`points`,`polyimage`,`time`,`layer`) VALUES (?,?,?,?,?,?,?,?)";
        }

        protected void bind(q2.e statement, PolygonData value) {
            if (value.uuid == null) {
                statement.z(1);
            } else {
                statement.o0(value.uuid, 1);
            }

            if (value.title == null) {
                statement.z(2);
            } else {
                statement.o0(value.title, 2);
            }

            if (value.snippet == null) {
                statement.z(3);
            } else {
                statement.o0(value.snippet, 3);
            }

            // Color is widened to long because integers are bound as 64-bit values; it is never
            // NULL in the stored row.
            statement.X(4, (long)value.color);
            if (value.points == null) {
                statement.z(5);
            } else {
                statement.o0(value.points, 5);
            }

            if (value.polyimage == null) {
                statement.z(6);
            } else {
                statement.o0(value.polyimage, 6);
            }

            statement.X(7, value.time);
            if (value.layer == null) {
                statement.z(8);
            } else {
                statement.o0(value.layer, 8);
            }

        }

        public InsertAdapter(m2.o database) {
            super(database);
        }

        @Override
        public final void d(q2.e statement, Object value) {
            // Casting fails with ClassCastException if anything other than PolygonData reaches
            // this adapter.
            bind(statement, (PolygonData)value);
        }
    }

}
