/*
 * Base for context elements that stores the key given to its constructor and overrides fold, get,
 * minusKey and plus only to forward to the default CoroutineContext.Element implementations, so a
 * subclass behaves as a one-element context matched by that key.
 */
package app.coroutine.context

import kotlin.coroutines.CoroutineContext

public abstract class CoroutineContextElement(key: CoroutineContext.Key<*>) : CoroutineContext.Element {
    public override val key: CoroutineContext.Key<*> = key

    public override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        super.fold(initial, operation)

    public override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = super.get(key)

    public override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = super.minusKey(key)

    public override fun plus(context: CoroutineContext): CoroutineContext = super.plus(context)
}
