/*
 * Checks the coordinate text formats in two ways. Each formatter's output for fixed points is
 * compared with projected values computed elsewhere. Each output is also parsed back by the
 * matching parser, to within a tolerance in degrees. The four points cover every pair of
 * hemisphere letters, so signs and suffixes are tested north, south, east and west. The ED50
 * formats depend on App's country code, which one test sets to Turkey and then clears.
 */
package app.geo4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.geo.AppUtils;
import app.geo2.CoordinateConverter;
import app.geo3.IrishGridRef;
import app.geo3.GridLatLng;
import app.geo3.OsGridRef;
import com.drabelor.App;
import com.google.android.gms.maps.model.LatLng;
import geo.utm.UtmConverter;
import geodesy.BestFit;
import geodesy.Coordinate;
import geodesy.CoordinateKind;
import geodesy.CoordinateTransformer;
import geodesy.Datum;
import org.junit.Test;

// Each format is written and read back with the parser the coordinate search uses for it. Points:
// Paris (N, E), Rio de Janeiro (S, W), Sydney (S, E), New York (N, W). Expected projected values
// come from PROJ (cs2cs): utm and tmerc on WGS84.
public class GeoFormatTest {
    private static final LatLng PARIS = new LatLng(48.8566, 2.3522);
    private static final LatLng RIO = new LatLng(-22.9068, -43.1729);
    private static final LatLng SYDNEY = new LatLng(-33.8688, 151.2093);
    private static final LatLng NEW_YORK = new LatLng(40.7128, -74.0060);
    private static final LatLng[] POINTS = {PARIS, RIO, SYDNEY, NEW_YORK};

    /**
     * Latitude and longitude are compared separately in degrees; 1e-6 is about 0.11 m of latitude,
     * 1e-4 about 11 m.
     */
    private static void assertNear(LatLng expected, LatLng actual, double tolerance) {
        assertEquals(expected.latitude, actual.latitude, tolerance);
        assertEquals(expected.longitude, actual.longitude, tolerance);
    }

    @Test
    public void decimalDegreesReadBack() {
        // Six decimals, the hemisphere letter after the number with no sign, and the longitude
        // padded to two integer digits, as in 02.352200.
        assertEquals("48.856600°N 02.352200°E", GeoFormat.toDegreesString(PARIS));
        assertEquals("22.906800°S 43.172900°W", GeoFormat.toDegreesString(RIO));
        for (LatLng p : POINTS) {
            // The text splits at its one space into latitude and longitude, and each is parsed on
            // its own.
            String[] parts = GeoFormat.toDegreesString(p).split(" ");
            assertNear(p, new LatLng(CoordinateConverter.parseDegrees(parts[0]), CoordinateConverter.parseDegrees(parts[1])), 1e-6);
        }
    }

    @Test
    public void degreesMinutesReadBack() {
        for (LatLng p : POINTS) {
            String[] parts = GeoFormat.toDegreesMinutesString(p).split(" ");
            assertNear(p, new LatLng(CoordinateConverter.parseDegreesMinutes(parts[0]),
                    CoordinateConverter.parseDegreesMinutes(parts[1])), 1e-6);
        }
    }

    @Test
    public void degreesMinutesSecondsReadBack() {
        for (LatLng p : POINTS) {
            String[] parts = GeoFormat.toDegreesMinutesSecondsString(p).split(" ");
            assertNear(p, new LatLng(CoordinateConverter.parseDegreesMinutesSeconds(parts[0]),
                    CoordinateConverter.parseDegreesMinutesSeconds(parts[1])), 1e-6);
        }
    }

    @Test
    public void utmTextAndReadBack() {
        // Paris gives zone (2.3522 + 180) / 6 rounded down, plus 1 = 31, and band U covers 48° to
        // 56° north; read back at 1e-4, the whole-metre rounding stays well inside.
        assertEquals("31U 452483 5411717", GeoFormat.toUtmString(PARIS));
        assertEquals("23K 687395 7465634", GeoFormat.toUtmString(RIO));
        assertEquals("56H 334369 6250948", GeoFormat.toUtmString(SYDNEY));
        assertEquals("18T 583959 4507351", GeoFormat.toUtmString(NEW_YORK));
        for (LatLng p : POINTS) {
            assertNear(p, new UtmConverter().utmToLatLon(GeoFormat.toUtmString(p)), 1e-4);
        }
    }

    @Test
    public void utmBandXIncludes72And84() {
        // Band X runs from 72° to 84° north, both edges included.
        assertEquals("33X 500000 7988933", GeoFormat.toUtmString(new LatLng(72.0, 15.0)));
        // Both points lie on zone 33's central meridian, 6 × 33 − 183 = 15°, so each gets exactly
        // the 500000 false easting.
        assertEquals("33X 500000 9328094", GeoFormat.toUtmString(new LatLng(84.0, 15.0)));
        assertNear(new LatLng(72.0, 15.0), new UtmConverter().utmToLatLon(GeoFormat.toUtmString(new LatLng(72.0, 15.0))), 1e-4);
    }

    @Test
    public void gaussKruger3ReadBack() {
        // First comes the central meridian of the nearest 3° zone: 2.3522 goes to 3, −43.17 to
        // −42, 151.21 to 150 and −74.006 to −75. Easting and northing follow, then a trailing
        // space; southern northings are negative.
        assertEquals("3 452464 5413883 ", GeoFormat.toGaussKruger3String(PARIS));
        assertEquals("-42 379663 -2534696 ", GeoFormat.toGaussKruger3String(RIO));
        assertEquals("150 611896 -3749767 ", GeoFormat.toGaussKruger3String(SYDNEY));
        assertEquals("-75 583993 4509155 ", GeoFormat.toGaussKruger3String(NEW_YORK));
        for (LatLng p : POINTS) {
            assertNear(p, CoordinateConverter.parseItrfTm(GeoFormat.toGaussKruger3String(p)), 2e-5);
        }
    }

    @Test
    public void gaussKruger6ReadBack() {
        // Central meridians, eastings and northern northings match the UTM tests; a southern
        // northing is the UTM one minus 10000000, as 7465634 − 10000000 = −2534366 for Rio.
        assertEquals("3 452483 5411717 ", GeoFormat.toGaussKruger6String(PARIS));
        assertEquals("-45 687395 -2534366 ", GeoFormat.toGaussKruger6String(RIO));
        assertEquals("153 334369 -3749052 ", GeoFormat.toGaussKruger6String(SYDNEY));
        assertEquals("-75 583959 4507351 ", GeoFormat.toGaussKruger6String(NEW_YORK));
        for (LatLng p : POINTS) {
            assertNear(p, CoordinateConverter.parseItrfUtm(GeoFormat.toGaussKruger6String(p)), 2e-5);
        }
    }

    @Test
    public void geohashReadBack() {
        // the example point of the geohash description (Wikipedia): 57.64911, 10.40744 is u4pruydqqvj
        assertTrue(GeoFormat.toGeohashString(new LatLng(57.64911, 10.40744)).startsWith("u4pruydqqvj"));
        for (LatLng p : POINTS) {
            // Twelve characters carry 60 bits, 30 per axis, so a cell is 180 / 2^30 ≈ 1.7e-7° of
            // latitude tall and the decoded point is well within 1e-6.
            assertEquals(12, GeoFormat.toGeohashString(p).length());
            assertNear(p, GeoFormat.decodeGeohash(GeoFormat.toGeohashString(p)), 1e-6);
        }
    }

    @Test
    public void pulkovo42TextAndReadBack() {
        // WGS84 -> Pulkovo 1942 / Gauss-Krüger zone 7 (PROJ, EPSG:5044 shift)
        assertEquals("7413462 Y 6181692 X", GeoFormat.toPulkovo42String(new LatLng(55.75, 37.62)));
        // The text reads easting, Y, northing, X; the easting leads with the zone number. Moscow
        // at 37.62° lies in zone 7, centred on 39°, below the 500000 false easting. This point at
        // 30.3° lies in zone 6.
        String[] parts = GeoFormat.toPulkovo42String(new LatLng(59.94, 30.3)).split(" ");
        assertEquals("6349219", parts[0]);
        assertEquals("6650580", parts[2]);
        // The projected point takes the northing as x and the easting as y; the geodetic result
        // holds latitude in x and longitude in y.
        Coordinate projected = new Coordinate(Double.parseDouble(parts[2]), Double.parseDouble(parts[0]));
        Coordinate back = new Coordinate();
        // transform reports whether it succeeded and writes the result into back.
        assertTrue(new CoordinateTransformer(Datum.DATUM_PULKOVO42, CoordinateKind.PROJECTED, Datum.DATUM_WGS84,
                CoordinateKind.GEODETIC, new BestFit()).transform(projected, back));
        assertEquals(59.94, back.x, 1e-5);
        assertEquals(30.3, back.y, 1e-5);
    }

    @Test
    public void ed50ReadBack() {
        for (LatLng p : POINTS) {
            // false selects the text parseTm reads, true the text parseUtm reads; both must return
            // the point.
            assertNear(p, CoordinateConverter.parseTm(GeoFormat.toEd50String(p, false)), 2e-5);
            assertNear(p, CoordinateConverter.parseUtm(GeoFormat.toEd50String(p, true)), 2e-5);
        }
    }

    @Test
    public void ed50InTurkeyTakesTheTurkishShift() {
        // Expected: PROJ, inverse tmerc (lon_0 33, k 1 or 0.9996, x_0 500000, intl ellipsoid), then
        // EPSG's "ED50 to WGS 84 (30)" for Turkey (-84.1 -101.8 -129.7 m, rz 0.468", 1.05 ppm). The
        // app's own rotations put it 0.3 m from that; the European mean shift puts it 8 m away.
        // The country a Turkish locale gives, as App reads it.
        App.Companion.setCountryCode(new java.util.Locale("tr", "TR").getCountry());
        // The finally block clears the country code again, so later tests do not run with the
        // Turkish one.
        try {
            LatLng tm = new LatLng(39.91243450, 32.85932172);
            LatLng utm = new LatLng(39.92836385, 32.85923292);
            // The same grid text maps to two points about 1.8 km apart in latitude (0.0159°), one
            // per projection, and each point formats back to that text.
            assertNear(tm, CoordinateConverter.parseTm("DOM 33 X 488000 Y 4420000"), 1e-5);
            assertNear(utm, CoordinateConverter.parseUtm("DOM 33 X 488000 Y 4420000"), 1e-5);
            assertEquals("DOM 33 X 488000 Y 4420000", GeoFormat.toEd50String(tm, false));
            assertEquals("DOM 33 X 488000 Y 4420000", GeoFormat.toEd50String(utm, true));
        } finally {
            App.Companion.setCountryCode("");
        }
    }

    @Test
    public void britishAndIrishGridTextAndReadBack() {
        // the places of GridRefTest, on the grids' own datums
        assertEquals("TG 51409 13177", GeoFormat.toOsGridString(new LatLng(52.65756830, 1.71790806)));
        assertEquals("NN 16667 71285", GeoFormat.toOsGridString(new LatLng(56.79705919, -5.00245411)));
        assertEquals("O 15934 34504", GeoFormat.toIrishGridString(new LatLng(53.34805232, -6.25889999)));
        LatLng london = new LatLng(51.5007, -0.1246);
        // London and Galway are not among the worked places: each is formatted, parsed back
        // through the grid reference classes and compared within 2e-5.
        GridLatLng back = new OsGridRef(GeoFormat.toOsGridString(london)).toLatLng();
        assertNear(london, new LatLng(back.latitude, back.longitude), 2e-5);
        LatLng galway = new LatLng(53.2707, -9.0568);
        back = new IrishGridRef(GeoFormat.toIrishGridString(galway)).toLatLng();
        assertNear(galway, new LatLng(back.latitude, back.longitude), 2e-5);
    }

    @Test
    public void formatLatLngDispatchesOnTheSettingsKeys() {
        assertEquals(GeoFormat.toDegreesString(RIO), AppUtils.formatLatLng(RIO, "ddd"));
        assertEquals(GeoFormat.toDegreesString(RIO), AppUtils.formatLatLng(RIO.latitude, RIO.longitude));
        assertEquals(GeoFormat.toDegreesMinutesString(RIO), AppUtils.formatLatLng(RIO, "dmm"));
        assertEquals(GeoFormat.toDegreesMinutesSecondsString(RIO), AppUtils.formatLatLng(RIO, "dms"));
        // MGRS keeps zone and band, replaces the 100 km digits with two square letters and gives
        // the easting within the square: 87394, where the UTM text has 687395.
        assertEquals("23KPQ 87394 65634", AppUtils.formatLatLng(RIO, "mgrs"));
        assertEquals("23K 687395 7465634", AppUtils.formatLatLng(RIO, "utm"));
        assertEquals("-42 379663 -2534696 ", AppUtils.formatLatLng(RIO, "itrf3"));
        assertEquals("-45 687395 -2534366 ", AppUtils.formatLatLng(RIO, "itrf6"));
        assertEquals(GeoFormat.toGeohashString(RIO), AppUtils.formatLatLng(RIO, "geohash"));
        assertEquals("7413462 Y 6181692 X", AppUtils.formatLatLng(new LatLng(55.75, 37.62), "sk42"));
        // A null key falls back to decimal degrees, as does the overload taking no key.
        assertEquals(GeoFormat.toDegreesString(RIO), AppUtils.formatLatLng(RIO, null));
    }
}
