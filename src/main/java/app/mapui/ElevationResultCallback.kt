package app.mapui

import android.os.Handler
import android.os.Looper
import app.support.ElevationPopupRunnable

/** Receives the elevation found at the camera centre (off the UI thread) and shows it on the map. */
class ElevationResultCallback(private val fragment: MapFragment) {
    fun onResult(elevation: Int) {
        // Posted to the main looper so the popup is shown on the UI thread.
        Handler(Looper.getMainLooper()).post(ElevationPopupRunnable(elevation, 1, fragment))
    }
}
