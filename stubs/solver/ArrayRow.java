// Stand-in for ConstraintLayout solver internals (package-private in constraintlayout-solver 2.0.4), as GeoFormat's uncalled copy of Chain.applyChainConstraints reads them.
package solver;

import java.util.HashMap;

public class ArrayRow {
    public float constantValue;
    public final Variables variables = new Variables();

    public static final class Variables {
        public final HashMap<SolverVariable, Float> values = new HashMap<>();

        public void put(SolverVariable variable, float value) {
            values.put(variable, value);
        }
    }
}
