/*
 * Coroutine frame hooks: both probes do nothing, and asContinuation returns its argument
 * unchanged, so calls through them have no effect.
 */
package coroutine.internal

import app.coroutine.Continuation2
import kotlin.SinceKotlin

@SinceKotlin("1.3")
@Suppress("UNUSED_PARAMETER")
internal fun probeCoroutineCreated(frame: Continuation2<*>) {
}

@SinceKotlin("1.3")
internal fun probeCoroutineResumed(frame: Continuation2<*>) {
}

@SinceKotlin("1.3")
internal fun <T> asContinuation(completion: Continuation2<T>): Continuation2<T> = completion
