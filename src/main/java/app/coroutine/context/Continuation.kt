/*
 * Callback that resumes a suspended computation with a Result and exposes its coroutine context.
 */
package app.coroutine.context

import kotlin.coroutines.CoroutineContext

public interface Continuation<in T> {
    public val context: CoroutineContext

    public fun resumeWith(result: Result<T>)
}
