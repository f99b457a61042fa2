package app.rewards2

import com.google.gson.annotations.SerializedName as JsonName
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
