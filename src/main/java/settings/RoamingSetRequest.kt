/*
 * Key and value request body; value is typed Any? and accepts any object, and both fields may be
 * null, hashing as 0.
 */
package settings

import com.google.gson.annotations.SerializedName

class RoamingSetRequest (
    @SerializedName("value")
    val value: Any?,
    @SerializedName("key")
    val key: String?,
) {
    override fun equals(other: Any?): Boolean =
        when {
            this === other -> true
            other !is RoamingSetRequest -> false
            else -> value == other.value && key == other.key
        }

    override fun hashCode(): Int = value.hashCode().times(31).plus(key.hashCode())

    override fun toString(): String = "RoamingSetRequest(value=$value, key=$key)"
}
