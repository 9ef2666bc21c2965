package app.mapui

import app.drawer.MapCacheResetter
import app.drawer.MarkerDrawer
import app.drawer.PolygonDrawer
import app.drawer.PolylineDrawer
import com.drabelor.mgrsutmmappro.MainActivity

/**
 * Markers, polygons and polylines are redrawn from storage before the cache reset, and the map is
 * refreshed last.
 */
suspend fun MapLoadCoroutine(fragment: MapFragment) {
    MarkerDrawer.reloadMarkers(fragment.requireActivity())
    PolygonDrawer.clearAndDrawAllFromDB()
    PolylineDrawer.clearAndDrawAllFromDB()
    MapCacheResetter.reset()
    (fragment.activity as MainActivity).refreshMap()
}
