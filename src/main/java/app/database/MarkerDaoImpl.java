package app.database;

import android.os.CancellationSignal;

import app.map.model.MarkerData;

import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class MarkerDaoImpl implements MarkerDao {

    public final m2.o database;
    public final MarkerInsertionAdapter insertionAdapter;
    public final MarkerDeletionAdapter deletionAdapter;
    public final MarkerUpdateAdapter updateAdapter;

    public MarkerDaoImpl(final m2.o database) {
        this.database = database;
        this.insertionAdapter = new MarkerInsertionAdapter(database);
        this.deletionAdapter = new MarkerDeletionAdapter(database);
        this.updateAdapter = new MarkerUpdateAdapter(database);
    }

    @Override
    public final Object getAllMarkers(final MarkerLoadContinuation p0) {
        // Has no bind arguments.
        final m2.q_2 m = m2.q_2.a("SELECT * FROM markerdata", 0);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        return fe.k_2.O(database, cancellationSignal, new MarkerListQuery(this, m), p0);
    }

    @Override
    public final Object getMarkersByLayer(final String s, final MarkerLoadContinuation p0) {
        // Binds the single placeholder at index 1.
        final m2.q_2 m = m2.q_2.a("SELECT * FROM markerdata WHERE layer =?", 1);
        if (s == null) {
            m.z(1);
        } else {
            m.o0(s, 1);
        }
        final CancellationSignal cancellationSignal = new CancellationSignal();
        // Uses MarkerQueryTask here, while getAllMarkers uses MarkerListQuery.
        return fe.k_2.O(database, cancellationSignal, new MarkerQueryTask(this, m), p0);
    }


    @Override
    public final Object updateMarkers(final MarkerData[] markers, final je.d_2<? super fe.l_2> p1) {
        return fe.k_2.P(database, new Callable() {
            @Override
            public final Object call() {
                // Updates the whole array in one transaction.
                database.c();
                try {
                    updateAdapter.e(markers);
                    // Commits only when no update throws; the finally block always ends the
                    // transaction.
                    database.n();
                    return fe.l_2.a;
                } finally {
                    database.j();
                }
            }
        }, p1);
    }

    @Override
    public final Object deleteMarkers(final MarkerData[] markers, final je.d_2<? super fe.l_2> p1) {
        return fe.k_2.P(database, new Callable() {
            @Override
            public final Object call() {
                // Deletes the whole array in one transaction.
                database.c();
                try {
                    deletionAdapter.e(markers);
                    // Commits only when no delete throws.
                    database.n();
                    return fe.l_2.a;
                } finally {
                    database.j();
                }
            }
        }, p1);
    }

    @Override
    public final Object insertMarkers(final MarkerData[] markers, final je.d_2<? super fe.l_2> p1) {
        return fe.k_2.P(database, new Callable() {
            @Override
            public final Object call() {
                // Inserts the whole array in one transaction.
                database.c();
                try {
                    insertionAdapter.g(markers);
                    // Commits only when no insert throws.
                    database.n();
                    return fe.l_2.a;
                } finally {
                    database.j();
                }
            }
        }, p1);
    }

    public static final class MarkerInsertionAdapter extends m2.i_2 {
        public MarkerInsertionAdapter(final m2.o database) {
            super(database);
        }

        @Override
        public final String b() {
            // REPLACE overwrites a row that has the same key.
            return "INSERT OR REPLACE INTO `MarkerData` (`uuid`,`title`,`snippet`,`markericon`,`position`,`markerimage`,`color`,`time`,`layer`) VALUES (?,?,?,?,?,?,?,?,?)";
        }

        /**
         * Bindings must follow the column order of the statement, with indexes starting at 1.
         */
        @Override
        public final void d(final q2.e p0, final Object o) {
            final MarkerData markerData = (MarkerData) o;
            String uuid = markerData.uuid;
            if (uuid == null) {
                p0.z(1);
            } else {
                p0.o0(uuid, 1);
            }
            String title = markerData.title;
            if (title == null) {
                p0.z(2);
            } else {
                p0.o0(title, 2);
            }
            String snippet = markerData.snippet;
            if (snippet == null) {
                p0.z(3);
            } else {
                p0.o0(snippet, 3);
            }
            String markericon = markerData.markericon;
            if (markericon == null) {
                p0.z(4);
            } else {
                p0.o0(markericon, 4);
            }
            String position = markerData.position;
            if (position == null) {
                p0.z(5);
            } else {
                p0.o0(position, 5);
            }
            String markerimage = markerData.markerimage;
            if (markerimage == null) {
                p0.z(6);
            } else {
                p0.o0(markerimage, 6);
            }
            // Color and time are bound as integers at positions 7 and 8.
            p0.X(7, markerData.color);
            p0.X(8, markerData.time);
            String layer = markerData.layer;
            if (layer == null) {
                p0.z(9);
            } else {
                p0.o0(layer, 9);
            }
        }
    }

    public static final class MarkerDeletionAdapter extends m2.i_2 {
        public MarkerDeletionAdapter(final m2.o database) {
            super(database);
        }

        @Override
        public final String b() {
            // Matches by uuid, so a null uuid deletes nothing.
            return "DELETE FROM `MarkerData` WHERE `uuid` = ?";
        }

        @Override
        public final void d(final q2.e p0, final Object o) {
            final String uuid = ((MarkerData) o).uuid;
            if (uuid == null) {
                p0.z(1);
            } else {
                p0.o0(uuid, 1);
            }
        }
    }

    public static final class MarkerUpdateAdapter extends m2.i_2 {
        public MarkerUpdateAdapter(final m2.o database) {
            super(database);
        }

        @Override
        public final String b() {
            // OR ABORT stops the statement on a constraint violation. A uuid with no matching row
            // changes nothing.
            return "UPDATE OR ABORT `MarkerData` SET `uuid` = ?,`title` = ?,`snippet` = ?,`markericon` = ?,`position` = ?,`markerimage` = ?,`color` = ?,`time` = ?,`layer` = ? WHERE `uuid` = ?";
        }

        /**
         * Binds ten parameters: nine SET values followed by the uuid for the WHERE clause.
         */
        @Override
        public final void d(final q2.e p0, final Object o) {
            final MarkerData markerData = (MarkerData) o;
            String uuid = markerData.uuid;
            if (uuid == null) {
                p0.z(1);
            } else {
                p0.o0(uuid, 1);
            }
            String title = markerData.title;
            if (title == null) {
                p0.z(2);
            } else {
                p0.o0(title, 2);
            }
            String snippet = markerData.snippet;
            if (snippet == null) {
                p0.z(3);
            } else {
                p0.o0(snippet, 3);
            }
            String markericon = markerData.markericon;
            if (markericon == null) {
                p0.z(4);
            } else {
                p0.o0(markericon, 4);
            }
            String position = markerData.position;
            if (position == null) {
                p0.z(5);
            } else {
                p0.o0(position, 5);
            }
            String markerimage = markerData.markerimage;
            if (markerimage == null) {
                p0.z(6);
            } else {
                p0.o0(markerimage, 6);
            }
            p0.X(7, markerData.color);
            p0.X(8, markerData.time);
            String layer = markerData.layer;
            if (layer == null) {
                p0.z(9);
            } else {
                p0.o0(layer, 9);
            }
            // The tenth parameter is the uuid of the WHERE clause
            String uuid2 = markerData.uuid;
            if (uuid2 == null) {
                p0.z(10);
            } else {
                p0.o0(uuid2, 10);
            }
        }
    }
}
