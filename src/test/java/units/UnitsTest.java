/*
 * Checks unit conversions for length, area and angle measurements.
 */
package units;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UnitsTest {
    @Test
    public void conversions() {
        LengthMeasurement height = new LengthMeasurement();
        height.setValue(1000.0);
        // 1000 m ÷ 0.3048 m per foot = 3280.8399 ft.
        assertEquals(3280.8399, height.valueIn(MetricLengthUnit.FT), 1e-4);

        AreaMeasurement area = new AreaMeasurement();
        area.setQuantity(area, 1.0, AreaUnit.HA);
        // 1 ha is 10 000 m², and dividing by 4046.856 m² per acre gives 2.4710538 ac.
        assertEquals(2.4710538, area.valueIn(AreaUnit.AC), 1e-6);

        LengthMeasurement angle = new LengthMeasurement();
        angle.setQuantity(angle, 180.0, AngleUnit.D);
        // 180° × π/180 = π rad.
        assertEquals(Math.PI, angle.valueIn(AngleUnit.RAD), 1e-12);
    }

    @Test
    public void defaultUnitOfAValueSetInMetres() {
        LengthMeasurement height = new LengthMeasurement();
        height.setValue(1000.0);
        // A value set in metres comes back unchanged as the default unit.
        assertEquals(1000.0, height.toDefaultUnit(), 1e-9);
    }
}
