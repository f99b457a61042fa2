package app.sim.model

import iw.b_2

/**
 * Defaults to false; a null value is also allowed.
 */
data class NumberChange(
    @b_2("enabled")
    var enabled: Boolean? = false
)
