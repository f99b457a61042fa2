/*
 * Models the referral share card read by Gson, carrying the referral code, link, prefix and texts
 * plus leaderboard and share buttons. Every property is nullable with a null default, so Kotlin
 * emits a no-argument constructor and keys missing from the JSON stay null.
 */
package com.alsabex.selfcare.dashboard.telco.repo.pojo.response.referral

import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ReferralShareCard(@SerializedName("summary") val summary: Summary? = null) : Serializable {

    data class Summary(@SerializedName("referral_code") val referralCode: String? = null,
                       @SerializedName("leaderboard_button") val leaderboardButton: LeaderboardButton? = null,
                       @SerializedName("title") val title: String? = null,
                       @SerializedName("share_button_text") val shareButtonText: String? = null,
                       @SerializedName("referral_text") val referralText: String? = null,
                       @SerializedName("referral_link") val referralLink: String? = null,
                       @SerializedName("referral_prefix") val referralPrefix: String? = null,
                       @SerializedName("share_button") val referralshareBtn: ValraRix.ShareButton? = null) : Serializable

    data class LeaderboardButton(@SerializedName("action") val action: Action? = null,
                       @SerializedName("title") val title: String? = null) : Serializable
}
