package units;

/**
 * Angle units; each constant carries its number in one degree, D, which has factor 1.0.
 */
public enum AngleUnit {
    /**
     * C, R and T share the factor 1/360, and Q and RA share 1/90, so converting among each group
     * changes nothing.
     */
    C(1.0d / 360.0d),
    D(1.0d),
    G(10.0d / 9.0d),
    /**
     * Example: 90 D times 160/9 gives 1600 MIL.
     */
    MIL(160.0d / 9.0d),
    M(60.0d),
    Q(1.0d / 90.0d),
    /**
     * RAD holds pi/180, so 180 D converts to pi RAD.
     */
    RAD(Math.PI / 180.0d),
    R(1.0d / 360.0d),
    RA(1.0d / 90.0d),
    S(3600.0d),
    SE(1.0d / 60.0d),
    SI(1.0d / 30.0d),
    T(1.0d / 360.0d);

    public final double factor;

    AngleUnit(double factor) {
        this.factor = factor;
    }
}
