/*
 * Converts grid and text coordinates into map positions and back, and keeps a circle's radius in
 * step with a dragged handle on the map. Four parsers read three numbers from a string and run an
 * inverse transverse Mercator series. The two non-ITRF parsers then pass through geocentric X/Y/Z,
 * a Helmert transform and a datum shift chosen by country before returning latitude and longitude,
 * while the ITRF ones return the series result directly. MGRS text goes to MgrsParser, and small
 * helpers parse and format degree, degree-minute and degree-minute-second strings. The drag
 * callbacks read and write the static circle state in CircleDrawer, so they depend on the map
 * fragment, circle and radius handle stored there.
 */
package app.geo2;

import android.text.TextUtils;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.drabelor.App;

import java.text.DecimalFormat;
import java.util.ArrayList;

import com.google.maps.android.SphericalUtil;
import app.datum.Datum;
import app.drawer.CircleDrawer;
import app.geo.AppUtils;
import app.mapui.MapFragment;
import app.projection.MgrsParser;
import geo.utm.GeoMath;
import app.geo4.GeoFormat;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.internal.Symbol;

/**
 * Acts as the marker-drag listener for the circle radius handle through INSTANCE, while every
 * parsing and formatting method is static and reads no instance fields.
 */
public final class CoordinateConverter implements GoogleMap.OnMarkerDragListener {

    /**
     * Reads a TM string whose numbers come in the order longitude offset, easting, northing, and
     * returns latitude and longitude in degrees after the datum shift. Fewer than three kept
     * numbers make coords.get throw IndexOutOfBoundsException, and a token holding '-' that is not
     * a number makes Double.valueOf throw NumberFormatException.
     */
    public static LatLng parseTm(String coord) {
        ArrayList<Double> coords = new ArrayList<>();
        // The X, Y and DOM markers match upper case only and become separators, so "33 X500000
        // Y4400000" turns into "33  500000  4400000"; splitting on single spaces then leaves empty
        // tokens between the numbers.
        coord = coord.replace("X", " ");
        coord = coord.replace("Y", " ");
        coord = coord.replace("DOM", " ");

        String[] tmcoords = coord.split(" ");
        int sign = 0;
        for (String tmcoord : tmcoords) {
            // Keeps whole-number tokens and any token containing a minus sign; a decimal token
            // without a minus sign, such as "500000.5", matches neither test and is not kept.
            // isDigitsOnly accepts an empty token, hence the second check.
            if (TextUtils.isDigitsOnly(tmcoord) || tmcoord.contains("-")) {
                if (!tmcoord.equals("")) {
                    coords.add(Double.valueOf(tmcoord));
                }
            }
        }
        // Index 0 is added to longitude in degrees after being cut to an int, index 1 is the
        // easting and index 2 the northing; the example above gives 33, 500000 and 4400000.
        double x_deger = coords.get(1);
        double y_deger = coords.get(2);
        int z_deger = coords.get(0).intValue();

        // The datum translation depends on the app's country code. The Turkey shift is used only
        // for Turkey, whose locale gives "TR".
        Datum datum = Datum.DEFAULT;
        if ("tr".equalsIgnoreCase(App.Companion.getCountryCode()))
            datum = Datum.TURKEY;

        // Inverse transverse Mercator on the International 1924 ellipsoid, scale factor 1.0.
        double easting = (x_deger - 500000.0) / 1.0;
        // Removing the 500000 false easting gives a point on the central meridian an easting of 0,
        // so every term multiplied by easting drops out there.
        double mu = y_deger / 1.0 / 6.367654500058608E06;
        // The GeoMath calls nest from the inside out starting at mu, each taking a multiple 2, 4,
        // 6 or 8 and its coefficient, and the outermost call receives 180/π; the next statement
        // treats the result as degrees by converting it back to radians.
        double footLatDeg = GeoMath.sinModulate(mu, -4.267497736109203e-14,
                GeoMath.sinWave(mu, 8.0, 1.7326781269862954e-11,
                GeoMath.sinWave(mu, 6.0, 7.543001463837158e-09,
                GeoMath.sinWave(mu, 4.0, 3.7324010933124456e-06,
                GeoMath.sinWave(mu, 2.0, 0.0025295069147570183, mu)))),
                57.29577951308232);
        double footLat = Math.PI * footLatDeg / 180.0;
        // eta2, n and t depend only on footLat, so they are computed once and feed every
        // coefficient below; since t is tan(footLat), each latitude coefficient that carries a
        // factor t is 0 at a footpoint latitude of 0.
        double eta2 = GeoMath.cosProduct(footLat, Math.cos(footLat), 0.006768170196573675);
        double n = GeoMath.sqrtScale(eta2, 6.39993660810604E06);
        double t = Math.tan(footLat);
        // Longitude coefficients for odd powers 1, 3, 5 and 7 of the easting, each passed through
        // degreesOverCos with a matching power of n and the divisors 6, 120 and 5040, which are
        // 3!, 5! and 7!.
        double lonCoef1 = GeoMath.degreesOverCos(footLat, n);
        double lonCoef3 = GeoMath.degreesOverCos(footLat, n * 6.0 * n * n) * (-1.0 - 2.0 * t * t - eta2);
        double sixEta2 = eta2 * 6.0;
        double lonCoef5 = GeoMath.degreesOverCos(footLat, 120.0 * n * n * n * n * n)
                * (28.0 * t * t + 5.0 + (24.0 * t * t * t * t + 8.0 * t * t * eta2) + sixEta2);
        double t4x45 = 45.0 * t * t * t * t;
        double lonPoly7 = GeoMath.subtractProduct(t, 662.0, t, -61.0) - 1320.0 * t * t * t * t
                - 720.0 * t * t * t * t * t * t;
        double lonCoef7 = GeoMath.degreesOverCos(footLat, 5040.0 * n * n * n * n * n * n * n) * lonPoly7;
        // Latitude coefficients for even powers, with 40320 = 8! here and 24 and 2 in latSum;
        // latSum folds the second- and fourth-order terms onto footLatDeg so the sixth and eighth
        // are added last.
        double latCoef8 = 57.29577951308232 / (40320.0 * n * n * n * n * n * n * n * n) * (4095.0 * t * t * t
                * t + GeoMath.multiplyAdd(t, 3633.0, t, 1385.0) + 1575.0 * t * t * t * t * t * t) * t;
        double latSum = 57.29577951308232 / (n * 24.0 * n * n * n) * t
                * (3.0 * t * t + 5.0 + sixEta2 - 6.0 * t * t * eta2) * easting * easting * easting * easting
                + GeoMath.multiplyAdd(57.29577951308232 / (n * 2.0 * n) * (-1.0 - eta2) * t, easting, easting,
                footLatDeg);
        // Both sums are in degrees and are multiplied by π/180 because the geocentric step needs
        // radians; the first input number is added to longitude before that, so a value of 33 puts
        // the zero-easting meridian at 33°.
        double latRad = (latCoef8 * easting * easting * easting * easting * easting * easting * easting * easting
                + GeoMath.addSixthPowerTerm(57.29577951308232 / (n * 720.0 * n * n * n * n * n)
                * (162.0 * t * t * eta2 + (-61.0 - 90.0 * t * t - t4x45 - 107.0 * eta2) + eta2 * t4x45) * t,
                easting, easting, easting, easting, easting, easting, latSum)) * 0.017453292519943295;
        double lonRad = (lonCoef7 * easting * easting * easting * easting * easting * easting * easting
                + GeoMath.addFifthPowerTerm(lonCoef5, easting, easting, easting, easting, easting,
                lonCoef3 * easting * easting * easting + lonCoef1 * easting) + z_deger) * 0.017453292519943295;

        // Geocentric coordinates, then the Helmert shift to WGS84.
        double sinLat = Math.sin(latRad);
        // nu is the prime-vertical radius at latRad, and the + 0.0 terms add zero height, so the
        // point is placed on the ellipsoid surface.
        double nu = 6.378388E06 / Math.sqrt(1.0 - sinLat * sinLat * 0.006722670021691465);
        double nuHeight = nu + 0.0;
        double sinLon = Math.sin(lonRad);
        double y = Math.cos(latRad) * sinLon * nuHeight;
        double cosLon = Math.cos(lonRad);
        double x = Math.cos(latRad) * cosLon * nuHeight;
        double z = Math.sin(latRad) * (nu * 0.9932773299783085 + 0.0);
        // Each axis keeps its input, adds that input times the shared 1.0347e-06 factor and small
        // cross terms from the other two axes, then subtracts the datum shift; Datum.DEFAULT and
        // Datum.TURKEY differ only in the subtracted shift.
        double wgsX = x * 1.0347e-06 + (x * 1.0 + (-2.2970472210969813e-06 * y + -1.4544410433286077e-09 * z))
                - datum.shiftX;
        double wgsY = y * 1.0347e-06 + (2.2970472210969813e-06 * x + (y * 1.0 + -8.872090364304508e-08 * z))
                - datum.shiftY;
        double wgsZ = z * 1.0347e-06 + (x * 1.4544410433286077e-09 + (y * 8.872090364304508e-08 + 1.0 * z))
                - datum.shiftZ;

        // Geocentric WGS84 back to latitude and longitude.
        double eastLon = wgsX >= 0.0 ? Math.atan(wgsY / wgsX) * 57.29577951308232 : 0.0;
        // sign starts at 0 and stays there when wgsX is exactly 0, which leaves longitude at
        // eastLon.
        if (wgsX > 0.0) {
            sign = 1;
        } else if (wgsX != 0.0) {
            sign = -1;
        }
        double westLon = sign < 0 && wgsY >= 0.0 ? Math.atan(wgsY / wgsX) * 57.29577951308232 + 180.0 : eastLon;
        double longitude = sign < 0 && wgsY < 0.0 ? Math.atan(wgsY / wgsX) * 57.29577951308232 - 180.0 : westLon;
        // p is the distance from the polar axis; latitude comes from one pass through the
        // auxiliary angle theta rather than an iteration.
        double p = Math.sqrt(wgsY * wgsY + wgsX * wgsX);
        double theta = Math.atan((6.378137E06 / Math.sqrt(p * p + wgsZ * wgsZ) * 0.006694381316844346
                + 0.9966471886696695) * wgsZ / p);
        double sinTheta = Math.sin(theta);
        double numerator = wgsZ * 0.9966471886696695 + sinTheta * 42697.68116907364 * sinTheta * sinTheta;
        double cosTheta = Math.cos(theta);
        // Converted to degrees, the unit LatLng takes.
        double latitude = Math.atan(numerator / ((p - cosTheta * 42697.68116907364 * cosTheta * cosTheta)
                * 0.9966471886696695)) * 57.29577951308232;

        return new LatLng(latitude, longitude);
    }

    /**
     * Same steps, input format, datum choice and failure cases as parseTm, except that the 0.9996
     * scale factor divides both easting and northing.
     */
    public static LatLng parseUtm(String coord) {
        ArrayList<Double> coords = new ArrayList<>();
        coord = coord.replace("X", " ");
        coord = coord.replace("Y", " ");
        coord = coord.replace("DOM", " ");

        String[] utmcoords = coord.split(" ");

        for (String utmcoord : utmcoords) {
            if (TextUtils.isDigitsOnly(utmcoord) || utmcoord.contains("-")) {
                if (!utmcoord.equals("")) {
                    coords.add(Double.valueOf(utmcoord));
                }
            }
        }
        double x_deger = coords.get(1);
        double y_deger = coords.get(2);
        int z_deger = coords.get(0).intValue();

        Datum datum = Datum.DEFAULT;
        if ("tr".equalsIgnoreCase(App.Companion.getCountryCode()))
            datum = Datum.TURKEY;

        // Inverse transverse Mercator on the International 1924 ellipsoid, UTM scale factor 0.9996.
        double easting = (x_deger - 500000.0) / 0.9996;
        double mu = y_deger / 0.9996 / 6.367654500058608E06;
        double footLatDeg = GeoMath.sinModulate(mu, -4.267497736109203e-14,
                GeoMath.sinWave(mu, 8.0, 1.7326781269862954e-11,
                GeoMath.sinWave(mu, 6.0, 7.543001463837158e-09,
                GeoMath.sinWave(mu, 4.0, 3.7324010933124456e-06,
                GeoMath.sinWave(mu, 2.0, 0.0025295069147570183, mu)))),
                57.29577951308232);
        double footLat = Math.PI * footLatDeg / 180.0;
        double eta2 = GeoMath.cosProduct(footLat, Math.cos(footLat), 0.006768170196573675);
        double n = GeoMath.sqrtScale(eta2, 6.39993660810604E06);
        double t = Math.tan(footLat);
        double lonCoef1 = GeoMath.degreesOverCos(footLat, n);
        double lonCoef3 = GeoMath.degreesOverCos(footLat, n * 6.0 * n * n) * (-1.0 - 2.0 * t * t - eta2);
        double sixEta2 = eta2 * 6.0;
        double lonCoef5 = GeoMath.degreesOverCos(footLat, 120.0 * n * n * n * n * n)
                * (28.0 * t * t + 5.0 + (24.0 * t * t * t * t + 8.0 * t * t * eta2) + sixEta2);
        double t4x45 = 45.0 * t * t * t * t;
        double lonCoef7 = GeoMath.degreesOverCos(footLat, 5040.0 * n * n * n * n * n * n * n)
                * (GeoMath.subtractProduct(t, 662.0, t, -61.0)
                - 1320.0 * t * t * t * t - 720.0 * t * t * t * t * t * t);
        double latCoef8 = 57.29577951308232 / (40320.0 * n * n * n * n * n * n * n * n) * (4095.0 * t * t * t
                * t + GeoMath.multiplyAdd(t, 3633.0, t, 1385.0) + 1575.0 * t * t * t * t * t * t) * t;
        double latSum = 57.29577951308232 / (n * 24.0 * n * n * n) * t
                * (3.0 * t * t + 5.0 + sixEta2 - 6.0 * t * t * eta2) * easting * easting * easting * easting
                + GeoMath.multiplyAdd(57.29577951308232 / (n * 2.0 * n) * (-1.0 - eta2) * t, easting, easting,
                footLatDeg);
        double latRad = (latCoef8 * easting * easting * easting * easting * easting * easting * easting * easting
                + GeoMath.addSixthPowerTerm(57.29577951308232 / (720.0 * n * n * n * n * n * n)
                * (162.0 * t * t * eta2 + (-61.0 - 90.0 * t * t - t4x45 - 107.0 * eta2) + eta2 * t4x45) * t,
                easting, easting, easting, easting, easting, easting, latSum)) * 0.017453292519943295;
        double lonRad = (lonCoef7 * easting * easting * easting * easting * easting * easting * easting
                + GeoMath.addFifthPowerTerm(lonCoef5, easting, easting, easting, easting, easting,
                lonCoef3 * easting * easting * easting + lonCoef1 * easting) + z_deger) * 0.017453292519943295;

        // Geocentric coordinates, then the Helmert shift to WGS84.
        double sinLat = Math.sin(latRad);
        double nu = 6.378388E06 / Math.sqrt(1.0 - sinLat * sinLat * 0.006722670021691465);
        double nuHeight = nu + 0.0;
        double sinLon = Math.sin(lonRad);
        double y = Math.cos(latRad) * sinLon * nuHeight;
        double cosLon = Math.cos(lonRad);
        double x = Math.cos(latRad) * cosLon * nuHeight;
        double z = (nu * 0.9932773299783085 + 0.0) * Math.sin(latRad);
        double wgsX = x * 1.0347e-06 + (x * 1.0 + (-2.2970472210969813e-06 * y + -1.4544410433286077e-09 * z))
                - datum.shiftX;
        double wgsY = y * 1.0347e-06 + (2.2970472210969813e-06 * x + (y * 1.0 + -8.872090364304508e-08 * z))
                - datum.shiftY;
        double wgsZ = z * 1.0347e-06 + (x * 1.4544410433286077e-09 + (y * 8.872090364304508e-08 + 1.0 * z))
                - datum.shiftZ;

        // Geocentric WGS84 back to latitude and longitude.
        double eastLon = wgsX >= 0.0 ? Math.atan(wgsY / wgsX) * 57.29577951308232 : 0.0;
        // sign is set in all three branches, including an explicit 0 when wgsX is exactly 0, so
        // longitude then falls back to eastLon.
        int sign;
        if (wgsX > 0.0) {
            sign = 1;
        } else if (wgsX == 0.0) {
            sign = 0;
        } else {
            sign = -1;
        }
        double westLon = sign < 0 && wgsY >= 0.0 ? Math.atan(wgsY / wgsX) * 57.29577951308232 + 180.0 : eastLon;
        double longitude = sign < 0 && wgsY < 0.0 ? Math.atan(wgsY / wgsX) * 57.29577951308232 - 180.0 : westLon;
        double p = Math.sqrt(wgsY * wgsY + wgsX * wgsX);
        double theta = Math.atan((6.378137E06 / Math.sqrt(p * p + wgsZ * wgsZ) * 0.006694381316844346
                + 0.9966471886696695) * wgsZ / p);
        double sinTheta = Math.sin(theta);
        double numerator = wgsZ * 0.9966471886696695 + sinTheta * 42697.68116907364 * sinTheta * sinTheta;
        double cosTheta = Math.cos(theta);
        double latitude = Math.atan(numerator / ((p - cosTheta * 42697.68116907364 * cosTheta * cosTheta)
                * 0.9966471886696695)) * 57.29577951308232;

        return new LatLng(latitude, longitude);
    }

    /**
     * Same parsing as parseTm but with WGS84 series constants and no geocentric step or datum
     * shift: the series result in degrees is returned as it is, and the app's country code is
     * never read.
     */
    public static LatLng parseItrfTm(String coord) {
        ArrayList<Double> coords = new ArrayList<>();
        coord = coord.replace("X", " ");
        coord = coord.replace("Y", " ");
        coord = coord.replace("DOM", " ");

        String[] tmcoords = coord.split(" ");
        for (String tmcoord : tmcoords) {
            if (TextUtils.isDigitsOnly(tmcoord) || tmcoord.contains("-")) {
                if (!tmcoord.equals("")) {
                    coords.add(Double.valueOf(tmcoord));
                }
            }
        }
        double x_deger = coords.get(1);
        double y_deger = coords.get(2);
        int z_deger = coords.get(0).intValue();

        // Inverse transverse Mercator directly on the WGS84 ellipsoid, scale factor 1.0.
        double easting = (x_deger - 500000.0) / 1.0;
        double mu = y_deger / 1.0 / 6.367449143702611E06;
        double footLatDeg = GeoMath.sinModulate(mu, -4.178165981760893e-14,
                GeoMath.sinWave(mu, 8.0, 1.7036006788913833e-11,
                GeoMath.sinWave(mu, 6.0, 7.44786170803145e-09,
                GeoMath.sinWave(mu, 4.0, 3.700950507470126e-06,
                GeoMath.sinWave(mu, 2.0, 0.00251882708526051, mu)))),
                57.29577951308232);
        double footLat = Math.PI * footLatDeg / 180.0;
        double eta2 = GeoMath.cosProduct(footLat, Math.cos(footLat), 0.006739498086922347);
        double n = GeoMath.sqrtScale(eta2, 6.399593630032283E06);
        double t = Math.tan(footLat);
        double lonCoef1 = GeoMath.degreesOverCos(footLat, n);
        double lonCoef3 = GeoMath.degreesOverCos(footLat, 6.0 * n * n * n) * (-1.0 - 2.0 * t * t - eta2);
        double sixEta2 = 6.0 * eta2;
        double lonCoef5 = (28.0 * t * t + 5.0 + (24.0 * t * t * t * t + 8.0 * t * t * eta2) + sixEta2)
                * GeoMath.degreesOverCos(footLat, 120.0 * n * n * n * n * n);
        // Holds the start of the sixth-order latitude polynomial, the place where parseItrfUtm
        // writes -61 - 90t² inline.
        double latPolyStart = GeoMath.subtractProduct(t, 90.0, t, -61.0);
        double t4x45 = 45.0 * t * t * t * t;
        double secant7 = GeoMath.degreesOverCos(footLat, 5040.0 * n * n * n * n * n * n * n);
        double lonCoef7 = secant7 * (GeoMath.subtractProduct(t, 662.0, t, -61.0) - 1320.0 * t * t * t * t
                - 720.0 * t * t * t * t * t * t);
        double latCoef8 = 57.29577951308232 / (40320.0 * n * n * n * n * n * n * n * n) * (4095.0 * t * t * t
                * t + GeoMath.multiplyAdd(t, 3633.0, t, 1385.0) + 1575.0 * t * t * t * t * t * t) * t;
        double latSum = (3.0 * t * t + 5.0 + sixEta2 - 6.0 * t * t * eta2)
                * (57.29577951308232 / (n * 24.0 * n * n * n) * t) * easting * easting * easting * easting
                + GeoMath.multiplyAdd((-1.0 - eta2) * (57.29577951308232 / (n * 2.0 * n) * t), easting, easting,
                footLatDeg);
        // Latitude stays in degrees with no radian conversion, since nothing follows the series.
        double latitude = latCoef8 * easting * easting * easting * easting * easting * easting * easting * easting
                + GeoMath.addSixthPowerTerm(57.29577951308232 / (720.0 * n * n * n * n * n * n)
                * (162.0 * t * t * eta2 + (latPolyStart - t4x45 - 107.0 * eta2) + eta2 * t4x45) * t,
                easting, easting, easting, easting, easting, easting, latSum);
        // The first input number is added to longitude directly in degrees.
        double longitude = lonCoef7 * easting * easting * easting * easting * easting * easting * easting
                + GeoMath.addFifthPowerTerm(lonCoef5, easting, easting, easting, easting, easting,
                lonCoef3 * easting * easting * easting + lonCoef1 * easting) + z_deger;

        return new LatLng(latitude, longitude);
    }

    /**
     * UTM counterpart of parseItrfTm, with scale factor 0.9996 and WGS84 constants, and no datum
     * shift.
     */
    public static LatLng parseItrfUtm(String coord) {
        ArrayList<Double> coords = new ArrayList<>();
        coord = coord.replace("X", " ");
        coord = coord.replace("Y", " ");
        coord = coord.replace("DOM", " ");

        String[] utmcoords = coord.split(" ");

        for (String utmcoord : utmcoords) {
            if (TextUtils.isDigitsOnly(utmcoord) || utmcoord.contains("-")) {
                if (!utmcoord.equals("")) {
                    coords.add(Double.valueOf(utmcoord));
                }
            }
        }
        double x_deger = coords.get(1);
        double y_deger = coords.get(2);
        int z_deger = coords.get(0).intValue();

        // Inverse transverse Mercator directly on the WGS84 ellipsoid, UTM scale factor 0.9996.
        double easting = (x_deger - 500000.0) / 0.9996;
        // Dividing by 0.9996 undoes the UTM scale before the arc division: a northing of 4400000
        // becomes about 4401760.7.
        double mu = y_deger / 0.9996 / 6.367449143702611E06;
        double footLatDeg = GeoMath.sinModulate(mu, -4.178165981760893e-14,
                GeoMath.sinWave(mu, 8.0, 1.7036006788913833e-11,
                GeoMath.sinWave(mu, 6.0, 7.44786170803145e-09,
                GeoMath.sinWave(mu, 4.0, 3.700950507470126e-06,
                GeoMath.sinWave(mu, 2.0, 0.00251882708526051, mu)))),
                57.29577951308232);
        double footLat = Math.PI * footLatDeg / 180.0;
        double eta2 = GeoMath.cosProduct(footLat, Math.cos(footLat), 0.006739498086922347);
        double n = GeoMath.sqrtScale(eta2, 6.399593630032283E06);
        double t = Math.tan(footLat);
        double lonCoef1 = GeoMath.degreesOverCos(footLat, n);
        double lonCoef3 = GeoMath.degreesOverCos(footLat, 6.0 * n * n * n) * (-1.0 - 2.0 * t * t - eta2);
        double sixEta2 = 6.0 * eta2;
        double lonCoef5 = GeoMath.degreesOverCos(footLat, 120.0 * n * n * n * n * n)
                * (28.0 * t * t + 5.0 + (24.0 * t * t * t * t + 8.0 * t * t * eta2) + sixEta2);
        double t4x45 = 45.0 * t * t * t * t;
        double lonCoef7 = GeoMath.degreesOverCos(footLat, 5040.0 * n * n * n * n * n * n * n)
                * (GeoMath.subtractProduct(t, 662.0, t, -61.0)
                - 1320.0 * t * t * t * t - 720.0 * t * t * t * t * t * t);
        double latCoef8 = 57.29577951308232 / (40320.0 * n * n * n * n * n * n * n * n) * (4095.0 * t * t * t
                * t + GeoMath.multiplyAdd(t, 3633.0, t, 1385.0) + 1575.0 * t * t * t * t * t * t) * t;
        double latSum = (3.0 * t * t + 5.0 + sixEta2 - 6.0 * t * t * eta2)
                * (57.29577951308232 / (n * 24.0 * n * n * n) * t) * easting * easting * easting * easting
                + GeoMath.multiplyAdd((-1.0 - eta2) * (57.29577951308232 / (n * 2.0 * n) * t), easting, easting,
                footLatDeg);
        double latitude = latCoef8 * easting * easting * easting * easting * easting * easting * easting * easting
                + GeoMath.addSixthPowerTerm(57.29577951308232 / (720.0 * n * n * n * n * n * n)
                * (162.0 * t * t * eta2 + (-61.0 - 90.0 * t * t - t4x45 - 107.0 * eta2) + eta2 * t4x45) * t,
                easting, easting, easting, easting, easting, easting, latSum);
        double longitude = lonCoef7 * easting * easting * easting * easting * easting * easting * easting
                + GeoMath.addFifthPowerTerm(lonCoef5, easting, easting, easting, easting, easting,
                lonCoef3 * easting * easting * easting + lonCoef1 * easting) + z_deger;

        return new LatLng(latitude, longitude);
    }
    /**
     * The listener to register for marker drags; the class has no instance fields, so one instance
     * serves every map.
     */
    public static final CoordinateConverter INSTANCE = new CoordinateConverter();
public static final Symbol resumeToken = new Symbol("RESUME_TOKEN");
    /**
     * Accepts MGRS text with the zone and square either joined or split: "33T WN 12345 67890" has
     * four parts and becomes "33TWN 12345 67890" before MgrsParser reads it. Any exception,
     * including one from a null input at trim, is printed and turns into a null result, so callers
     * must check for null.
     */
    public static LatLng parseMgrs(String coord) {
        try {
        String[] mgrsCoords = coord.trim().split(" ");

        if (mgrsCoords.length == 4) {
            coord = mgrsCoords[0] + mgrsCoords[1] + " " + mgrsCoords[2] + " " + mgrsCoords[3];
        }

        final MgrsParser parser = new MgrsParser();
        final LatLng latLng = parser.parse(coord);
            return latLng;
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }
    }

    /**
     * Any drag start clears focus from the radius field, so the field is not focused while
     * onMarkerDrag rewrites its text; the fragment comes from the static CircleDrawer.frMap.
     */
    @Override
    public void onMarkerDragStart(final Marker marker) {
        MapFragment mapFragment = CircleDrawer.frMap;

             mapFragment.getBinding().incEdit.etEditRadius.clearFocus();

    }

    @Override
    public void onMarkerDragEnd(final Marker marker) {
    }

    /**
     * Acts only on the radius handle; Intrinsics.areEqual is a null-safe equals, so other markers
     * and a null handle do nothing.
     */
    @Override
    public void onMarkerDrag(final Marker marker) {
        if (Intrinsics.areEqual(marker, CircleDrawer.radiusHandle)) {
          final Circle item = CircleDrawer.currentCircle;

            // Without a current circle there is nothing to resize.
            if (item == null) {
                return;
            }

           // The radius is the spherical distance in metres from the circle's centre to the
           // handle, stored in currentData first so the circle, the text field and the info view
           // all read the same value.
           CircleDrawer.currentData.radius = SphericalUtil.computeDistanceBetween(item.getCenter(), marker.getPosition());

        item.setRadius(CircleDrawer.currentData.radius);

            MapFragment mapFragment = CircleDrawer.frMap;

                // The field shows the radius converted by AppUtils.convertToUnitValue and cut to
                // an int, so 152.9 in that unit shows as 152.
                mapFragment.getBinding().incEdit.etEditRadius.setText(String.valueOf((int) AppUtils.convertToUnitValue(CircleDrawer.currentData.radius)));

                TextView  tvMeasure = mapFragment.getBinding().tvMeasure;
                // Refreshes the measurement text from the circle just resized.
                GeoFormat.showCircleInfo(tvMeasure, CircleDrawer.currentCircle);

        }
    }

    /**
     * Parses a decimal-degree string such as "41.5°s" into -41.5 after upper-casing; S or W right
     * after the degree sign negates, and any other text keeps the sign. With nothing after the
     * degree sign, split drops the trailing empty part and reading index 1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static Double parseDegrees(String value) {
        value = value.trim().toUpperCase();

        String[] latLonParts = value.split("[\u00b0]");
        double modifier = ("S".equals(latLonParts[1]) || "W".equals(latLonParts[1])) ? -1 : 1;

        return Double.parseDouble(latLonParts[0]) * modifier;
    }

    /**
     * Splits on the degree sign and apostrophe: "41°30.5'S" gives 41, 30.5 and S, so the result is
     * -(41 + 30.5/60) = -41.508333.
     */
    public static Double parseDegreesMinutes(final String value) {
        String trimmedValue = value.trim().toUpperCase();

        String[] latLonParts = trimmedValue.split("[\u00b0']");
        double modifier = ("S".equals(latLonParts[2]) || "W".equals(latLonParts[2])) ? -1 : 1;
        double degrees = Double.parseDouble(latLonParts[0]);
        double minutes = Double.parseDouble(latLonParts[1]);

        return (degrees + (minutes / 60.d)) * modifier;
    }

    /**
     * Writes degree-minute text for a value in [-180, 180]; NaN or anything outside throws
     * IllegalArgumentException. The sign is written first and the magnitude used, so -41.5 gives
     * "-41°30.00000'".
     */
    public static String formatDegreesMinutes(final double coordinate) {
        if (coordinate < -180 || coordinate > 180 || Double.isNaN(coordinate)) {
            throw new IllegalArgumentException("coordinate=" + coordinate);
        }

        StringBuilder sb = new StringBuilder();

        double value = coordinate;
        if (value < 0) {
            sb.append('-');
            value = -value;
        }

        // DecimalFormat follows the default locale, which may use a comma as decimal separator;
        // the replace at the end turns it into a dot.
        DecimalFormat decimalFormat = new DecimalFormat("00.00000");

        // Degrees are padded to at least two digits, so 5.25 prints as "05°15.00000'" while 120
        // keeps three digits.
        int degrees = (int) Math.floor(value);
        sb.append(String.format("%02d", degrees));
        sb.append('\u00b0');
        value -= degrees;
        value *= 60;
        sb.append(decimalFormat.format(value));
        sb.append('\'');
        String degreesMinutes = sb.toString();
        degreesMinutes = degreesMinutes.replace(",", ".");

        return degreesMinutes;
    }

    /**
     * Reads strings with a hemisphere letter: "41°30'45"N" splits into 41, 30, 45 and N, giving 41
     * + 0.5 + 0.0125 = 41.5125. Without a letter after the seconds mark there are only three
     * parts, and index 3 throws ArrayIndexOutOfBoundsException.
     */
    public static Double parseDegreesMinutesSeconds(final String value) {
        String trimmedValue = value.trim().toUpperCase();

        String[] latLonParts = trimmedValue.split("[\u00b0'\"]");

        double modifier = ("S".equals(latLonParts[3]) || "W".equals(latLonParts[3])) ? -1 : 1;
        double degrees = Double.parseDouble(latLonParts[0]);
        double minutes = Double.parseDouble(latLonParts[1]);
        double seconds = Double.parseDouble(latLonParts[2]);

        return (degrees + (minutes / 60.d) + (seconds / 3600.d)) * modifier;
    }

    /**
     * Same range check, sign handling and comma-to-dot replacement as formatDegreesMinutes;
     * 41.5125 gives 41°, then 0.5125 × 60 = 30.75 so 30 minutes, then 0.75 × 60 = 45, written as
     * 41°30'45.000".
     */
    public static String formatDegreesMinutesSeconds(final double coordinate) {
        if (coordinate < -180 || coordinate > 180 || Double.isNaN(coordinate)) {
            throw new IllegalArgumentException("coordinate=" + coordinate);
        }

        StringBuilder sb = new StringBuilder();

        double value = coordinate;
        if (value < 0) {
            sb.append('-');
            value = -value;
        }

        DecimalFormat decimalFormat = new DecimalFormat("00.000");

        int degrees = (int) Math.floor(value);
        sb.append(String.format("%02d", degrees));
        sb.append('\u00b0');

        value -= degrees;
        value *= 60;
        int minutes = (int) Math.floor(value);
        // Minutes are padded like degrees, so 5 minutes prints as "05".
        sb.append(String.format("%02d", minutes));

        sb.append('\'');

        value -= minutes;
        value *= 60;
        sb.append(decimalFormat.format(value));

        sb.append('"');

        String degreesMinutesSeconds = sb.toString();
        degreesMinutesSeconds = degreesMinutesSeconds.replace(",", ".");

        return degreesMinutesSeconds;
    }

    /**
     * Shifts 0 to 6 up by one to 1 to 7; any other value, including 7 and negatives, returns 0.
     */
    public static int toIsoWeekday(final int x) {
        switch (x) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            default:
                return 0;
        }
    }
}
