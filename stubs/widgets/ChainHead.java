// Stand-in for ConstraintLayout solver internals (package-private in constraintlayout-solver 2.0.4), as GeoFormat's uncalled copy of Chain.applyChainConstraints reads them.
package widgets;

import java.util.ArrayList;

/**
 * Plain fields only: the solver's ChainHead fills them itself in define(), which this stub does
 * not have.
 */
public class ChainHead {
    public ConstraintWidget mFirst;
    public ConstraintWidget mFirstVisibleWidget;
    public ConstraintWidget mLast;
    public ConstraintWidget mLastVisibleWidget;
    public ConstraintWidget mHead;
    public ConstraintWidget mFirstMatchConstraintWidget;
    public ConstraintWidget mLastMatchConstraintWidget;
    public ArrayList<ConstraintWidget> mWeightedMatchConstraintsWidgets;
    public int mWidgetsCount;
    public int mWidgetsMatchCount;
    public float mTotalWeight;
    public int mOrientation;
    public boolean mIsRtl;
    public boolean mDefined;
    public boolean mHasUndefinedWeights;
    public boolean mHasDefinedWeights;
    public boolean mHasComplexMatchWeights;
}
