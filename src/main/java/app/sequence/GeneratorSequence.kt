/*
 * Lazily yields a seed value and then repeated applications of `nextFunction` to the previous
 * value, stopping at the first null. Each `iterator()` call builds a new iterator, so
 * `seedFunction` runs again for every iteration. The iterator moves from `Initial` to `Ready`
 * through the seed, and from `NotReady` to `Ready` through `nextFunction`. Any null moves it to
 * `Done`.
 */
package app.sequence

internal class GeneratorSequence<T : Any>(
    private val seedFunction: () -> T?,
    private val nextFunction: (T) -> T?
) : Sequence<T> {
    override fun iterator(): kotlin.collections.Iterator<T> = Iterator(seedFunction, nextFunction)

    private class Iterator<T : Any>(
        private val seedFunction: () -> T?,
        private val nextFunction: (T) -> T?
    ) : kotlin.collections.Iterator<T> {
        private var state = State.Initial
        private var nextValue: T? = null

        private enum class State {
            Initial, NotReady, Ready, Done
        }

        override fun hasNext(): Boolean {
            // This test relies on declaration order: `Initial` and `NotReady` are below `Ready`,
            // while `Done` is not, so a finished iterator never computes again.
            if (state < State.Ready) computeNext() // Ready or Done
            return state == State.Ready
        }

        override fun next(): T {
            if (state < State.Ready) computeNext()
            if (state == State.Done) throw NoSuchElementException()
            val next = nextValue
            // `nextValue` is kept rather than cleared, because the following `computeNext` feeds
            // it to `nextFunction`. For example, seed 1 with doubling while below 5 yields 1, 2,
            // 4, then stops.
            state = State.NotReady
            return next as T
        }

        private fun computeNext() {
            nextValue = if (state == State.NotReady) {
                // `!!` holds here because `NotReady` is only set after a non-null value was
                // returned.
                nextFunction(nextValue!!)
            } else {
                seedFunction()
            }
            state = if (nextValue == null) {
                State.Done
            } else {
                State.Ready
            }
        }
    }
}
