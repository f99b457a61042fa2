/*
 * Gson model of a termination flag that defaults to false.
 */
package app.sim.model

import com.google.gson.annotations.SerializedName

data class Termination(
    @SerializedName("enabled")
    var enabled: Boolean? = false
)
