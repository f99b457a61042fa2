package app.payloads

import com.google.gson.annotations.SerializedName

/**
 * Carries only a minimum supported version, and it stays null when absent.
 */
class VersionPayload {
    @SerializedName("min_supported_version")
    val minSupportedVersion: Int? = null
}
