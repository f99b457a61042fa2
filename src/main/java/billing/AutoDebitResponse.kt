/*
 * Maps an auto debit reply from JSON: code stays -1 unless the reply sets it, and the auto_debit
 * key fills enabledState.
 */
package billing

import com.google.gson.annotations.SerializedName

data class AutoDebitResponse(
    @SerializedName("code")
    val code: Int = -1,
    @SerializedName("error")
    val error: String? = null,
    @SerializedName("updated")
    val updated: Boolean? = null,
    @SerializedName("auto_debit")
    val enabledState: Boolean? = null,
    @SerializedName("ban")
    val ban: String? = null
)
