package app.drawer

import android.view.View
import app.database.LayerRegistry
import app.geo.createAction
import app.geo.midpoint
import app.geo.showPolygonStats
import app.map.model.PolygonData
import app.mapui.MapFragment
import app.mapui.ToolbarClickListener
import app.settings.SettingsFragment
import app.state.defaultText
import app.util.create
import app.util.resolveColor
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.ktx.addMarker
import com.drabelor.App
import inappmessaging.InAppMessagingDispatcher
import location.MapEventListener

object PolygonDrawer {

    lateinit var frMap: MapFragment
    var polygonOverlay: Polyline? = null
    var currentPolygon: Polygon? = null
    var polygons: ArrayList<Polygon> = ArrayList()

    var selectedInfo = PolygonData()
    var midMarkers = arrayListOf<Marker>()
    var vertexMarkers = arrayListOf<Marker>()

    /**
     * Adds a vertex marker at lng and, from the second vertex on, a midpoint marker between it and
     * the previous vertex.
     */
    fun addVertexAndMidpointMarkers(lng: LatLng, vertexIcon: BitmapDescriptor, midIcon: BitmapDescriptor) {
        val map = MapFragment.map ?: return

        vertexMarkers.add(
            map.addMarker {
                position(lng)
                anchor(0.5f, 0.5f)
                draggable(true)
                infoWindowAnchor(0.5f, 1f)
                icon(vertexIcon)
            }.also {
                // Runs before the add, so lastIndex + 1 is the new marker's index: with 2 markers
                // already present, the third gets zIndex 2f and sits above earlier vertices.
                it.zIndex = vertexMarkers.lastIndex + 1f
            }
        )

        // A midpoint needs two vertices, so midMarkers always holds one fewer entry than
        // vertexMarkers.
        if (vertexMarkers.size > 1) {
            midMarkers.add(map.addMarker {
                position(vertexMarkers[vertexMarkers.lastIndex - 1].position.midpoint(lng))
                anchor(0.5f, 0.5f)
                draggable(false)
                icon(midIcon)
            }.also { it.zIndex = midMarkers.lastIndex + 1f })
        }
    }

    fun drawPolygons(dataList: List<PolygonData>) {
        dataList.forEach {
            // selectedInfo is overwritten for each item; resetUi afterwards leaves it as a fresh
            // PolygonData.
            selectedInfo = it
            currentPolygon = MapFragment.map?.addPolygon(
                selectedInfo.toPolygonOptions()
            )?.apply {
                strokeWidth = App.density
                // Copied so the tag keeps this item's values when selectedInfo is replaced.
                tag = selectedInfo.copy()
                polygons.add(this)
            }
        }
        // Ends with no polygon selected, and the toolbar fields and edit markers cleared.
        resetUi()
    }

    fun setupView() {
        redrawVertices()
        frMap.binding.drawToolbar.btnColor.setOnClickListener(ToolbarClickListener(7))
        frMap.binding.drawToolbar.btnPrimary.setOnClickListener(ToolbarClickListener(8))
        frMap.binding.drawToolbar.btnOptional.setOnClickListener(ToolbarClickListener(9))
        MapFragment.map?.j(MapEventListener())
        MapFragment.map?.i(InAppMessagingDispatcher::onMarkerClick)
        polygonOverlay = MapFragment.map?.addPolyline(
            PolylineOptions().apply {
                geodesic(false)
                width(App.density)
                pattern(listOf(a7.i_2(), a7.g_2()))
                color(selectedInfo.color)
            }
        )
        defaultText = "polygon"
        frMap.binding.drawToolbar.btnOptional.visibility = View.VISIBLE
        frMap.binding.drawToolbar.btnColor.setColorFilter(selectedInfo.color)
        frMap.binding.drawToolbar.etTitle.setText(selectedInfo.title)
        frMap.binding.drawToolbar.etSnippet.setText(selectedInfo.snippet)
        frMap.showEditor()
    }

    suspend fun clearAndDrawAllFromDB() {
        // Existing map polygons are removed first so reloading the layer does not draw duplicates.
        polygons.forEach { it.remove() }
        polygons.clear()
        drawPolygons(LayerRegistry.loadPolygons(SettingsFragment.Prefs.currentLayer()))
    }

    fun resetUi() {
        currentPolygon = null
        selectedInfo = PolygonData()
        frMap.binding.drawToolbar.etTitle.clearFocus()
        frMap.binding.drawToolbar.etTitle.setText("")
        frMap.binding.drawToolbar.etSnippet.clearFocus()
        frMap.binding.drawToolbar.etSnippet.setText("")
        vertexMarkers.forEach { it.remove() }
        midMarkers.forEach { it.remove() }
        vertexMarkers.clear()
        midMarkers.clear()
    }

    fun removePoint(i: Int) {
        // A negative index drops the selection instead of removing a point.
        if (i < 0) {
            currentPolygon = null
            redrawVertices()
            return
        }
        val points = currentPolygon?.points
        points?.removeAt(i)

        // An empty list after the removal means the polygon has no points left.
        if ((points?.let { it.lastIndex } ?: 0) == -1) {
            currentPolygon = null
        } else {
            // The final entry is dropped before reassigning; redrawVertices likewise skips the
            // last point unless it is the only one.
            points?.removeAt(points.lastIndex)
            points?.let { currentPolygon?.points = it }
        }
        redrawVertices()
    }

    fun redrawVertices() {
        frMap.binding.tvMeasure.apply { showPolygonStats(this, currentPolygon) }

        val startIcon = frMap.requireContext().create(
            (-1).toInt(),
            resolveColor(selectedInfo.color),
            0.5f
        ).createAction()

        val endIcon = frMap.requireContext().create(
            resolveColor(selectedInfo.color),
            (-1).toInt(),
            0.2f
        ).createAction()

        vertexMarkers.forEach { it.remove() }
        midMarkers.forEach { it.remove() }
        vertexMarkers.clear()
        midMarkers.clear()

        // Markers are rebuilt from the polygon's points each time, so any stale markers are
        // removed above first.
        currentPolygon?.points?.forEachIndexed { index, lng ->
            if (index != currentPolygon?.points?.lastIndex || index == 0) {
                addVertexAndMidpointMarkers(lng, startIcon, endIcon)
            }
        }
    }
}
