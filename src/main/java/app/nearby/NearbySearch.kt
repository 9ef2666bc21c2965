// Stand-in for the elevation service that the app asks for the height at a point; no such service
// can be reached here, so it never reports a height.
package app.nearby

import app.mapui.NearbyResultCallback
import com.google.android.gms.maps.model.LatLng

class NearbySearch {
    var center: LatLng? = null

    fun search(callback: NearbyResultCallback) {
    }
}
