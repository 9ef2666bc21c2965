/*
 * Holds a coroutine context as a chain that leans left: each node keeps one element plus a left
 * context, and the chain ends in a context that is not a CombinedContext. get walks from the
 * newest element toward the oldest, so a match nearer the head wins, while fold visits the oldest
 * element first. minusKey rebuilds only the nodes above the one it removes, and equals compares
 * the two chains as sets.
 */
package coroutine.context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

class CombinedContext(
    val element: Element,
    val left: CoroutineContext
) : CoroutineContext, Serializable {
    override fun <E : Element> get(key: Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                // The end of the chain is not a CombinedContext, so its own get answers for this
                // last step.
                return next[key]
            }
        }
    }

    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun minusKey(key: Key<*>): CoroutineContext {
        // A match in this node returns left as it stands; the chain below is not searched.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            // When the rest empties, this node shrinks to its bare element, e.g. [A, B] minus A's
            // key gives just B.
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    // Number of elements in the chain; a combined context holds at least two.
    private fun size(): Int {
        var cur = this
        // Counts this element and the end of the chain, then adds one per further node, e.g. ((A,
        // B), C) gives 3.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    private fun contains(element: Element): Boolean =
        get(element.key) == element

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // With equal sizes, finding each element of this in other means both hold the same
        // elements in any order.
        if (other !is CombinedContext || other.size() != size()) return false
        var cur = this
        while (true) {
            if (!other.contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return other.contains(next as Element)
            }
        }
    }

    /**
     * Works out to the sum of every element's hash, which ignores order and so agrees with equals.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()
    /**
     * fold runs oldest first, so elements print left to right, e.g. [A, B].
     */
    override fun toString(): String = "[" + fold("") { acc, element ->
        if (acc.isEmpty()) element.toString() else "$acc, $element"
    } + "]"
}
