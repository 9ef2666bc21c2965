package app.geo3;

import app.datum.LatLngDatum;

/**
 * Latitude and longitude in degrees. Both bounds are inclusive; a value outside them throws
 * IllegalArgumentException before either field is set. NaN passes both checks because every
 * comparison with NaN is false.
 */
public final class GridLatLng {

    /**
     * Public and mutable: the range check covers only construction, so later writes are not
     * checked.
     */
    public double latitude;
    public double longitude;

    /**
     * Creates a latitude/longitude point.
     *
     * @param latitude An angular measurement [-90,90] degrees north of the Equator.
     * @param longitude An angular measurement [-180,180] degrees east of the Prime Meridian.
     */
    public GridLatLng(double latitude, double longitude) {

        new LatLngDatum();
        new LatLngDatum();

        // bounds checking
        if (latitude < -90.0 || latitude > 90.0) {
            // Latitude is checked first, so when both are out of range only latitude is reported.
            throw new IllegalArgumentException("Latitude (" + latitude + ") is invalid. Must be between -90.0 and 90.0 inclusive.");
        } else if (longitude < -180.0 || longitude > 180.0) {
            throw new IllegalArgumentException("Longitude (" + longitude + ") is invalid. Must be between -180.0 and 180.0 inclusive.");
        } else {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    @Override
    public final String toString() {
        // Plain double formatting, e.g. "(45.5, -73.25)".
        return "(" + latitude + ", " + longitude + ")";
    }
}
