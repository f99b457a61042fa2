/*
 * A parcelable reward of type DIRECT that carries a single benefit read from "benefit".
 */
package app.rewards2

import com.google.gson.annotations.SerializedName
import app.reward.RewardBenefit
import kotlinx.parcelize.Parcelize

@Parcelize
data class DirectReward(

    @SerializedName(value = "benefit")
    val benefit: RewardBenefit

) : Reward(type = "DIRECT")
