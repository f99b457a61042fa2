/*
 * Carries an operation and resource pair, serialized by Gson under matching keys.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class ActionRequest(
    @SerializedName("operation") private val operation: String,
    @SerializedName("resource") private val resource: String
)
