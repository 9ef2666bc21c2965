/*
 * Converts a UTM coordinate string to a LatLng. It parses the zone, band letter, easting and
 * northing into fields, and chooses the hemisphere from the letter. A sine series in the scaled
 * northing gives a footpoint latitude; power series in the scaled easting distance then correct
 * that latitude and give the longitude offset. Intermediate values go into instance fields, so
 * each call overwrites those of the call before.
 */
package geo.utm;

import com.google.android.gms.maps.model.LatLng;

public final class UtmConverter {
	public char[] bandLetters;
	public double northing;
	public int zone;
	public double tanRatio;
	public double footLatitude;
	public double termB;
	public double termC;
	public double termA;
	public double eccentricitySquared;
	public double eccentricity;
	public double secondEccSq;
	public double easting;
	public double semiMinorAxis = 6356752.314247833;

	/**
	 * Accepts "33 T 500000 4649776" as four space-separated parts, or "33T 500000 4649776" with
	 * the zone and letter joined. Any other part count throws IllegalArgumentException, and
	 * non-numeric parts throw NumberFormatException.
	 */
	public final LatLng utmToLatLon(String text) {
		String[] parts = text.split(" ");
		String zoneLetter;
		if (parts.length == 4) {
			this.zone = Integer.parseInt(parts[0]);
			zoneLetter = parts[1];
			this.easting = Double.parseDouble(parts[2]);
			this.northing = Double.parseDouble(parts[3]);
		} else if (parts.length == 3) {
			int prefixLength = 1;
			// The zone has two digits when the second character is a digit. "33T" gives zone 33
			// and letter "T"; "5N" gives zone 5 and letter "N".
			if (Character.isDigit(text.charAt(1))) {
				prefixLength = 2;
			}
			this.zone = Integer.parseInt(parts[0].substring(0, prefixLength));
			zoneLetter = parts[0].substring(prefixLength);
			this.easting = Double.parseDouble(parts[1]);
			this.northing = Double.parseDouble(parts[2]);
		} else {
			throw new IllegalArgumentException("malformed UtmToLatLon string");
		}
		String hemisphere;
		// Letters up to M are southern bands; all others, including lowercase ones, count as
		// northern.
		if ("ACDEFGHJKLM".indexOf(zoneLetter) > -1) {
			hemisphere = "S";
		} else {
			hemisphere = "N";
		}
		// Southern northings are measured from a false origin of 10,000 km
		if (hemisphere.equals("S")) {
			// Turning the value into a distance from the equator lets both hemispheres share the
			// series below; the latitude is negated at the end.
			this.northing = 1.0E7 - this.northing;
		}
		double meridianFactor = 6378137.0 * (((1.0 - ((Math.pow(0.081819191, 2.0) / 4.0)) - ((3.0 * Math.pow(0.081819191, 4.0)) / 64.0)) - ((5.0 * Math.pow(0.081819191, 6.0)) / 256.0)));
		double scaledNorthing = this.northing / 0.9996;
		double mu = scaledNorthing / meridianFactor;
		double footprintPower = Math.pow(0.9933056199841055, 0.5);
		double eccRatio = (1.0 - footprintPower) / (1.0 + footprintPower);
		double coef2 = (3.0 * eccRatio) / 2.0 - ((27.0 * Math.pow(eccRatio, 3.0)) / 32.0);
		double coef4 = ((21.0 * Math.pow(eccRatio, 2.0)) / 16.0) - ((55.0 * Math.pow(eccRatio, 4.0)) / 32.0);
		double coef6 = (151.0 * Math.pow(eccRatio, 3.0)) / 96.0;
		double coef8 = (1097.0 * Math.pow(eccRatio, 4.0)) / 512.0;
		// The footpoint latitude in radians is mu plus four sine terms at 2, 4, 6 and 8 times mu.
		double partial2 = mu + (coef2 * Math.sin(2.0 * mu));
		double partial4 = partial2 + (coef4 * Math.sin(4.0 * mu));
		double partial6 = partial4 + (coef6 * Math.sin(6.0 * mu));
		double footLat = partial6 + (coef8 * Math.sin(8.0 * mu));
		this.footLatitude = footLat;
		double primeVerticalRadius = 6378137.0 / Math.pow((1.0 - (Math.pow(Math.sin(footLat) * 0.081819191, 2.0))) , 0.5);
		double meridionalRadius = 6335439.327128563 / Math.pow((1.0 - (Math.pow(0.081819191 * Math.sin(this.footLatitude), 2.0))), 1.5);
		this.tanRatio = Math.tan(this.footLatitude) * primeVerticalRadius / meridionalRadius;
		// The sign is reversed, so points east of the central meridian are negative and the offset
		// is subtracted at the end. An easting of 600000 gives -100000.
		double eastingOffset = 500000.0 - this.easting;
		double scaledRadius = (0.9996 * primeVerticalRadius);
		double dist = eastingOffset / scaledRadius;
		this.termA = dist * dist / 2.0;
		double tanSq = Math.pow(Math.tan(this.footLatitude), 2.0);
		double cosSq = Math.pow(Math.cos(this.footLatitude), 2.0);
		double curvature = 0.006739497 * cosSq;
		double fourthOrder = Math.pow(dist, 4.0) * ((10.0 * curvature) + (5.0 + (3.0 * tanSq)) - (4.0 * curvature * curvature) - 0.060655472999999994);
		this.termB = fourthOrder / 24.0;
		double sixthOrderFactor = GeoMath.subtractProduct(curvature, 3.0, curvature, 45.0 * tanSq * tanSq + (298.0 * curvature + (90.0 * tanSq + 61.0)) - 1.698353244);
		this.termC = Math.pow(dist, 6.0) * sixthOrderFactor / 720.0;
		double thirdOrder = Math.pow(dist, 3.0) * ((1.0 + (2.0 * tanSq)) + curvature) / 6.0;
		double fifthOrderFactor = GeoMath.addPowerTerm(tanSq, 2.0, 24.0, 28.0 * tanSq + (5.0 - curvature * 2.0) - Math.pow(curvature, 2.0) * 3.0 + 0.053915976);
		double lonSeries = (dist - thirdOrder) + (Math.pow(dist, 5.0) * fifthOrderFactor / 120.0);
		double lonOffset = (lonSeries / Math.cos(this.footLatitude)) * 180.0 / Math.PI;
		// The footpoint latitude is reduced by tanRatio times the alternating sum of the second-,
		// fourth- and sixth-order terms.
		double latRad = this.footLatitude - (this.tanRatio * (this.termA - this.termB + this.termC));
		double latDeg = latRad * 180.0 / Math.PI;
		// Zone 33 gives 33·6 - 183 = 15 degrees; zone 0 or a negative zone falls back to 3
		// degrees.
		double centralMeridian = this.zone > 0 ? (this.zone * 6 - 183.0) : 3.0;
		double lonDeg = centralMeridian - lonOffset;
		return new LatLng(hemisphere.equals("S") ? (-latDeg) : latDeg, lonDeg);
	}

	public UtmConverter() {
		// Derives the eccentricity from the semi-minor axis literal and 6378137.0, its square from
		// the axis ratio, and the second eccentricity squared as e²/(1 - e²).
		double ecc = Math.sqrt(1.0 - Math.pow(6356752.314247833, 2.0) / Math.pow(6378137.0, 2.0));
		this.eccentricity = ecc;
		double axisRatio = this.semiMinorAxis / 6378137.0;
		this.eccentricitySquared = 1.0 - axisRatio * axisRatio;
		this.secondEccSq = ecc * ecc / (1.0 - Math.pow(ecc, 2.0));
		this.bandLetters = new char[]{'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'};
	}
}
