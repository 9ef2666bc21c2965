/*
 * Static arithmetic and trigonometry helpers on doubles, with angles in radians. No state is kept,
 * so each result depends only on the arguments.
 */
package geo.utm;

public final class GeoMath {
	/**
	 * Divides c by √(x+1). For x = 3 and c = 4 the result is 2, and any x below -1 gives NaN.
	 */
	public static double sqrtScale(double x, double c) {
		return c / Math.sqrt(x + 1.0);
	}

	public static double addFifthPowerTerm(double coefficient, double x1, double x2, double x3, double x4, double x5, double c) {
		return (coefficient * x1 * x2 * x3 * x4 * x5) + c;
	}

	public static double addSixthPowerTerm(double coefficient, double x1, double x2, double x3, double x4, double x5, double x6, double c) {
		return (coefficient * x1 * x2 * x3 * x4 * x5 * x6) + c;
	}

	public static double cosProduct(double angle, double factor, double scale) {
		return Math.cos(angle) * factor * scale;
	}

	public static double degreesOverCos(double latRad, double divisor) {
		// 57.29577951308232 is 180/π, so the result is in degrees. A zero cosine or zero divisor
		// gives infinity or NaN.
		return 57.29577951308232 / (Math.cos(latRad) * divisor);
	}

	public static double sinWave(double angle, double multiple, double amplitude, double c) {
		return (Math.sin(angle * multiple) * amplitude) + c;
	}

	/**
	 * The angle is always multiplied by 10, and the sum is added before scaling, not after.
	 */
	public static double sinModulate(double angle, double amplitude, double sum, double scale) {
		return ((Math.sin(angle * 10.0) * amplitude) + sum) * scale;
	}

	public static double subtractProduct(double a, double b, double c, double d) {
		return d - (a * b * c);
	}

	public static double multiplyAdd(double a, double b, double c, double d) {
		return (a * b * c) + d;
	}

	/**
	 * With base 3, exponent 2, c = 24 and d = 1 the result is 9·24 + 1 = 217.
	 */
	public static double addPowerTerm(double base, double exponent, double c, double d) {
		return (Math.pow(base, exponent) * c) + d;
	}

	public static double toRadians(double degrees) {
		return degrees * 0.017453292519943295d;
	}

	/**
	 * Removes whole turns of 2π, then one more turn if the angle is still outside ±π. For example,
	 * 10 becomes 3.717 and then -2.566, while -4 becomes -4 + 2π = 2.283. Angles already within ±π
	 * return unchanged.
	 */
	public static double normalizeRadians(double angle) {
		if (angle > Math.PI) {
			double floor = Math.floor(angle / 6.283185307179586d) * 6.283185307179586d;
			angle -= floor;
			if (angle > Math.PI) {
				return angle - 6.283185307179586d;
			}
		} else if (angle < -Math.PI) {
			double floor2 = Math.floor((-angle) / 6.283185307179586d) * 6.283185307179586d;
			angle += floor2;
			if (angle < -Math.PI) {
				return angle + 6.283185307179586d;
			}
		}
		return angle;
	}

	/**
	 * The result is infinite or very large where the cosine is zero or close to it.
	 */
	public static double secant(double angle) {
		return 1.0d / Math.cos(angle);
	}

	public static double sinSquared(double angle) {
		double sin = Math.sin(angle);
		return sin * sin;
	}

	public static double tanSquared(double angle) {
		double tan = Math.tan(angle);
		return tan * tan;
	}
}
