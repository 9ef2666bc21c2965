/*
 * Runs a suspend block on a receiver as a continuation built on the restricted base class, which
 * takes no context argument; like the context version, it starts the block once and then passes
 * the resumed value to completion.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package coroutine.blocks

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

class ScopedBlock<R, T>(
    val receiver: R,
    completion: Continuation<T>,
    val block: suspend R.() -> T
) : RestrictedContinuationImpl(completion as Continuation<Any?>) {
    var label = 0

    // Label 0 starts the block, label 1 hands back the result it resumed with.
    override fun invokeSuspend(result: Result<Any?>): Any? =
        when (label) {
            0 -> {
                label = 1
                result.getOrThrow()
                (block as Function2<R, Continuation<Any?>, Any?>).invoke(receiver, this)
            }
            1 -> {
                label = 2
                // Returns the resumed value or throws its failure.
                result.getOrThrow()
            }
            else -> error("This coroutine had already completed")
        }
}
