package app.location

/** Receives the map screen's location events: each fix (as a LocationTracker's listener) and the recording's start and stop. */
interface LocationUpdateListener : location.LocationUpdateListener {
    /**
     * Besides the inherited per-fix callback, the recording's stop is reported here.
     */
    fun onStopBackgroundLocation()
    fun addLocationPoint()
}
