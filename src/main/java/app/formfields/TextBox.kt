/*
 * Gson-mapped text box field, where the JSON key "default" is read into jsonMemberDefault
 * alongside the id and length bounds.
 */
package app.formfields

import com.google.gson.annotations.SerializedName

data class TextBox(
        @SerializedName("default") val jsonMemberDefault: String? = null,
        @SerializedName("minLength") val minLength: Int? = null,
        @SerializedName("id") val id: String? = null,
        @SerializedName("maxLength") val maxLength: Int? = null
)
