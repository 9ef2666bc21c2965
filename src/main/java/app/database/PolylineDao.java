package app.database;

import app.map.model.PolylineData;

public interface PolylineDao {

  /**
   * Removes the given polylines and completes through the continuation.
   */
  Object deletePolylines(PolylineData[] polylines, je.d_2<? super fe.l_2> continuation);

  Object insertPolylines(PolylineData[] polylines, je.d_2<? super fe.l_2> continuation);

  /**
   * Reads every stored polyline and completes through the continuation.
   */
  Object queryAll(PolylineContinuation continuation);

  Object queryByLayer(String layer, PolylineContinuation continuation);
}
