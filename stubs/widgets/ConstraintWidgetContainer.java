// Stand-in for ConstraintLayout solver internals (package-private in constraintlayout-solver 2.0.4), as GeoFormat's uncalled copy of Chain.applyChainConstraints reads them.
package widgets;

public class ConstraintWidgetContainer extends ConstraintWidget {
    public int mHorizontalChainsSize;
    public int mVerticalChainsSize;
    public ChainHead[] mHorizontalChainsArray = new ChainHead[4];
    public ChainHead[] mVerticalChainsArray = new ChainHead[4];
}
