/*
 * Lets an implementer report whether it may be dismissed.
 */
package app.adapters

interface Dismissible {
    fun isDismissable(): Boolean
}
