/*
 * Keeps the shared state of a polygon editor on a Google map: every drawn polygon, the one being
 * edited, its data, and the draggable vertex and fixed midpoint markers built from its outline.
 * drawPolygons puts stored polygons on the map and then clears the editing state, and
 * clearAndDrawAllFromDB removes them all and redraws the current layer. setupView wires the editor
 * toolbar and marker listeners and creates a dashed guide line, which followCrosshair keeps
 * pointing at the crosshair. removePoint edits the outline, and redrawVertices rebuilds every
 * marker from it. frMap must be assigned before setupView, resetUi, redrawVertices or drawPolygons
 * run, because they read its binding.
 */
package app.drawer

import android.view.View
import app.common.AppState
import app.database.LayerRegistry
import app.geo.DimenUtils
import app.geo4.GeoFormat
import app.map.model.PolygonData
import app.mapui.MapFragment
import app.mapui.ToolbarClickListener
import app.settings.SettingsFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.SphericalUtil
import com.drabelor.App
import inappmessaging.InAppMessagingDispatcher
import location.MapEventListener

object PolygonDrawer {

    lateinit var frMap: MapFragment
    var polygonOverlay: Polyline? = null
    @JvmField
    var currentPolygon: Polygon? = null
    /**
     * Holds each polygon that drawPolygons put on the map, so clearAndDrawAllFromDB can take them
     * off again.
     */
    var polygons: ArrayList<Polygon> = ArrayList()

    @JvmField
    var selectedInfo = PolygonData()
    @JvmField
    var midMarkers = arrayListOf<Marker>()
    @JvmField
    var vertexMarkers = arrayListOf<Marker>()

    /**
     * Adds a vertex marker at point and, from the second vertex on, a midpoint marker between it and
     * the previous vertex.
     */
    fun addVertexAndMidpointMarkers(point: LatLng, vertexIcon: BitmapDescriptor, midIcon: BitmapDescriptor) {
        // With no map, no marker is added and both lists stay unchanged.
        val map = MapFragment.googleMap ?: return

        vertexMarkers.add(
            map.addMarker(MarkerOptions().apply {
                position(point)
                anchor(0.5f, 0.5f)
                draggable(true)
                infoWindowAnchor(0.5f, 1f)
                icon(vertexIcon)
            }).also {
                // Runs before the add, so lastIndex + 1 is the new marker's index: with 2 markers
                // already present, the third gets tag 2, the index the drag and click handlers read.
                it.tag = vertexMarkers.lastIndex + 1
            }
        )

        // Midpoint marker i sits halfway along the great circle between vertices i and i+1: the
        // first one, tagged 0, is added with the second vertex.
        if (vertexMarkers.size > 1) {
            midMarkers.add(map.addMarker(MarkerOptions().apply {
                position(SphericalUtil.interpolate(vertexMarkers[vertexMarkers.lastIndex - 1].position, point, 0.5))
                anchor(0.5f, 0.5f)
                draggable(false)
                icon(midIcon)
            }).also { it.tag = midMarkers.lastIndex + 1 })
        }
    }

    fun drawPolygons(dataList: List<PolygonData>) {
        dataList.forEach {
            // selectedInfo and currentPolygon serve only as per-item scratch here, since resetUi
            // clears both after the loop.
            selectedInfo = it
            currentPolygon = MapFragment.googleMap?.addPolygon(
                selectedInfo.toPolygonOptions()
            )?.apply {
                strokeWidth = App.density
                tag = PolygonData.copy(selectedInfo)
                polygons.add(this)
            }
        }
        // Leaves the drawn polygons unselected, with no editing markers or guide line left.
        resetUi()
    }

    @JvmStatic
    fun setupView() {
        redrawVertices()
        frMap.binding.incEdit.btnColor.setOnClickListener(ToolbarClickListener(7))
        frMap.binding.incEdit.btnAdd.setOnClickListener(ToolbarClickListener(8))
        frMap.binding.incEdit.btnRevoke.setOnClickListener(ToolbarClickListener(9))
        MapFragment.googleMap?.setOnMarkerDragListener(MapEventListener())
        // showEditor turns marker clicks off, so it runs before the editing click listener is set.
        frMap.showEditor()
        MapFragment.googleMap?.setOnMarkerClickListener(InAppMessagingDispatcher(0))
        // The guide line is straight, not geodesic, and takes the color selectedInfo has at this
        // moment.
        polygonOverlay = MapFragment.googleMap?.addPolyline(
            PolylineOptions().apply {
                geodesic(false)
                width(App.density)
                pattern(listOf(Gap(10f), Dash(20f)))
                color(selectedInfo.color)
            }
        )
        AppState.activeTool = "polygon"
        frMap.binding.incEdit.btnRevoke.visibility = View.VISIBLE
        frMap.binding.incEdit.btnColor.setColorFilter(selectedInfo.color)
        frMap.binding.incEdit.etEditTitle.setText(selectedInfo.title)
        frMap.binding.incEdit.etEditSnippet.setText(selectedInfo.snippet)
    }

    /** While the tool is open, its dashed line runs from the last vertex to the crosshair [target]. */
    @JvmStatic
    fun followCrosshair(target: LatLng) {
        val points = currentPolygon?.points ?: return
        // The outline comes closed, so the last vertex is the one before the closing point.
        polygonOverlay?.points = listOf(points.getOrNull(points.size - 2) ?: points.firstOrNull() ?: return, target)
    }

    @JvmStatic
    suspend fun clearAndDrawAllFromDB() {
        // Each polygon is removed from the map before the list is cleared, otherwise the
        // references to them would be lost.
        polygons.forEach { it.remove() }
        polygons.clear()
        drawPolygons(LayerRegistry.getAllPolygonsByLayer(SettingsFragment.Prefs.getCurrentLayer()))
    }

    @JvmStatic
    fun resetUi() {
        currentPolygon = null
        selectedInfo = PolygonData()
        frMap.binding.incEdit.etEditTitle.clearFocus()
        frMap.binding.incEdit.etEditTitle.setText("")
        frMap.binding.incEdit.etEditSnippet.clearFocus()
        frMap.binding.incEdit.etEditSnippet.setText("")
        vertexMarkers.forEach { it.remove() }
        midMarkers.forEach { it.remove() }
        vertexMarkers.clear()
        midMarkers.clear()
        polygonOverlay?.remove()
        polygonOverlay = null
    }

    @JvmStatic
    fun removePoint(i: Int) {
        // A negative index only drops the reference to the edited polygon and rebuilds the
        // markers; the polygon itself is not removed from the map.
        if (i < 0) {
            currentPolygon = null
            redrawVertices()
            return
        }
        val points = currentPolygon?.points
        // For A,B,C,A with i = 1, this leaves A,C,A, and the closing point is dropped before
        // writing back, giving A,C.
        points?.removeAt(i)

        // If currentPolygon is null, the check sees 0, so the else branch runs, and every step in
        // it does nothing.
        if ((points?.let { it.lastIndex } ?: 0) == -1) {
            currentPolygon = null
        } else {
            points?.removeAt(points.lastIndex)
            points?.let { currentPolygon?.points = it }
        }
        redrawVertices()
    }

    @JvmStatic
    fun redrawVertices() {
        // The measurement text is refreshed first, even when no polygon is being edited.
        frMap.binding.tvMeasure.apply { GeoFormat.showPolygonInfo(this, currentPolygon) }

        val vertexIcon = BitmapDescriptorFactory.fromBitmap(DimenUtils.createMarkerBitmap(
            frMap.requireContext(),
            -1,
            DimenUtils.strokeColor(selectedInfo.color),
            0.5f
        ))

        val midIcon = BitmapDescriptorFactory.fromBitmap(DimenUtils.createMarkerBitmap(
            frMap.requireContext(),
            DimenUtils.strokeColor(selectedInfo.color),
            -1,
            0.2f
        ))

        // All markers are rebuilt from scratch, so their tags always match the current vertex
        // indices.
        vertexMarkers.forEach { it.remove() }
        midMarkers.forEach { it.remove() }
        vertexMarkers.clear()
        midMarkers.clear()

        currentPolygon?.points?.forEachIndexed { index, point ->
            if (index != currentPolygon?.points?.lastIndex || index == 0) {
                addVertexAndMidpointMarkers(point, vertexIcon, midIcon)
            }
        }
    }
}
