/*
 * Immutable amount and unit pair; the no-argument form gives -1.0 with a null unit, and the unit
 * cast is unchecked.
 */
package units;

import java.io.Serializable;

public final class Quantity<Type> implements Serializable {
  public final double amount;
  public final Type unit;

  public Quantity() {
    this.amount = -1.0;
    this.unit = null;
  }

  public Quantity(double amount, Enum unit) {
    this.amount = amount;
    this.unit = (Type)unit;
  }
}
