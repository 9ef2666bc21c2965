/*
 * Builds a summary for one layer's list row. It fetches the layer's markers, polylines, polygons
 * and circles from the registry, then writes a label:count entry for each kind into the row's
 * provider view.
 */
package app.itemlist

import com.drabelor.mgrsutmmappro.R
import app.database.LayerRegistry

suspend fun layerListBindCoroutine(
    layerName: String,
    holder: LayerRowHolder
) {
    val markers = LayerRegistry.getAllMarkersByLayer(layerName)
    val polylines = LayerRegistry.getAllPolylinesByLayer(layerName)
    val polygons = LayerRegistry.getAllPolygonsByLayer(layerName)
    val circles = LayerRegistry.getAllCirclesByLayer(layerName)

    val providerView = holder.provider

    // Kinds with no items are left out, so 2 markers and 1 circle give "<marker label>:2 <circle
    // label>:1 " with a trailing space, and an empty layer gives an empty text.
    val text = StringBuilder()
    val markerCount = markers.size
    if (markerCount != 0) {
        text.append(holder.fragment.getString(R.string.marker))
        text.append(":")
        text.append(markerCount)
        text.append(" ")
    }
    val polylineCount = polylines.size
    if (polylineCount != 0) {
        text.append(holder.fragment.getString(R.string.polyline))
        text.append(":")
        text.append(polylineCount)
        text.append(" ")
    }
    val polygonCount = polygons.size
    if (polygonCount != 0) {
        text.append(holder.fragment.getString(R.string.polygon))
        text.append(":")
        text.append(polygonCount)
        text.append(" ")
    }
    val circleCount = circles.size
    if (circleCount != 0) {
        text.append(holder.fragment.getString(R.string.circle))
        text.append(":")
        text.append(circleCount)
        text.append(" ")
    }
    providerView.setText(text.toString())
}
