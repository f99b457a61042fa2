package app.payloads

import json.SerializedName

/**
 * Carries only a minimum supported version, and it stays null when absent.
 */
class VersionPayload {
    @SerializedName("min_supported_version")
    val minSupportedVersion: Int? = null
}
