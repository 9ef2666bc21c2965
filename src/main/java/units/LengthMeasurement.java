package units;

/**
 * Raw subclass, so the stored unit's enum type is checked only by the casts in the valueIn
 * overloads.
 */
public final class LengthMeasurement extends Measurement {
  public LengthMeasurement() {}

  /**
   * Converts by ratio of factors: 2 D to M gives 60 * 2 / 1 = 120. Throws ClassCastException if
   * the stored unit is not an AngleUnit.
   */
  public final double valueIn(AngleUnit unit) {
    return (unit.factor * this.quantity.amount) / ((AngleUnit) this.quantity.unit).factor;
  }

  /**
   * Same ratio rule, but the stored unit must be a MetricLengthUnit or the cast throws.
   */
  public final double valueIn(MetricLengthUnit unit) {
    return (unit.factor * this.quantity.amount) / ((MetricLengthUnit) this.quantity.unit).factor;
  }

  /**
   * Always stores the value in MetricLengthUnit.M, so after this only the MetricLengthUnit
   * overload can read it without a cast failure.
   */
  public final void setValue(double value) {
    setQuantity(this, value, MetricLengthUnit.M);
  }

  /**
   * Reads in the factor-1.0 unit of the stored unit's enum: M once setValue has stored a
   * MetricLengthUnit, D otherwise.
   */
  public final double toDefaultUnit() {
    return this.quantity.unit instanceof MetricLengthUnit ? toMeters() : valueIn(AngleUnit.D);
  }

  public final double toMeters() {
    return valueIn(MetricLengthUnit.M);
  }
}
