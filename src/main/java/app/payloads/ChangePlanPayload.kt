/*
 * Holds a single nullable min_supported_version value read by Gson, with equals and hashCode that
 * compare by value.
 */
package app.payloads

import com.google.gson.annotations.SerializedName

class ChangePlanPayload {

    @SerializedName("min_supported_version")
    val minSupportedVersion: Int? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChangePlanPayload) return false
        if (minSupportedVersion != other.minSupportedVersion) return false
        return true
    }

    override fun hashCode(): Int {
        // The version is its own hash, so 7 gives 7; a null version also gives 0, the same as an
        // explicit 0.
        return minSupportedVersion ?: 0
    }

    override fun toString(): String {
        return "ChangePlanPayLoad(" +
                "minSupportedVersion=$minSupportedVersion" +
                ')'
    }
}
