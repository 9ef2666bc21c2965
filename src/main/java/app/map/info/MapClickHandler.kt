package app.map.info

import a7.Circle
import a7.Marker
import a7.Polygon
import a7.Polyline
import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.os.RemoteException
import android.util.Log
import androidx.emoji2.text.g_2
import com.google.android.gms.maps.model.LatLng
import com.drabelor.App
import com.drabelor.mgrsutmmappro.R
import inappmessaging.o
import ie.Worker
import jb.ConfirmCallback
import kotlinx.coroutines.launch
import app.map.model.CircleData
import app.map.model.MarkerData
import app.map.model.PolygonData
import app.map.model.PolylineData
import nc.MeasureTask
import nc.MeasureTaskBase
import app.style.BuilderData
import rb.ImageViewerDialog
import s2.c_2
import sc.DimenUtils
import app.dialog.ExportDialog
import app.drawer.MapCacheResetter
import app.drawer.MarkerDrawer
import app.drawer.PolygonDrawer
import app.drawer.PolylineDrawer

/**
 * Handles the info window actions for markers, polylines, polygons and circles.
 */
class MapClickHandler(private val host: InfoWindowAdapter) : MapClickListener {
    override fun onSelect(mapItem: Marker?) {
        if (mapItem == null || mapItem.tag == null) {
            return
        }
        // The marker's tag decides what was tapped: MarkerData for a plain marker, otherwise the
        // Polyline, Polygon or Circle the marker stands in for, whose own tag holds its data.
        if (mapItem.tag is MarkerData) {
            // The drawer edits a copy, so changes stay off the stored tag until saved.
            val data = (mapItem.tag as MarkerData).copy()
            MarkerDrawer.currentData = data
            // Ends the animation on the previously selected marker before the new one becomes
            // current, so only one marker animates.
            val animator: Animator? = DimenUtils.createMarkerAnimator(MarkerDrawer.currentMarker)
            animator?.end()
            MarkerDrawer.currentMarker = mapItem
            val animator1: ObjectAnimator? = DimenUtils.createMarkerAnimator(mapItem)
            animator1?.start()
            MarkerDrawer.initViews()
            host.fragment.binding.markerTool.setColorFilter(R.color.clicked, PorterDuff.Mode.DST_IN)
            val view = host.fragment.binding.markerTool
            // The "on" tag marks the tool as active alongside the tint.
            view.setTag("on")
        } else if (mapItem.tag is Polyline) {
            val polyline = mapItem.tag as Polyline
            PolylineDrawer.currentItem = (polyline.tag as PolylineData).copy()
            PolylineDrawer.polyline = polyline
            PolylineDrawer.setup()
            host.fragment.binding.polylineTool.setColorFilter(R.color.clicked, PorterDuff.Mode.DST_IN)
            val view = host.fragment.binding.polylineTool
            view.setTag("on")
        } else if (mapItem.tag is Polygon) {
            val polygon = mapItem.tag as Polygon
            PolygonDrawer.selectedInfo = (polygon.tag as PolygonData).copy()
            PolygonDrawer.currentPolygon = polygon
            PolygonDrawer.setupView()
            host.fragment.binding.polygonTool.setColorFilter(R.color.clicked, PorterDuff.Mode.DST_IN)
            val view = host.fragment.binding.polygonTool
            view.setTag("on")
        } else if (mapItem.tag is Circle) {
            val circle = mapItem.tag as Circle
            MapCacheResetter.currentData = (circle.tag as CircleData).copy()
            MapCacheResetter.currentCircle = circle
            MapCacheResetter.reset()
            host.fragment.binding.circleTool.setColorFilter(R.color.clicked, PorterDuff.Mode.DST_IN)
            val view = host.fragment.binding.circleTool
            view.setTag("on")
        }
        // Runs for every tag kind, including tags matching no branch above, once the tool state is
        // set.
        try {
            mapItem.a.l()
        } catch (e1: RemoteException) {
            throw c_2(e1)
        }
    }

    override fun onInfoClicked(marker: Marker?) {
        ExportDialog(marker, host.fragment.c0())
    }

    override fun onMeasureClicked(mapItem: Marker?) {
        // Measuring applies only to markers that stand for a polyline; other taps are ignored.
        if (mapItem == null || mapItem.tag == null ||
            mapItem.tag !is Polyline
        ) return
        val polyline = mapItem.tag as Polyline
        val points: List<LatLng> = polyline.points
        val callback = ImagesCallback(host, polyline)
        val measureTask = MeasureTask(points, callback)
        // Measuring runs on a worker; the result returns through ImagesCallback, which posts to
        // the UI thread.
        Worker(measureTask).start()
    }

    override fun onShowImages(marker: Marker?) {
        if (marker == null || marker.tag == null) {
            return
        }
        // Stays empty when the tag matches no known kind, yet is still added to the list.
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
        val arrayList: ArrayList<String> = arrayListOf()
        arrayList.add(imageUrl)
        val context: Context = host.fragment.e0()
        val builder = ImageViewerDialog(context, BuilderData(arrayList, o(21)))
        // Holds one entry at this point, so the viewer opens even for an empty URL and the warning
        // branch is not reached.
        if (arrayList.isNotEmpty()) {
            builder.animateOpen = true
            builder.dialog.show()
        } else {
            Log.w(
                context.getString(R.string.library_name),
                "Images list cannot be empty! Viewer ignored."
            )
        }
    }

    override fun onDeleteClicked(marker: Marker?) {
        // Null when the tag is a shape with no data; then the item exists only on the map and is
        // removed without a database call.
        val item: Any?
        if (marker != null && marker.tag != null) {
            val o1 = marker.tag
            when {
                o1 is MarkerData -> {
                    item = o1 as MarkerData?
                }

                o1 is Polyline -> {
                    item = o1.tag
                }

                o1 is Polygon -> {
                    item = o1.tag
                }

                o1 is Circle -> {
                    item = o1.tag
                }
                else -> item = null
            }
            // Map-only shapes are removed directly, along with their marker.
            if (item == null) {
                when {
                    o1 is Polyline -> {
                        o1.remove()
                    }

                    o1 is Polygon -> {
                        o1.remove()
                    }

                    o1 is Circle -> {
                        try {
                            o1.a.h()
                        } catch (e1: RemoteException) {
                            throw c_2(e1)
                        }
                    }
                }
                marker.e()
            } else host.fragment.launch {
                val tagObject = marker.tag
                when {
                    tagObject is MarkerData -> {
                        // A plain marker leaves the drawer list before its database row is
                        // deleted; shapes are deleted from the database first, then dropped from
                        // the list and the map.
                        MarkerDrawer.markers.remove(marker)
                        App.db.markerDao()
                            .deleteMarkers(tagObject as MarkerData)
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
                        MapCacheResetter.circles.remove(tagObject)
                        try {
                            tagObject.a.h()
                        } catch (e1: RemoteException) {
                            throw c_2(e1)
                        }
                    }
                }
                // The marker is removed last, after its shape and data are gone.
                marker.e()
            }
        } else {
            // A marker with no tag is only removed from the map.
            marker?.e()
        }
    }

    override fun onDismiss() {

    }

    class ImagesCallback(
        private val host: InfoWindowAdapter,
        private val polyline: Polyline
    ) : MeasureTaskBase.LoadCallback {

        /**
         * Called off the UI thread, so the result is posted through the activity before any view
         * is touched.
         */
        override fun onImagesLoaded(newList: ArrayList<Int>?) {
            val activity: Activity = host.fragment.c0()
            activity.runOnUiThread(
                g_2(
                    host,
                    newList,
                    polyline,
                    5
                )
            )
        }
    }

    /**
     * Confirm callback that does nothing on either choice.
     */
    class EmptyCallback : ConfirmCallback {
        override fun onCancel() {
        }

        override fun onConfirm() {
        }
    }


}
