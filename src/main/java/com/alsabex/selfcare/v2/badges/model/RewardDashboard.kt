/*
 * Plain data holder for the rewards dashboard response, whose JSON "summary" object Gson reads
 * into a RewardsSummary, with value-based equality over that one field.
 */
package com.alsabex.selfcare.v2.badges.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RewardDashboard : Serializable {

    @SerializedName("summary")
    var summary: RewardsSummary? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RewardDashboard) return false

        if (summary != other.summary) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's nullable hashCode gives 0 for a null summary, so an empty dashboard hashes to 0
        // instead of throwing.
        return summary.hashCode()
    }

    override fun toString(): String {
        return "RewardDashboard(summary=$summary)"
    }
}
