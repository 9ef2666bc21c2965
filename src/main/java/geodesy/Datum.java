package geodesy;

/**
 * Geodetic datums of GOST R 51794. The order is the one Projection.forDatum switches on, so a
 * constant must not be moved.
 */
public enum Datum {
	/**
	 * DATUM_GSK2011 and DATUM_ITRF appear in no entry of DatumShift.SHIFTS.
	 */
	DATUM_PZ90, DATUM_WGS84, DATUM_PULKOVO42, DATUM_PULKOVO95, DATUM_PZ90_02, DATUM_PZ90_11, DATUM_GSK2011, DATUM_ITRF;
}
