/*
 * Gson model of a referrals reply: an optional summary plus a list of Leader entries. The list is
 * declared non-null but can still be null after Gson parsing if its key is missing.
 */
package app.referral3

import com.google.gson.annotations.SerializedName
import leaderboard.Leader

data class MyReferralsResponse(
    @SerializedName("referred_friends_summary")
    private val referredFriendsSummary: ReferredFriendsSummary?,
    @SerializedName("referred_friends_details")
    private val referredFriendsDetails: List<Leader>
) {
    fun getReferredFriendsSummary(): ReferredFriendsSummary? {
        return referredFriendsSummary
    }

    fun getReferredFriendsDetails(): List<Leader> {
        return referredFriendsDetails
    }

}
