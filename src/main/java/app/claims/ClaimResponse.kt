package app.claims

import app.reward.RewardBenefit
import app.serialization.SerializedName

/**
 * Response body carrying the claimed benefit under the "claimed_benefit" key.
 */
data class ClaimResponse(
    @SerializedName("claimed_benefit") val benefit: RewardBenefit
)
