/*
 * Items of type T together with a nullable label, as loaded by a Source.
 */
package app.feed

interface Listing<T> {
    val items: List<T>
    val label: String?
}
