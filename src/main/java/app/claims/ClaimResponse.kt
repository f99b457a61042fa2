/*
 * Response body carrying the benefit that the claim granted.
 */
package app.claims

import app.reward.RewardBenefit
import com.google.gson.annotations.SerializedName

data class ClaimResponse(
    @SerializedName("claimed_benefit") val benefit: RewardBenefit
)
