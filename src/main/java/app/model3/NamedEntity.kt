/*
 * Contract for an entity with an id, a label, an optional description and name, and a settable
 * timestamp.
 */
package app.model3

interface NamedEntity {
    fun getId(): String
    fun setTimestamp(fires: Long)

    fun getLabel(): String
    fun getDescription(): String?

    fun getName(): String?
}
