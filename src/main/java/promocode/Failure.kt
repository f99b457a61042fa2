/*
 * Holds the message text nested under a promo check response's failure key.
 */
package promocode

import com.google.gson.annotations.SerializedName

data class Failure(
        @SerializedName("message")
        val message: String? = ""
)
