/*
 * Hands MarkerData.copy of the receiver to the marker DAO's updateMarkers call.
 */
package app.drawer

import app.map.model.MarkerData
import com.drabelor.App

suspend fun MarkerData.updateToDatabase() {
    App.db.markerDao().updateMarkers(MarkerData.copy(this))

}
