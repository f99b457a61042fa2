package app.formfields

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * All fields are optional; a missing JSON key leaves null, meaning no bound.
 */
data class TextArea(
        @JsonKey("minLength") val minLength: Int? = null,
        @JsonKey("id") val id: String? = null,
        @JsonKey("maxLength") val maxLength: Int? = null
)
