/*
 * Gson model for app country, version, name and environment; appEnv is serialized under the key
 * appEnvironment, and every field is nullable.
 */
package clickstream

import com.google.gson.annotations.SerializedName

data class AppDetails(
        @SerializedName("appCountry") val appCountry: String? = null,
        @SerializedName("appVersion") val appVersion: String? = null,
        @SerializedName("appName") val appName: String? = null,
        @SerializedName("appEnvironment") val appEnv: String? = null
)
