package app.database;

import app.map.model.MarkerData;

/**
 * Each method returns an asynchronous result, completed through the passed continuation.
 */
public interface MarkerDao {

    public abstract Object getAllMarkers(final MarkerLoadContinuation p0);

    /**
     * A null layer is bound as SQL NULL, which matches no rows.
     */
    public abstract Object getMarkersByLayer(final String string, final MarkerLoadContinuation p1);

    public abstract Object deleteMarkers(final MarkerData[] array, final je.d_2<? super fe.l_2> p1);

    public abstract Object insertMarkers(final MarkerData[] array, final je.d_2<? super fe.l_2> p1);

    /**
     * Updates existing rows by uuid and inserts none.
     */
    public abstract Object updateMarkers(final MarkerData[] array, final je.d_2<? super fe.l_2> p1);
}
