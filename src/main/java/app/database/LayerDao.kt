/*
 * Suspending listing, batch insertion and batch deletion of stored layers.
 */
package app.database

import app.map.model.LayerData

interface LayerDao {

    suspend fun getAllLayers(): List<LayerData>

    suspend fun insertLayers(vararg layers: LayerData)

    suspend fun deleteLayers(vararg layers: LayerData)
}
