package app.database;

import android.os.CancellationSignal;

import app.map.model.CircleData;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Carries out the circledata queries and writes, each running through fe.k_2 on the given
 * database.
 */
@SuppressWarnings("unchecked")
public final class CircleDaoImpl implements CircleDao {

    public final m2.o database;
    public final CircleInsertionAdapter insertionAdapter;
    public final CircleDeletionAdapter deletionAdapter;

    public CircleDaoImpl(final m2.o database) {
        this.deletionAdapter = new CircleDeletionAdapter(database);
        this.database = database;
        this.insertionAdapter = new CircleInsertionAdapter(database);
        // The created flag is not stored.
        new AtomicBoolean(false);
    }

    @Override
    public final Object getAllCircles(final CircleLoadContinuation p0) {
        // Has no bind arguments, so the count passed is 0.
        final m2.q_2 m = m2.q_2.a("SELECT * FROM circledata", 0);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        // The cancellation signal lets the read be stopped while it is running.
        return fe.k_2.O(database, cancellationSignal, new CircleListQuery(this, m), p0);
    }

    @Override
    public final Object getCirclesByLayer(final String s, final CircleLoadContinuation p0) {
        // There is one placeholder, so the count passed is 1.
        final m2.q_2 m = m2.q_2.a("SELECT * FROM circledata WHERE layer =?", 1);
        if (s == null) {
            // Binding NULL makes "layer = NULL" match no rows, so a null layer returns an empty
            // list.
            m.z(1);
        } else {
            m.o0(s, 1);
        }
        final CancellationSignal cancellationSignal = new CancellationSignal();
        return fe.k_2.O(database, cancellationSignal, new CircleLayerQuery(this, m), p0);
    }


    @Override
    public final Object deleteCircles(final CircleData[] circles, final je.d_2<? super fe.l_2> p1) {
        return fe.k_2.P(database, new Callable() {
            @Override
            public final Object call() {
                // Begins a transaction, so the whole array is deleted together or not at all.
                database.c();
                try {
                    deletionAdapter.e(circles);
                    // Marks the transaction successful; if the adapter throws, this is skipped and
                    // the finally block ends the transaction without committing.
                    database.n();
                    return fe.l_2.a;
                } finally {
                    database.j();
                }
            }
        }, p1);
    }

    @Override
    public final Object insertCircles(final CircleData[] circles, final je.d_2<? super fe.l_2> p1) {
        return fe.k_2.P(database, new Callable() {
            @Override
            public final Object call() {
                // Inserts every circle inside a single transaction.
                database.c();
                try {
                    insertionAdapter.g(circles);
                    database.n();
                    return fe.l_2.a;
                } finally {
                    database.j();
                }
            }
        }, p1);
    }

    public static final class CircleInsertionAdapter extends m2.i_2 {
        public CircleInsertionAdapter(final m2.o database) {
            super(database);
        }

        @Override
        public final String b() {
            // REPLACE overwrites any row that has the same key.
            return "INSERT OR REPLACE INTO `CircleData` (`uuid`,`title`,`snippet`,`color`,`position`,`radius`,`circleimage`,`time`,`layer`) VALUES (?,?,?,?,?,?,?,?,?)";
        }

        /**
         * Parameter indexes start at 1 and must follow the column order of the insert statement.
         */
        @Override
        public final void d(final q2.e p0, final Object o) {
            final CircleData circleData = (CircleData) o;
            String uuid = circleData.uuid;
            if (uuid == null) {
                p0.z(1);
            } else {
                p0.o0(uuid, 1);
            }
            String title = circleData.title;
            if (title == null) {
                p0.z(2);
            } else {
                p0.o0(title, 2);
            }
            String snippet = circleData.snippet;
            if (snippet == null) {
                p0.z(3);
            } else {
                p0.o0(snippet, 3);
            }
            // Column 4 holds the color as an integer.
            p0.X(4, circleData.color);
            String position = circleData.position;
            if (position == null) {
                p0.z(5);
            } else {
                p0.o0(position, 5);
            }
            // Column 6 holds the radius as a double.
            p0.B(6, circleData.radius);
            String circleimage = circleData.circleimage;
            if (circleimage == null) {
                p0.z(7);
            } else {
                p0.o0(circleimage, 7);
            }
            // Column 8 holds the time as an integer.
            p0.X(8, circleData.time);
            String layer = circleData.layer;
            if (layer == null) {
                p0.z(9);
            } else {
                p0.o0(layer, 9);
            }
        }
    }

    public static final class CircleDeletionAdapter extends m2.i_2 {
        public CircleDeletionAdapter(final m2.o database) {
            super(database);
        }


        @Override
        public final String b() {
            // Matches rows by uuid alone, so a circle with a null uuid deletes nothing.
            return "DELETE FROM `CircleData` WHERE `uuid` = ?";
        }

        @Override
        public final void d(final q2.e p0, final Object o) {
            final String uuid = ((CircleData) o).uuid;
            if (uuid == null) {
                p0.z(1);
            } else {
                p0.o0(uuid, 1);
            }
        }
    }
}
