package app.geo

import app.geo4.GeoFormat
import app.projection.MgrsParser
import app.settings.SettingsFragment
import com.google.android.gms.maps.model.LatLng
import android.graphics.Bitmap
import android.view.View
import app.mapui.MapFragment
import app.measure.GeoTextUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.SphericalUtil
import geodesy.Coordinate
import geodesy.Datum
import geodesy.DatumShift

/**
 * The app's shared helpers.
 */
class AppUtils {
    companion object {
        /** Moves the camera to the last known location at [zoom], keeping the bearing. */
        @JvmStatic
        fun animateToLocation(zoom: Float) {
            val location = MapFragment.lastLocation ?: return
            MapFragment.googleMap?.let { map ->
                val position = CameraPosition(LatLng(location.latitude, location.longitude), zoom, 0f, map.cameraPosition.bearing)
                map.animateCamera(CameraUpdateFactory.newCameraPosition(position))
            }
        }

        /** A length typed in the preferred distance unit, in metres. */
        @JvmStatic
        fun convertFromPreferredUnit(value: Double): Double =
            value * GeoTextUtils.unitLength(SettingsFragment.Prefs.getDistanceUnit())

        /** An angle typed in the preferred compass unit, in degrees. */
        @JvmStatic
        fun convertFromCompassUnit(value: Double): Double = value * 360.0 / SettingsFragment.Prefs.getCompassUnit()

        /** A length in metres, in the preferred distance unit. */
        @JvmStatic
        fun convertToUnitValue(metres: Double): Double =
            metres / GeoTextUtils.unitLength(SettingsFragment.Prefs.getDistanceUnit())

        /** Hides [view] (GONE). */
        @JvmStatic
        fun hideView(view: View) {
            view.visibility = View.GONE
        }

        /** The icon of a shape's label marker: a transparent dot, so that only its info window shows. */
        @JvmStatic
        fun labelIcon(): BitmapDescriptor =
            BitmapDescriptorFactory.fromBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))

        /** The centre of the bounds of a polygon's points. */
        @JvmStatic
        fun polygonCenter(points: List<LatLng>): LatLng {
            val builder = LatLngBounds.Builder()
            for (point in points) builder.include(point)
            return builder.build().center
        }

        /** The point halfway along a polyline. */
        @JvmStatic
        fun polylineCenter(points: List<LatLng>): LatLng {
            var remaining = SphericalUtil.computeLength(points) / 2
            for (i in 1 until points.size) {
                val segment = SphericalUtil.computeDistanceBetween(points[i - 1], points[i])
                if (segment >= remaining && segment > 0) {
                    return SphericalUtil.interpolate(points[i - 1], points[i], remaining / segment)
                }
                remaining -= segment
            }
            return points[0]
        }

        /** Geocentric coordinates from datum to PZ-90 (toPz90 true) or back (false). */
        @JvmStatic
        fun transformPz90(datum: Datum, toPz90: Boolean, src: Coordinate, dst: Coordinate) {
            if (datum == Datum.DATUM_PZ90) {
                dst.set(src)
            } else if (toPz90) {
                applyShift(DatumShift.find(datum, Datum.DATUM_PZ90), src, dst)
            } else {
                applyShift(DatumShift.find(Datum.DATUM_PZ90, datum), src, dst)
            }
        }

        /** Applies a seven-parameter shift to geocentric coordinates (GOST R 51794). */
        @JvmStatic
        fun applyShift(shift: DatumShift, src: Coordinate, dst: Coordinate) {
            val arcSecond = Math.PI / 648000.0
            val wx = shift.wx * arcSecond
            val wy = shift.wy * arcSecond
            val wz = shift.wz * arcSecond
            val scale = 1.0 + shift.m * 1e-6
            val x = src.x
            val y = src.y
            val z = src.z
            dst.x = scale * (x + wz * y - wy * z) + shift.dx
            dst.y = scale * (-wz * x + y + wx * z) + shift.dy
            dst.z = scale * (wy * x - wx * y + z) + shift.dz
        }

        /** Decimal degrees, "DD.DDDDDD°N DDD.DDDDDD°E". */
        @JvmStatic
        fun formatLatLng(latitude: Double, longitude: Double): String =
            GeoFormat.toDegreesString(LatLng(latitude, longitude))

        /**
         * The point in the coordinate format the settings name (arrays.xml coordinateFormats_val).
         * Unknown keys give decimal degrees.
         */
        @JvmStatic
        fun formatLatLng(latLng: LatLng, formatKey: String?): String = when (formatKey) {
            "dmm" -> GeoFormat.toDegreesMinutesString(latLng)
            "dms" -> GeoFormat.toDegreesMinutesSecondsString(latLng)
            "mgrs" -> MgrsParser.format(latLng)
            "utm" -> GeoFormat.toUtmString(latLng)
            "sk42" -> GeoFormat.toPulkovo42String(latLng)
            "itrf3" -> GeoFormat.toGaussKruger3String(latLng)
            "itrf6" -> GeoFormat.toGaussKruger6String(latLng)
            "geohash" -> GeoFormat.toGeohashString(latLng)
            "ed503" -> GeoFormat.toEd50String(latLng, false)
            "ed506" -> GeoFormat.toEd50String(latLng, true)
            "bng" -> GeoFormat.toOsGridString(latLng)
            "igr" -> GeoFormat.toIrishGridString(latLng)
            else -> GeoFormat.toDegreesString(latLng)
        }
        /** [squareMetres] in the square of the distance unit chosen in the settings, with its symbol. */
        @JvmStatic
        fun formatArea(squareMetres: Double): String = GeoTextUtils.formatArea(squareMetres)

        /** [metres] in the distance unit chosen in the settings, with its symbol. */
        @JvmStatic
        fun formatLength(metres: Double): String = GeoTextUtils.formatLength(metres)

        /** Relative luminance Y (0..100) of L* 50, the mid-grey background of CAM16 viewing conditions. */
        @JvmStatic
        fun midGrayLuminance(): Float = (100.0 * Math.pow((50.0 + 16.0) / 116.0, 3.0)).toFloat()

        /** The D65 white point in XYZ (CAM16, as AndroidX core's CamUtils). */
        @JvmField
        val WHITE_POINT = floatArrayOf(95.047f, 100.0f, 108.883f)

        /** XYZ to CAM16 cone responses (AndroidX core's CamUtils). */
        @JvmField
        val XYZ_TO_CONE = arrayOf(
            floatArrayOf(0.401288f, 0.650173f, -0.051461f),
            floatArrayOf(-0.250268f, 1.204414f, 0.045854f),
            floatArrayOf(-0.002079f, 0.048952f, 0.953127f))
    }
}
