package app.itemlist

import app.drawer.CircleDrawer
import app.drawer.MarkerDrawer
import app.drawer.PolygonDrawer
import app.drawer.PolylineDrawer

internal suspend fun layerListBindActionsCoroutine(holder: LayerRowHolder) {
	// Markers are redrawn first, then shapes; circles are redrawn last, from what is left
	// in the database.
	MarkerDrawer.reloadMarkers(holder.fragment.requireActivity())
	PolylineDrawer.clearAndDrawAllFromDB()
	PolygonDrawer.clearAndDrawAllFromDB()
	CircleDrawer.clearAndDrawAllFromDB()
}
