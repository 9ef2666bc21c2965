package app.database;

import app.map.model.CircleData;

/**
 * Each method returns the result of an asynchronous call, completed through the passed
 * continuation.
 */
public interface CircleDao {

    public abstract Object getAllCircles(final CircleLoadContinuation p0);

    /**
     * A null layer is bound as SQL NULL.
     */
    public abstract Object getCirclesByLayer(final String string, final CircleLoadContinuation p1);

    public abstract Object deleteCircles(final CircleData[] array, final je.d_2<? super fe.l_2> p1);

    public abstract Object insertCircles(final CircleData[] array, final je.d_2<? super fe.l_2> p1);
}
