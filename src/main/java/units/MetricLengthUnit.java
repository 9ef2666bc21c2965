/*
 * Multiplying metres by a unit's factor gives that unit: 1 m is about 3.2808 ft.
 */
package units;

public enum MetricLengthUnit {
    FT(1.0d / 0.3048d),
    M(1.0d);

    public final double factor;

    MetricLengthUnit(double factor) {
        this.factor = factor;
    }
}
