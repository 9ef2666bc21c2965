/*
 * Transforms geodetic WGS84 points into Pulkovo 1942 projected coordinates and into PZ-90 geodetic
 * ones, choosing parameters with BestFit. transform returns true on success and writes into the
 * Coordinate it is given. The expected values come from PROJ.
 */
package geodesy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

// Expected values: PROJ. WGS84 -> Pulkovo 1942 Gauss-Krüger as in ProjectionTest (EPSG:5044 shift);
// WGS84 -> PZ-90 by the GOST R 51794-2001 parameters (cct: cart, inverse coordinate-frame helmert
// dx -1.08 dy -0.27 dz -0.9 rz -0.16" s -0.12 ppm, PZ-90 ellipsoid a 6378136 1/f 298.257839303).
public class CoordinateTransformerTest {
    @Test
    public void wgs84ToPulkovo42() {
        CoordinateTransformer transformer = new CoordinateTransformer(Datum.DATUM_WGS84, CoordinateKind.GEODETIC,
                Datum.DATUM_PULKOVO42, CoordinateKind.PROJECTED, new BestFit());
        Coordinate moscow = new Coordinate();
        assertTrue(transformer.transform(new Coordinate(55.75, 37.62), moscow));
        // In the projected output, y is the easting with the zone number in front and x is the
        // northing. At 37.62°E the zone is 37.62 / 6 rounded down, plus 1, which gives 7, hence
        // 7413462; the tolerance is 0.5 m.
        assertEquals(7413462.200, moscow.y, 0.5);
        assertEquals(6181691.999, moscow.x, 0.5);
        Coordinate stPetersburg = new Coordinate();
        assertTrue(transformer.transform(new Coordinate(59.94, 30.3), stPetersburg));
        // At 30.3°E the zone is 30.3 / 6 rounded down, plus 1, which gives 6, so the easting
        // starts with 6.
        assertEquals(6349218.672, stPetersburg.y, 0.5);
        assertEquals(6650580.431, stPetersburg.x, 0.5);
    }

    @Test
    public void wgs84ToPz90() {
        CoordinateTransformer transformer = new CoordinateTransformer(Datum.DATUM_WGS84, CoordinateKind.GEODETIC,
                Datum.DATUM_PZ90, CoordinateKind.GEODETIC, new BestFit());
        Coordinate moscow = new Coordinate();
        assertTrue(transformer.transform(new Coordinate(55.75, 37.62), moscow));
        // In geodetic output, x is latitude and y is longitude in degrees; 2e-7 degrees is roughly
        // 2 cm.
        assertEquals(55.74999656, moscow.x, 2e-7);
        assertEquals(37.61994846, moscow.y, 2e-7);
        // z is the height above the PZ-90 ellipsoid in metres, checked within 5 cm.
        assertEquals(3.049, moscow.z, 0.05);
        Coordinate buenosAires = new Coordinate();
        assertTrue(transformer.transform(new Coordinate(-34.6, -58.4), buenosAires));
        assertEquals(-34.59999118, buenosAires.x, 2e-7);
        assertEquals(-58.40003287, buenosAires.y, 2e-7);
        assertEquals(1.515, buenosAires.z, 0.05);
    }
}
