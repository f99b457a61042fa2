package collections

/**
 * Collection helpers for Java and Kotlin callers alike.
 */
object CollectionUtils {

    /** Whether [element] is among [items]. */
    @JvmStatic
    fun <T> contains(items: Iterable<T>, element: T): Boolean = element in items

    /** The element at [index], or null when the index is outside [items]. */
    @JvmStatic
    fun <T> getOrNull(items: List<T>, index: Int): T? = items.getOrNull(index)
}
