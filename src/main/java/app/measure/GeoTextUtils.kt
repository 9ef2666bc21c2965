package app.measure

import android.view.View
import android.widget.TextView
import app.settings.SettingsFragment
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.Polyline
import com.google.maps.android.SphericalUtil
import java.util.Locale

/** Writes a shape's measures into the map's measure text, in the distance unit of the settings. */
object GeoTextUtils {

    /** Metres in one unit of the distance unit preference (m, km, ft, mi, nmi). */
    @JvmStatic
    fun unitLength(unit: String?): Double = when (unit) {
        "km" -> 1000.0
        "ft" -> 0.3048
        "mi" -> 1609.344
        "nmi" -> 1852.0
        else -> 1.0
    }

    /** A length in metres as text in the preferred unit, e.g. "1234.5 m". */
    @JvmStatic
    fun formatLength(metres: Double): String {
        // 1609.344 m in "mi" gives "1.0 mi"; Locale.US keeps the decimal point a dot.
        val unit = SettingsFragment.Prefs.getDistanceUnit() ?: "m"
        return String.format(Locale.US, "%.1f %s", metres / unitLength(unit), unit)
    }

    /** An area in square metres as text in the square of the preferred unit. */
    @JvmStatic
    fun formatArea(squareMetres: Double): String {
        val unit = SettingsFragment.Prefs.getDistanceUnit() ?: "m"
        val length = unitLength(unit)
        // Divides by the unit squared: 2,000,000 m² in km gives "2.0 km²".
        return String.format(Locale.US, "%.1f %s²", squareMetres / (length * length), unit)
    }

    @JvmStatic
    fun showCircleMeasure(textView: TextView, circle: Circle) {
        val radius = circle.radius
        // The flat πr² from the radius in metres.
        textView.text = "R: " + formatLength(radius) + "\nA: " + formatArea(Math.PI * radius * radius)
        textView.visibility = View.VISIBLE
    }

    @JvmStatic
    fun showPolylineMeasure(textView: TextView, polyline: Polyline) {
        // SphericalUtil measures great-circle length on a sphere, in metres.
        textView.text = "L: " + formatLength(SphericalUtil.computeLength(polyline.points))
        textView.visibility = View.VISIBLE
    }

    @JvmStatic
    fun showPolygonMeasure(textView: TextView, polygon: Polygon) {
        // SphericalUtil.computeArea gives square metres on a sphere.
        val points = polygon.points
        textView.text = "P: " + formatLength(SphericalUtil.computeLength(points)) +
            "\nA: " + formatArea(SphericalUtil.computeArea(points))
        textView.visibility = View.VISIBLE
    }
}
