package geo.utm;

public final class GeoMath {
	public static double sqrtScale(double x, double c) {
		// An x of −1 divides by zero.
		return c / Math.sqrt(x + 1.0);
	}

	public static double polynomialTerm6(double d, double e, double f, double g, double h, double i, double c) {
		return (d * e * f * g * h * i) + c;
	}

	public static double polynomialTerm7(double d, double e, double f, double g, double h, double i, double j, double c) {
		return (d * e * f * g * h * i * j) + c;
	}

	public static double cosProduct(double r, double c, double latRad) {
		return Math.cos(r) * c * latRad;
	}

	public static double degreesOverCos(double c, double latRad) {
		// 57.29577951308232 is 180/π, so the result is in degrees. A zero cosine or zero latRad
		// gives infinity or NaN.
		return 57.29577951308232 / (Math.cos(c) * latRad);
	}

	public static double sinWave(double y, double y3, double y2, double c) {
		return (Math.sin(y * y3) * y2) + c;
	}

	public static double sinModulate(double i, double h, double g, double c) {
		return ((Math.sin(i * 10.0) * h) + g) * c;
	}
}
