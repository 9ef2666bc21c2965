package geo;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The text form in which points are stored: the polyline codec at six decimal places. A single
 * position is stored as a one-point list.
 */
public final class LatLngUtils {

    /**
     * Each coordinate is scaled to millionths of a degree and rounded, so 52.5 becomes 52,500,000.
     * Each point is written as the difference from the previous one, and the first from 0. The
     * decoder must use the same factor.
     */
    public static final String encodePolyline(List list) {
        StringBuffer stringBuffer = new StringBuffer();
        Iterator it = list.iterator();
        long lastLatitude = 0;
        long lastLongitude = 0;
        while (it.hasNext()) {
            LatLng latLng = (LatLng) it.next();
            double latitude = latLng.latitude;
            // Math.round returns a long, so 180 degrees scales to 180,000,000 without overflow.
            long scaledLatitude = Math.round(Math.pow(10.0d, 6) * latitude);
            double longitude = latLng.longitude;
            long scaledLongitude = Math.round(Math.pow(10.0d, 6) * longitude);
            // Latitude is written before longitude for every point, and decodePolyline reads them
            // in that order.
            encodeValue(scaledLatitude - lastLatitude, stringBuffer);
            encodeValue(scaledLongitude - lastLongitude, stringBuffer);
            lastLatitude = scaledLatitude;
            lastLongitude = scaledLongitude;
        }
        return stringBuffer.toString();
    }

    /**
     * Appends one signed value: shifted left with the sign in the low bit (inverted when negative),
     * then written in 5-bit chunks from the lowest, each + 63, all but the last with 0x20 set.
     */
    private static void encodeValue(long value, StringBuffer buffer) {
        // Small magnitudes of either sign stay small: -1 becomes ~(-2) = 1 and 1 becomes 2.
        long rest = value < 0 ? ~(value << 1) : value << 1;
        // Example: 100 shifts to 200 = 6·32 + 8, written as (0x20|8)+63 = 103 'g' and then 6+63 =
        // 69 'E'.
        while (rest >= 0x20) {
            buffer.append((char) ((0x20 | (rest & 0x1f)) + 63));
            rest >>= 5;
        }
        buffer.append((char) (rest + 63));
    }

    public static final ArrayList decodePolyline(String str) {
        int length = str.length();
        ArrayList arrayList = new ArrayList();
        int index = 0;
        // Running totals are in millionths of a degree. 180 degrees is 180,000,000, well inside
        // int range.
        int latitude = 0;
        int longitude = 0;
        // The string must hold whole latitude/longitude pairs. A value cut off part way makes
        // charAt run past the end and throw. Empty input returns an empty list.
        while (index < length) {
            int shift = 0;
            // Starting the sum at 1 and taking 1 off every chunk makes each continuation chunk
            // carry exactly one unit into the next place, so the total equals the plain 5-bit
            // concatenation. "?" (63) gives chunk −1 and sum 0, a delta of 0. "@" gives sum 1,
            // decoded as −1. "A" gives sum 2, decoded as 1.
            int result = 1;
            int nextIndex;
            while (true) {
                nextIndex = index + 1;
                int chunk = (str.charAt(index) - '?') - 1;
                result += chunk << shift;
                shift += 5;
                // A chunk of 31 or more, meaning a character of 95 or higher, means more chunks
                // follow for the same value.
                if (chunk < 31) {
                    break;
                }
                index = nextIndex;
            }
            // The low bit carries the sign: odd sums decode to ~(sum >> 1), even sums to sum >> 1.
            latitude += (result & 1) != 0 ? ~(result >> 1) : result >> 1;
            int lngShift = 0;
            int lngResult = 1;
            while (true) {
                // The longitude's first character sits at nextIndex, one past the last latitude
                // character.
                index = nextIndex + 1;
                int chunk = (str.charAt(nextIndex) - '?') - 1;
                lngResult += chunk << lngShift;
                lngShift += 5;
                if (chunk < 31) {
                    break;
                }
                nextIndex = index;
            }
            longitude += (lngResult & 1) != 0 ? ~(lngResult >> 1) : lngResult >> 1;
            // The 1e6 factor matches encodePolyline, so the two round-trip to six decimal places.
            arrayList.add(new LatLng(1.0d / Math.pow(10.0d, 6) * latitude, 1.0d / Math.pow(10.0d, 6) * longitude));
        }
        return arrayList;
    }
}
