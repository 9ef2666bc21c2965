/*
 * Names the three coordinate forms that CoordinateTransformer and Projection convert between.
 */
package geodesy;

public enum CoordinateKind {
	GEOCENTRIC, GEODETIC, PROJECTED;
}
