/*
 * Inserts a batch of layers in one transaction through the owner's insertion adapter; an exception
 * skips setTransactionSuccessful, so endTransaction discards every row of the batch.
 */
package app.database;

import kotlin.Unit;

import app.map.model.LayerData;

import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class LayerInsertCallable implements Callable {

    public final LayerDaoImpl owner;
    public final LayerData[] layers;

    public LayerInsertCallable(LayerDaoImpl owner, LayerData[] layers) {
        this.owner = owner;
        this.layers = layers;
    }

    @Override
    public final Object call() {
        owner.database.beginTransaction();
        try {
            owner.insertionAdapter.insert(layers);
            owner.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            owner.database.endTransaction();
        }
    }
}
