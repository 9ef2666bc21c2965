// Stand-in for Compose UI (androidx.compose.ui:ui, not served here): the interface a layout node offers; no member is called.
package androidx.compose.ui.node;

public interface ComposeUiNode {
}
