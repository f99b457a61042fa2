package app.rewards2

import com.google.gson.annotations.SerializedName as JsonName
import app.reward.RewardBenefit
import kotlinx.parcelize.Parcelize

/**
 * Tagged "SPIN": lists the possible benefits alongside the one actually allocated.
 */
@Parcelize
data class VariableReward(

    @JsonName(value = "benefits")
    val benefits: List<RewardBenefit>,

    @JsonName(value = "allocated_benefit")
    val allocatedBenefit: RewardBenefit

) : Reward(type = "SPIN")
