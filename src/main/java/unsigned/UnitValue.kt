/*
 * Singleton whose string form matches Kotlin's Unit.
 */
package unsigned

object UnitValue {
    override fun toString(): String = "kotlin.Unit"
}
