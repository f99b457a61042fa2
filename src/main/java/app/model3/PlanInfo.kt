/*
 * Read-only contract giving a title, a subtitle, a count and an active flag.
 */
package app.model3

interface PlanInfo {
    fun getTitle(): String
    fun getSubtitle(): String
    fun getCount(): Int
    fun isActive(): Boolean
}
