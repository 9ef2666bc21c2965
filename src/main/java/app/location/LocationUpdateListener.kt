package app.location

import android.location.Location

/** Receives the map screen's location events. */
interface LocationUpdateListener {
    fun onStopBackgroundLocation()
    fun addLocationPoint()
    fun onLocationChanged(location: Location)
}
