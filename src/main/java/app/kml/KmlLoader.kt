/*
 * Loads a KML stream onto the shared map in one of two ways. embedKml parses it with
 * KmlLayerParser, then on the main dispatcher saves the resulting markers, polylines and polygons
 * through the DAOs, draws them with the app's drawers and removes the temporary KML layer. showKml
 * instead leaves the library's KML layer on the map and saves nothing. Both move the camera to fit
 * the parsed bounds, then invoke MapFragment.attachListenersAction if one is set.
 */
package app.kml

import android.app.Activity
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.geo.MapBoundsTask
import app.drawer.MarkerDrawer
import app.drawer.PolygonDrawer
import app.drawer.PolylineDrawer
import app.mapui.MapFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.data.kml.KmlLayer
import com.drabelor.App
import java.io.InputStream
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Suppress("unused")
class KmlLoader(activity: FragmentActivity) : CoroutineScope {
    private val activity: Activity = activity
    private val job: Job = Job()

    /**
     * Coroutines launched here run on the main thread and are children of job.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    fun embedKml(ins: InputStream) {
        try {
            // The KmlLayer constructor reads the stream, so a malformed file throws here and ends
            // in the catch with a toast.
            val kmlLayer = KmlLayer(MapFragment.googleMap, ins, activity)
            kmlLayer.addLayerToMap()
            val kmlLayerParser = KmlLayerParser(kmlLayer)

            // The surrounding try covers only the synchronous setup; the launched body runs after
            // embedKml returns, so its exceptions do not reach that catch.
            launch {
                val markerDao = App.db.markerDao()

                // Records are saved before being drawn, each list spread into the DAO call as
                // varargs.
                markerDao.insertMarkers(*kmlLayerParser.points.toTypedArray())

                val polylineDao = App.db.polylineDao()

                polylineDao.insertPolylines(*kmlLayerParser.lines.toTypedArray())


                val polygonDao = App.db.polygonDao()

                polygonDao.insertPolygons(*kmlLayerParser.polygons.toTypedArray())

                MarkerDrawer.drawMarkers(activity, kmlLayerParser.points)

                PolylineDrawer.drawPolylines(kmlLayerParser.lines)
                PolygonDrawer.drawPolygons(kmlLayerParser.polygons)

                // Guarded by hasBounds because building an empty LatLngBounds.Builder throws.
                var kmlBounds: LatLngBounds? = null
                if (kmlLayerParser.hasBounds) {
                    kmlBounds = kmlLayerParser.boundsBuilder.build()
                }

                if (MapFragment.googleMap != null && kmlBounds != null) {
                    val currentBearing = MapFragment.googleMap!!.cameraPosition.bearing
                    // Fits the bounds with 100 px padding over a 500 ms animation; the bearing
                    // read before the move is passed with the bounds to the MapBoundsTask
                    // callback.
                    val update = CameraUpdateFactory.newLatLngBounds(kmlBounds, 100)
                    MapFragment.googleMap!!.animateCamera(update, 500, MapBoundsTask(kmlBounds, currentBearing))
                }

                // Once the drawers have drawn the parsed shapes, the library's layer is removed,
                // leaving those shapes as the only copies on the map.
                kmlLayer.removeLayerFromMap()
                MapFragment.attachListenersAction?.invoke()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(activity, e.message, Toast.LENGTH_LONG).show()
        }
    }

    fun showKml(ins: InputStream) {
        try {
            val kmlLayer = KmlLayer(MapFragment.googleMap, ins, activity)
            kmlLayer.addLayerToMap()
            val kmlLayerParser = KmlLayerParser(kmlLayer)

            var kmlBounds: LatLngBounds? = null
            if (kmlLayerParser.hasBounds) {
                kmlBounds = kmlLayerParser.boundsBuilder.build()
            }
            // Same camera fit as in embedKml, but here the KML layer itself stays on the map.
            if (MapFragment.googleMap != null && kmlBounds != null) {
                val currentBearing = MapFragment.googleMap!!.cameraPosition.bearing
                val update = CameraUpdateFactory.newLatLngBounds(kmlBounds, 100)
                MapFragment.googleMap!!.animateCamera(update, 500, MapBoundsTask(kmlBounds, currentBearing))
            }

            MapFragment.attachListenersAction?.invoke()
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(activity, e.message, Toast.LENGTH_SHORT).show()
        }
    }
}
