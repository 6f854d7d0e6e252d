/*
 * Callback contract for a suspended computation: it exposes its coroutine context and is resumed
 * with a result object.
 */
package app.coroutine;

import kotlin.SinceKotlin;
import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

@SinceKotlin(
   version = "1.3"
)
public interface Continuation2<T> {
   @NotNull
   CoroutineContext getContext();

   void resumeWith(@NotNull Object result);
}
