/*
 * Carries app name, version and country for Gson JSON, and each of them is null unless set.
 */
package app.instrumentation2

import com.google.gson.annotations.SerializedName

data class AppDetails(
    @SerializedName("appName")
    private var appName: String? = null,
    @SerializedName("appVersion")
    private var appVersion: String? = null,
    @SerializedName("appCountry")
    private var appCountry: String? = null
)
