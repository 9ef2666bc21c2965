package geodesy;

/**
 * Three coordinates whose meaning depends on the kind: geocentric X, Y, Z in metres; geodetic
 * latitude, longitude and height; or projected northing, easting and height.
 */
public final class Coordinate {
	public double x;
	public double y;
	public double z;

	public Coordinate() {
	}

	/**
	 * Leaves z at 0.0.
	 */
	public Coordinate(double x, double y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * Copies the values, so later changes to either coordinate do not reach the other.
	 */
	public Coordinate(Coordinate other) {
		set(other);
	}

	public final void set(Coordinate other) {
		this.x = other.x;
		this.y = other.y;
		this.z = other.z;
	}
}
