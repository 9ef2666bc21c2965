/*
 * Hands MarkerData.copy of the receiver to the marker DAO's insertMarkers call.
 */
package app.drawer

import app.map.model.MarkerData
import com.drabelor.App

suspend fun MarkerData.insertToDatabase() {
    App.db.markerDao().insertMarkers(MarkerData.copy(this))

}
