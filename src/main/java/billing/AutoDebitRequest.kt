/*
 * Holds one optional auto_debit flag, sent under that JSON key.
 */
package billing

import com.google.gson.annotations.SerializedName

data class AutoDebitRequest(
    @SerializedName("auto_debit")
    val autoDebit: Boolean? = null,
)
