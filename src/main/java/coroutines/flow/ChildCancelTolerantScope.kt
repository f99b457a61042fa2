/*
 * Scope coroutine whose childCancelled returns true for a ChildCancelledException without calling
 * cancelImpl, and passes every other cause to cancelImpl.
 */
package coroutines.flow

import app.coroutine.context.Continuation
import kotlinx.coroutines.flow.internal.ChildCancelledException
import z00.ScopeCoroutine
import kotlin.coroutines.CoroutineContext

class ChildCancelTolerantScope<T>(
    context: CoroutineContext,
    uCont: Continuation<T>
) : ScopeCoroutine<T>(context, uCont) {

    override fun childCancelled(cause: Throwable): Boolean {
        if (cause is ChildCancelledException)
            return true

        return cancelImpl(cause)
    }
}
