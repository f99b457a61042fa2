/*
 * Gson model with one nullable enabled flag, defaulting to false.
 */
package app.sim.model

import com.google.gson.annotations.SerializedName

data class NumberChange(
    @SerializedName("enabled")
    var enabled: Boolean? = false
)
