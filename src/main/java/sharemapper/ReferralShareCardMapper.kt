package sharemapper

import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.DashboardResponse
import com.alsabex.selfcare.ui.dashboard.referral.data.ReferralShareCardDataModel

/**
 * Turns the dashboard's referral share section ("referral_share") into the share card's model:
 * the learn-more button is the leaderboard button, and the Instagram image, its text position and
 * text colour come from the share button's share-on-IG action. Missing texts become empty.
 */
class ReferralShareCardMapper {

    fun map(response: DashboardResponse?): ReferralShareCardDataModel {
        val summary = response?.referralShareModel?.summary
        val shareOnIG = summary?.referralshareBtn?.action?.data?.shareOnIG
        return ReferralShareCardDataModel(
            summary?.title ?: "",
            summary?.shareButtonText ?: "",
            summary?.leaderboardButton?.title ?: "",
            summary?.referralCode ?: "",
            summary?.referralText ?: "",
            summary?.referralPrefix ?: "",
            summary?.leaderboardButton?.action,
            shareOnIG?.link,
            shareOnIG?.text_top_alignment_percent ?: 0.0,
            shareOnIG?.message_text_color
        )
    }
}
