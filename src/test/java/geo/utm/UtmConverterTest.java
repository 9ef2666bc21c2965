/*
 * Converts UTM text to LatLng, with the zone and band written joined and spaced apart, and
 * compares against reference values within 1e-5 degrees. It also checks that every DatumTable
 * entry is filled.
 */
package geo.utm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.android.gms.maps.model.LatLng;
import org.junit.Test;

public class UtmConverterTest {
    // Expected values: PROJ, EPSG:32633 and EPSG:32723 to EPSG:4326.
    @Test
    public void utmTextToLatLng() {
        LatLng north = new UtmConverter().utmToLatLon("33T 500000 4649776");
        assertEquals(41.99999798, north.latitude, 1e-5);
        assertEquals(15.0, north.longitude, 1e-5);
        // Rio de Janeiro, south and west
        LatLng south = new UtmConverter().utmToLatLon("23 K 686000 7465000");
        assertEquals(-22.91268130, south.latitude, 1e-5);
        assertEquals(-43.18641585, south.longitude, 1e-5);
    }

    @Test
    public void datumTableIsFilled() {
        // A DatumTable instance is built before its static datums array is read.
        new DatumTable();
        for (int i = 0; i < DatumTable.datums.length; i++) {
            assertNotNull("datum " + i, DatumTable.datums[i]);
        }
        // Entry 216 of the datums array is named "WGS84 Global".
        assertEquals("WGS84 Global", DatumTable.datums[216].name);
    }
}
