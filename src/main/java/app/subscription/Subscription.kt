/*
 * Immutable value of an integer id and a name, with data-class equality.
 */
package app.subscription

data class Subscription(val id: Int,
                        val name: String)
