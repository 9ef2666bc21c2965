package app.itemlist

import app.drawer.MapCacheResetter
import app.drawer.MarkerDrawer
import app.drawer.PolygonDrawer
import app.drawer.PolylineDrawer

internal suspend fun layerListBindActionsCoroutine(holder: LayerRowHolder) {
	// Markers are redrawn first, then shapes; the map cache is reset last so it reflects the new
	// drawing.
	MarkerDrawer.reloadMarkers(holder.fragment.requireActivity())
	PolylineDrawer.clearAndDrawAllFromDB()
	PolygonDrawer.clearAndDrawAllFromDB()
	MapCacheResetter.reset()
}
