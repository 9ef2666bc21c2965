package app.projection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.geo.AppUtils;
import app.geo2.CoordinateConverter;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;
import org.junit.Test;

// MGRS as the coordinate search reads it (CoordinateConverter.parseMgrs). Expected square
// letters: the MGRS definition (NGA, DMA TM 8358.1); easting and northing: PROJ's UTM.
public class MgrsParserTest {
    // within the 1 m square the reference names (its south-west corner is read back)
    private static void assertNear(LatLng expected, LatLng actual) {
        // A reference names a 1 m square and reads back as its south-west corner, at most √2 ≈
        // 1.41 m away, inside 1.5.
        assertTrue(expected + " read back as " + actual, SphericalUtil.computeDistanceBetween(expected, actual) < 1.5);
    }

    @Test
    public void writesTheReference() {
        // Digits are truncated, not rounded. Rio's easting 687394.6 is written 87394, and 0,0 has
        // easting 166021, written 66021.
        assertEquals("31NAA 66021 00000", MgrsParser.format(new LatLng(0.0, 0.0)));
        // Paris: UTM 31U 452482.5 5411717.2
        assertEquals("31UDQ 52482 11717", MgrsParser.format(new LatLng(48.8566, 2.3522)));
        // Rio: UTM 23K 687394.6 7465634.1 (south, west)
        assertEquals("23KPQ 87394 65634", MgrsParser.format(new LatLng(-22.9068, -43.1729)));
        // Sydney: UTM 56H 334368.6 6250948.3 (south, east)
        assertEquals("56HLH 34368 50948", MgrsParser.format(new LatLng(-33.8688, 151.2093)));
        // New York: UTM 18T 583959.4 4507351.0 (north, west)
        assertEquals("18TWL 83959 07350", MgrsParser.format(new LatLng(40.7128, -74.0060)));
        // The "mgrs" display format must give the same text as MgrsParser.
        assertEquals("31UDQ 52482 11717", AppUtils.formatLatLng(new LatLng(48.8566, 2.3522), "mgrs"));
    }

    @Test
    public void readsBackThroughTheCoordinateSearch() {
        LatLng[] points = {new LatLng(48.8566, 2.3522), new LatLng(-22.9068, -43.1729), new LatLng(-33.8688, 151.2093),
                new LatLng(40.7128, -74.0060), new LatLng(0.0, 0.0), new LatLng(78.2, 15.6), new LatLng(-79.5, -120.3)};
        for (LatLng p : points) {
            // Each formatted reference must read back within the 1 m square.
            assertNear(p, CoordinateConverter.parseMgrs(MgrsParser.format(p)));
        }
        // zone and band written apart, and the digits run together
        assertNear(new LatLng(48.8566, 2.3522), CoordinateConverter.parseMgrs("31 U DQ5248211717"));
        assertNear(new LatLng(-22.9068, -43.1729), CoordinateConverter.parseMgrs("23KPQ8739465634"));
    }
}
