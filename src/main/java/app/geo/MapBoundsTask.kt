package app.geo

import app.mapui.MapFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLngBounds

/** After the camera has moved to [bounds], turns it back to the [bearing] it had before. */
class MapBoundsTask(val bounds: LatLngBounds, val bearing: Float) : GoogleMap.CancelableCallback {
    override fun onFinish() {
        // With no map nothing happens.
        MapFragment.googleMap?.let { map ->
            val position = map.cameraPosition
            // Keeps the target, zoom and tilt the bounds move chose; only the bearing changes
            // back.
            map.animateCamera(
                CameraUpdateFactory.newCameraPosition(CameraPosition(position.target, position.zoom, position.tilt, bearing))
            )
        }
    }

    /**
     * An interrupted move leaves the bearing where it stopped.
     */
    override fun onCancel() {
    }
}
