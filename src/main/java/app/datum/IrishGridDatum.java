package app.datum;

/**
 * Ireland 1965, the datum of the Irish Grid, on the modified Airy ellipsoid.
 */
public final class IrishGridDatum extends Datum {
    public static IrishGridDatum instance;

    public IrishGridDatum() {
        super(new Ellipsoid(6377340.189, 6356034.447), -482.53, 130.596, -564.557);
    }
}
