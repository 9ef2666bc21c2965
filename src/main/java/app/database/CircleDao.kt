package app.database

import app.map.model.CircleData

/**
 * Each method returns the result of an asynchronous call, completed through the passed
 * continuation.
 */
interface CircleDao {

    suspend fun getAllCircles(): List<CircleData>

    /**
     * A null layer is bound as SQL NULL.
     */
    suspend fun getCirclesByLayer(string: String?): List<CircleData>

    suspend fun deleteCircles(vararg array: CircleData)

    suspend fun insertCircles(vararg array: CircleData)
}
