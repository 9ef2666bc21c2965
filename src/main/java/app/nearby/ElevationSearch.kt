package app.nearby

import app.mapui.ElevationResultCallback
import com.google.android.gms.maps.model.LatLng
import kotlin.math.roundToInt

/** Asks the elevation service for the height at [center]; an answer goes to the callback in whole metres. */
class ElevationSearch {
    var center: LatLng? = null

    fun search(callback: ElevationResultCallback) {
        try {
            // With no center it returns without calling back; any failure is only printed, and the
            // callback gets nothing.
            callback.onResult(LineHeightsTask.elevations(listOf(center ?: return)).first().roundToInt())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
