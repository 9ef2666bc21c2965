// Stand-in for Compose UI (androidx.compose.ui:ui, not served here): the coordinator of a layout modifier.
package androidx.compose.ui.node;

public abstract class LayoutModifierNodeCoordinator extends NodeCoordinator {
}
