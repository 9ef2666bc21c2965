package app.datum;

/**
 * Reference ellipsoid: semi-major axis a and semi-minor axis b in metres, and the eccentricity
 * squared derived from them.
 */
public class Ellipsoid {
    public final double a;
    public final double b;
    public final double eccentricitySquared;

    public Ellipsoid(double a, double b) {
        this.a = a;
        this.b = b;
        this.eccentricitySquared = (a * a - b * b) / (a * a);
    }
}
