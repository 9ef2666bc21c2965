// Stand-in for Compose UI (androidx.compose.ui:ui, not served here): a layout node's chain of coordinators.
package androidx.compose.ui.node;

public class NodeChain {
    private NodeCoordinator innerCoordinator;
    private NodeCoordinator outerCoordinator;

    public NodeChain(Object layoutNode) {
    }

    public NodeCoordinator getInnerCoordinator() {
        return innerCoordinator;
    }

    public NodeCoordinator getOuterCoordinator() {
        return outerCoordinator;
    }
}
