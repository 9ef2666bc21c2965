/*
 * Suspending reads of stored markers, all or by layer, plus batch inserts, deletes and updates.
 */
package app.database

import app.map.model.MarkerData

interface MarkerDao {

    suspend fun getAllMarkers(): List<MarkerData>

    suspend fun getMarkersByLayer(layer: String?): List<MarkerData>

    suspend fun deleteMarkers(vararg markers: MarkerData)

    suspend fun insertMarkers(vararg markers: MarkerData)

    suspend fun updateMarkers(vararg markers: MarkerData)
}
