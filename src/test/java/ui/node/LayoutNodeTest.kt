/*
 * Checks how a layout node orders its children and hit-tests pointer positions through its
 * coordinator chain. getChildren keeps insertion order, while getUpdatedChildren sorts by z-index
 * and then by place order.
 */
package ui.node

import androidx.compose.ui.node.HitTestResult
import androidx.compose.ui.node.PointerInputModifierNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class LayoutNodeTest {
    private fun child(zIndex: Float, placeOrder: Int) =
        LayoutNode().apply { layoutDelegate.zIndex = zIndex; layoutDelegate.placeOrder = placeOrder }

    // An Offset as Compose packs it: the float bits of x high, of y low.
    private fun offset(x: Float, y: Float) = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)

    @Test
    fun keepsSortsAndHitTestsThroughItsChain() {
        val node = LayoutNode()
        val (a, b, c) = listOf(child(1f, 0), child(0f, 2), child(0f, 1))
        node.nodeChildren.add(0, a)
        node.nodeChildren.add(1, b)
        // With a at z 1 and b at z 0, b sorts first even though it was added second.
        assertEquals(listOf(b, a), node.getUpdatedChildren().asMutableList().toList())
        node.nodeChildren.add(2, c)
        assertEquals(listOf(a, b, c), node.getChildren())
        // c and b share z 0, so c's place order of 1 puts it before b's 2, and a at z 1 comes
        // last.
        assertEquals(listOf(c, b, a), node.getUpdatedChildren().asMutableList().toList())
        val (negativeZero, zero) = child(-0f, 1) to child(0f, 0)
        // -0 and 0 compare as the same z, so place order breaks the tie: zero at 0 goes before
        // negativeZero at 1.
        assertEquals(listOf(zero, negativeZero), listOf(negativeZero, zero).sortedWith(LayoutNode.CHILD_COMPARATOR))

        val input = object : PointerInputModifierNode {}
        // A coordinator placed at 10,10 with size 20 covers 10 up to, but not including, 30 on
        // each axis.
        node.nodeChain.innerCoordinator.apply { x = 10; y = 10; width = 20; height = 20; pointerInputNode = input }
        val hits = HitTestResult<PointerInputModifierNode>()
        // (15, 29) falls at (5, 19) inside the coordinator, one short of the far edge, so the
        // input node is hit.
        node.hitTest(offset(15f, 29f), hits, true, false)
        assertEquals(listOf(input), hits)
        hits.clear()
        // (31, 15) falls at (21, 5), past the exclusive width bound of 20, so nothing is hit.
        node.hitTest(offset(31f, 15f), hits, true, false)
        assertTrue(hits.isEmpty())
    }
}
