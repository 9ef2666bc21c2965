// Stand-in for Compose UI (androidx.compose.ui:ui, not served here): a layout node's measure and layout state.
package androidx.compose.ui.node;

public class LayoutNodeLayoutDelegate {
    public LayoutNodeLayoutDelegate(Object layoutNode) {
    }

    public void markChildrenDirty() {
    }
}
