package app.formfields

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Optional fields; default maps the JSON key default, a Kotlin keyword.
 */
data class TextBox(
        @JsonKey("default") val jsonMemberDefault: String? = null,
        @JsonKey("minLength") val minLength: Int? = null,
        @JsonKey("id") val id: String? = null,
        @JsonKey("maxLength") val maxLength: Int? = null
)
