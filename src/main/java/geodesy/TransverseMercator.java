/*
 * Maps geodetic coordinates in radians to six-degree transverse Mercator zones and back, with two
 * independent formula sets chosen by variant. Variant 0 evaluates fixed polynomial series in sin²φ
 * and the squared longitude offset, with ellipsoid constants built into the coefficients, and
 * stores northing in x and easting in y. Other variants evaluate general series from the inherited
 * semiMajorAxis and eccentricitySquared with scale 0.9996 and store easting in x and northing in
 * y. In both, the zone number sits in the millions of the easting, so unproject recovers it
 * without extra state.
 */
package geodesy;

import geo.utm.GeoMath;

/**
 * Transverse Mercator projection in six degree zones.
 * <p>
 * Variant 0 uses the Gauss-Krueger series on the Krassowsky ellipsoid,
 * any other variant the series with scale factor 0.9996 (on the WGS84
 * ellipsoid for variant 1, on the Krassowsky ellipsoid otherwise).
 */
public final class TransverseMercator extends Projection {

    /**
     * Chooses both the ellipsoid passed to the base class and the formula branch in project and
     * unproject; only 0 gets the dedicated series, every other value takes the default branch.
     */
    public final int variant;

    /**
     * Any value other than 1 gets the same ellipsoid as variant 0, yet still uses the default
     * formulas.
     */
    public TransverseMercator(int variant) {
        super(
                variant == 1 ? 6.378137E06 : 6.378245E06,
                variant == 1 ? 0.0066943799901413165 : 0.006693421622965943
        );
        this.variant = variant;
    }

    @Override
    public final boolean project(Coordinate gc, Coordinate cc) {
        boolean ok;
        switch (variant) {
            case 0: {
                double lat = gc.x;
                // Uses a truncated degree factor; unproject divides by the same factor, so both
                // directions stay consistent.
                double lonDeg = gc.y * 57.29577951;
                // wrap negative longitudes into the positive range
                if (lonDeg < 0.0) {
                    // Adds whole turns: −10° gives floor(10/360) + 1 = 1 turn and becomes 350°.
                    lonDeg += (Math.floor(-lonDeg / 360.0) + 1.0) * 360.0;
                }
                // Zones count from 1 at 0°: 40° gives floor(46/6) = 7, and 354° gives 60; 360° or
                // more gives 61 and fails.
                double zone = Math.floor((lonDeg + 6.0) / 6.0);
                ok = (zone >= 1.0) && (zone <= 60.0);
                if (ok) {
                    // longitude relative to the central meridian of the zone
                    double l = (lonDeg - ((zone - 1.0) * 6.0 + 3.0)) / 57.29577951;
                    double l2 = l * l;
                    double sn = Math.sin(lat);
                    double cn = Math.cos(lat);
                    double sn2 = sn * sn;
                    double sn4 = sn2 * sn2;
                    double sn6 = sn4 * sn2;
                    // Northing is latitude times a constant minus a sinφ·cosφ series in l²; only
                    // literals appear, so changing semiMajorAxis or eccentricitySquared has no
                    // effect on this branch.
                    cc.x = lat * 6.3675584968E06 - sn * 2.0 * cn * (0.3515 * sn4 + (66.9607 * sn2 + 16002.89)
                            - ((((863700.0 * sn4 + (109500.0 - 574700.0 * sn2) - 398600.0 * sn6) * l2
                            + (572434.0 * sn4 + (278194.0 - 830174.0 * sn2) - 16010.0 * sn6)) * l2
                            + (5420.0 * sn4 + (672483.4 - 811219.9 * sn2) - 10.6 * sn6)) * l2
                            + (0.149 * sn6 + (26.79 * sn4 + (5336.535 * sn2 + 1.59456125E06)))) * l2);
                    // Easting is an odd series in l·cosφ plus the offset (zone·10 + 5)·100000,
                    // which puts the zone in the millions: zone 7 on its central meridian gives 7
                    // 500 000.
                    cc.y = ((((sn4 * 1.73036E06 + (79690.0 - sn2 * 866190.0) - sn6 * 945460.0) * l2
                            + (1.327645E06 * sn4 + (270806.0 - 1.523417E06 * sn2) - 21701.0 * sn6)) * l2
                            + (17.98 * sn4 + (1.07020416E06 - 2.13682666E06 * sn2) - 11.99 * sn6)) * l2
                            + (0.5977 * sn6 + (107.159 * sn4 + (21346.1415 * sn2 + 6.378245E06)))) * (l * cn)
                            + (zone * 10.0 + 5.0) * 100000.0;
                    cc.z = gc.z;
                }
                return ok;
            }
            default: {
                // The degree value only picks a zone; the series below work in radians.
                double lonDeg = GeoMath.normalizeRadians(gc.y) * 57.29577951308232;
                // a valid zone already stored in the output takes precedence
                int requestedZone = (int) cc.x;
                double zone;
                if (requestedZone >= 1 && requestedZone <= 60) {
                    zone = requestedZone;
                } else {
                    // Zone 31 starts at 0°, so 10° gives floor(16/6) + 30 = 32.
                    zone = Math.floor((lonDeg + 6.0) / 6.0) + 30.0;
                }
                ok = (zone >= 1.0) && (zone <= 60.0);
                if (ok) {
                    // Zone 32 gives 32 500 000: the zone in the millions plus a 500 000 offset.
                    double eastingOffset = zone * 1E06 + 500000.0;
                    // Zone 32 gives (32 − 1)·6 − 177 = 9°.
                    double centralMeridian = GeoMath.toRadians((zone - 1.0) * 6.0 + -177.0);
                    // With origin latitude 0, so and so2c are zero, so the origin arc term in the
                    // northing vanishes; no false northing is added, so southern points come out
                    // negative.
                    double originLat = GeoMath.toRadians(0.0);
                    double a = semiMajorAxis;
                    double e2 = eccentricitySquared;
                    // second eccentricity squared and the meridian-arc coefficients (Snyder 3-21)
                    double ep2 = e2 / (1.0 - e2);
                    double m0 = (1.0 - e2 / 4.0 - 3.0 * e2 * e2 / 64.0 - 5.0 * e2 * e2 * e2 / 256.0) * a;
                    double m2 = (3.0 * e2 / 8.0 + 3.0 * e2 * e2 / 32.0 + 45.0 * e2 * e2 * e2 / 1024.0) * a;
                    double m4 = (15.0 * e2 * e2 / 256.0 + 45.0 * e2 * e2 * e2 / 1024.0) * a;
                    double m6 = 35.0 * e2 * e2 * e2 / 3072.0 * a;
                    double so = Math.sin(originLat);
                    double so2 = so * so;
                    double so2c = Math.cos(originLat) * (so * 2.0);
                    double lat = gc.x;
                    double l = GeoMath.normalizeRadians(gc.y - centralMeridian);
                    double sn = Math.sin(lat);
                    double cn = Math.cos(lat);
                    double sn2 = sn * sn;
                    double cn2 = 1.0 - sn2;
                    double snc = sn * 2.0 * cn;
                    // nu is the prime-vertical radius, c is ep2·cos²φ, t is tan²φ, and p is the
                    // longitude offset scaled by cosφ, whose powers drive both series.
                    double nu = a / Math.sqrt(1.0 - e2 * sn2);
                    double c = cn2 * ep2;
                    double t = sn2 / cn2;
                    double t2 = t * t;
                    double p = l * cn;
                    double p2 = p * p;
                    double p3 = p2 * p;
                    double p4 = p3 * p;
                    double p5 = p4 * p;
                    // Easting is a series in odd powers of p up to p⁵, scaled by 0.9996·nu, plus
                    // the zone offset.
                    cc.x = ((72.0 * c + (5.0 - 18.0 * t + t2) - 58.0 * ep2) * p5 / 120.0
                            + ((1.0 - t + c) * p3 / 6.0 + p)) * 0.9996 * nu + eastingOffset;
                    // Northing is 0.9996 times the meridian arc at lat from the m0 to m6 terms
                    // minus the arc at the origin, plus an even series in p; the central meridian
                    // on the equator gives 0.
                    cc.y = (nu * sn / cn * (p5 * p * (c * 600.0 + (61.0 - t * 58.0 + t2) - 330.0 * ep2) / 720.0
                            + ((c * c * 4.0 + (9.0 * c + (5.0 - t))) * p4 / 24.0 + p2 / 2.0)) + ((2.0
                            - sn2 * 4.0) * snc * m4 + (lat * m0 - snc * m2)
                            - ((sn2 * sn2 - sn2) * 16.0 + 3.0) * snc * m6 - ((2.0 - so2 * 4.0) * so2c * m4
                            + (originLat * m0 - so2c * m2) - ((so2 * so2 - so2) * 16.0 + 3.0) * so2c * m6))) * 0.9996 + 0.0;
                    cc.z = gc.z;
                }
                return ok;
            }
        }
    }

    @Override
    public final boolean unproject(Coordinate cc, Coordinate gc) {
        boolean ok;
        switch (variant) {
            case 0: {
                double northing = cc.x;
                double easting = cc.y;
                // Reads easting from y, as project wrote it; the zone is its millions, so 7 500
                // 000 gives 7, and eastings below 1 000 000 or from 61 000 000 up fail.
                double zone = Math.floor(1e-06 * easting);
                ok = (zone >= 1.0) && (zone <= 60.0);
                if (ok) {
                    /*
                    Meridian's arc
                    */
                    double mu = northing / 6.3675584968E06;
                    double sm = Math.sin(mu);
                    double sm2 = sm * sm;
                    double correction = GeoMath.multiplyAdd(sm2, 1.1904e-07, sm2, 0.00252588685 - 1.49186e-05 * sm2);
                    // footpoint latitude
                    double lat1 = Math.sin(2.0 * mu) * correction + mu;
                    double cn = Math.cos(lat1);
                    // A footpoint at ±90° would make q divide by zero, so the conversion fails
                    // without writing gc.
                    if (cn == 0.0) {
                        return false;
                    }
                    // q is the distance from the central meridian, offset removed, divided by the
                    // literal semi-major axis times cosφ₁.
                    double q = (easting - (10.0 * zone + 5.0) * 100000.0) / (6.378245E06 * cn);
                    double q2 = q * q;
                    double sn = Math.sin(lat1);
                    double sn2 = sn * sn;
                    double sn4 = sn2 * sn2;
                    double sn6 = sn4 * sn2;
                    gc.x = (1.1276e-05 * sn4 + (0.251684631 - 0.003369263 * sn2) - (0.00228901 * sn4
                            + (0.10500614 - 0.04559916 * sn2) - 2.987e-05 * sn6 - (0.014346 * sn4
                            + (0.042858 - 0.025318 * sn2) - 0.001264 * sn6
                            - (0.01188 * sn4 + (0.01672 - 0.0063 * sn2) - 0.00328 * sn6) * q2) * q2) * q2)
                            * (-q2 * 2.0 * sn * cn) + lat1;
                    // Longitude is a series in q plus the central meridian (zone − 0.5)·6°, which
                    // equals project's (zone − 1)·6 + 3: for zone 7, 39°.
                    gc.y = (1.0 - 0.0033467108 * sn2 - 5.6002e-06 * sn4 - 1.87e-08 * sn6 - (0.16273586 * sn2
                            + 0.16778975 - 0.0005249 * sn4 - 8.46e-06 * sn6 - (0.005942 * sn4
                            + (0.1487407 * sn2 + 0.0420025) - 1.5e-05 * sn6 - (0.03282 * sn4 + (0.09477 * sn2 + 0.01225)
                            - 0.00034 * sn6 - (sn6 * 0.0032 + (sn4 * 0.0482 + (sn2 * 0.0524 + 0.0038))) * q2) * q2) * q2)
                            * q2) * q + (zone - 0.5) * 6.0 / 57.29577951;
                    gc.z = cc.z;
                }
                return ok;
            }
            default: {
                // The zone is the millions of the easting, as project wrote it: 32 512 345 gives
                // zone 32, leaving 512 345 and so x = 12 345 from the central meridian.
                double zone = Math.floor(cc.x * 1e-06);
                ok = (zone >= 1.0) && (zone <= 60.0);
                if (ok) {
                    double centralMeridian = GeoMath.toRadians((zone - 1.0) * 6.0 + -177.0);
                    double originLat = GeoMath.toRadians(0.0);
                    double a = semiMajorAxis;
                    double e2 = eccentricitySquared;
                    // second eccentricity squared and the meridian-arc coefficients (Snyder 3-21)
                    double ep2 = e2 / (1.0 - e2);
                    double m0 = (1.0 - e2 / 4.0 - 3.0 * e2 * e2 / 64.0 - 5.0 * e2 * e2 * e2 / 256.0) * a;
                    double m2 = (3.0 * e2 / 8.0 + 3.0 * e2 * e2 / 32.0 + 45.0 * e2 * e2 * e2 / 1024.0) * a;
                    double m4 = (15.0 * e2 * e2 / 256.0 + 45.0 * e2 * e2 * e2 / 1024.0) * a;
                    double m6 = 35.0 * e2 * e2 * e2 / 3072.0 * a;
                    double so = Math.sin(originLat);
                    double so2 = so * so;
                    double so2c = Math.cos(originLat) * (so * 2.0);
                    double oneMinusE2 = 1.0 - e2;
                    // n is the third flattening computed from e², and the footpoint series below
                    // runs in its powers.
                    double n = (1.0 - Math.sqrt(oneMinusE2)) / (Math.sqrt(oneMinusE2) + 1.0);
                    double n2 = n * n;
                    double n3 = n2 * n;
                    double n4 = n3 * n;
                    double aOneMinusE2 = oneMinusE2 * a;
                    double easting = cc.x - zone * 1E06;
                    double northing = cc.y;
                    double height = cc.z;
                    double x = easting - 500000.0;
                    // mu is the meridian arc, with the 0.9996 scale removed from the northing and
                    // the origin arc added back (zero here), divided by m0.
                    double mu = ((northing - 0.0) / 0.9996 + ((2.0 - so2 * 4.0) * so2c * m4 + (originLat * m0 - so2c * m2)
                            - ((so2 * so2 - so2) * 16.0 + 3.0) * so2c * m6)) / m0;
                    double sm = Math.sin(mu);
                    double sm2 = sm * sm;
                    double smc = Math.cos(mu) * (sm * 2.0);
                    // footpoint latitude
                    double lat1 = (1.0 - 2.0 * smc * smc) * ((4.0 - sm2 * 8.0) * (n4 * 1097.0 / 512.0) * smc)
                            + (((sm2 * sm2 - sm2) * 16.0 + 3.0) * (n3 * 151.0 / 96.0 * smc) + ((2.0 - sm2 * 4.0)
                            * ((n2 * 21.0 / 16.0 - 55.0 * n4 / 32.0) * smc)
                            + ((n * 3.0 / 2.0 - 27.0 * n3 / 32.0) * smc + mu)));
                    double tan = Math.tan(lat1);
                    double cn = Math.cos(lat1);
                    double cn2 = cn * cn;
                    double sn2 = 1.0 - cn2;
                    double t = sn2 / cn2;
                    double t2 = t * t;
                    double c = cn2 * ep2;
                    double c2 = c * c;
                    double w = 1.0 - e2 * sn2;
                    double sqrtW = Math.sqrt(w);
                    double nu = a / sqrtW;
                    // q is the easting offset in units of the scaled radius 0.9996·nu at the
                    // footpoint latitude.
                    double q = x / (0.9996 * nu);
                    double q2 = q * q;
                    double q3 = q2 * q;
                    double q4 = q3 * q;
                    double q5 = q4 * q;
                    double threeC2 = c2 * 3.0;
                    // Latitude subtracts from lat1 an even series in q scaled by nu·tanφ₁ over the
                    // meridian radius a(1 − e²)/w^1.5; longitude adds an odd series divided by
                    // cosφ₁ to the central meridian, and both go through GeoMath.normalizeRadians.
                    gc.x = GeoMath.normalizeRadians(lat1 - (q5 * q
                            * (t2 * 45.0 + (c * 298.0 + (t * 90.0 + 61.0)) - 252.0 * ep2 - threeC2) / 720.0
                            + (q2 / 2.0 - (10.0 * c + (3.0 * t + 5.0) - c2 * 4.0 - 9.0 * ep2) * q4 / 24.0))
                            * (nu * tan / (aOneMinusE2 / (w * sqrtW))));
                    gc.y = GeoMath.normalizeRadians(((t2 * 24.0 + (28.0 * t + (5.0 - 2.0 * c) - threeC2 + 8.0 * ep2)) * q5 / 120.0
                            + (q - (t * 2.0 + 1.0 + c) * q3 / 6.0)) / cn + centralMeridian);
                    gc.z = height;
                }
                return ok;
            }
        }
    }
}
