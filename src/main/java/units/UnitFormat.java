package units;

import app.settings.SettingsFragment;

import java.util.Locale;

/**
 * Lengths, areas and bearings in the units the user picked in the settings (distanceUnit: m, km,
 * ft, mi, nmi; compassUnit: 360 or 6400).
 */
public final class UnitFormat {
    public static String toRoundedBearing(double bearing) {
        double degrees = (bearing + 360.0d) % 360.0d;
        if (SettingsFragment.Prefs.Companion.getCompassUnit() == 6400) {
            return String.valueOf(Math.round(degrees * 6400.0d / 360.0d));
        }
        return String.valueOf(Math.round(degrees));
    }

    public static String formatLengthWithUnit(double meters) {
        String unit = SettingsFragment.Prefs.Companion.getDistanceUnit();
        if ("km".equals(unit)) {
            return format(meters / 1000.0d) + " km";
        } else if ("ft".equals(unit)) {
            return format(meters / 0.3048d) + " ft";
        } else if ("mi".equals(unit)) {
            return format(meters / 1609.344d) + " mi";
        } else if ("nmi".equals(unit)) {
            return format(meters / 1852.0d) + " nmi";
        }
        return format(meters) + " m";
    }

    public static String formatAreaWithUnit(double squareMeters) {
        String unit = SettingsFragment.Prefs.Companion.getDistanceUnit();
        if ("km".equals(unit)) {
            return format(squareMeters / 1.0E6d) + " km²";
        } else if ("ft".equals(unit)) {
            return format(squareMeters / (0.3048d * 0.3048d)) + " ft²";
        } else if ("mi".equals(unit)) {
            return format(squareMeters / (1609.344d * 1609.344d)) + " mi²";
        } else if ("nmi".equals(unit)) {
            return format(squareMeters / (1852.0d * 1852.0d)) + " nmi²";
        }
        return format(squareMeters) + " m²";
    }

    private static String format(double value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
