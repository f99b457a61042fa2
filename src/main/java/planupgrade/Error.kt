/*
 * Gson-mapped error body with four nullable text fields: title, description, message and details.
 */
package planupgrade

import com.google.gson.annotations.SerializedName

data class Error(
    @SerializedName("title")
    var title: String?,
    @SerializedName("description")
    var description: String?,
    @SerializedName("message")
    var message: String?,
    @SerializedName("details")
    var details: String?
)
