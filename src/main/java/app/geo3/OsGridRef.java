package app.geo3;

import app.coords.DatumCoordinate;
import app.datum.OsGridDatum;
import geo.utm.GeoMath;

/**
 * British grid reference parsed from "LL eeeee nnnnn": two square letters, then easting and
 * northing in metres within the 100 km square, separated by single spaces.
 */
public final class OsGridRef extends DatumCoordinate {

    public double easting;
    public double northing;

    public OsGridRef(String osGR) {
        super(osDatum());

        // first letter picks the 500km square, second letter the 100km square
        char es = osGR.trim().charAt(0);
        int ns = osGR.trim().charAt(1);

        // Fewer than three parts throws ArrayIndexOutOfBoundsException. A non-integer part, or an
        // empty part left by a doubled space, throws NumberFormatException.
        String bits[] = osGR.trim().split(" ");
        int col = Integer.parseInt(bits[1]);
        int row = Integer.parseInt(bits[2]);

        // Only H, N, O and T move the 500 km square. H moves it 1000 km north, N 500 km north, O
        // 500 km north and east, T 500 km east, and any other first letter adds nothing.
        if (es == 'H') {
            row += 1000000;
        } else if (es == 'N') {
            row += 500000;
        } else if (es == 'O') {
            row += 500000;
            col += 500000;
        } else if (es == 'T') {
            col += 500000;
        }
        // -- convert letter to number: shift all letters above 'I' down one
        // place to take account for there being no 'I' in OS convention
        if (ns > 73)
            ns--;
        ns -= 65; // normalise so 'A' = 0

        // offset of the 100km square; (0,0) is in SW corner
        double eTile = (ns % 5) * 100000;
        // Integer division already truncates, so Math.floor changes nothing. Rows count down from
        // the top of the 5x5 block.
        double nTile = (4.0 - Math.floor(ns / 5)) * 100000.0;

        // For example, "NN 12345 67890": the first N adds 500000 to the row, and the second 'N'
        // (78) becomes 12, a tile at 200000 E, 200000 N. The result is 212345 E, 767890 N.
        double e = col + eTile;
        // check position is within extremes of grid
        if (e < 0 || e >= 800*1e3) {
            throw new IllegalArgumentException("Easting (" + e + ") is invalid. Must be greather than or equal to 0.0 and less than 800000.0.");
        }
        this.easting = e;

        // Both upper bounds here are exclusive, unlike the Irish grid's northing.
        double n = row + nTile;
        // check position is within extremes of grid
        if (n < 0 || n >= 1400*1e3) {
            throw new IllegalArgumentException("Northing (" + n + ") is invalid. Must be greather than or equal to 0.0 and less than 1400000.0.");
        }
        this.northing = n;
    }

    // shared datum, created on first use
    private static OsGridDatum osDatum() {
        if (OsGridDatum.instance == null) {
            OsGridDatum.instance = new OsGridDatum();
        }
        return OsGridDatum.instance;
    }

    /**
     * Converts this OS grid reference to latitude/longitude.
     */
    public final GridLatLng toLatLng() {

        // The true origin is 49°N, 2°W. E0 and N0 below place it at 400000 E and -100000 N on the
        // grid.
        double lat0 = Math.toRadians(49.0);
        double lon0 = Math.toRadians(-2.0);

        double a = datum.ellipsoid.a;
        double b = datum.ellipsoid.b;
        double eSquared = datum.ellipsoid.eccentricitySquared;

        // scale factor on the central meridian
        double F0 = 0.9996012717;
        // easting & northing of true origin, relative to false origin:
        double E0 = 400*1e3;
        double N0 = -100*1e3;

        double e = easting;
        double n = northing;

        // n1 is (a - b) / (a + b). The loop's meridian arc series uses 1.25 = 5/4, 2.625 = 21/8,
        // 1.875 = 15/8 and 1.4583… = 35/24.
        double n1 = (a - b) / (a + b);
        double nN0 = n - N0;
        double aF0 = a * F0;
        // The first guess treats the northing above the origin as arc length on the scaled major
        // axis.
        double lat = nN0 / aF0 + lat0;
        double delta;
        // Each pass adds the remaining northing error divided by aF0. The loop stops once that
        // error is under 0.001 m either way.
        do {
            double bF0 = b * F0;
            double fiveQuarterN2 = 1.25 * n1 * n1;
            double latMlat0 = lat - lat0;
            double termA = (fiveQuarterN2 * n1 + (n1 + 1.0 + fiveQuarterN2)) * latMlat0;
            double threeN = 3.0 * n1;
            double termB = Math.sin(latMlat0) * (2.625 * n1 * n1 * n1 + (threeN * n1 + threeN));
            double latPlat0 = lat + lat0;
            double fifteenEighthsN2 = 1.875 * n1 * n1;
            double termC = Math.sin(latMlat0 * 2.0) * (fifteenEighthsN2 * n1 + fifteenEighthsN2);
            double termD = Math.sin(latMlat0 * 3.0) * (1.4583333333333333 * n1 * n1 * n1);
            double M = (Math.cos(latPlat0 * 2.0) * termC + (termA - Math.cos(latPlat0) * termB)
                    - Math.cos(latPlat0 * 3.0) * termD) * bF0;
            delta = nN0 - M;
            lat = delta / aF0 + lat;
        } while (Math.abs(delta) >= 0.001); // ie until < 1mm

        // nu and rho are the transverse and meridional radii of curvature at lat, both scaled by
        // F0. eta2 is their ratio minus one.
        double nu = Math.pow(1.0 - GeoMath.sinSquared(lat) * eSquared, -0.5) * aF0;
        double rho = Math.pow(1.0 - GeoMath.sinSquared(lat) * eSquared, -1.5) * ((1.0 - eSquared) * aF0);
        double nuRho = nu / rho;
        double eta2 = nuRho - 1.0;

        // VII to XIIA are the coefficients of the series in dE. Even powers correct the latitude
        // and odd powers give the longitude.
        double VII = Math.tan(lat) / (2.0 * rho * nu);
        double secLatNu3 = Math.tan(lat) / (Math.pow(nu, 3.0) * (rho * 24.0));
        double VIII = (GeoMath.tanSquared(lat) * 3.0 + 5.0 + eta2 - GeoMath.tanSquared(lat) * 9.0
                * eta2) * secLatNu3;
        double secLatNu5 = Math.tan(lat) / (Math.pow(nu, 5.0) * (rho * 720.0));
        double IX = (GeoMath.tanSquared(lat) * (GeoMath.tanSquared(lat) * 45.0)
                + (GeoMath.tanSquared(lat) * 90.0 + 61.0)) * secLatNu5;
        double X = GeoMath.secant(lat) / nu;
        double XI = GeoMath.secant(lat) / (nu * 6.0 * nu * nu) * (GeoMath.tanSquared(lat) * 2.0 + nuRho);
        double XII = GeoMath.secant(lat) / (Math.pow(nu, 5.0) * 120.0)
                * (GeoMath.tanSquared(lat) * (GeoMath.tanSquared(lat) * 24.0)
                + (GeoMath.tanSquared(lat) * 28.0 + 5.0));
        double XIIA = GeoMath.secant(lat) / (Math.pow(nu, 7.0) * 5040.0)
                * (GeoMath.tanSquared(lat) * (GeoMath.tanSquared(lat) * (GeoMath.tanSquared(lat) * 720.0))
                + (GeoMath.tanSquared(lat) * (GeoMath.tanSquared(lat) * 1320.0)
                + (GeoMath.tanSquared(lat) * 662.0 + 61.0)));

        // For example, easting 212345 gives a dE of -187655 m, west of the central meridian.
        double dE = (e - E0);

        lat = lat - Math.pow(dE, 2.0) * VII + Math.pow(dE, 4.0) * VIII - Math.pow(dE, 6.0) * IX;
        double lon = X * dE + lon0 - Math.pow(dE, 3.0) * XI + Math.pow(dE, 5.0) * XII - Math.pow(dE, 7.0) * XIIA;

        // Radians are turned back into degrees. GridLatLng throws IllegalArgumentException if the
        // result falls outside its bounds.
        return new GridLatLng(Math.toDegrees(lat), Math.toDegrees(lon));
    }

    @Override
    public final String toString() {
        return "(" + easting + ", " + northing + ")";
    }
}
