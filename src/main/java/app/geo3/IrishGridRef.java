package app.geo3;

import app.coords.DatumCoordinate;
import app.datum.IrishGridDatum;
import geo.utm.GeoMath;

/**
 * Irish grid reference parsed from "L eeeee nnnnn": one tile letter, then easting and northing in
 * metres within that 100 km tile, separated by single spaces.
 */
public final class IrishGridRef extends DatumCoordinate {

    public double easting;
    public double northing;

    public IrishGridRef(String irishGR) {

        super(irishDatum());

        // Fewer than three parts throws ArrayIndexOutOfBoundsException. A non-integer part, or an
        // empty part left by a doubled space, throws NumberFormatException.
        String bits[] = irishGR.trim().split(" ");

        int tqChar = bits[0].charAt(0);
        int eQuad = Integer.parseInt(bits[1]);
        int nQuad = Integer.parseInt(bits[2]);

        // 73 is 'I', which the grid letters skip, so later letters move down one place. Only
        // uppercase letters give a tile index of 0 to 24.
        if (tqChar > 73) {
            tqChar--; // index past code for 'I'
        }

        // For example, 'O' (79) becomes 78 and then 13: column 13 % 5 = 3, row 13 / 5 = 2, so the
        // tile's south-west corner is at 300000 E, 200000 N.
        tqChar -= 65; // normalise so 'A'=0

        // work things out from the south-west corner of the tile, adding the
        // tile easting & northing offset and the easting/northing within
        // the tile (eQuad & nQuad)

        double eTile = (tqChar % 5) * 100 * 1e3; // each tile is 100km square
        // Integer division already truncates, so Math.floor changes nothing. Rows count down from
        // the top, hence 4 minus the row.
        double nTile = (4 - Math.floor(tqChar / 5)) * 100 * 1e3; // (0,0) is in SW corner

        // For example, "O 12345 67890" gives 312345 E, 267890 N.
        double e = eTile + eQuad;
        // outside the grid?
        if (e < 0 || e >= 400*1e3) {
            throw new IllegalArgumentException("Easting (" + e + ") is invalid. Must be greather than or equal to 0.0 and less than 400000.0.");
        }
        this.easting = e;

        // The northing upper bound is inclusive, unlike the easting bound above.
        double n = nTile + nQuad;
        // outside the grid?
        if (n < 0 || n > 500*1e3) {
            throw new IllegalArgumentException("Northing (" + n + ") is invalid. Must be greather than or equal to 0.0 and less than or equal to 500000.0.");
        }
        this.northing = n;
    }

    // shared datum, created on first use
    private static IrishGridDatum irishDatum() {
        if (IrishGridDatum.instance == null) {
            IrishGridDatum.instance = new IrishGridDatum();
        }
        return IrishGridDatum.instance;
    }

    /**
     * Converts this IG grid reference to latitude/longitude.
     *
     * @return latitude/longitude of supplied grid reference.
     */

    public final GridLatLng toLatLng() {

        // The true origin is 53.5°N, 8°W. E0 and N0 below place it at 200000 E, 250000 N on the
        // grid.
        double lat0 = Math.toRadians(53.500);
        double lon0 = Math.toRadians(-8.000);

        double a = datum.ellipsoid.a;
        double b = datum.ellipsoid.b;
        double eSquared = datum.ellipsoid.eccentricitySquared;

        // scale factor on the central meridian
        double F0 = 1.000035;

        // easting & northing of true origin, relative to false origin
        double E0 = 200*1e3;
        double N0 = 250*1e3;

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
        double VIII = (GeoMath.tanSquared(lat) * 3.0 + 5.0 + eta2 - GeoMath.tanSquared(lat) * 9.0 * eta2) * secLatNu3;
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

        // For example, easting 312345 gives a dE of 112345 m.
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
