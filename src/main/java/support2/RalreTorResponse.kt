/*
 * Gson model for a network-diagnosis reply: one optional data-usage block giving its type,
 * description and remaining data in kilobytes.
 */
package support2

import com.google.gson.annotations.SerializedName

class RalreTorResponse {
    @SerializedName("network-diagnosis")
    var ralreTor: DataUsage? = null

    data class DataUsage(
            @SerializedName("data_usage_type") val dataUsageType: String,
            @SerializedName("data_usage_description") val dataUsageDescription: String,
            @SerializedName("data_left_in_kb") val dataLeftKilobytes: Long
    )
}
