package app.drawer

import android.annotation.SuppressLint
import android.view.View

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.ktx.addMarker
import com.drabelor.App

import inappmessaging.InAppMessagingDispatcher
import app.database.LayerRegistry
import app.geo.midPoint
import app.geo.setMeasureText
import app.geo.toBitmapDescriptor
import app.geo.toLatLngList
import app.graphics.createMarkerBitmap
import app.map.model.PolylineData
import app.mapui.MapFragment
import app.mapui.ToolbarClickListener
import app.mapui.defaultText
import app.settings.SettingsFragment

@SuppressLint("StaticFieldLeak")
object PolylineDrawer {
    lateinit var frMap: MapFragment
    var polylines: ArrayList<Polyline> = arrayListOf()
    var polyline: Polyline? = null // polyline currently being edited

    var dashedPolyline: Polyline? = null
    var previewPolyline: Polyline? = null

    var currentItem = PolylineData()
    private var markers: ArrayList<Marker> = arrayListOf()
    // markers placed between consecutive points
    private var labelMarkers: ArrayList<Marker> = arrayListOf()

    fun setup() {
        redrawMarkers()

        frMap.binding.editor.btnSave.setOnClickListener(ToolbarClickListener(10))
        frMap.binding.editor.btnDelete.setOnClickListener(ToolbarClickListener(11))
        frMap.binding.editor.btnReset.setOnClickListener(ToolbarClickListener(12))

        MapFragment.map?.setOnMarkerDragListener(object: GoogleMap.OnMarkerDragListener {
            override fun c(m: Marker) {
                if (markers.contains(m) && m.tag != null) {
                    // A marker's tag is its index in the polyline's points, set in redrawMarkers,
                    // so it picks the vertex to move.
                    val index = (m.tag ?: return) as Int
                    val points = polyline?.points
                    if (points != null) {
                        points[index] = m.position
                    }

                    if (polyline != null && points != null) {
                        // The points list is a copy, so the edited list has to be assigned back
                        // before the line moves.
                        polyline!!.points = points
                    }

                    val tvMeasure = frMap.binding.tvMeasure
                    setMeasureText(tvMeasure, polyline)
                    // Label marker k sits between points k and k+1, so dragging point index moves
                    // label index-1 and label index.
                    if (index > 0) {
                        labelMarkers[index-1].position =
                            midPoint(points?.get(index-1), points?.get(index))
                    }
                    // The last point has no following segment, so there is no label after it.
                    if (index < (points?.lastIndex ?: 0)) {
                        labelMarkers[index].position =
                            midPoint(points?.get(index), points?.get(index+1))
                    }
                }
            }
            override fun h(p0: Marker) {}
            override fun i(p0: Marker) {}
        })


        MapFragment.map?.i(
            InAppMessagingDispatcher(1)
        )

        dashedPolyline = MapFragment.map?.addPolyline(
            PolylineOptions()
                .clickable(false)
                .width(App.density)
                .pattern(listOf(a7.i_2(), a7.g_2()))
                .color(currentItem.color)
        )

        defaultText = "polyline"
        frMap.binding.editor.btnSave.setColorFilter(currentItem.color)
        frMap.binding.editor.btnReset.setVisibility(View.VISIBLE)
        frMap.binding.editor.etTitle.setText(currentItem.title)
        frMap.binding.editor.etSnippet.setText(currentItem.snippet)

        frMap.showEditor()
    }

    fun createPreviewPolyline(list: List<LatLng>) {
        previewPolyline = MapFragment.map?.addPolyline(
            PolylineOptions()
                .color(0xFFFF00FF.toInt())
                .jointType(2)
                .pattern(arrayListOf(a7.h_2(), a7.h_2()))
                .addAll(list)
        )
    }

    fun drawPolylines(dataList: List<PolylineData>) {
        for (i in dataList) {
            // currentItem is replaced on every pass and read for this line's colour.
            currentItem = i
            polyline = MapFragment.map?.addPolyline(
                    PolylineOptions()
                        .addAll(toLatLngList(i.points))
                        .geodesic(true)
                        .color(currentItem.color)
                        .clickable(true)
                        .jointType(2)
                )
            if (polyline != null) {
                if (xe.k_2.a1(i.uuid, "track", false)) polyline!!.pattern = arrayListOf(
                    a7.h_2(), a7.h_2()
                )
                else {
                    polyline!!.width = 2 * App.density
                }
                // The tag holds a copy, so later changes to currentItem do not alter the stored
                // data of drawn lines.
                polyline!!.tag = PolylineData.copy(currentItem)
                polylines.add(polyline!!)
            }
        }
        // Each loop pass leaves polyline and currentItem set to the last drawn item, so this
        // clears the editing state.
        reset()
    }

    fun redrawMarkers() {
        setMeasureText(frMap.binding.tvMeasure, polyline)

        val drawable = frMap.e0()
        val vectorDrawable = createMarkerBitmap(drawable, -0x1, currentItem.color, 0.5f)
        val vectorDrawable2 = createMarkerBitmap(drawable, currentItem.color, -0x1, 0.2f)

        // Marker icon
        val bitmap = toBitmapDescriptor(vectorDrawable)
        // Label marker icon
        val bitmap2 = toBitmapDescriptor(vectorDrawable2)

        // Old markers are removed from the map before the lists are cleared, otherwise they would
        // stay drawn with no reference left to remove them.
        for (m in markers) {
            m.remove()
        }
        for (m in labelMarkers) {
            m.remove()
        }
        markers.clear()
        labelMarkers.clear()

        polyline?.points?.forEach {
            MapFragment.map?.let { map ->
                markers.add(
                    map.addMarker {
                        position(it)
                        anchor(0.5f, 0.5f)
                        draggable(true)
                        icon(bitmap)
                    }.apply { tag = markers.lastIndex + 1 }
                )
                // A label is only added once there is a previous marker to pair with; n points
                // give n-1 labels.
                if (markers.size > 1) {
                    val pos = midPoint(markers[markers.lastIndex - 1].position, it)
                    labelMarkers.add(
                        map.addMarker {
                            position(pos)
                            anchor(0.5f, 0.5f)
                            draggable(false)
                            icon(bitmap2)
                        }.apply { tag = labelMarkers.lastIndex + 1 }
                    )
                }
            }
        }
    }



    suspend fun clearAndDrawAllFromDB() {
        // Lines are removed from the map before the list is cleared, so a reload does not draw
        // duplicates.
        polylines.forEach {
            it.remove()
        }
        polylines.clear()
        val result = LayerRegistry.getPolylinesByLayer(SettingsFragment.currentLayer)
        drawPolylines(result)
    }

    fun reset() {
        polyline = null
        currentItem = PolylineData()

        frMap.binding.editor.etTitle.clearFocus()
        frMap.binding.editor.etTitle.setText("")
        frMap.binding.editor.etSnippet.clearFocus()
        frMap.binding.editor.etSnippet.setText("")

        for (m in markers) m.remove()
        markers.clear()
        for (m in labelMarkers) m.remove()
        labelMarkers.clear()
    }

    // Remove a point from the points list at the given index
     fun removePoint(i: Int) {
        // A negative index drops the edited polyline and clears its markers instead of removing a
        // point.
        if (i < 0) {
            polyline = null
            // Clear markers
            redrawMarkers()
            return
        }

        val currentList = polyline?.points
        // The index must be within the points list, or removeAt throws.
        currentList?.removeAt(i)
        if (currentList != null) {
            polyline?.points = currentList
        }

        // Redraw markers
        redrawMarkers()
    }
}
