/*
 * Gson model joining device, user and app details with a list of events, the list serialized under
 * the key clickStreamInfo.
 */
package clickstream

import com.google.gson.annotations.SerializedName

data class Value(
        @SerializedName("deviceDetails") val deviceDetails: DeviceDetails? = null,
        @SerializedName("userDetails") val userDetails: UserDetails? = null,
        @SerializedName("appDetails") val appDetails: AppDetails? = null,
        @SerializedName("clickStreamInfo") val clickstreamV2Info: List<ClickstreamV2Info>? = null
)
