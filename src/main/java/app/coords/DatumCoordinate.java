package app.coords;

import app.datum.Datum;

/**
 * A coordinate given on a particular datum.
 */
public class DatumCoordinate {
    public final Datum datum;

    public DatumCoordinate(Datum datum) {
        this.datum = datum;
    }
}
