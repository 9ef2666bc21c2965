/*
 * Suspends while the polyline DAO inserts PolylineData.copy of the item, so it must be called from
 * a coroutine.
 */
package app.drawer

import com.drabelor.App

import app.map.model.PolylineData

object InsertPolylineCoroutine {
    suspend fun run(item: PolylineData) {
        App.db.polylineDao().insertPolylines(
            PolylineData.copy(item)
        )
    }
}
