package ui.node

import androidx.compose.ui.platform.b0_2

/**
 * An element in the layout hierarchy, built with compose UI.
 */
internal class LayoutNode(

    val isVirtual: Boolean = false,

    val layoutId: Int = q0.h_2.q.addAndGet(1)

) : n0.u_2 {
    companion object {
        val DEFAULT_VIEW_CONFIGURATION = object : b0_2 {}
        val DEFAULT_MEASURE_POLICY = object : DefaultMeasurePolicy() {}
        val CHILD_COMPARATOR = n0.h_2(0)
    }

    var previousChildren: s.d_2<LayoutNode>? = null
    var isDeactivated = false

    // --- Çocuk Listesi ---
    internal val nodeChildren: androidx.appcompat.widget.j_2<LayoutNode> =
        androidx.appcompat.widget.j_2(s.d_2(arrayOfNulls<LayoutNode>(16)), n0.j_2(this))

    val childrenSnapshot: s.d_2<LayoutNode> = s.d_2(arrayOfNulls<LayoutNode>(16))
    var childrenDirty = true

    // --- Layout ve Yerleşim Ayarları ---
    internal var measurePolicy: l0.d_2 = DEFAULT_MEASURE_POLICY

    /**
     * Runs after the child list and snapshot exist, before density and the other settings.
     */
    init {
        fe.k_2(this)
    }

    var density: v0.b_2 = v0.c_2(1f, 1f)


    var layoutDirection: v0.f_2 = v0.f_2.Ltr


    var viewConfiguration: b0_2 = DEFAULT_VIEW_CONFIGURATION

    /**
     * Int.MAX_VALUE marks no depth limit; measure and place depths start at 3.
     */
    internal var maxDepth = Int.MAX_VALUE
    var measureDepth = 3
    var placeDepth = 3

    val nodeChain = n0.o(this)

    val layoutDelegate = n0.m_2(this)

    override fun toString(): String = "${fe.k_2.Q0(this)} children: " +
            "${(getChildren() as s.d_2.a_2<*>).q.s} measurePolicy: $measurePolicy"

    fun draw(canvas: c0.d_2) {
        nodeChain.b.k(canvas)
    }


    fun getChildren(): List<LayoutNode> {
        val children = getMutableChildren()
        // The read-only view is made once and cached on the list, so later calls return the same
        // object.
        return children.r ?: (s.d_2.a_2(children)).also { children.r = it }
    }

    fun getUpdatedChildren(): s.d_2<LayoutNode> {

        // Rebuild the sorted snapshot only after a change; otherwise the cached copy is returned
        // as is.
        if (childrenDirty) {
            childrenSnapshot.g()
            // Appends at the current size, which is zero after the clear above.
            childrenSnapshot.e(childrenSnapshot.s, getMutableChildren())
            childrenSnapshot.n(CHILD_COMPARATOR)
            childrenDirty = false
        }
        return childrenSnapshot
    }

    fun getMutableChildren(): s.d_2<LayoutNode> {
        invalidateParentData()
        return nodeChildren.q
    }

    fun hitTest(pointer: Long, hitTestResult: n0.d_2<n0.w_2>, isTouch: Boolean, isInLayer: Boolean) {
        val entityToHit =  nodeChain.b.r(pointer)
        nodeChain.b.z(
            n0.p_2.w,
            entityToHit,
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
        var node: n0.p_2? = nodeChain.b
        val innerNode = nodeChain.a
        // Only the outermost coordinator is checked, because node becomes null after one pass.
        while (node != innerNode) {
            val layoutModifierNode = node as n0.g_2
            layoutModifierNode.javaClass
            node = null
        }
        nodeChain.a.javaClass
    }

    abstract class DefaultMeasurePolicy : l0.d_2
}
