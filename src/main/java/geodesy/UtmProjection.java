/*
 * Holds one ellipsoid state that serves two projections: transverse Mercator via setParameters
 * then forward, and polar stereographic via setOrigin then inverse. The same fields change role
 * between them, so a field's meaning depends on which setup last ran; the constructor preloads one
 * or the other by mode. Results are not returned but left in x and y, read through getX and getY,
 * and each setup method derives limitX and limitY by projecting a reference point itself. Input
 * rejected by forward or inverse leaves x and y as they were.
 */
package geodesy;

import geo.utm.GeoMath;

public final class UtmProjection {

    /**
     * Read by the constructor and by getX and getY, whose cases all return the same field.
     */
    public final int mode;

    // Mode 2 starts with transverse Mercator coefficients, any other mode with polar stereographic ones.
    public UtmProjection(int mode) {
        this.mode = mode;
        // Mode 2 keeps origin, central meridian and offsets at zero and scale at 1, the state
        // setParameters sets before deriving its limits.
        if (mode == 2) {
            semiMajorAxis = 6.378137E06;
            flattening = 0.0033528106647474805;
            eccentricity = 0.00669437999014138;
            secondEccentricity = 0.0067394967565869;
            southFlag = 0.0;
            centralMeridian = 0.0;
            originScale = 0.0;
            polarScale = 0.0;
            scaleFactor = 1.0;
            meridianArc0 = 6.3674491458008E06;
            meridianArc2 = 16038.508696861;
            longitudeOffset = 16.832613334334;
            falseEasting = 0.021984404273757;
            falseNorthing = 3.1148371319283e-05;
            limitX = 4E07;
            limitY = 4E07;
        } else {
            // All fields but limitX and limitY equal what setOrigin stores for a north-pole origin
            // with zero false easting and northing.
            semiMajorAxis = 6.378137E06;
            flattening = 0.0033528106647474805;
            eccentricity = 0.08181919084262188;
            secondEccentricity = 0.040909595421311;
            southFlag = 0.0;
            centralMeridian = 1.0;
            originScale = 1.0;
            polarScale = 1.0033565552493;
            scaleFactor = 6.378137E06;
            meridianArc0 = 1.2756274E07;
            meridianArc2 = 1.5707963267948966;
            longitudeOffset = 0.0;
            falseEasting = 0.0;
            falseNorthing = 0.0;
            limitX = 1.2713601E07;
            limitY = 1.2713601E07;
        }
    }

    // Transverse Mercator series; returns 1 for a bad latitude, 2 for a bad longitude
    // and 0x200 when the point lies far from the central meridian.
    public final long forward(double latitude, double longitude) {
        long status;
        // The latitude limit is inclusive, so setParameters can project exactly that value.
        if ((latitude < -1.570621793869697) || (latitude > 1.570621793869697)) {
            status = 1L;
        } else {
            status = 0L;
        }
        // Only the upper end is wrapped, e.g. 4.0 becomes about -2.283.
        if (longitude > Math.PI)
            longitude -= (2 * Math.PI);
        double meridian = centralMeridian;
        double delta_lambda = 0.0;
        // A longitude over a quarter turn from the meridian is retried with both moved into [0,
        // 2π): meridian 3.0 and longitude -3.0 differ by 6.0, but the wrapped 3.283 lies within
        // 3.0 ± π/2, so no bit is set.
        if ((longitude < (meridian - Math.PI / 2.0))
                || (longitude > (meridian + Math.PI / 2.0))) {
            double wrappedLongitude = longitude;
            if (longitude < 0) {
                wrappedLongitude = (longitude + 2 * Math.PI);
            }

            double wrappedMeridian = meridian;
            if (meridian < 0) {
                wrappedMeridian = (meridian + 2 * Math.PI);
            }

            if ((wrappedLongitude < (wrappedMeridian - Math.PI / 2.0))
                    || (wrappedLongitude > (wrappedMeridian + Math.PI / 2.0))) {
                status |= 2L;
            }
        }

        // Any error bit skips the series; bit 0x200 is set only after this check, so distant
        // points are still projected.
        if (status == 0L) {
            double delta = (longitude - meridian);
            if (delta > Math.PI) {
                delta -= (2 * Math.PI);
            }

            if (delta < -Math.PI) {
                delta += (2 * Math.PI);
            }

            // more than 9 degrees from the central meridian
            if (Math.abs(delta) > 0.15707963267948966)
                status |= 0x200L;

            // Offsets below 2E-10 leave delta_lambda at zero.
            if (!(Math.abs(delta) < 2E-10)) {
                delta_lambda = delta;
            }

            double sin_phi = Math.sin(latitude);
            double cos_phi = Math.cos(latitude);
            double cos2 = cos_phi * cos_phi;
            double cos3 = cos2 * cos_phi;
            double cos5 = cos3 * cos2;
            double tan = Math.tan(latitude);
            double tan2 = tan * tan;
            double tan4 = tan2 * tan * tan;
            double tan6 = tan4 * tan * tan;
            // eccentricity and secondEccentricity hold the squared values here, as setParameters
            // computes them.
            double eta2 = secondEccentricity * cos2;
            double eta4 = eta2 * eta2;
            double eta6 = eta4 * eta2;
            double eta8 = eta6 * eta2;
            double cos7 = cos5 * cos2;

            // N is the prime-vertical radius a / sqrt(1 − e² sin²φ).
            double N = (semiMajorAxis / Math.sqrt(1.0 - (Math.pow(Math.sin(latitude), 2.0) * eccentricity)));

            // Meridian arc as a sine series in 2φ to 8φ; originArc evaluates it at southFlag,
            // which setParameters fills with the origin latitude, so arcDelta is measured from
            // there.
            double arc = meridianArc0 * latitude - Math.sin(2.0 * latitude) * meridianArc2
                    + Math.sin(4.0 * latitude) * longitudeOffset - Math.sin(6.0 * latitude) * falseEasting
                    + Math.sin(8.0 * latitude) * falseNorthing;
            double originArc = meridianArc0 * southFlag - Math.sin(southFlag * 2.0) * meridianArc2
                    + Math.sin(southFlag * 4.0) * longitudeOffset - Math.sin(southFlag * 6.0) * falseEasting
                    + Math.sin(southFlag * 8.0) * falseNorthing;
            double arcDelta = arc - originArc;
            double nSin = sin_phi * N;
            double tan2x58 = tan2 * 58.0;

            // Northing nests addPowerTerm calls with even powers 8, 6, 4, 2 of delta_lambda around
            // originScale + arcDelta * scaleFactor, originScale being the offset setParameters
            // stores.
            y = GeoMath.addPowerTerm(delta_lambda, 8.0,
                    (543.0 * tan4 + (1385.0 - 3111.0 * tan2) - tan6) * (nSin * cos7 * scaleFactor) / 40320.0,
                    GeoMath.addPowerTerm(delta_lambda, 6.0,
                    (GeoMath.subtractProduct(tan2, 600.0, eta6,
                    88.0 * eta8 + GeoMath.subtractProduct(tan2, 680.0, eta4,
                    324.0 * eta6 + (445.0 * eta4 + GeoMath.subtractProduct(tan2, 330.0, eta2,
                    270.0 * eta2 + (61.0 - tan2x58 + tan4)))))
                    - 192.0 * tan2 * eta8) * (nSin * cos5 * scaleFactor) / 720.0,
                    GeoMath.addPowerTerm(delta_lambda, 4.0,
                    (4.0 * eta4 + (9.0 * eta2 + (5.0 - tan2))) * (nSin * cos3 * scaleFactor) / 24.0,
                    GeoMath.addPowerTerm(delta_lambda, 2.0, nSin * cos_phi * scaleFactor / 2.0,
                    originScale + arcDelta * scaleFactor))));
            // Easting uses odd powers 7, 5, 3 around the linear term plus polarScale, which
            // setParameters sets to 500000.
            x = GeoMath.addPowerTerm(delta_lambda, 7.0,
                    (tan4 * 179.0 + (61.0 - tan2 * 479.0) - tan6) * (N * cos7 * scaleFactor) / 5040.0,
                    GeoMath.addPowerTerm(delta_lambda, 5.0,
                    (GeoMath.subtractProduct(tan2, 64.0, eta4,
                    4.0 * eta6 + (13.0 * eta4 + (14.0 * eta2 + (5.0 - 18.0 * tan2 + tan4) - tan2x58 * eta2)))
                    - 24.0 * tan2 * eta6) * (N * cos5 * scaleFactor) / 120.0,
                    GeoMath.addPowerTerm(delta_lambda, 3.0,
                    (1.0 - tan2 + eta2) * (N * cos3 * scaleFactor) / 6.0,
                    cos_phi * N * scaleFactor * delta_lambda + polarScale)));
        }
        return status;
    }

    /**
     * Both cases return x as left by the last accepted forward or inverse call.
     */
    public final double getX() {
        switch (mode) {
            case 1:
                return x;
            default:
                return x;
        }
    }

    public final double getY() {
        switch (mode) {
            case 1:
                return y;
            default:
                return y;
        }
    }

    // Polar stereographic projection of the given point; invalid input leaves x and y unchanged.
    public final void inverse(double latitude, double longitude) {
        long status;
        if ((latitude < -Math.PI / 2) || (latitude > Math.PI / 2)) {
            status = 1L;
        } else {
            status = 0L;
        }

        // southFlag 0 accepts only latitudes ≥ 0, 1 only ≤ 0; the equator passes either way, which
        // setOrigin relies on.
        if ((latitude < 0) && (southFlag == 0.0))
            status |= 1L;

        if ((latitude > 0) && (southFlag == 1.0))
            status |= 1L;

        if ((longitude < (-Math.PI)) || (longitude > (2 * Math.PI))) {
            status |= 2L;
        }
        if (status == 0L) {
            // A pole maps to 0, 0 without false easting or northing.
            if (Math.abs(Math.abs(latitude) - Math.PI / 2) < 1E-10) {
                x = 0.0;
                y = 0.0;
            } else {
                // The south case mirrors the point into the north and undoes that with the signs
                // of x and y below.
                if (southFlag != 0.0) {
                    longitude = (longitude) * -1.0;
                    latitude = (latitude) * -1.0;
                }
                double delta_lambda = (longitude - longitudeOffset);

                if (delta_lambda > Math.PI) {
                    delta_lambda -= (2 * Math.PI);
                }

                if (delta_lambda < -Math.PI) {
                    delta_lambda += (2 * Math.PI);
                }

                // tsfnz is tan(π/4 − φ/2) over ((1 − e sinφ)/(1 + e sinφ)) to the power e/2, with
                // e and e/2 as setOrigin stores them.
                double esin = eccentricity * Math.sin(latitude);
                double tsfnz = Math.tan(Math.PI / 4 - latitude / 2.0)
                        / Math.pow((1.0 - esin) / (esin + 1.0), secondEccentricity);
                double rho;
                // an origin away from the pole uses the scale at the origin latitude
                if (Math.abs(Math.abs(meridianArc2) - Math.PI / 2.0) > 1E-10) {
                    rho = scaleFactor * tsfnz / originScale;
                } else {
                    // With the constructor's polar values an equator point has tsfnz 1 and rho =
                    // 1.2756274E07 / 1.0033565552493, about 1.27136E07, the constructor's limitX.
                    rho = meridianArc0 * tsfnz / polarScale;
                }
                if (southFlag != 0.0) {
                    x = -(Math.sin(delta_lambda) * rho - falseEasting);
                    y = Math.cos(delta_lambda) * rho + falseNorthing;
                } else {
                    // At delta_lambda 0 in the north, x is falseEasting and y is falseNorthing −
                    // rho.
                    x = Math.sin(delta_lambda) * rho + falseEasting;
                    y = Math.cos(delta_lambda) * -rho + falseNorthing;
                }
            }
        }
    }

    // Configures the polar stereographic projection; the sign of the latitude selects the hemisphere.
    public final void setOrigin(double latitude, double falseEasting, double falseNorthing) {

        // An out-of-range latitude skips configuration, but the limits below are still recomputed
        // from the old state.
        boolean projError = ((latitude < -Math.PI / 2) || (latitude > Math.PI / 2));

        if ((projError ? 4 : 0) == 0) {
            semiMajorAxis = 6378137.0;
            meridianArc0 = 6378137.0 * 2;
            flattening = 0.0033528106647474805;

            double meridian;
            // meridianArc2 keeps the absolute origin latitude and southFlag the hemisphere, so the
            // south case reuses the north formulas on mirrored input.
            if (latitude < 0) {
                southFlag = 1.0;
                meridianArc2 = -latitude;
                meridian = -0.0;
            } else {
                southFlag = 0.0;
                meridianArc2 = latitude;
                meridian = 0.0;
            }
            longitudeOffset = meridian;
            this.falseEasting = falseEasting;
            this.falseNorthing = falseNorthing;

            // Unlike setParameters, eccentricity holds e itself and secondEccentricity e/2, the
            // exponent inverse uses.
            eccentricity = Math.sqrt(0.0066943799901413165);
            secondEccentricity = eccentricity / 2;

            // Non-polar origin: centralMeridian gets cosφc / sqrt(1 − e² sin²φc), scaleFactor a
            // times that and originScale tsfnz at φc, the terms inverse divides.
            if (Math.abs(Math.abs(meridianArc2) - Math.PI / 2.0) > 1E-10) {
                double esin = eccentricity * Math.sin(meridianArc2);
                double pow = Math.pow((1.0 - esin) / (esin + 1.0), secondEccentricity);
                centralMeridian = Math.cos(meridianArc2) / Math.sqrt(1.0 - esin * esin);
                scaleFactor = (semiMajorAxis * centralMeridian);
                originScale = Math.tan(Math.PI / 4 - meridianArc2 / 2.0) / pow;
            } else {
                // Polar origin sets only polarScale = sqrt((1 + e)^(1 + e) · (1 − e)^(1 − e)),
                // about 1.0033566; the other scale fields keep earlier values, which inverse
                // ignores here.
                double onePlus = eccentricity + 1.0;
                double other = 1.0 - eccentricity;
                double pow = Math.pow(onePlus, onePlus);
                polarScale = Math.sqrt(Math.pow(other, other) * pow);
            }

        }

        // limitY becomes twice |y| of the equator point on the origin meridian plus 0.01, e.g.
        // about 2.54272E07 for a polar origin with zero false northing.
        inverse(0.0, longitudeOffset);

        limitY = y * 2;
        limitY = Math.abs(limitY) + 0.01;
        limitX = limitY;

    }

    // Configures the transverse Mercator projection for the given ellipsoid and returns
    // a bit mask of the rejected parameters, 0 on success.
    public final long setParameters(double semiMajorAxis, double flattening, double southflag, double centralMeridian,
                              double originScale) {
        long errorStatus = 0;
        double inverseFlattening = 0;
        // Bits: 64 for a non-positive axis, 128 for 1/flattening outside 250 to 350, 16 for an
        // origin latitude out of range, 32 for a meridian outside −π to 2π; any bit leaves all
        // fields unchanged.
        if (semiMajorAxis <= 0) {
            errorStatus = (errorStatus) | (64);
        }

        // flattening 0 gives Infinity and sets bit 128 rather than throwing; 1/298.257223563 gives
        // about 298.26 and passes.
        inverseFlattening = 1.0 / flattening;
        if ((inverseFlattening < 250) || (inverseFlattening > 350))
            errorStatus = (errorStatus) | (128);

        if ((southflag < -1.570621793869697) || (southflag > 1.570621793869697)) {
            errorStatus = (errorStatus) | (16);
        }

        if ((centralMeridian < (-Math.PI)) || (centralMeridian > (2 * Math.PI))) {
            errorStatus = (errorStatus) | (32);
        }

        if (errorStatus == 0) {
            this.semiMajorAxis = semiMajorAxis;
            this.flattening = flattening;
            // Zero origin, meridian and offsets with scale 1 make the forward calls below return
            // raw values for the limits.
            this.southFlag = 0.0;
            this.centralMeridian = 0.0;
            this.originScale = 0.0;
            polarScale = 0.0;
            scaleFactor = 1.0;

            // e² = 2f − f² and e'² = e²/(1 − e²); for f = 0.0033528106647474805, e² is about
            // 0.00669438, as mode 2 holds.
            eccentricity = flattening * 2.0 - flattening * flattening;
            secondEccentricity = 1.0 / (1 - eccentricity) - 1;

            // N is (a − b)/(a + b) with b = a(1 − f).
            double N = (semiMajorAxis - semiMajorAxis * (1.0 - flattening)) / (semiMajorAxis + semiMajorAxis * (1.0 - flattening));
            double N_2 = N * N;
            double N_3 = N_2 * N;
            double N_4 = N_3 * N;
            double N_5 = N_4 * N;

            // In this mode these five fields hold the coefficients of the meridian arc sine series
            // that forward evaluates.
            meridianArc0 = semiMajorAxis * ((1.0 - N) + (5.0 / 4.0) * (N_2 - N_3) + (81.0 / 64.0) * (N_4 - N_5));
            meridianArc2 = (semiMajorAxis * 3.0 / 2.0) * (N - N_2 + (7.0 / 8.0) * (N_3 - N_4) + (55.0 / 64.0) * N_5);
            longitudeOffset = (15.0 * semiMajorAxis / 16.0) * (N_2 - N_3 + (3.0 / 4.0) * (N_4 - N_5));
            falseEasting = (N_5 * 11.0 / 16.0 + (N_3 - N_4)) * (35.0 * semiMajorAxis) / 48.0;
            falseNorthing = (315.0 * semiMajorAxis / 512.0) * (N_4 - N_5);

            // Both calls set bit 0x200 at π/2 from meridian 0, which is ignored; limitY comes from
            // the near-polar point, limitX from the equator point.
            forward(1.570621793869697, Math.PI / 2.0);

            limitX = getX();
            limitY = getY();

            forward(0.0, Math.PI / 2.0);

            limitX = getX();

            // The real origin is stored only after the limits, so they do not depend on it.
            southFlag = southflag;
            // A meridian above π moves into −π..π, e.g. 3π/2 becomes −π/2.
            if (centralMeridian > Math.PI)
                this.centralMeridian = centralMeridian - (Math.PI * 2);
            else
                this.centralMeridian = centralMeridian;

            // forward adds originScale to the northing and polarScale to the easting; scaleFactor
            // is fixed at 0.9996 whatever the arguments.
            this.originScale = originScale;
            polarScale = 500000.0;
            scaleFactor = 0.9996;
        }
        return (errorStatus);
    }

    public double meridianArc2;

    /**
     * Output of the last forward or inverse call that accepted its input.
     */
    public double x;
    public double y;
    /**
     * Extents derived by setParameters and setOrigin from their own reference projections.
     */
    public double limitX;
    public double limitY;
    public double falseNorthing;
    public double falseEasting;
    public double semiMajorAxis;
    public double flattening;
    public double eccentricity;
    public double secondEccentricity;
    /**
     * Origin latitude in transverse Mercator mode; 0 or 1 for north or south in stereographic
     * mode.
     */
    public double southFlag;
    public double centralMeridian;
    public double originScale;
    public double scaleFactor;
    public double meridianArc0;
    public double longitudeOffset;
    /**
     * False easting in transverse Mercator mode, polar radius divisor in stereographic mode.
     */
    public double polarScale;
}
