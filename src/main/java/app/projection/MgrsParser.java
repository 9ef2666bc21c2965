package app.projection;

import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * MGRS references on WGS84, for example "33TWN 00000 49776" or "33TWN0000049776": the UTM zone and
 * latitude band, the letters of the 100 km square (column, row) and an even number of digits,
 * half easting and half northing within the square. The polar UPS areas (bands A, B, Y, Z) are
 * not covered.
 */
public final class MgrsParser {
    private static final double A = 6378137.0d;
    private static final double F = 1.0d / 298.257223563d;
    private static final double E2 = F * (2.0d - F);
    private static final double EP2 = E2 / (1.0d - E2);
    private static final double K0 = 0.9996d;
    private static final String BANDS = "CDEFGHJKLMNPQRSTUVWX";
    // Column letters repeat every three zones; row letters every 2,000 km, shifted by five in even zones.
    private static final String[] COLUMN_SETS = {"ABCDEFGH", "JKLMNPQR", "STUVWXYZ"};
    private static final String ROWS = "ABCDEFGHJKLMNPQRSTUV";
    private static final Pattern MGRS = Pattern.compile("(\\d{1,2})([C-HJ-NP-X])([A-HJ-NP-Z])([A-HJ-NP-V])(\\d*)");

    /** Throws IllegalArgumentException for text that is not an MGRS reference. */
    public LatLng parse(String text) {
        // Spaces are dropped and letters upper-cased, so "33twn0000049776" parses too.
        Matcher m = MGRS.matcher(text.replace(" ", "").toUpperCase(Locale.ROOT));
        // Digits must split evenly into easting and northing, at most five each (1 m).
        if (!m.matches() || m.group(5).length() % 2 != 0 || m.group(5).length() > 10) {
            throw new IllegalArgumentException("Not an MGRS reference: " + text);
        }
        int zone = Integer.parseInt(m.group(1));
        // The pattern lets 0 and 61 to 99 through; they are rejected here.
        if (zone < 1 || zone > 60) {
            throw new IllegalArgumentException("Zone out of range: " + text);
        }
        char band = m.group(2).charAt(0);
        // Zone 33: (33 - 1) % 3 = 2, so W is column 4 of STUVWXYZ, easting 500,000 m.
        int column = COLUMN_SETS[(zone - 1) % 3].indexOf(m.group(3).charAt(0));
        // Always found, since the pattern admits only letters of ROWS.
        int row = ROWS.indexOf(m.group(4).charAt(0));
        if (column < 0) {
            throw new IllegalArgumentException("Column letter not used in zone " + zone + ": " + text);
        }
        if (zone % 2 == 0) {
            // Adding 15 mod 20 undoes the shift of five that format applies in even zones.
            row = (row + 15) % 20;
        }
        String digits = m.group(5);
        int half = digits.length() / 2;
        // With two digits per axis the scale is 1,000, so "12" is 12,000 m; with no digits the
        // square's south-west corner is returned.
        double scale = Math.pow(10.0d, 5 - half);
        double easting = (column + 1) * 100000.0d + (half == 0 ? 0.0d : Long.parseLong(digits.substring(0, half)) * scale);
        double northing = row * 100000.0d + (half == 0 ? 0.0d : Long.parseLong(digits.substring(half)) * scale);
        // The band's southern edge fixes which 2,000 km cycle the row letter is in; squares may
        // start up to 100 km below the edge.
        boolean south = band < 'N';
        // Band T: -80 + 8 * 15 = 40° south edge.
        double bandLatitude = -80.0d + 8.0d * BANDS.indexOf(band);
        double bandNorthing = K0 * meridianArc(Math.toRadians(bandLatitude)) + (south ? 10000000.0d : 0.0d);
        double minNorthing = Math.floor(bandNorthing / 100000.0d) * 100000.0d - 100000.0d;
        while (northing < minNorthing) {
            northing += 2000000.0d;
        }
        return toLatLng(zone, south, easting, northing);
    }

    /** The MGRS reference of a point, with five-digit easting and northing (1 m). */
    public static String format(LatLng latLng) {
        double lat = latLng.latitude;
        double lon = latLng.longitude;
        // Exactly 84 and -80 are still accepted.
        if (lat < -80.0d || lat > 84.0d) {
            throw new IllegalArgumentException("Outside the UTM area: " + lat);
        }
        // Longitude 180 gives zone 61, which is clamped to 60.
        int zone = (int) Math.floor((lon + 180.0d) / 6.0d) + 1;
        if (zone > 60) {
            zone = 60;
        }
        // Band X spans 72 to 84°, so index 20 (80 to 84°) folds into 19.
        int bandIndex = Math.min((int) Math.floor((lat + 80.0d) / 8.0d), 19);
        char band = BANDS.charAt(bandIndex);
        // Norway and Svalbard widen or shift some zones.
        if (band == 'V' && zone == 31 && lon >= 3.0d) {
            zone = 32;
        }
        // Zones 32, 34 and 36 are not used in band X; the point goes to the neighbour on its side
        // of the zone's middle.
        if (band == 'X' && zone == 32) {
            zone = lon < 9.0d ? 31 : 33;
        } else if (band == 'X' && zone == 34) {
            zone = lon < 21.0d ? 33 : 35;
        } else if (band == 'X' && zone == 36) {
            zone = lon < 33.0d ? 35 : 37;
        }
        double[] en = toUtm(zone, lat, lon);
        // Truncating to the metre names the 1 m square that holds the point.
        double easting = Math.floor(en[0]);
        double northing = Math.floor(en[1]);
        // Easting 500,000 to 599,999 m gives column 4; the letter set depends on the zone.
        int column = (int) Math.floor(easting / 100000.0d) - 1;
        int row = (int) (Math.floor(northing / 100000.0d) % 20);
        if (zone % 2 == 0) {
            row = (row + 5) % 20;
        }
        // %05d keeps leading zeros, e.g. 49 m becomes 00049.
        return String.format(Locale.ROOT, "%d%c%c%c %05d %05d", zone, band, COLUMN_SETS[(zone - 1) % 3].charAt(column),
                ROWS.charAt(row), (long) (easting % 100000.0d), (long) (northing % 100000.0d));
    }

    /** Length of the meridian from the equator to the latitude (radians), in metres. */
    static double meridianArc(double phi) {
        double e4 = E2 * E2;
        double e6 = e4 * E2;
        return A * ((1.0d - E2 / 4.0d - 3.0d * e4 / 64.0d - 5.0d * e6 / 256.0d) * phi
                - (3.0d * E2 / 8.0d + 3.0d * e4 / 32.0d + 45.0d * e6 / 1024.0d) * Math.sin(2.0d * phi)
                + (15.0d * e4 / 256.0d + 45.0d * e6 / 1024.0d) * Math.sin(4.0d * phi)
                - (35.0d * e6 / 3072.0d) * Math.sin(6.0d * phi));
    }

    /** Forward UTM (Snyder, Map Projections, 8-9 to 8-10): easting and northing in the zone. */
    static double[] toUtm(int zone, double lat, double lon) {
        double phi = Math.toRadians(lat);
        // Central meridian: zone 33 gives 32 * 6 - 180 + 3 = 15°.
        double lon0 = Math.toRadians((zone - 1) * 6.0d - 180.0d + 3.0d);
        double n = A / Math.sqrt(1.0d - E2 * Math.sin(phi) * Math.sin(phi));
        double t = Math.tan(phi) * Math.tan(phi);
        double c = EP2 * Math.cos(phi) * Math.cos(phi);
        double a = Math.cos(phi) * (Math.toRadians(lon) - lon0);
        double easting = K0 * n * (a + (1.0d - t + c) * a * a * a / 6.0d
                + (5.0d - 18.0d * t + t * t + 72.0d * c - 58.0d * EP2) * Math.pow(a, 5) / 120.0d) + 500000.0d;
        double northing = K0 * (meridianArc(phi) + n * Math.tan(phi) * (a * a / 2.0d
                + (5.0d - t + 9.0d * c + 4.0d * c * c) * Math.pow(a, 4) / 24.0d
                + (61.0d - 58.0d * t + t * t + 600.0d * c - 330.0d * EP2) * Math.pow(a, 6) / 720.0d));
        // Southern points get the 10,000,000 m false northing, so northings stay positive.
        if (lat < 0.0d) {
            northing += 10000000.0d;
        }
        return new double[]{easting, northing};
    }

    /** Inverse UTM (Snyder 8-18 to 8-25) through the footpoint latitude. */
    static LatLng toLatLng(int zone, boolean south, double easting, double northing) {
        double x = easting - 500000.0d;
        // south removes the false northing; parse sets it from the band, not from the value.
        double y = south ? northing - 10000000.0d : northing;
        // mu is the rectifying latitude: the meridian arc, without K0, over the series' leading
        // factor.
        double mu = y / K0 / (A * (1.0d - E2 / 4.0d - 3.0d * E2 * E2 / 64.0d - 5.0d * E2 * E2 * E2 / 256.0d));
        double e1 = (1.0d - Math.sqrt(1.0d - E2)) / (1.0d + Math.sqrt(1.0d - E2));
        double phi1 = mu + (3.0d * e1 / 2.0d - 27.0d * Math.pow(e1, 3) / 32.0d) * Math.sin(2.0d * mu)
                + (21.0d * e1 * e1 / 16.0d - 55.0d * Math.pow(e1, 4) / 32.0d) * Math.sin(4.0d * mu)
                + (151.0d * Math.pow(e1, 3) / 96.0d) * Math.sin(6.0d * mu)
                + (1097.0d * Math.pow(e1, 4) / 512.0d) * Math.sin(8.0d * mu);
        double sin1 = Math.sin(phi1);
        double c1 = EP2 * Math.cos(phi1) * Math.cos(phi1);
        double t1 = Math.tan(phi1) * Math.tan(phi1);
        double n1 = A / Math.sqrt(1.0d - E2 * sin1 * sin1);
        double r1 = A * (1.0d - E2) / Math.pow(1.0d - E2 * sin1 * sin1, 1.5d);
        double d = x / (n1 * K0);
        double phi = phi1 - (n1 * Math.tan(phi1) / r1) * (d * d / 2.0d
                - (5.0d + 3.0d * t1 + 10.0d * c1 - 4.0d * c1 * c1 - 9.0d * EP2) * Math.pow(d, 4) / 24.0d
                + (61.0d + 90.0d * t1 + 298.0d * c1 + 45.0d * t1 * t1 - 252.0d * EP2 - 3.0d * c1 * c1) * Math.pow(d, 6) / 720.0d);
        double lambda = (d - (1.0d + 2.0d * t1 + c1) * Math.pow(d, 3) / 6.0d
                + (5.0d - 2.0d * c1 + 28.0d * t1 - 3.0d * c1 * c1 + 8.0d * EP2 + 24.0d * t1 * t1) * Math.pow(d, 5) / 120.0d)
                / Math.cos(phi1);
        // The same central meridian as toUtm, in degrees.
        double lon0 = (zone - 1) * 6.0d - 180.0d + 3.0d;
        return new LatLng(Math.toDegrees(phi), lon0 + Math.toDegrees(lambda));
    }
}
