package support2

import json.SerializedName

class RalreTorResponse {
    @SerializedName("network-diagnosis")
    var ralreTor: Data? = null

    /**
     * The type and description fields are non-null in Kotlin, but a JSON reader can still leave
     * them null when the keys are absent.
     */
    data class Data(
            @SerializedName("data_usage_type") val type: String,
            @SerializedName("data_usage_description") val description: String,
            @SerializedName("data_left_in_kb") val dataLeftKilobytes: Long
    )
}
