/*
 * Models one node of a Compose-style layout tree, holding its children and a chain of
 * coordinators. Every change to the tracked child vector marks a z-sorted snapshot as stale.
 * Drawing and hit testing both start at the outer coordinator of the node chain, and the chain and
 * layout delegate are both built around this node. Each node starts with density 1, left-to-right
 * direction, and a shared view configuration and measure policy. The parent and lookahead hooks do
 * nothing here, and findClosestParentNode always returns null.
 */
package ui.node

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.HitTestResult
import androidx.compose.ui.node.LayoutModifierNodeCoordinator
import androidx.compose.ui.node.LayoutNodeLayoutDelegate
import androidx.compose.ui.node.MutableVectorWithMutationTracking
import androidx.compose.ui.node.NodeChain
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import java.util.concurrent.atomic.AtomicInteger

/** Source of the layout ids; the first node gets 1. */
private val lastIdentifier = AtomicInteger(0)

/**
 * An element in the layout hierarchy, built with compose UI.
 */
internal class LayoutNode(

    val isVirtual: Boolean = false,

    val layoutId: Int = lastIdentifier.addAndGet(1)

) : ComposeUiNode {
    companion object {
        val DEFAULT_VIEW_CONFIGURATION = object : ViewConfiguration {}
        val DEFAULT_MEASURE_POLICY = object : DefaultMeasurePolicy() {}
        // Lower z-index first; equal z-indexes (-0f equals 0f) keep the order in which the children were placed.
        val CHILD_COMPARATOR = Comparator<LayoutNode> { a, b ->
            val za = a.layoutDelegate.zIndex
            val zb = b.layoutDelegate.zIndex
            if (za == zb) a.layoutDelegate.placeOrder.compareTo(b.layoutDelegate.placeOrder) else za.compareTo(zb)
        }
    }

    var previousChildren: MutableVector<LayoutNode>? = null
    var isDeactivated = false

    // --- Children ---
    internal val nodeChildren: MutableVectorWithMutationTracking<LayoutNode> =
        MutableVectorWithMutationTracking(mutableVectorOf()) { childrenDirty = true; layoutDelegate.markChildrenDirty() }

    // Sorted copy of the children. getUpdatedChildren rebuilds it only while childrenDirty is set,
    // and the tracked vector's callback sets that flag on each mutation.
    val childrenSnapshot: MutableVector<LayoutNode> = mutableVectorOf()
    var childrenDirty = true

    // --- Layout and placement settings ---
    internal var measurePolicy: MeasurePolicy = DEFAULT_MEASURE_POLICY

    // Density 1 with font scale 1, so dp and sp values equal pixels until another density is
    // assigned.
    var density: Density = Density(1f, 1f)


    var layoutDirection: LayoutDirection = LayoutDirection.Ltr


    var viewConfiguration: ViewConfiguration = DEFAULT_VIEW_CONFIGURATION

    internal var maxDepth = Int.MAX_VALUE
    var measureDepth = 3
    var placeDepth = 3

    val nodeChain = NodeChain(this)

    val layoutDelegate = LayoutNodeLayoutDelegate(this)

    // Prints the class name, the identity hash as seven zero-padded hex digits, the child count
    // and the measure policy.
    override fun toString(): String = "${javaClass.simpleName}@${String.format("%07x", System.identityHashCode(this))} children: " +
            "${getChildren().size} measurePolicy: $measurePolicy"

    fun draw(canvas: Canvas) {
        nodeChain.outerCoordinator.draw(canvas)
    }


    // Wraps the live child vector rather than the sorted snapshot, so the list keeps insertion
    // order, not z order.
    fun getChildren(): List<LayoutNode> {
        val children = getMutableChildren()
        return children.asMutableList()
    }

    fun getUpdatedChildren(): MutableVector<LayoutNode> {

        // Example: A (z 1, order 0), B (z 0, order 2) and C (z 0, order 1) sort to C, B, A. Until
        // the next mutation, later calls return the same instance without sorting again.
        if (childrenDirty) {
            childrenSnapshot.clear()
            childrenSnapshot.addAll(childrenSnapshot.size, getMutableChildren())
            childrenSnapshot.sortWith(CHILD_COMPARATOR)
            childrenDirty = false
        }
        return childrenSnapshot
    }

    fun getMutableChildren(): MutableVector<LayoutNode> {
        invalidateParentData()
        return nodeChildren.vector
    }

    fun hitTest(pointer: Long, hitTestResult: HitTestResult<PointerInputModifierNode>, isTouch: Boolean, isInLayer: Boolean) {
        // The pointer is first mapped from the parent's coordinate space into the outer
        // coordinator, then hit-tested there as a pointer-input source.
        val position =  nodeChain.outerCoordinator.fromParentPosition(pointer)
        nodeChain.outerCoordinator.hitTest(
            NodeCoordinator.PointerInputSource,
            position,
            hitTestResult,
            isTouch,
            isInLayer
        )
    }


    fun invalidateParentData() {}

    fun findClosestParentNode(): LayoutNode? = null

    fun isInLookaheadScope(): Boolean = false

    fun onRemeasureRequested(inLookaheadScope: Boolean) {}

    fun onPlaceRequested(inLookaheadScope: Boolean) {}

    fun validateCoordinators() {
        var node: NodeCoordinator? = nodeChain.outerCoordinator
        val innerNode = nodeChain.innerCoordinator
        // Each coordinator from the outermost in to the inner one is checked.
        while (node != innerNode) {
            // The cast throws for any coordinator between the outer and inner ones that is not a
            // layout modifier coordinator, so this walk also checks the shape of the chain.
            val layoutModifierNode = node as LayoutModifierNodeCoordinator
            layoutModifierNode.javaClass
            node = layoutModifierNode.wrapped
        }
        nodeChain.innerCoordinator.javaClass
    }

    abstract class DefaultMeasurePolicy : MeasurePolicy
}
