/*
 * Gson payload holding a name, a device type and the value written as "identity".
 */
package checkout

import com.google.gson.annotations.SerializedName

data class RalneNorNameData(
    @SerializedName("name") private val name: String?,
    @SerializedName("device_type") private val deviceType: String?,
    @SerializedName("identity") private val ralneNorSin: String?
)
