/*
 * Wraps a nullable string as a Token; equality, hash and text all follow that string, null
 * included.
 */
package token

class Token2(val value: String?) : Token {
    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is Token2 && value == other.value
    }

    override fun toString(): String {
        return value.toString()
    }
}
