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

    /** The first element of [items]; throws NoSuchElementException when it is empty. */
    @JvmStatic
    fun <T> first(items: List<T>): T = items.first()

    /** A read-only copy of [items], detached from later changes to the source list. */
    @JvmStatic
    fun <T> immutableCopy(items: Collection<T>): List<T> = java.util.Collections.unmodifiableList(ArrayList(items))

    /** The first element of [items], or null when it is empty. */
    @JvmStatic
    fun <T> firstOrNull(items: List<T>): T? = items.firstOrNull()

    /** The elements of [items] that are instances of [klass], in their order. */
    @JvmStatic
    fun <R> filterIsInstance(items: Iterable<*>, klass: Class<R>): List<R> = items.filterIsInstance(klass)

    /** A new list holding the elements of [items], so later changes to either do not reach the other. */
    @JvmStatic
    fun <T> copyList(items: Collection<T>): MutableList<T> = ArrayList(items)

    /** A read-only list of the elements of [items], in their order. */
    @JvmStatic
    fun <T> toList(items: Iterable<T>): List<T> = items.toList()

    /** A new mutable list holding the elements of [items]. */
    @JvmStatic
    fun <T> toMutableList(items: Collection<T>): MutableList<T> = items.toMutableList()

    /** The size of [items] when it is a collection, else [default]: a capacity hint for a list built from it. */
    @JvmStatic
    fun sizeOrDefault(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default

    /** The index of the first occurrence of [element] in [items], or -1 when it is absent. */
    @JvmStatic
    fun <T> indexOf(items: List<T>, element: T): Int = items.indexOf(element)
}
