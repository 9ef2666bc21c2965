/*
 * Suspending reads of stored circles, all or by layer, and batch inserts and deletes.
 */
package app.database

import app.map.model.CircleData

interface CircleDao {

    suspend fun getAllCircles(): List<CircleData>

    suspend fun getCirclesByLayer(layer: String?): List<CircleData>

    suspend fun deleteCircles(vararg circles: CircleData)

    suspend fun insertCircles(vararg circles: CircleData)
}
