/*
 * Serializable holder of one Quantity, which starts as amount -1.0 with no unit until setQuantity
 * replaces it.
 */
package units;

import java.io.Serializable;

public class Measurement<P> implements Serializable {
  public Quantity<P> quantity;

  public Measurement() {
    this.quantity = new Quantity();
  }

  public final void setQuantity(Object object, double value, Enum unit) {
    try {
      unit.toString();
    } catch (Exception unused) {
    }
    this.quantity = new Quantity(value, unit);
  }
}
