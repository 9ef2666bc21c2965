package app.datum;

/**
 * WGS84, the datum of plain latitude/longitude.
 */
public final class LatLngDatum extends Datum {
    public LatLngDatum() {
        super(new Ellipsoid(6378137.0, 6356752.3142), 0.0, 0.0, 0.0);
    }
}
