// Stand-in for ConstraintLayout solver internals (package-private in constraintlayout-solver 2.0.4), as GeoFormat's uncalled copy of Chain.applyChainConstraints reads them.
package solver;

public class SolverVariable {
}
