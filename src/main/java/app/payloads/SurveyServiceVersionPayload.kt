/*
 * Holds a nullable min_supported_version read by Gson, exposed both as a property and through
 * getSupportedVersion.
 */
package app.payloads

import com.google.gson.annotations.SerializedName

class SurveyServiceVersionPayload {

    @SerializedName("min_supported_version")
    val minSupportedVersion: Int? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SurveyServiceVersionPayload) return false
        if (minSupportedVersion != other.minSupportedVersion) return false
        return true
    }

    override fun hashCode(): Int {
        // The version is its own hash; null and 0 both give 0.
        return minSupportedVersion ?: 0
    }

    override fun toString(): String {
        return "SurveyServiceVersionPayload(" +
                "minSupportedVersion=$minSupportedVersion" +
                ')'
    }

    /**
     * Returns the same value as the minSupportedVersion property, null included.
     */
    fun getSupportedVersion(): Int? {
        return minSupportedVersion
    }
}
