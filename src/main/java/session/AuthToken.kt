/*
 * Describes a token as a nullable value paired with a non-null type.
 */
package session

interface AuthToken {

    fun getValue(): String?

    fun getType(): String
}
