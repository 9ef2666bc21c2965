package app.database;

import app.map.model.LayerData;

/**
 * Results are returned through the continuation arguments.
 */
public interface LayerDao {

    public abstract Object getAllLayers(final LayerListContinuation p0);

    /**
     * Rows with an existing layer are replaced.
     */
    public abstract Object insertLayers(final LayerData[] array, final LayerInsertContinuation p1);

    public abstract Object deleteLayers(final LayerData[] array, final LayerDeleteContinuation p1);
}
