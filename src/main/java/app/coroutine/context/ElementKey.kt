package app.coroutine.context

import kotlin.coroutines.CoroutineContext

/**
 * A key for a subtype element whose lookups can be tied back to a base key; safeCast returns null
 * when an element is not an E.
 */
public abstract class ElementKey<B : CoroutineContext.Element, E : B>(
    baseKey: CoroutineContext.Key<B>,
    internal val safeCast: (CoroutineContext.Element) -> E?
) : CoroutineContext.Key<E> {
    // Nested keys resolve to the outermost base key
    internal val topKey: CoroutineContext.Key<*> = if (baseKey is ElementKey<*, *>) baseKey.topKey else baseKey
}
