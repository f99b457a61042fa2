/*
 * Holds the min_supported_version value read by Gson, compared and hashed by value.
 */
package app.payloads

import com.google.gson.annotations.SerializedName

class ClickstreamV2Payload {

    @SerializedName("min_supported_version")
    val minSupportedVersion: Int? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClickstreamV2Payload) return false
        if (minSupportedVersion != other.minSupportedVersion) return false
        return true
    }

    override fun hashCode(): Int {
        // Returns the version as its own hash, so version 12 hashes to 12 and a null version to 0.
        return minSupportedVersion ?: 0
    }

    override fun toString(): String {
        return "ClickstreamV2Payload(" +
                "minSupportedVersion=$minSupportedVersion" +
                ')'
    }
}
