/*
 * Read-only holder that exposes one value of a covariant type.
 */
package unsigned

interface Lazy<out T> {
    val value: T
}
