package units;

import app.measure.GeoTextUtils;
import app.settings.SettingsFragment;

/**
 * Lengths, areas and bearings in the units the user picked in the settings (distanceUnit: m, km,
 * ft, mi, nmi; compassUnit: 360 or 6400).
 */
public final class UnitFormat {
    public static String toRoundedBearing(double bearing) {
        // Example: -90 becomes 270, and 450 becomes 90.
        double degrees = (bearing + 360.0d) % 360.0d;
        if (SettingsFragment.Prefs.Companion.getCompassUnit() == 6400) {
            // Example: 90 degrees gives 1600, and 359.99 rounds up to 6400, not 0.
            return String.valueOf(Math.round(degrees * 6400.0d / 360.0d));
        }
        // A bearing of 359.6 rounds to 360, not 0.
        return String.valueOf(Math.round(degrees));
    }

    public static String formatLengthWithUnit(double meters) {
        return GeoTextUtils.formatLength(meters);
    }

    public static String formatAreaWithUnit(double squareMeters) {
        return GeoTextUtils.formatArea(squareMeters);
    }
}
