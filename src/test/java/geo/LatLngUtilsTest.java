/*
 * Round-trips four points through the polyline text encoding. The test pins the exact text, so
 * stored values stay readable, and requires each decoded coordinate to match within 1e-9 degrees.
 */
package geo;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.maps.model.LatLng;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class LatLngUtilsTest {

    @Test
    public void pointsAreStoredAsPolylineTextAndReadBack() {
        // Greenwich, Sydney, New York, Rio: every sign of latitude and longitude.
        List<LatLng> points = Arrays.asList(new LatLng(51.477928, -0.001545), new LatLng(-33.856784, 151.215297),
                new LatLng(40.689247, -74.044502), new LatLng(-22.951916, -43.210487));
        String text = LatLngUtils.encodePolyline(points);
        assertEquals("oy}daBp_BnjlwaDskpl_H}u|dmClpwslLtcjkxB}t}xy@", text);

        List<LatLng> back = LatLngUtils.decodePolyline(text);
        // Decoding must give back exactly as many points as were encoded.
        assertEquals(points.size(), back.size());
        for (int i = 0; i < points.size(); i++) {
            assertEquals(points.get(i).latitude, back.get(i).latitude, 1e-9);
            assertEquals(points.get(i).longitude, back.get(i).longitude, 1e-9);
        }
    }
}
