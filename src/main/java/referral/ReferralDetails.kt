/*
 * Models the referral screen payload as one top-level object whose sections each map to a nested
 * class. Gson fills every field from the snake_case key in its @SerializedName, so Kotlin names
 * can differ from the JSON, as with shareBtn and snackBarDetails. Sections carry display text and
 * Action values; ReferralReward nests BroadcastButton and SnackBarDetails, and ReferralCodeSummary
 * uses ValraRix.ShareButton.
 */
package referral

import com.alsabex.api.model.common.Action
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.referral.ValraRix
import com.google.gson.annotations.SerializedName

/**
 * Every section is nullable with a null default, so a response missing any section key still
 * yields an instance with that section left null.
 */
class ReferralDetails(
        @SerializedName("description")
        var description: String? = null,
        @SerializedName("leaderboard_summary")
        var leaderboardSummary: LeaderBoardSummary? = null,
        @SerializedName("referral_code_summary")
        var referralCodeSummary: ReferralCodeSummary? = null,
        @SerializedName("referred_friends_summary")
        var referredFriendsSummary: ReferredFriendsSummary? = null,
        @SerializedName("terms_and_condition")
        var termsAndCondition: TermsAndCondition? = null,
        @SerializedName("referral_reward")
        var referralReward: ReferralReward? = null
)  {
    /**
     * Pairs the terms title with the Action it triggers.
     */
    data class TermsAndCondition(
            @SerializedName("action")
            var action: Action,
            @SerializedName("title")
            var title: String
    )
    data class BroadcastButton(
            @SerializedName("action")
            var action: Action,
            @SerializedName("title")
            var title: String
    )
    /**
     * friendsReferredCount is read from friends_referred_count and starts at zero when this class
     * is built in Kotlin without that argument.
     */
    data class ReferredFriendsSummary(
            @SerializedName("action")
            var action: Action,
            @SerializedName("description")
            var description: String,
            @SerializedName("friends_referred_count")
            var friendsReferredCount: Int = 0,
            @SerializedName("subtitle")
            var subtitle: String,
            @SerializedName("title")
            var title: String
    )
    /**
     * broadcastAllEnabled is read from broadcast_all_enabled; the nested BroadcastButton and
     * SnackBarDetails carry the button and snackbar text.
     */
    data class ReferralReward(
            @SerializedName("subtitle")
            var subtitle: String,
            @SerializedName("broadcast_button")
            var broadcastButton: BroadcastButton,
            @SerializedName("broadcast_all_enabled")
            var broadcastAllEnabled: Boolean = false,
            @SerializedName("title")
            var title: String,
            @SerializedName("snackbar_details")
            var snackBarDetails: SnackBarDetails
    )
    /**
     * rank is the only nullable field in this section and is held as text, not a number.
     */
    data class LeaderBoardSummary(
            @SerializedName("action")
            var action: Action,
            @SerializedName("description")
            var description: String,
            @SerializedName("rank")
            var rank: String? = null,
            @SerializedName("subtitle")
            var subtitle: String,
            @SerializedName("title")
            var title: String
    )
    /**
     * isEditable is read from is_editable; shareBtn maps the share_button key to
     * ValraRix.ShareButton.
     */
    data class ReferralCodeSummary(
            @SerializedName("is_editable")
            var isEditable: Boolean = false,
            @SerializedName("magic_link_button_title")
            var magicLinkButtonTitle: String,
            @SerializedName("referral_code")
            var referralCode: String,
            @SerializedName("referral_text")
            var referralText: String,
            @SerializedName("referral_link")
            var referralLink: String,
            @SerializedName("title")
            var title: String,
            @SerializedName("share_button")
            var shareBtn: ValraRix.ShareButton

    )
    data class SnackBarDetails(
            @SerializedName("title")
            var title: String
    )
}
