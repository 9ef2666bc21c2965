package app.database;

import app.map.model.PolygonData;

public interface PolygonDao {

  /**
   * Removes the given polygons and completes through the continuation.
   */
  Object deletePolygons(PolygonData[] polygons, je.d_2<? super fe.l_2> continuation);

  Object insertPolygons(PolygonData[] polygons, je.d_2<? super fe.l_2> continuation);

  /**
   * Reads every stored polygon and completes through the continuation.
   */
  Object queryAll(PolygonContinuation continuation);

  Object queryByLayer(String layer, PolygonContinuation continuation);
}
