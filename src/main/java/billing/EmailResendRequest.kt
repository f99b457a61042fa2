/*
 * Holds the date and id for an email resend request; both are required.
 */
package billing

import com.google.gson.annotations.SerializedName

data class EmailResendRequest(
    @SerializedName("date")
    val date: String,
    @SerializedName("id")
    val id: String
)
