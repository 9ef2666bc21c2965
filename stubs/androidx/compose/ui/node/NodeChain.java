// Stand-in for Compose UI (androidx.compose.ui:ui, not served here): a layout node's chain of coordinators; without
// modifiers the outer coordinator is the inner one.
package androidx.compose.ui.node;

public class NodeChain {
    private final NodeCoordinator innerCoordinator = new NodeCoordinator();
    private final NodeCoordinator outerCoordinator = innerCoordinator;

    public NodeChain(Object layoutNode) {
    }

    public NodeCoordinator getInnerCoordinator() {
        return innerCoordinator;
    }

    public NodeCoordinator getOuterCoordinator() {
        return outerCoordinator;
    }
}
