/*
 * Marker interface with no members and a covariant type parameter.
 */
package unsigned

interface ValueMarker<out T>
