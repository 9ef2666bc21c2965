package location

import android.location.Location

/**
 * Receives every location fix that a LocationTracker delivers.
 */
interface LocationUpdateListener {
    /**
     * Called on the main looper, so long work here holds up the UI.
     */
    fun onLocationChanged(loc: Location)
}
