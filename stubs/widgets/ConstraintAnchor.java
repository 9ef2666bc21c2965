// Stand-in for ConstraintLayout solver internals (package-private in constraintlayout-solver 2.0.4), as GeoFormat's uncalled copy of Chain.applyChainConstraints reads them.
package widgets;

import solver.SolverVariable;

public class ConstraintAnchor {
    public ConstraintAnchor mTarget;
    public ConstraintWidget mOwner;
    public SolverVariable mSolverVariable;
    public int mMargin;

    /**
     * A gone owner still gets mMargin here, while the solver returns 0.
     */
    public int getMargin() {
        return mMargin;
    }
}
