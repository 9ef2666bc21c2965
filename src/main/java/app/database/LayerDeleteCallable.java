package app.database;

import app.map.model.LayerData;

import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class LayerDeleteCallable implements Callable {

    public final LayerDaoImpl owner;
    public final LayerData[] layers;

    public LayerDeleteCallable(LayerDaoImpl owner, LayerData[] layers) {
        this.owner = owner;
        this.layers = layers;
    }

    @Override
    public final Object call() {
        owner.database.c();
        try {
            owner.deletionAdapter.e(layers);
            // Skipped when the delete throws, so the finally block rolls the transaction back.
            owner.database.n();
            return fe.l_2.a;
        } finally {
            owner.database.j();
        }
    }
}
