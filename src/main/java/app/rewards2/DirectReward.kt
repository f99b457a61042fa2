package app.rewards2

import app.json.JsonName
import app.reward.RewardBenefit
import kotlinx.parcelize.Parcelize

/**
 * Tagged "DIRECT": grants exactly one benefit.
 */
@Parcelize
data class DirectReward(

    @JsonName(value = "benefit")
    val benefit: RewardBenefit

) : Reward(type = "DIRECT")
