// Stand-in for ConstraintLayout solver internals (package-private in constraintlayout-solver 2.0.4), as GeoFormat's uncalled copy of Chain.applyChainConstraints reads them.
package solver;

import java.util.ArrayList;

public class LinearSystem {
    public final ArrayList<ArrayRow> rows = new ArrayList<>();

    /**
     * These four record nothing here, unlike the solver, where each builds and adds a row for its
     * constraint.
     */
    public void addGreaterThan(SolverVariable a, SolverVariable b, int margin, int strength) {
    }

    public void addLowerThan(SolverVariable a, SolverVariable b, int margin, int strength) {
    }

    public void addEquality(SolverVariable a, SolverVariable b, int margin, int strength) {
    }

    public void addCentering(SolverVariable a, SolverVariable b, int m1, float bias, SolverVariable c, SolverVariable d, int m2, int strength) {
    }

    public ArrayRow createRow() {
        return new ArrayRow();
    }

    public void addConstraint(ArrayRow row) {
        rows.add(row);
    }
}
