/*
 * Gson-mapped text area field, with an id and optional minimum and maximum lengths.
 */
package app.formfields

import com.google.gson.annotations.SerializedName

data class TextArea(
        @SerializedName("minLength") val minLength: Int? = null,
        @SerializedName("id") val id: String? = null,
        @SerializedName("maxLength") val maxLength: Int? = null
)
