/*
 * Result of a roaming status change: a numeric code and optional processing text; code stays -1
 * when the JSON has no code field.
 */
package settings

import com.google.gson.annotations.SerializedName

class SetRoamingStatusResponse {
    @SerializedName("code")
    val code: Int = -1
    @SerializedName("processing")
    val processing: String? = null

    override fun equals(other: Any?): Boolean =
        when {
            this === other -> true
            other !is SetRoamingStatusResponse -> false
            else -> code == other.code && processing == other.processing
        }

    /**
     * Null processing adds 0, so code 200 without text hashes to 6200.
     */
    override fun hashCode(): Int = code.times(31).plus(processing.hashCode())

    override fun toString(): String = "SetRoamingStatusResponse(code=$code, processing=$processing)"

}
