/*
 * Checks CombinedContext and the ContextBlock and ScopedBlock continuations against the coroutine
 * contract: lookup of elements by key, fold order, minusKey, running a suspend lambda with a
 * receiver through to a completion continuation, and completing only after a suspended lambda is
 * resumed.
 */
package coroutine.context

import coroutine.blocks.ContextBlock
import coroutine.blocks.ScopedBlock
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class CoroutineCopiesTest {
    @Test
    fun contextsAndBlocksBehaveAsCoroutines() {
        val name = CoroutineName("copy")
        val job = Job()
        val context = CombinedContext(job, name)
        assertSame(name, context[CoroutineName])
        assertSame(job, context[Job])
        assertNull(context[CoroutineExceptionHandler])
        // fold visits the name before the job, the reverse of the constructor's argument order.
        assertEquals(listOf(name, job), context.fold(listOf<CoroutineContext.Element>()) { list, element -> list + element })
        // Removing Job leaves the name element itself, not a one-element wrapper, and removing an
        // absent key returns the same context.
        assertSame(name, context.minusKey(Job))
        assertSame(context, context.minusKey(CoroutineExceptionHandler))

        var result: Result<Any?>? = null
        val done = Continuation<String>(EmptyCoroutineContext) { result = it }
        val shout: suspend String.() -> String = { "$this!" }
        // Resuming the block with Unit runs the lambda on "hi", and its result reaches done.
        ContextBlock(done, EmptyCoroutineContext, shout, "hi").resumeWith(Result.success(Unit))
        assertEquals("hi!", result!!.getOrThrow())

        result = null
        var waiting: Continuation<String>? = null
        val wait: suspend Int.() -> String = { suspendCoroutine { waiting = it } }
        ScopedBlock(3, done, wait).resumeWith(Result.success(Unit))
        // The lambda suspended, so done has nothing until the captured continuation is resumed.
        assertNull(result)
        waiting!!.resume("later")
        assertEquals("later", result!!.getOrThrow())
    }
}
