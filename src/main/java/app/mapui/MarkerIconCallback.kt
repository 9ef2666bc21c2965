package app.mapui

import android.graphics.Bitmap
import app.drawer.MarkerIconLoader
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker

/** Puts the loaded icon back on its marker. */
class MarkerIconCallback(private val marker: Marker) : MarkerIconLoader.Callback {
    override fun onBitmapLoaded(bitmap: Bitmap) {
        // Marker calls must be made on the main thread.
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
    }
}
