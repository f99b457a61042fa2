/*
 * Gson model with an optional minimum supported version, null when absent.
 */
package app.payloads

import com.google.gson.annotations.SerializedName

data class ProfileQuiltPayload(
    @SerializedName("min_supported_version") val minSupportedVersion: Int? = null
) {
}
