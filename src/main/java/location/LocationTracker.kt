package location

import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper

/**
 * GPS updates for the track recording: start() asks the platform LocationManager for fixes on the
 * main looper and hands each one to the listener; stop() removes the request.
 */
class LocationTracker(context: Context, private val listener: LocationUpdateListener) {

    private val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * One listener instance is kept so that removeUpdates in stop() matches the request made in
     * start().
     */
    private val callback = LocationListener { loc -> listener.onLocationChanged(loc) }

    fun start() {
        // At most every 2000 ms, with a minimum distance of 0, so fixes keep coming while standing
        // still. Without location permission this throws SecurityException.
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000L, 0f, callback, Looper.getMainLooper())
    }

    fun stop() {
        manager.removeUpdates(callback)
    }
}
