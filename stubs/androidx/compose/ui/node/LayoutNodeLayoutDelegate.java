// Stand-in for Compose UI (androidx.compose.ui:ui, not served here): a layout node's measure and layout state, with
// the z-index and place order its parent sorts children by (not yet placed: the largest order).
package androidx.compose.ui.node;

public class LayoutNodeLayoutDelegate {
    public float zIndex;
    public int placeOrder = Integer.MAX_VALUE;

    public LayoutNodeLayoutDelegate(Object layoutNode) {
    }

    public void markChildrenDirty() {
    }
}
