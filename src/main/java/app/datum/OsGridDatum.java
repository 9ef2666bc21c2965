package app.datum;

/**
 * OSGB36, the datum of the British National Grid, on the Airy 1830 ellipsoid.
 */
public final class OsGridDatum extends Datum {
    public static OsGridDatum instance;

    public OsGridDatum() {
        super(new Ellipsoid(6377563.396, 6356256.909), -446.448, 125.157, -542.060);
    }
}
