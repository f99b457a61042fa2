/*
 * Models a reward tracker card parsed by Gson, with a title, optional status and image,
 * progression text and an integer progress value.
 */
package com.alsabex.selfcare.v2.quiltV2.repo.model.components

import com.google.gson.annotations.SerializedName
import app.tile.CardBase
import com.alsabex.api.model.common.Action

class TileRewardTracker : CardBase() {

    @SerializedName("data")
    var data: Data? = null

    @SerializedName("action")
    var action: Action? = null
        private set

    data class Data(
        @SerializedName("title")
        val title: String,
        @SerializedName("status")
        val status: Status?,
        @SerializedName("rewardImage")
        val rewardImage: String?,
        @SerializedName("progressionText")
        val progressionText: String?,
        @SerializedName("progressionValue")
        val progressionValue: Int,
    )

    /**
     * Separate from TileProgressTracker.Status though mapped the same way, so CLAIMABLE again
     * becomes Unclaimed, and an unmatched string leaves the nullable status null.
     */
    enum class Status {
        @SerializedName("CLAIMED")
        Claimed,

        @SerializedName("CLAIMABLE")
        Unclaimed,

        @SerializedName("INPROGRESS")
        InProgress
    }
}
