/*
 * Suspending batch inserts and deletes of stored polygons, and queries for all or one layer.
 */
package app.database

import app.map.model.PolygonData

interface PolygonDao {
  suspend fun deletePolygons(vararg polygons: PolygonData)

  suspend fun insertPolygons(vararg polygons: PolygonData)

  suspend fun queryAll(): List<PolygonData>

  suspend fun queryByLayer(layer: String?): List<PolygonData>
}
