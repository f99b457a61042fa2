package app.sim.model

import com.google.gson.annotations.SerializedName

/**
 * Gson model for the calvafen flag; it defaults to false.
 */
data class Calvafen(
    @SerializedName("enabled")
    var enabled: Boolean? = false
)
