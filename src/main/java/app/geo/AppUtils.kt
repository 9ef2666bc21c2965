package app.geo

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
    }
}
