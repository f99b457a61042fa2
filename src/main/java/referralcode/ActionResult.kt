package referralcode

import com.google.gson.annotations.SerializedName

/**
 * Outcome of a referral code action, with the message to show for it.
 */
data class ActionResult(
    @SerializedName("success") val success: Boolean?,
    @SerializedName("message") val message: String?
) {
    /** The server's title for the message, when it sends one. */
    @SerializedName("title") val title: String? = null
}
