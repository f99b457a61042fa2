/*
 * Holds a minimum supported version and an ab_test name read by Gson, and both take part in equals
 * and hashCode.
 */
package app.payloads

import com.google.gson.annotations.SerializedName

class DashboardRevampPayload {

    @SerializedName("min_supported_version")
    val minSupportedVersion: Int? = null

    /**
     * Gson builds this class through its no-argument constructor, so this default stays when the
     * ab_test key is absent from the JSON.
     */
    @SerializedName("ab_test")
    val abTest: String? = "dashboardRevamp"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DashboardRevampPayload) return false
        if (minSupportedVersion != other.minSupportedVersion) return false
        if (abTest != other.abTest) return false
        return true
    }

    override fun hashCode(): Int {
        // Example: version 3 with a null abTest gives 3 * 31 + 0 = 93.
        var result = minSupportedVersion ?: 0
        result = 31 * result + (abTest?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DashboardRevampPayLoad(minSupportedVersion=$minSupportedVersion, abTest=$abTest)"
    }
}
