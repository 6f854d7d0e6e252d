/*
 * Starts block as a coroutine whose completion is a CartoonHeadTask, then waits on that runner
 * through await, which is declared to throw InterruptedException.
 */
package coroutine.internal

import app.coroutine.Continuation2
import app.coroutine.CoroutineBuilders
import kotlin.SinceKotlin

@SinceKotlin("1.3")
@Throws(InterruptedException::class)
fun runSuspend(block: (Continuation2<Unit>) -> Any?): Unit {
    val runner: CartoonHeadTask = CartoonHeadTask()
    CoroutineBuilders.startCoroutine(block, runner)
    runner.await()
}
