package app.datum;

/**
 * A geodetic datum: its ellipsoid, and the translation (metres) that the ED50 parsers subtract
 * after their Helmert rotation and scale to reach WGS84.
 */
public class Datum {
    /** ED50, mean value for Europe (EPSG ED50 to WGS 84: -87, -98, -121). */
    public static final Datum DEFAULT = new Datum(new Ellipsoid(6378388.0, 6356911.946), 87.0, 98.0, 121.0);
    /** ED50 in Turkey (EPSG ED50 to WGS 84, Turkey: -84.1, -101.8, -129.7). */
    public static final Datum TURKEY = new Datum(new Ellipsoid(6378388.0, 6356911.946), 84.1, 101.8, 129.7);

    public final Ellipsoid ellipsoid;
    public final double shiftX;
    public final double shiftY;
    public final double shiftZ;

    public Datum(Ellipsoid ellipsoid, double shiftX, double shiftY, double shiftZ) {
        this.ellipsoid = ellipsoid;
        this.shiftX = shiftX;
        this.shiftY = shiftY;
        this.shiftZ = shiftZ;
    }
}
