/*
 * Carries out the info-window actions for map items by passing them to the drawer singletons, the
 * database, the image viewer and the export dialog. A Marker's tag decides the kind of item. A
 * MarkerData tag stands for the point itself. A Polyline, Polygon or Circle tag means the marker
 * carries that shape, and the shape's own tag holds its data. Selecting puts copied data into the
 * matching drawer's current state and marks its toolbar button "on". Deleting removes the database
 * row inside host.fragment.launch, then the shape and the marker. Measuring starts a worker
 * thread, and HeightsCallback writes the height range back on the UI thread.
 */
package app.map.info

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.os.RemoteException
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.drabelor.App
import com.drabelor.mgrsutmmappro.R
import kotlinx.coroutines.launch
import app.map.model.CircleData
import app.map.model.MarkerData
import app.map.model.PolygonData
import app.map.model.PolylineData
import app.measure.GeoTextUtils
import app.nearby.LineHeightsTask
import app.settings.SettingsFragment
import units.LengthMeasurement
import units.MetricLengthUnit
import app.geo.DimenUtils
import com.stfalcon.imageviewer.StfalconImageViewer
import com.stfalcon.imageviewer.loader.ImageLoader
import app.dialog.ExportDialog
import app.drawer.CircleDrawer
import app.drawer.MarkerDrawer
import app.drawer.PolygonDrawer
import app.drawer.PolylineDrawer

/**
 * Handles the info window actions for markers, polylines, polygons and circles.
 */
class MapClickHandler(private val host: InfoWindowHelper) : MapClickListener {
    /**
     * A null marker or tag returns with the info window left open. A tag of any other type matches
     * no branch, so only the info window is hidden. In each branch, the cast of the shape's own
     * tag throws if that tag is not the matching data class.
     */
    override fun onSelect(mapItem: Marker?) {
        if (mapItem == null || mapItem.tag == null) {
            return
        }
        if (mapItem.tag is MarkerData) {
            val data = MarkerData.copy(mapItem.tag as MarkerData)
            MarkerDrawer.currentData = data
            // markerAnimator must read MarkerDrawer.currentMarker before the next line replaces
            // it, so that the animation of the previously selected marker is ended rather than
            // that of the new one.
            val previousAnimator: Animator? = DimenUtils.markerAnimator(MarkerDrawer.currentMarker)
            previousAnimator?.end()
            MarkerDrawer.currentMarker = mapItem
            val selectedAnimator: ObjectAnimator? = DimenUtils.markerAnimator(mapItem)
            selectedAnimator?.start()
            MarkerDrawer.initViews()
            // The clicked colour with DST_IN marks the button as active, and the "on" tag records
            // that state on the view.
            host.fragment.binding.btnMarker.setColorFilter(ContextCompat.getColor(host.fragment.requireContext(), R.color.clicked), PorterDuff.Mode.DST_IN)
            host.fragment.binding.btnMarker.setTag("on")
        } else if (mapItem.tag is Polyline) {
            val polyline = mapItem.tag as Polyline
            PolylineDrawer.currentItem = PolylineData.copy(polyline.tag as PolylineData)
            PolylineDrawer.polyline = polyline
            PolylineDrawer.setup()
            host.fragment.binding.btnPolyline.setColorFilter(ContextCompat.getColor(host.fragment.requireContext(), R.color.clicked), PorterDuff.Mode.DST_IN)
            host.fragment.binding.btnPolyline.setTag("on")
        } else if (mapItem.tag is Polygon) {
            val polygon = mapItem.tag as Polygon
            PolygonDrawer.selectedInfo = PolygonData.copy(polygon.tag as PolygonData)
            PolygonDrawer.currentPolygon = polygon
            PolygonDrawer.setupView()
            host.fragment.binding.btnPolygon.setColorFilter(ContextCompat.getColor(host.fragment.requireContext(), R.color.clicked), PorterDuff.Mode.DST_IN)
            host.fragment.binding.btnPolygon.setTag("on")
        } else if (mapItem.tag is Circle) {
            val circle = mapItem.tag as Circle
            CircleDrawer.currentData = CircleData.copy(circle.tag as CircleData)
            CircleDrawer.currentCircle = circle
            CircleDrawer.initViews()
            host.fragment.binding.btnCircle.setColorFilter(ContextCompat.getColor(host.fragment.requireContext(), R.color.clicked), PorterDuff.Mode.DST_IN)
            host.fragment.binding.btnCircle.setTag("on")
        }
        // RemoteException is checked, so it is rethrown wrapped as the unchecked
        // RuntimeRemoteException.
        try {
            mapItem.hideInfoWindow()
        } catch (e1: RemoteException) {
            throw RuntimeRemoteException(e1)
        }
    }

    /**
     * The marker, which may be null, goes straight to the ExportDialog constructor. No dialog
     * reference is kept here.
     */
    override fun onInfoClicked(marker: Marker?) {
        ExportDialog(marker, host.fragment.requireActivity())
    }

    /**
     * Only markers that carry a Polyline are measured. Any other tag, or none, returns without
     * starting a task.
     */
    override fun onMeasureClicked(mapItem: Marker?) {
        if (mapItem == null || mapItem.tag == null ||
            mapItem.tag !is Polyline
        ) return
        val polyline = mapItem.tag as Polyline
        // The points are read here on the calling thread, before the worker starts.
        val points: List<LatLng> = polyline.points
        val callback = HeightsCallback(host, polyline)
        val heightsTask = LineHeightsTask(points, callback)
        // Measuring runs on a worker; the result returns through HeightsCallback, which posts to
        // the UI thread.
        Thread(heightsTask).start()
    }

    override fun onShowImages(marker: Marker?) {
        if (marker == null || marker.tag == null) {
            return
        }
        // Stays empty when the tag matches no known kind; an empty address is not added.
        var imageUrl = ""
        if (marker.tag is MarkerData) {
            imageUrl = (marker.tag as MarkerData).markerimage
        } else if (marker.tag is Polyline) {
            imageUrl = ((marker.tag as Polyline).tag as PolylineData).polyimage
        } else if (marker.tag is Polygon) {
            imageUrl = ((marker.tag as Polygon).tag as PolygonData).polyimage
        } else if (marker.tag is Circle) {
            imageUrl = ((marker.tag as Circle).tag as CircleData).circleimage
        }
        val imageUrls: ArrayList<String> = arrayListOf()
        if (imageUrl != "") imageUrls.add(imageUrl)
        val context: Context = host.fragment.requireContext()
        // The loader turns each address into a Uri and sets it directly on the image view.
        val builder = StfalconImageViewer.Builder(context, imageUrls, ImageLoader<String> { view, url -> view.setImageURI(url.toUri()) })
        // With no image address the list is empty and only the warning is logged.
        if (imageUrls.isNotEmpty()) {
            builder.show(true)
        } else {
            Log.w(
                context.getString(R.string.library_name),
                "Images list cannot be empty! Viewer ignored."
            )
        }
    }

    /**
     * The data object found under the tag decides the path. When it is null, only the map objects
     * are removed and the database is not touched. Otherwise the rows are deleted in a coroutine.
     */
    override fun onDeleteClicked(marker: Marker?) {
        val item: Any?
        if (marker != null && marker.tag != null) {
            val mapObject = marker.tag
            when {
                mapObject is MarkerData -> {
                    item = mapObject
                }

                mapObject is Polyline -> {
                    item = mapObject.tag
                }

                mapObject is Polygon -> {
                    item = mapObject.tag
                }

                mapObject is Circle -> {
                    item = mapObject.tag
                }
                else -> item = null
            }
            // Shapes whose tag holds no data, and tags of unknown types, end here. An unknown tag
            // matches no branch, so only the marker is removed.
            if (item == null) {
                when {
                    mapObject is Polyline -> {
                        mapObject.remove()
                    }

                    mapObject is Polygon -> {
                        mapObject.remove()
                    }

                    mapObject is Circle -> {
                        try {
                            mapObject.remove()
                        } catch (e1: RemoteException) {
                            throw RuntimeRemoteException(e1)
                        }
                    }
                }
                marker.remove()
            } else host.fragment.launch {
                // The tag is read again inside the coroutine. For each shape the order is: delete
                // the row, drop the shape from the drawer's list, then remove it from the map.
                val tagObject = marker.tag
                when {
                    tagObject is MarkerData -> {
                        // For a plain marker, the map marker itself is removed after the when,
                        // once the row is deleted.
                        MarkerDrawer.markers.remove(marker)
                        App.db.markerDao()
                            .deleteMarkers(tagObject)
                    }

                    tagObject is Polyline -> {
                        App.db.polylineDao()
                            .deletePolylines(tagObject.tag as PolylineData)
                        PolylineDrawer.polylines.remove(tagObject)
                        tagObject.remove()
                    }

                    tagObject is Polygon -> {
                        App.db.polygonDao()
                            .deletePolygons(tagObject.tag as PolygonData)
                        PolygonDrawer.polygons.remove(tagObject)
                        tagObject.remove()
                    }

                    tagObject is Circle -> {
                        App.db.circleDao()
                            .deleteCircles(tagObject.tag as CircleData)
                        CircleDrawer.circles.remove(tagObject)
                        try {
                            tagObject.remove()
                        } catch (e1: RemoteException) {
                            throw RuntimeRemoteException(e1)
                        }
                    }
                }
                marker.remove()
            }
        } else {
            // A marker with no tag is removed from the map alone. A null marker does nothing.
            marker?.remove()
        }
    }

    /**
     * Dismissing needs no cleanup here; the body is empty.
     */
    override fun onDismiss() {

    }

    /**
     * Receives the heights that LineHeightsTask loaded for the polyline's points and shows them
     * under the polyline's measure text.
     */
    class HeightsCallback(
        private val host: InfoWindowHelper,
        private val polyline: Polyline
    ) : LineHeightsTask.LoadCallback {

        override fun onHeightsLoaded(heights: ArrayList<Int>?) {
            // requireActivity is called on the thread that delivers the result, and throws if the
            // fragment is no longer attached by then.
            val activity: Activity = host.fragment.requireActivity()
            activity.runOnUiThread {
                // The measure text of the polyline, with the range of the heights the service gave
                // along it, in the elevation unit as the elevation balloon shows it.
                val textView = host.fragment.binding.tvMeasure
                GeoTextUtils.showPolylineMeasure(textView, polyline)
                // A null or empty list leaves only the measure text, with no height line.
                if (!heights.isNullOrEmpty()) {
                    // The setting is compared with "ft". A missing preference defaults to "m", and
                    // null prefs also compare unequal, so both show metres.
                    val feet = SettingsFragment.prefs?.getString("elevationUnit", "m") == "ft"
                    val height = { m: Int ->
                        String.format("%,.0f", if (feet) LengthMeasurement().apply { setValue(m.toDouble()) }.valueIn(MetricLengthUnit.FT) else m.toDouble())
                    }
                    // Only the minimum and maximum are shown, so the order of the heights in the
                    // list does not matter.
                    textView.append("\n" + height(heights.min()) + " – " + height(heights.max()) + if (feet) " ft" else " m")
                }
            }
        }
    }

    /**
     * A ConfirmCallback whose cancel and confirm do nothing, for callers that need no reaction to
     * the choice.
     */
    class EmptyCallback : ConfirmCallback {
        override fun onCancel() {
        }

        override fun onConfirm() {
        }
    }


}
