/*
 * Suspending batch inserts and deletes of stored polylines, and queries for all or one layer.
 */
package app.database

import app.map.model.PolylineData

interface PolylineDao {
  suspend fun deletePolylines(vararg polylines: PolylineData)

  suspend fun insertPolylines(vararg polylines: PolylineData)

  suspend fun queryAll(): List<PolylineData>

  suspend fun queryByLayer(layer: String?): List<PolylineData>
}
