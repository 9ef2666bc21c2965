package crs;

import geodesy.CoordinateKind;
import geodesy.Datum;

/**
 * A datum with the kind of coordinates given on it, and whether heights refer to the geoid.
 */
public final class CoordinateSystem {
	public final Datum datum;
	public final CoordinateKind kind;
	/**
	 * Starts false and, unlike datum and kind, can be changed after construction.
	 */
	public boolean useGeoid;

	public CoordinateSystem(Datum datum, CoordinateKind kind) {
		this.datum = datum;
		this.kind = kind;
	}
}
