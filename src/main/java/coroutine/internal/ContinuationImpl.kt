/*
 * Holds a continuation's coroutine context and caches the continuation produced by the context's
 * ContinuationInterceptor. intercepted() asks the interceptor once and reuses the answer, and
 * releaseIntercepted() hands that wrapper back to the interceptor before resetting the cache.
 */
package coroutine.internal

import app.coroutine.Continuation2
import app.coroutine.ContinuationInterceptor
import kotlin.SinceKotlin
import kotlin.coroutines.CoroutineContext

@SinceKotlin("1.3")
internal abstract class ContinuationImpl(
    completion: Continuation2<Any?>?,
    private val _context: CoroutineContext?
) : BaseContinuation(completion) {

    constructor(completion: Continuation2<Any?>?) : this(completion, completion?.context)

    /**
     * Throws when no context was given, as with the one-argument constructor and a null
     * completion.
     */
    override val context: CoroutineContext
        get() = _context!!

    @Transient
    private var intercepted: Continuation2<Any?>? = null

    /**
     * Falls back to this when the context has no interceptor, and caches either result.
     */
    public fun intercepted(): Continuation2<Any?> =
        intercepted
            ?: (context[ContinuationInterceptor]?.interceptContinuation(this) ?: this)
                .also { intercepted = it }

    override fun releaseIntercepted() {
        val intercepted = intercepted
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        this.intercepted = PagedResult.released
    }
}
