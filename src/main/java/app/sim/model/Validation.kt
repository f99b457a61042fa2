/*
 * Gson model of a credit-card update switch and SIM limit, defaulting to false and zero.
 */
package app.sim.model

import com.google.gson.annotations.SerializedName

data class Validation(
    @SerializedName("disable_update_credit_card")
    var disableUpdateCreditCard: Boolean? = false,
    @SerializedName("max_sim_limit")
    var maxSimLimit: Int? = 0
)
