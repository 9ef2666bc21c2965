/*
 * Holds the map state of the polyline editing tool as shared singleton fields: the line being
 * edited, one draggable marker per vertex, a label marker at each segment midpoint, a dashed guide
 * line and the list of stored lines drawn on the map. setup wires the toolbar buttons and a drag
 * listener that moves vertices and their neighbouring labels in place, while redrawMarkers and
 * removePoint rebuild every marker from the edited line's points. drawPolylines and
 * clearAndDrawAllFromDB put stored lines on the map and end with reset, which clears the editing
 * state. frMap must be assigned before any method that reads its binding runs.
 */
package app.drawer

import android.annotation.SuppressLint
import android.view.View

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.SphericalUtil
import com.drabelor.App

import inappmessaging.InAppMessagingDispatcher
import app.common.AppState
import app.database.LayerRegistry
import app.geo.DimenUtils
import app.geo4.GeoFormat
import geo.LatLngUtils
import app.map.model.PolylineData
import app.mapui.MapFragment
import app.mapui.ToolbarClickListener
import app.settings.SettingsFragment

@SuppressLint("StaticFieldLeak")
object PolylineDrawer {
    /**
     * lateinit, so setup, redrawMarkers and reset throw if this has not been assigned first.
     */
    lateinit var frMap: MapFragment
    /**
     * Lines added by drawPolylines; clearAndDrawAllFromDB removes them from the map and empties
     * the list before reloading.
     */
    var polylines: ArrayList<Polyline> = arrayListOf()
    @JvmField
    var polyline: Polyline? = null // polyline currently being edited

    /**
     * Created in setup, repositioned by followCrosshair, removed and nulled in reset.
     */
    var dashedPolyline: Polyline? = null
    @JvmField
    var previewPolyline: Polyline? = null

    /**
     * Its color, title and snippet feed setup and the marker icons; drawPolylines reassigns it per
     * item and reset replaces it with a fresh PolylineData.
     */
    @JvmField
    var currentItem = PolylineData()
    /**
     * One marker per vertex whose tag is its index in the edited line's points; the drag listener
     * relies on that tag.
     */
    @JvmField
    var markers: ArrayList<Marker> = arrayListOf()
    // markers placed between consecutive points
    @JvmField
    var labelMarkers: ArrayList<Marker> = arrayListOf()

    @JvmStatic
    fun setup() {
        redrawMarkers()

        frMap.binding.incEdit.btnColor.setOnClickListener(ToolbarClickListener(10))
        frMap.binding.incEdit.btnAdd.setOnClickListener(ToolbarClickListener(11))
        frMap.binding.incEdit.btnRevoke.setOnClickListener(ToolbarClickListener(12))

        MapFragment.googleMap?.setOnMarkerDragListener(object: GoogleMap.OnMarkerDragListener {
            override fun onMarkerDrag(m: Marker) {
                // Only vertex markers with a tag may edit the line; label markers are added as
                // non-draggable.
                if (markers.contains(m) && m.tag != null) {
                    val index = (m.tag ?: return) as Int
                    val points = polyline?.points
                    if (points != null) {
                        // The edited list is written back through the points setter below so the
                        // drawn line changes.
                        points[index] = m.position
                    }

                    if (polyline != null && points != null) {
                        polyline!!.points = points
                    }

                    val tvMeasure = frMap.binding.tvMeasure
                    GeoFormat.showPolylineInfo(tvMeasure, polyline)
                    // Label k sits between vertices k and k+1, so dragging vertex 2 of 4 moves
                    // label 1 (vertices 1-2) here and label 2 (vertices 2-3) below.
                    if (index > 0) {
                        labelMarkers[index-1].position =
                            SphericalUtil.interpolate(points!![index-1], points[index], 0.5)
                    }
                    // The last vertex has no segment after it, so only the label before it moves;
                    // a null points list falls back to 0.
                    if (index < (points?.lastIndex ?: 0)) {
                        labelMarkers[index].position =
                            SphericalUtil.interpolate(points!![index], points[index+1], 0.5)
                    }
                }
            }
            override fun onMarkerDragStart(p0: Marker) {}
            override fun onMarkerDragEnd(p0: Marker) {}
        })


        // showEditor turns marker clicks off, so it runs before the editing click listener is set.
        frMap.showEditor()
        // Set after showEditor, otherwise showEditor would turn this listener off again.
        MapFragment.googleMap?.setOnMarkerClickListener(
            InAppMessagingDispatcher(1)
        )

        // A one-density-unit wide, non-clickable dashed line in the current item's color, later
        // stretched by followCrosshair.
        dashedPolyline = MapFragment.googleMap?.addPolyline(
            PolylineOptions()
                .clickable(false)
                .width(App.density)
                .pattern(listOf(Gap(10f), Dash(20f)))
                .color(currentItem.color)
        )

        AppState.activeTool = "polyline"
        frMap.binding.incEdit.btnColor.setColorFilter(currentItem.color)
        frMap.binding.incEdit.btnRevoke.setVisibility(View.VISIBLE)
        frMap.binding.incEdit.etEditTitle.setText(currentItem.title)
        frMap.binding.incEdit.etEditSnippet.setText(currentItem.snippet)

    }

    /** While the tool is open, its dashed line runs from the last point to the crosshair [target]. */
    @JvmStatic
    fun followCrosshair(target: LatLng) {
        // Leaves the guide line unchanged when nothing is edited or the line has no points.
        val last = polyline?.points?.lastOrNull() ?: return
        dashedPolyline?.points = listOf(last, target)
    }

    @JvmStatic
    fun createPreviewPolyline(list: List<LatLng>) {
        // Each call adds a new line to the map and overwrites this reference.
        previewPolyline = MapFragment.googleMap?.addPolyline(
            PolylineOptions()
                .color(0xFFFF00FF.toInt())
                .jointType(2)
                .pattern(arrayListOf<PatternItem>(Dot(), Dot()))
                .addAll(list)
        )
    }

    @JvmStatic
    fun drawPolylines(dataList: List<PolylineData>) {
        for (data in dataList) {
            // Set per item so the color and the tag below come from this item.
            currentItem = data
            polyline = MapFragment.googleMap?.addPolyline(
                    PolylineOptions()
                        .addAll(LatLngUtils.decodePolyline(data.points) as List<LatLng>)
                        .geodesic(true)
                        .color(currentItem.color)
                        .clickable(true)
                        .jointType(2)
                )
            if (polyline != null) {
                // The "track" match is case-sensitive; such lines get a dotted pattern and keep
                // the default width, all others are drawn 2 density units wide.
                if (data.uuid.contains("track", false)) polyline!!.pattern = arrayListOf<PatternItem>(
                    Dot(), Dot()
                )
                else {
                    polyline!!.width = 2 * App.density
                }
                // The tag carries the item's data on the drawn line.
                polyline!!.tag = PolylineData.copy(currentItem)
                polylines.add(polyline!!)
            }
        }
        // Runs once after the loop so the last drawn line is not left as the edited one.
        reset()
    }

    @JvmStatic
    fun redrawMarkers() {
        GeoFormat.showPolylineInfo(frMap.binding.tvMeasure, polyline)

        val context = frMap.requireContext()
        // Vertex and label icons use swapped color arguments and different scales so the two
        // marker kinds look different.
        val vertexBitmap = DimenUtils.createMarkerBitmap(context, -0x1, currentItem.color, 0.5f)
        val labelBitmap = DimenUtils.createMarkerBitmap(context, currentItem.color, -0x1, 0.2f)

        // Marker icon
        val vertexIcon = BitmapDescriptorFactory.fromBitmap(vertexBitmap)
        // Label marker icon
        val labelIcon = BitmapDescriptorFactory.fromBitmap(labelBitmap)

        // All old markers are removed before rebuilding, so calling this with no edited line
        // leaves none.
        for (m in markers) {
            m.remove()
        }
        for (m in labelMarkers) {
            m.remove()
        }
        markers.clear()
        labelMarkers.clear()

        polyline?.points?.forEach {
            MapFragment.googleMap?.let { map ->
                markers.add(
                    map.addMarker(MarkerOptions().apply {
                        position(it)
                        anchor(0.5f, 0.5f)
                        draggable(true)
                        icon(vertexIcon)
                    }).apply { tag = markers.lastIndex + 1 }
                )
                // From the second vertex on, a label goes at the midpoint of the previous vertex
                // and this one; 3 points give 3 vertex markers and 2 labels.
                if (markers.size > 1) {
                    val pos = SphericalUtil.interpolate(markers[markers.lastIndex - 1].position, it, 0.5)
                    labelMarkers.add(
                        map.addMarker(MarkerOptions().apply {
                            position(pos)
                            anchor(0.5f, 0.5f)
                            draggable(false)
                            icon(labelIcon)
                        }).apply { tag = labelMarkers.lastIndex + 1 }
                    )
                }
            }
        }
    }



    @JvmStatic
    suspend fun clearAndDrawAllFromDB() {
        polylines.forEach {
            it.remove()
        }
        polylines.clear()
        // Reloads only the layer currently chosen in settings, then drawPolylines ends in reset.
        val result = LayerRegistry.getAllPolylinesByLayer(SettingsFragment.Prefs.getCurrentLayer())
        drawPolylines(result)
    }

    @JvmStatic
    fun reset() {
        // Dropping the reference does not remove the line from the map; it only ends editing.
        polyline = null
        currentItem = PolylineData()

        frMap.binding.incEdit.etEditTitle.clearFocus()
        frMap.binding.incEdit.etEditTitle.setText("")
        frMap.binding.incEdit.etEditSnippet.clearFocus()
        frMap.binding.incEdit.etEditSnippet.setText("")

        for (m in markers) m.remove()
        markers.clear()
        for (m in labelMarkers) m.remove()
        labelMarkers.clear()
        dashedPolyline?.remove()
        dashedPolyline = null
    }

    // Remove a point from the points list at the given index
    @JvmStatic
     fun removePoint(i: Int) {
        // Any negative index drops the edited line reference, and redrawMarkers then clears all
        // markers and shows info for a null line.
        if (i < 0) {
            polyline = null
            // Clear markers
            redrawMarkers()
            return
        }

        val currentList = polyline?.points
        // An index at or past the point count throws; the call is skipped when no line is edited.
        currentList?.removeAt(i)
        if (currentList != null) {
            polyline?.points = currentList
        }

        // Redraw markers
        redrawMarkers()
    }
}
