package app.database;

import android.os.CancellationSignal;

import app.map.model.LayerData;

@SuppressWarnings("unchecked")
public final class LayerDaoImpl implements LayerDao {
    public final m2.o database;
    public final LayerInsertionAdapter insertionAdapter;
    public final LayerDeletionAdapter deletionAdapter;

    public LayerDaoImpl(final m2.o database) {
        this.database = database;
        this.insertionAdapter = new LayerInsertionAdapter(database);
        this.deletionAdapter = new LayerDeletionAdapter(database);
    }

    @Override
    public final Object getAllLayers(final LayerListContinuation p0) {
        final m2.q_2 m = m2.q_2.a("SELECT * FROM layerdata", 0);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        // The cancellation signal lets the read be stopped while it is running.
        return fe.k_2.O(database, cancellationSignal, new LayerListQuery(this, m), p0);
    }

    @Override
    public final Object insertLayers(final LayerData[] array, final LayerInsertContinuation p1) {
        // The callable runs the batch inside its own transaction.
        return fe.k_2.P(database, new LayerInsertCallable(this, array), p1);
    }

    @Override
    public final Object deleteLayers(final LayerData[] array, final LayerDeleteContinuation p1) {
        return fe.k_2.P(database, new LayerDeleteCallable(this, array), p1);
    }

    public static final class LayerInsertionAdapter extends m2.i_2 {
        public LayerInsertionAdapter(final m2.o database) {
            super(database);
        }

        @Override
        public final String b() {
            // A layer name that already exists replaces its row, so no duplicate is created.
            return "INSERT OR REPLACE INTO `LayerData` (`layer`) VALUES (?)";
        }

        @Override
        public final void d(final q2.e p0, final Object o) {
            final String layer = ((LayerData) o).layer;
            if (layer == null) {
                // A null name is stored as SQL NULL.
                p0.z(1);
            } else {
                p0.o0(layer, 1);
            }
        }
    }

    public static final class LayerDeletionAdapter extends m2.i_2 {
        public LayerDeletionAdapter(final m2.o database) {
            super(database);
        }

        @Override
        public final String b() {
            // Deletes by name, and a null name deletes nothing.
            return "DELETE FROM `LayerData` WHERE `layer` = ?";
        }

        @Override
        public final void d(final q2.e p0, final Object o) {
            final String layer = ((LayerData) o).layer;
            if (layer == null) {
                p0.z(1);
            } else {
                p0.o0(layer, 1);
            }
        }
    }
}
