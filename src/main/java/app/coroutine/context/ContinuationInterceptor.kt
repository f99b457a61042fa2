/*
 * Context element looked up by its nested Key object; implementers wrap a continuation in
 * interceptContinuation and receive continuations to let go of in releaseContinuation.
 */
package app.coroutine.context

import kotlin.coroutines.CoroutineContext

public interface ContinuationInterceptor : CoroutineContext.Element {
    public object Key : CoroutineContext.Key<ContinuationInterceptor>

    public fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T>
    public fun releaseContinuation(continuation: Continuation<*>): Unit
}
