package geodesy;

/**
 * Seven-parameter shift between two datums as GOST R 51794 gives it: translations in metres,
 * rotations in arc seconds and the scale difference in parts per million. Geocentric
 * coordinates of the first datum become those of the second by
 * X' = (1 + m)(X + wz Y - wy Z) + dX, Y' = (1 + m)(-wz X + Y + wx Z) + dY,
 * Z' = (1 + m)(wy X - wx Y + Z) + dZ.
 */
public final class DatumShift {
	public final Datum from;
	public final Datum to;
	public final double dx;
	public final double dy;
	public final double dz;
	public final double wx;
	public final double wy;
	public final double wz;
	public final double m;

	/**
	 * Values are kept in the units the class comment names; nothing here converts them.
	 */
	public DatumShift(Datum from, Datum to, double dx, double dy, double dz, double wx, double wy, double wz, double m) {
		this.from = from;
		this.to = to;
		this.dx = dx;
		this.dy = dy;
		this.dz = dz;
		this.wx = wx;
		this.wy = wy;
		this.wz = wz;
		this.m = m;
	}

	/**
	 * GOST R 51794-2001 (to PZ-90) and GOST R 51794-2008 (to PZ-90.02, and PZ-90.02 to WGS-84).
	 */
	public static final DatumShift[] SHIFTS = {
			new DatumShift(Datum.DATUM_PULKOVO42, Datum.DATUM_PZ90, 25.0, -141.0, -80.0, 0.0, -0.35, -0.66, 0.0),
			new DatumShift(Datum.DATUM_PULKOVO95, Datum.DATUM_PZ90, 25.90, -130.94, -81.76, 0.0, 0.0, 0.0, 0.0),
			new DatumShift(Datum.DATUM_PZ90, Datum.DATUM_WGS84, -1.08, -0.27, -0.90, 0.0, 0.0, -0.16, -0.12),
			new DatumShift(Datum.DATUM_PZ90, Datum.DATUM_PZ90_02, -1.07, -0.03, 0.02, 0.0, 0.0, -0.13, -0.22),
			new DatumShift(Datum.DATUM_PULKOVO42, Datum.DATUM_PZ90_02, 23.93, -141.03, -79.98, 0.0, -0.35, -0.79, -0.22),
			new DatumShift(Datum.DATUM_PULKOVO95, Datum.DATUM_PZ90_02, 24.83, -130.97, -81.74, 0.0, 0.0, -0.13, -0.22),
			new DatumShift(Datum.DATUM_PZ90_02, Datum.DATUM_WGS84, -0.36, 0.08, 0.18, 0.0, 0.0, 0.0, 0.0)
	};

	/**
	 * The shift from one datum to the other, the reverse of a listed one with every parameter
	 * negated, or null when neither is listed.
	 */
	public static DatumShift find(Datum from, Datum to) {
		// Array order decides: the first entry naming the pair in either direction is returned.
		for (DatumShift shift : SHIFTS) {
			if (shift.from == from && shift.to == to) {
				return shift;
			}
			if (shift.from == to && shift.to == from) {
				// Negating every parameter reverses the shift only to first order. Rotations and m
				// are small, so a round trip returns to the start within their product terms. Each
				// call builds a new object.
				return new DatumShift(from, to, -shift.dx, -shift.dy, -shift.dz, -shift.wx, -shift.wy, -shift.wz, -shift.m);
			}
		}
		// Shifts are not chained. PULKOVO42 to WGS84 gives null although both are linked to PZ90.
		// A datum paired with itself also gives null.
		return null;
	}
}
