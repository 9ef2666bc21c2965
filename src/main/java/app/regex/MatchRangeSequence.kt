/*
 * Lazily splits the input into the index ranges that lie between matches, like a split that yields
 * ranges instead of substrings. From a search index, `nextMatch` returns a match's start and
 * length, or null. Each range runs from the end of the previous match up to the next match's
 * start. When no match remains or the limit is reached, a final range covers the rest of the
 * input. The iterator computes one item ahead, and its three-state flag lets `hasNext` and `next`
 * be called in any order.
 */
package app.regex

// returns range for each match founds else returns from where it started till the end
internal class MatchRangeSequence (
    private val input: CharSequence,
    private val startIndex: Int,
    private val limit: Int,
    private val nextMatch: CharSequence.(Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {
    override fun iterator(): Iterator<IntRange> = object : Iterator<IntRange> {
        var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for continue
        var nextItem: IntRange? = null
        var counter = 0
        // The start is clamped, so -5 becomes 0 and 100 on a 10-character input becomes 10.
        var nextSearchIndex = startIndex.coerceIn(0, input.length)
        var nextStartIndex = nextSearchIndex

        private fun calculateNext() {
            if (nextSearchIndex < 0) {
                nextState = 0
                nextItem = null
            } else if (limit > 0 && ++counter >= limit || nextSearchIndex > input.length) {
                nextItem = IntRange(nextStartIndex, input.lastIndex)
                nextState = 1
                // A search index of -1 marks that the remainder was emitted, so the next
                // calculation ends the sequence.
                nextSearchIndex = -1
            } else {
                val match = nextMatch(input, nextSearchIndex)

                if (match == null) {
                    nextItem = IntRange(nextStartIndex, input.lastIndex)
                    nextState = 1
                    nextSearchIndex = -1
                } else {
                    val (index, length) = match
                    // For example, in "a,b" a comma match at 1 with length 1 gives 0..0; the next
                    // start is then 2, and no further match yields 2..2.
                    nextItem = nextStartIndex until index
                    nextState = 1
                    nextStartIndex = index + length
                    // After a zero-length match the search moves one step forward so the same spot
                    // is not matched again, but the next range still begins at the match index.
                    nextSearchIndex = nextStartIndex + (if (length == 0) 1 else 0)
                }
            }
        }

        override fun hasNext(): Boolean {
            if (nextState == -1)
                calculateNext()
            return nextState == 1
        }

        override fun next(): IntRange {
            if (nextState == -1)
                calculateNext()

            if (nextState == 0)
                throw NoSuchElementException()
            val result = nextItem as IntRange
            nextItem = null
            nextState = -1
            return result
        }
    }
}
