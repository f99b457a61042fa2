/*
 * SIM activation settings read by Gson; without an equals override, two instances compare by
 * reference.
 */
package app.payloads

import com.google.gson.annotations.SerializedName

class ActivateSimConfig {
    @SerializedName("enabled")
    val enabled: Boolean = false

    @SerializedName("activate_sim_url")
    val activateSimUrl: String? = null
}
