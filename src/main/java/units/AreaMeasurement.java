/*
 * Area value convertible between AreaUnit constants by the ratio of their factors.
 */
package units;

public final class AreaMeasurement extends Measurement<AreaUnit> {
  public AreaMeasurement() {}

  public final double valueIn(AreaUnit unit) {
    return (unit.factor * this.quantity.amount) / this.quantity.unit.factor;
  }
}
