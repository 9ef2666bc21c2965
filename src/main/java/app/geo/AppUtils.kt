package app.geo

import app.geo4.GeoFormat
import app.projection.MgrsParser
import app.settings.SettingsFragment
import com.google.android.gms.maps.model.LatLng
import geodesy.Coordinate
import geodesy.Datum
import geodesy.DatumShift

/**
 * The app's shared helpers, which the decompiled callers import under several packages
 * (app.util, geo, utils, core, …); they all point here.
 */
class AppUtils {
    companion object {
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

        /** Metres in the distance unit of the settings (m, km, ft, mi, nmi). */
        @JvmStatic
        fun convertToUnitValue(meters: Double): Double = when (SettingsFragment.Prefs.getDistanceUnit()) {
            "km" -> meters / 1000.0
            "ft" -> meters / 0.3048
            "mi" -> meters / 1609.344
            "nmi" -> meters / 1852.0
            else -> meters
        }

        /** Decimal degrees, "DD.DDDDDD°N DDD.DDDDDD°E". */
        @JvmStatic
        fun formatLatLng(latitude: Double, longitude: Double): String =
            GeoFormat.toDegreesString(LatLng(latitude, longitude))

        /**
         * The point in the coordinate format the settings name (arrays.xml coordinateFormats_val).
         * Keys without a writer of their own (ed503, ed506, bng, igr) and unknown keys give decimal
         * degrees.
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
            else -> GeoFormat.toDegreesString(latLng)
        }
    }
}
