package app.sim.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Defaults to false; a null value is also allowed.
 */
data class NumberChange(
    @b_2("enabled")
    var enabled: Boolean? = false
)
