/*
 * Value holding a route's length, points, a measurement and a label; RouteBuilder has mutable
 * fields of the same names, starting null, empty or with an empty label.
 */
package route;

import java.util.ArrayList;
import java.util.List;

import units.AreaUnit;
import units.LengthMeasurement;
import units.Measurement;

/**
 * @noinspection unused
 */
public final class Route {
  public final static int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public final LengthMeasurement length;

  public final List<AreaUnit> points;

  public final Measurement quantity;

  public final String label;

  public Route(LengthMeasurement length, List<AreaUnit> points, Measurement quantity, String label) {

    this.length = length;
    // The list is stored as given, so later changes by the caller show through this field.
    this.points = points;
    this.quantity = quantity;
    this.label = label;
  }

  public static final class RouteBuilder {


    public LengthMeasurement length = null;
    public ArrayList points = new ArrayList<>();
    public Measurement quantity = null;
    public String label = "";
  }
}
