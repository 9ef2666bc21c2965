package app.mapui

import app.drawer.CircleDrawer
import app.drawer.MarkerDrawer
import app.drawer.PolygonDrawer
import app.drawer.PolylineDrawer
import com.drabelor.mgrsutmmappro.MainActivity

/**
 * Markers, polygons, polylines and circles are redrawn from storage, and the map is
 * refreshed last.
 */
suspend fun MapLoadCoroutine(fragment: MapFragment) {
    MarkerDrawer.reloadMarkers(fragment.requireActivity())
    PolygonDrawer.clearAndDrawAllFromDB()
    PolylineDrawer.clearAndDrawAllFromDB()
    CircleDrawer.clearAndDrawAllFromDB()
    (fragment.activity as MainActivity).refreshMap()
}
