/*
 * Holds one billing file from JSON: its file field, its format and its id, all nullable.
 */
package billing

import com.google.gson.annotations.SerializedName

data class BillingFile(
    @SerializedName("file")
    var `file`: String? = null,
    @SerializedName("file_format")
    var file_format: String? = null,
    @SerializedName("id")
    var id: String? = null
)
