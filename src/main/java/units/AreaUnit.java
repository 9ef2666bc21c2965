/*
 * Area units; each factor is how many of that unit make one M, the unit with factor 1.0.
 * Converting multiplies by the target factor and divides by the source, so 3 M in A is 0.01 * 3 /
 * 1 = 0.03.
 */
package units;

public enum AreaUnit {
    AC(0.0002471053814671653),
    A(0.01),
    AR(0.0002925054259700049),
    B(1.0E+28d),
    CRIN(1973.52524139),
    CRMIL(1.97352524139E09),
    HA(0.0001),
    HS(1.5444086341697833e-06),
    R(0.0009884215258686613),
    S(10.763910416709722),
    C(1.0E+4d),
    CH(0.0024710538146716535),
    D(1.0E+2d),
    DA(0.01),
    FT(10.763910416709722),
    H(0.0001),
    IN(1550.0031000062002),
    K(1.0E-6d),
    M(1.0d),
    MU(1.0E+12d),
    MI(3.861021585424458e-07),
    MIL(1.0E+6d),
    N(1.0E+18d),
    PE(0.039536861034746455),
    PO(0.039536861034746455),
    ROD(0.039536861034746455),
    YD(1.1959900463010802);

    public final double factor;

    AreaUnit(double factor) {
        this.factor = factor;
    }
}
