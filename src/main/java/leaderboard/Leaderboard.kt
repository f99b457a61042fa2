/*
 * Holds a leaderboard response: a banner image URL, the user's own rank section and the list of
 * leader groups. Equality and hashing cover all three fields and treat two nulls as equal.
 */
package leaderboard

import com.google.gson.annotations.SerializedName

/**
 * JSON model whose fields are set through the SerializedName names; it is read only through getters.
 */
class Leaderboard {
    @SerializedName("banner_image_url")
    private var bannerImageUrl: String? = null

    @SerializedName("user_rank")
    private var userRank: UserRank? = null

    @SerializedName("leaders_details")
    private var leadersDetails: List<LeadersDetails>? = null

    fun getBannerImageUrl(): String? {
        return bannerImageUrl
    }

    fun getUserRank(): UserRank? {
        return userRank
    }

    fun getLeadersDetails(): List<LeadersDetails>? {
        return leadersDetails
    }

    override fun toString(): String {
        return "Leaderboard(" +
                "bannerImageUrl=$bannerImageUrl, " +
                "userRack=$userRank, " +
                "leadersDetails=$leadersDetails" +
                ")"
    }

    /**
     * Fields are compared with Kotlin ==, so the equals of the nested UserRank and LeadersDetails
     * decide deep equality. A null field matches only another null.
     */
    override fun equals(obj: Any?): Boolean {
        if (obj === this) return true
        if (obj !is Leaderboard) return false

        val that = obj as Leaderboard?

        if (if (bannerImageUrl != null) bannerImageUrl != that!!.bannerImageUrl else that!!.bannerImageUrl != null) return false
        if (if (userRank != null) userRank != that.userRank else that.userRank != null) return false
        return !(if (leadersDetails != null) leadersDetails != that.leadersDetails else that.leadersDetails != null)
    }

    /**
     * Combines the field hashes with the factor 31, and a null counts as 0. With only
     * bannerImageUrl set to "a", the result is 97 * 31 * 31 = 93217.
     */
    override fun hashCode(): Int {
        var result = if (bannerImageUrl != null) bannerImageUrl.hashCode() else 0
        result = 31 * result + if (userRank != null) userRank.hashCode() else 0
        result = 31 * result + if (leadersDetails != null) leadersDetails.hashCode() else 0
        return result
    }
}
