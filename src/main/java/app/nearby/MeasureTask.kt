// Stand-in for the elevation service that the app asks for the heights along a polyline; no such
// service can be reached here, so it never reports heights.
package app.nearby

import com.google.android.gms.maps.model.LatLng

class MeasureTask(val points: List<LatLng>, val callback: LoadCallback) : Runnable {

    interface LoadCallback {
        fun onImagesLoaded(newList: ArrayList<Int>?)
    }

    override fun run() {
    }
}
