/*
 * Gson model holding only the success flag; equality, hash and text all derive from that one flag.
 */
package settings

import com.google.gson.annotations.SerializedName

class GenericResponse {
    @SerializedName("success")
    var successful = false
        /**
         * Readable outside but not settable; it stays false unless the parsed JSON sets it.
         */
        private set

    override fun equals(other: Any?): Boolean =
        when {
            this === other -> true
            other !is GenericResponse -> false
            else -> successful == other.successful
        }

    override fun hashCode(): Int = if (successful) 1 else 0

    override fun toString(): String = "GenericResponse(isSuccessful=$successful)"
}
