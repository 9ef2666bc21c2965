/*
 * Converts a parsed KML layer into the app's own marker, polyline and polygon records and gathers
 * their combined map bounds, all inside the constructor. Top-level placemarks are read first, then
 * each container is walked depth-first. Every Point, LineString or Polygon placemark becomes a new
 * record with a random "kml"-prefixed id and the currently selected layer. The three public lists
 * and the bounds builder are filled as a side effect, so callers read them right after
 * construction. Check hasBounds before building, since LatLngBounds.Builder.build() throws when
 * nothing was included.
 */
package app.kml

import android.graphics.Color
import app.map.model.MarkerData
import app.map.model.PolygonData
import app.map.model.PolylineData
import app.settings.SettingsFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.data.kml.KmlContainer
import com.google.maps.android.data.kml.KmlLayer
import com.google.maps.android.data.kml.KmlLineString
import com.google.maps.android.data.kml.KmlPlacemark
import com.google.maps.android.data.kml.KmlPoint
import com.google.maps.android.data.kml.KmlPolygon
import com.google.maps.android.data.kml.KmlStyle
import geo.LatLngUtils
import java.util.UUID

class KmlLayerParser(layer: KmlLayer) {
    val points = ArrayList<MarkerData>()
    val lines = ArrayList<PolylineData>()
    val polygons = ArrayList<PolygonData>()
    val boundsBuilder = LatLngBounds.Builder()
    /**
     * Stays false when no placemark produced a record, for example a KML holding only unsupported
     * geometries, and then boundsBuilder must not be built.
     */
    var hasBounds = false

    init {
        if (layer.hasPlacemarks()) {
            // Top-level placemarks get no container, so only their inline styles can apply and a
            // style id on them resolves to nothing here.
            processPlacemarks(layer.placemarks, null)
        }
        if (layer.hasContainers()) {
            val containers = layer.containers
            processContainers(containers)
        }
    }


    /**
     * Recurses depth-first: each container's own placemarks are handled before its nested
     * containers, in the order the library returns them.
     */
    private fun processContainers(containers: Iterable<KmlContainer>) {
        for (container in containers) {
            processPlacemarks(container.placemarks, container)
            if (container.hasContainers()) {
                val containers = container.containers
                processContainers(containers)
            }
        }
    }

    /**
     * Adds one record per supported placemark to the matching list and widens the bounds;
     * container is used only to resolve shared styles.
     */
    private fun processPlacemarks(placemarks: Iterable<KmlPlacemark>, container: KmlContainer?) {
        for (placemark in placemarks) {
            // Placemarks with no geometry or any other geometry type match no branch and are
            // skipped silently.
            when (placemark.geometry?.geometryType) {
                "Point" -> {
                    var point: MarkerData? = null
                    try {
                        if (placemark.geometry?.geometryType == "Point") {
                            val kmlPoint = placemark.geometry as KmlPoint

                            // Style lookup order is the inline style, then the container's style
                            // by the raw styleId, then by the id the container maps that styleId
                            // to; if every step fails, style stays null and the defaults below
                            // apply.
                            var style: KmlStyle? = placemark.inlineStyle
                            if (style == null) {
                                style = container?.getStyle(placemark.styleId)
                                if (style == null)
                                    style = container?.getStyle(container.getStyleIdFromMap(placemark.styleId))
                            }

                            val tmpPoint = MarkerData()

                            // The "kml" prefix plus a random UUID gives each record a fresh id, so
                            // importing the same file twice yields different ids each time.
                            tmpPoint.uuid = "kml" + UUID.randomUUID().toString()
                            tmpPoint.layer = SettingsFragment.Prefs.getCurrentLayer()
                            tmpPoint.title = placemark.getProperty("name") ?: ""
                            tmpPoint.snippet = placemark.getProperty("description") ?: ""
                            try { // marker icon url, or icon::color
                                // An icon URL starting with "http" is stored as is; otherwise a
                                // value like "pin::-65536" is split into markericon "pin" and
                                // color -65536.
                                if (style?.iconUrl != null && style.iconUrl!!.startsWith("http")) {
                                    tmpPoint.markericon = style.iconUrl
                                } else if (style?.iconUrl != null && style.iconUrl!!.contains("::")) {
                                    val addressColor = style.iconUrl!!.trim()
                                        .split("::")
                                    tmpPoint.markericon = addressColor[0]
                                    // Only the second piece becomes the color, and anything after
                                    // a further "::" is ignored; a non-integer there throws
                                    // NumberFormatException, which the catch turns into the
                                    // default color and an empty icon.
                                    tmpPoint.color = addressColor[1].toInt()
                                } else {
                                    // Same default as in the catch below, used when the style has
                                    // no usable icon URL.
                                    tmpPoint.color = -5111786
                                    tmpPoint.markericon = ""
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                tmpPoint.color = -5111786
                                tmpPoint.markericon = ""
                            }

                            // The single coordinate is stored as an encoded polyline string of one
                            // point, the same encoding the line and polygon records use.
                            tmpPoint.position = LatLngUtils.encodePolyline(listOf(LatLng(kmlPoint.geometryObject.latitude, kmlPoint.geometryObject.longitude)))

                            point = tmpPoint
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    if (point != null) {
                        points.add(point)
                        // Bounds grow only for records that were actually built.
                        boundsBuilder.include(point.latLng)
                        hasBounds = true
                    }
                }
                "LineString" -> {
                    var polyline: PolylineData? = null
                    try {
                        if (placemark.geometry?.geometryType == "LineString") {
                            val kmlLine = placemark.geometry as KmlLineString

                            var style: KmlStyle? = placemark.inlineStyle
                            if (style == null) {
                                style = container?.getStyle(placemark.styleId)
                                if (style == null)
                                    style = container?.getStyle(container.getStyleIdFromMap(placemark.styleId))
                            }

                            val tmpPolyline = PolylineData()
                            tmpPolyline.uuid = "kml" + UUID.randomUUID().toString()
                            tmpPolyline.layer = SettingsFragment.Prefs.getCurrentLayer()
                            // A copy of the coordinate list is handed to setPoints; the bounds
                            // step below reads the points back from the record, not from the KML
                            // geometry.
                            tmpPolyline.setPoints(ArrayList(kmlLine.geometryObject))
                            tmpPolyline.title = placemark.getProperty("name") ?: ""
                            tmpPolyline.snippet = placemark.getProperty("description") ?: ""
                            // Takes the line color from the resolved style's polyline options, or
                            // a fixed color when there is no style.
                            tmpPolyline.color =
                                style?.polylineOptions?.color ?: Color.parseColor("#0086E3")

                            polyline = tmpPolyline
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    if (polyline != null) {
                        lines.add(polyline)
                        // Decodes the stored points so that every vertex widens the bounds, not
                        // just the first.
                        for (x in LatLngUtils.decodePolyline(polyline.points) as List<LatLng>) {
                            boundsBuilder.include(x)
                        }
                        hasBounds = true
                    }
                }
                "Polygon" -> {
                    var polygon: PolygonData? = null
                    try {
                        if (placemark.geometry?.geometryType == "Polygon") {
                            val kmlPolygon = placemark.geometry as KmlPolygon

                            var style: KmlStyle? = placemark.inlineStyle
                            if (style == null) {
                                style = container?.getStyle(placemark.styleId)
                                if (style == null)
                                    style = container?.getStyle(container.getStyleIdFromMap(placemark.styleId))
                            }

                            val tmpPolygon = PolygonData()
                            tmpPolygon.uuid = "kml" + UUID.randomUUID().toString()
                            tmpPolygon.layer = SettingsFragment.Prefs.getCurrentLayer()
                            // Only the outer boundary is kept; inner boundaries of the KML polygon
                            // are not copied.
                            tmpPolygon.points = kmlPolygon.outerBoundaryCoordinates?.let { LatLngUtils.encodePolyline(it) }.toString()
                            tmpPolygon.title = placemark.getProperty("name") ?: ""
                            tmpPolygon.snippet = placemark.getProperty("description") ?: ""
                            // The polygon color comes from the style's fill color, not its stroke
                            // color.
                            tmpPolygon.color =
                                style?.polygonOptions?.fillColor ?: Color.parseColor("#0086E3")

                            polygon = tmpPolygon
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (polygon != null) {
                        polygons.add(polygon)
                        // Every stored outer-boundary vertex widens the bounds.
                        for (x in LatLngUtils.decodePolyline(polygon.points) as List<LatLng>) {
                            boundsBuilder.include(x)
                        }
                        hasBounds = true
                    }
                }
            }
        }
    }
}
