/*
 * Checks TransverseMercator forward and back for Gauss-Krüger and UTM. It then replays
 * CoordinateTransformer's WGS84 to Pulkovo 1942 path one step at a time: geodetic to geocentric, a
 * shift to PZ-90.02, a shift to Pulkovo 1942, then geocentric to projected. The results must match
 * the PROJ values also used in CoordinateTransformerTest.
 */
package geodesy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.geo.AppUtils;
import org.junit.Test;

// Expected values come from PROJ: tmerc on the Krassowsky ellipsoid for Gauss-Krüger, on WGS84
// with k 0.9996 for UTM, and the EPSG:5044 (GOST R 51794-2008) shift for WGS84 -> Pulkovo 1942.
public class ProjectionTest {
    /**
     * project takes radians, and unproject returns radians, which the test turns back with
     * toDegrees.
     */
    private static Coordinate rad(double lat, double lon) {
        return new Coordinate(Math.toRadians(lat), Math.toRadians(lon));
    }

    @Test
    public void gaussKruegerOnKrassowsky() {
        TransverseMercator gk = new TransverseMercator(0);
        Coordinate moscow = new Coordinate();
        assertTrue(gk.project(rad(55.75, 37.62), moscow));
        assertEquals(6181699.089, moscow.x, 0.1);
        // In Gauss-Krüger output, x is the northing and y the easting with the zone in front.
        // 37.62°E lies in zone 7 (central meridian 39°), west of centre, so the easting is 7
        // followed by 413344, below the 500000 false easting.
        assertEquals(7413344.620, moscow.y, 0.1);
        Coordinate buenosAires = new Coordinate();
        assertTrue(gk.project(rad(-34.6, -58.4), buenosAires));
        assertEquals(-3831177.147, buenosAires.x, 0.1);
        // West longitudes are counted past 180: -58.4 + 360 = 301.6, so the zone is 301.6 / 6
        // rounded down, plus 1, which gives 51, hence 51371571.
        assertEquals(51371571.019, buenosAires.y, 0.1);
        Coordinate back = new Coordinate();
        assertTrue(gk.unproject(moscow, back));
        assertEquals(55.75, Math.toDegrees(back.x), 1e-6);
        assertEquals(37.62, Math.toDegrees(back.y), 1e-6);
    }

    @Test
    public void utmOnWgs84() {
        TransverseMercator utm = new TransverseMercator(1);
        Coordinate paris = new Coordinate();
        assertTrue(utm.project(rad(48.85, 2.35), paris));
        // UTM output swaps the roles: x is the easting with the zone in front, and y the northing.
        // At 2.35°E the zone is (2.35 + 180) / 6 rounded down, plus 1, which gives 31.
        assertEquals(31452314.891, paris.x, 0.1);
        assertEquals(5410984.888, paris.y, 0.1);
        Coordinate rio = new Coordinate();
        assertTrue(utm.project(rad(-22.9, -43.2), rio));
        assertEquals(23684623.673, rio.x, 0.1);
        // The southern northing stays negative, with no false northing added; Rio falls in zone
        // (180 - 43.2) / 6 rounded down, plus 1, which gives 23.
        assertEquals(-2533578.599, rio.y, 0.1);
        Coordinate back = new Coordinate();
        assertTrue(utm.unproject(rio, back));
        assertEquals(-22.9, Math.toDegrees(back.x), 1e-6);
        assertEquals(-43.2, Math.toDegrees(back.y), 1e-6);
    }

    @Test
    public void wgs84ToPulkovo42GaussKrueger() {
        // the steps of CoordinateTransformer.transform for method 2 (shift through PZ-90.02)
        double[][] points = {{55.75, 37.62, 7413462.200, 6181691.999}, {59.94, 30.3, 6349218.672, 6650580.431}};
        for (double[] p : points) {
            Coordinate geocentric = new Coordinate();
            // Here the geodetic input is given in degrees, unlike project's radians.
            assertTrue(Projection.forDatum(Datum.DATUM_WGS84).convert(CoordinateKind.GEODETIC, new Coordinate(p[0], p[1]),
                    CoordinateKind.GEOCENTRIC, geocentric));
            Coordinate pz9002 = new Coordinate();
            AppUtils.applyShift(DatumShift.find(Datum.DATUM_WGS84, Datum.DATUM_PZ90_02), geocentric, pz9002);
            Coordinate sk42 = new Coordinate();
            AppUtils.applyShift(DatumShift.find(Datum.DATUM_PZ90_02, Datum.DATUM_PULKOVO42), pz9002, sk42);
            Coordinate gk = new Coordinate();
            assertTrue(Projection.forDatum(Datum.DATUM_PULKOVO42).convert(CoordinateKind.GEOCENTRIC, sk42,
                    CoordinateKind.PROJECTED, gk));
            // The expected values differ from the direct Krassowsky projection of the same point
            // by the datum shift: at Moscow, 7413462.2 against 7413344.6, about 118 m in easting.
            assertEquals(p[2], gk.y, 0.5);
            assertEquals(p[3], gk.x, 0.5);
        }
    }
}
