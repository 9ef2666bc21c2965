/*
 * Converts coordinates between Earth-centred cartesian, geodetic and projected forms on a
 * reference ellipsoid given by a semi-major axis and a squared eccentricity. convert is the entry
 * point: it dispatches on the source and target kind, turns degrees into radians on the way in and
 * back on the way out, and chains toGeodetic, toCartesian, project and unproject as needed.
 * forDatum picks a plain ellipsoid or a TransverseMercator variant for a datum by its ordinal. The
 * base project and unproject always return false, so projected conversions succeed only through a
 * subclass that overrides them.
 */
package geodesy;

import geo.utm.GeoMath;

/**
 * Conversion between coordinate kinds
 * <p>
 * This is the base implementation of the projection, ie
 * conversion between geodetic and cartesian coordinates
 * using a reference ellipsoid.
 */
public class Projection {
    /**
     * Both ellipsoid parameters are public and mutable and are read on every call, so changing
     * them after construction changes all later conversions made by this object.
     */
    public double semiMajorAxis;
    public double eccentricitySquared;

    public Projection(double semiMajorAxis, double eccentricitySquared) {
        this.semiMajorAxis = semiMajorAxis;
        this.eccentricitySquared = eccentricitySquared;
    }

    /**
     * Creates the projection for a datum, or null for an unknown one
     */
    public static Projection forDatum(Datum datum) {
        // Selection goes by the enum's ordinal, so reordering Datum constants changes which
        // ellipsoid or projection each datum gets; ordinals 1 to 3 yield TransverseMercator
        // variants and any ordinal outside 0 to 7 returns null, which callers must check.
        switch (datum.ordinal()) {
            case 0:
                return new Projection(6.378136E06, 0.006694366177481925);
            case 1:
                return new TransverseMercator(1);
            case 2:
                return new TransverseMercator(0);
            case 3:
                return new TransverseMercator(0);
            case 4:
                return new Projection(6.378136E06, 0.006694366177481925);
            case 5:
                return new Projection(6.378136E06, 0.006694366177481925);
            case 6:
                return new Projection(6.3781365E06, 0.0066943981056621395);
            case 7:
                return new Projection(6.378137E06, 0.006694366177481925);
            default:
                return null;
        }
    }

    /**
     * Writes latitude to x and longitude to y, both in radians, and height above the ellipsoid to
     * z; gc is written only when the method returns true, so on failure it keeps its previous
     * contents.
     */
    public final boolean toGeodetic(Coordinate cc, Coordinate gc) {
        double x = cc.x;
        double y = cc.y;
        double h = cc.z;
        double d2 = y * y + x * x;
        double b2 = Math.sqrt(d2);
        boolean ok = true;
        double lat = Double.MAX_VALUE;
        double lon;
        double r;
        double poleLat;
        /*
        Longitude : lon
        */
        if (b2 == 0.0) {
            // On the polar axis longitude has no meaning and is set to 0, while latitude is ±π/2
            // by the sign of z.
            poleLat = h / Math.abs(h) * (Math.PI / 2.0);
            double sl = Math.sin(poleLat);
            double a1 = GeoMath.subtractProduct(eccentricitySquared, sl, sl, 1.0);
            if (a1 >= 0.0) {
                r = sl * h - Math.sqrt(a1) * semiMajorAxis;
            } else {
                r = Double.MAX_VALUE;
                ok = false;
            }
            lon = 0.0;
        } else {
            // asin of y/p only covers −π/2 to π/2, so points with negative x are mirrored into the
            // other half: for x = −1, y = 1 asin gives π/4 and the result is π − π/4 = 3π/4; on
            // the x axis (y = 0) longitude is 0 for positive x and π for negative x.
            lon = Math.asin(y / b2);
            if (x > 0.0 && (y < 0.0 || y > 0.0)) {
                // first and fourth quadrant: asin already gives the longitude
            } else if ((y < 0.0) && (x < 0.0)) {
                lon = -Math.PI - lon;
            } else if ((y > 0.0) && (x < 0.0)) {
                lon = Math.PI - lon;
            } else if (x == 0.0) {
                lon = y < 0.0 ? -Math.PI / 2.0 : (Math.PI / 2.0);
            } else if (y != 0.0) {
                lon = Double.MAX_VALUE;
            } else {
                lon = x < 0.0 ? Math.PI : 0.0;
            }
            poleLat = Double.MAX_VALUE;
            r = Double.MAX_VALUE;
        }
        /*
        Latitude : lat, altitude : r
        */
        if (h != 0.0) {
            // Latitude is found by fixed-point iteration: starting from the geocentric latitude
            // asin(z/l), each pass computes a correction from the current estimate and adds it to
            // the geocentric value, until two successive corrections differ by less than the
            // tolerance in the loop condition.
            double l2 = Math.sqrt(h * h + d2);
            double geocentric = Math.asin(h / l2);
            double d = eccentricitySquared * semiMajorAxis / 2.0 / l2;
            // Starts above the tolerance so the loop body runs at least once.
            double delta = 1.0000000004848137;
            double correction = 0.0;
            int i = 0;
            // The conversion fails after more than 100 passes or when the ellipsoid term under the
            // square root is not positive.
            while (ok && !(delta < 4.84813681109536e-10)) {
                lat = geocentric + correction;
                double st = Math.sin(lat);
                double a3 = GeoMath.subtractProduct(eccentricitySquared, st, st, 1.0);
                if (!(a3 <= 0.0)) {
                    double next = Math.asin(Math.sin(2.0 * lat) * d / Math.sqrt(a3));
                    delta = Math.abs(next - correction);
                    i++;
                    if (i <= 100) {
                        correction = next;
                        continue;
                    }
                }
                ok = false;
                break;
            }
            if (ok) {
                double sl = Math.sin(lat);
                double cl = Math.cos(lat);
                double a3 = GeoMath.subtractProduct(eccentricitySquared, sl, sl, 1.0);
                if (a3 >= 0.0) {
                    // Height is measured along the ellipsoid normal: z·sinφ plus p·cosφ minus the
                    // radius term for that latitude.
                    r = h * sl + b2 * cl - Math.sqrt(a3) * semiMajorAxis;
                } else {
                    ok = false;
                }
            } else {
                lat = poleLat;
            }
        } else {
            // In the equatorial plane no iteration is needed: latitude is 0 and height is the
            // distance from the axis minus the semi-major axis, so p = a + 100 gives 100.
            r = b2 - semiMajorAxis;
            lat = 0.0;
        }
        if (ok) {
            gc.x = lat;
            gc.y = lon;
            gc.z = r;
        }
        return ok;
    }

    /**
     * Inverse of toGeodetic, taking latitude and longitude in radians plus height; r is the
     * prime-vertical radius a/√s, and latitude 0, longitude 0, height 0 gives x = a, y = 0, z = 0.
     * cc is left untouched when s is not positive.
     */
    public final boolean toCartesian(Coordinate gc, Coordinate cc) {
        double lat, lon, h;
        double cl, sl;
        double cb, sb, r, s;
        boolean ok;

        lat = gc.x;
        lon = gc.y;
        h = gc.z;
        sl = Math.sin(lat);
        cl = Math.cos(lat);
        sb = Math.sin(lon);
        cb = Math.cos(lon);
        s = GeoMath.subtractProduct(eccentricitySquared, sl, sl, 1.0);
        ok = s > 0.0;
        if (ok) {
            r = semiMajorAxis / Math.sqrt(s);
            s = (r + h) * cl;
            cc.x = cb * s;
            cc.y = s * sb;
            cc.z = ((1.0 - eccentricitySquared) * r + h) * sl;
        }
        return ok;
    }

    /**
     * Kinds are matched by ordinal: 0 cartesian, 1 geodetic in degrees, 2 projected. Only x and y
     * are scaled between degrees and radians, z passes through; same-kind pairs copy and an
     * unknown kind returns false. For cartesian to projected, cc goes to project directly, so a
     * zone hint that TransverseMercator reads from cc.x is kept.
     */
    public final boolean convert(CoordinateKind from, Coordinate uc,
                                 CoordinateKind to, Coordinate cc) {
        switch (from.ordinal()) {
            case 0: // cartesian
                switch (to.ordinal()) {
                    case 0: {
                        cc.set(uc);
                        return true;
                    }
                    case 1: {
                        boolean ok = toGeodetic(uc, cc);
                        if (ok) {
                            cc.x *= 57.29577951308232;
                            cc.y *= 57.29577951308232;
                        }
                        return ok;
                    }
                    case 2: {
                        Coordinate geo = new Coordinate();
                        return toGeodetic(uc, geo) && project(geo, cc);
                    }
                    default:
                        return false;
                }
            case 1: // geodetic in degrees
                switch (to.ordinal()) {
                    case 0: {
                        Coordinate rad = new Coordinate();
                        rad.x = uc.x * 0.017453292519943295;
                        rad.y = uc.y * 0.017453292519943295;
                        rad.z = uc.z;
                        return toCartesian(rad, cc);
                    }
                    case 1: {
                        cc.set(uc);
                        return true;
                    }
                    case 2: {
                        Coordinate rad = new Coordinate();
                        rad.x = uc.x * 0.017453292519943295;
                        rad.y = uc.y * 0.017453292519943295;
                        rad.z = uc.z;
                        return project(rad, cc);
                    }
                    default:
                        return false;
                }
            case 2: // projected
                switch (to.ordinal()) {
                    case 0: {
                        Coordinate geo = new Coordinate();
                        return unproject(uc, geo) && toCartesian(geo, cc);
                    }
                    case 1: {
                        boolean ok = unproject(uc, cc);
                        if (ok) {
                            cc.x *= 57.29577951308232;
                            cc.y *= 57.29577951308232;
                        }
                        return ok;
                    }
                    case 2: {
                        cc.set(uc);
                        return true;
                    }
                    default:
                        return false;
                }
            default:
                return false;
        }
    }

    /**
     * Transformation from geodetic coordinates in radians to projected coordinates
     */
    public boolean project(Coordinate gc, Coordinate cc) {
        // No map projection exists for the plain ellipsoid, so this reports failure without
        // writing cc; through convert every pair involving the projected kind, other than
        // projected to projected, then returns false.
        return false;
    }

    /**
     * Transformation from projected coordinates to geodetic coordinates in radians
     */
    public boolean unproject(Coordinate cc, Coordinate gc) {
        // Fails without writing gc, for the same reason as project.
        return false;
    }

}
