/*
 * Gson-mapped claim with snake_case JSON keys; every field is nullable and defaults to null.
 */
package app.calvafen

import com.google.gson.annotations.SerializedName

data class CalvafenClaim(
    @SerializedName("cancel_termination") val cancelTermination: Boolean? = null,
    @SerializedName("reward_id") val rewardId: String? = null,
    @SerializedName("reward_title") val rewardTitle: String? = null
)
