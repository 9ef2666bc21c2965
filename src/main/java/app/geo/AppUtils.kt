package app.geo

import app.settings.SettingsFragment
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

        /** [squareMetres] in the square of the distance unit chosen in the settings, with its symbol. */
        @JvmStatic
        fun formatArea(squareMetres: Double): String {
            val unit = SettingsFragment.Prefs.getDistanceUnit() ?: "m"
            val metres = when (unit) { "km" -> 1000.0; "ft" -> 0.3048; "mi" -> 1609.344; "nmi" -> 1852.0; else -> 1.0 }
            return String.format("%,.2f %s²", squareMetres / (metres * metres), if (metres == 1.0) "m" else unit)
        }

        /** [metres] in the distance unit chosen in the settings, with its symbol. */
        @JvmStatic
        fun formatLength(metres: Double): String {
            val unit = SettingsFragment.Prefs.getDistanceUnit() ?: "m"
            val perUnit = when (unit) { "km" -> 1000.0; "ft" -> 0.3048; "mi" -> 1609.344; "nmi" -> 1852.0; else -> 1.0 }
            return String.format("%,.2f %s", metres / perUnit, if (perUnit == 1.0) "m" else unit)
        }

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
