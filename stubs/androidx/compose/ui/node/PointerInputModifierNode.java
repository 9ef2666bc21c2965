// Stand-in for Compose UI (androidx.compose.ui:ui, not served here): a node that takes pointer input; no member is called.
package androidx.compose.ui.node;

public interface PointerInputModifierNode {
}
