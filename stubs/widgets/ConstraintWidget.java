// Stand-in for ConstraintLayout solver internals (package-private in constraintlayout-solver 2.0.4), as GeoFormat's uncalled copy of Chain.applyChainConstraints reads them.
package widgets;

public class ConstraintWidget {
    public ConstraintWidget[] mNextChainWidget = new ConstraintWidget[2];
    public ConstraintWidget[] mListNextMatchConstraintsWidget = new ConstraintWidget[2];
    public ConstraintAnchor[] mListAnchors = new ConstraintAnchor[6];
    // 1 fixed, 2 wrap content, 3 match constraint, 4 match parent
    public int[] mListDimensionBehaviors = {1, 1};
    public int[] mResolvedMatchConstraintDefault = new int[2];
    public float[] mWeight = {-1.0f, -1.0f};
    public int mVisibility;
    public int mHorizontalChainStyle;
    public int mVerticalChainStyle;
    public float mHorizontalBiasPercent = 0.5f;
    public float mVerticalBiasPercent = 0.5f;

    public int getDimensionBehaviour(int orientation) {
        return mListDimensionBehaviors[orientation];
    }
}
