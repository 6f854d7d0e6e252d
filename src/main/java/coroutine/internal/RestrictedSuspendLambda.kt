/*
 * A suspend lambda built on ContinuationImpl that also reports its arity. The one-argument
 * constructor leaves completion null, and toString uses that null to tell a bare lambda from a
 * running continuation.
 */
package coroutine.internal

import app.coroutine.Continuation2
import runtime.FunctionBase
import runtime.Reflection
import kotlin.SinceKotlin

@SinceKotlin("1.3")
internal abstract class RestrictedSuspendLambda(
    override val arity: Int,
    completion: Continuation2<Any?>?
) : ContinuationImpl(completion), FunctionBase<Any?>, ArityAware {
    constructor(arity: Int) : this(arity, null)

    override fun toString(): String =
        if (completion == null)
            Reflection.renderLambdaToString(this) // this is lambda
        else
            super.toString() // this is continuation
}
