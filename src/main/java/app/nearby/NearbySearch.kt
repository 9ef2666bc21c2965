package app.nearby

import app.mapui.NearbyResultCallback
import com.google.android.gms.maps.model.LatLng
import kotlin.math.roundToInt

/** Asks the elevation service for the height at [center]; an answer goes to the callback in whole metres. */
class NearbySearch {
    var center: LatLng? = null

    fun search(callback: NearbyResultCallback) {
        try {
            callback.onResult(MeasureTask.elevations(listOf(center ?: return)).first().roundToInt())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
