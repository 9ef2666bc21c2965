/*
 * Deletes a batch of layers by name in one transaction through the owner's deletion adapter; if
 * any delete throws, endTransaction rolls back the whole batch, otherwise Unit is returned.
 */
package app.database;

import kotlin.Unit;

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
        owner.database.beginTransaction();
        try {
            owner.deletionAdapter.handleMultiple(layers);
            owner.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            owner.database.endTransaction();
        }
    }
}
