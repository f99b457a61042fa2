/*
 * A parcelable reward of type SPIN that carries a list of benefits plus the allocated one, read
 * from "benefits" and "allocated_benefit".
 */
package app.rewards2

import com.google.gson.annotations.SerializedName
import app.reward.RewardBenefit
import kotlinx.parcelize.Parcelize

@Parcelize
data class VariableReward(

    @SerializedName(value = "benefits")
    val benefits: List<RewardBenefit>,

    @SerializedName(value = "allocated_benefit")
    val allocatedBenefit: RewardBenefit

) : Reward(type = "SPIN")
