/*
 * Saves one polygon's data, passed through PolygonData.copy, to the app database from a suspend
 * call.
 */
package app.drawer

import app.map.model.PolygonData
import com.drabelor.App

class InsertPolygonCoroutine(private val polygonInfo: PolygonData) {

    suspend fun insert() {
        App.db.polygonDao().insertPolygons(PolygonData.copy(polygonInfo))
    }
}
