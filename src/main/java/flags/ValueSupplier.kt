package flags

/**
 * Supplies a value each time it is asked.
 */
interface ValueSupplier {
    fun get(): Any
}
