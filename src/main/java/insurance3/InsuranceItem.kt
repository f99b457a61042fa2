/*
 * Defines the common base for list items, each exposing a string id and an integer kind.
 */
package insurance3

abstract class InsuranceItem() {
    abstract fun getId(): String
    abstract fun getKind(): Int
}
