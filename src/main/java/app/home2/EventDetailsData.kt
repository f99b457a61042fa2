package app.home2

import androidx.fragment.app.FragmentActivity
import referral3.ReferralSource

class EventDetailsData(
    private val baseEventFragment: BaseEventFragment,
    private val imageUrl: String?,
    private val title: String?,
    private val shareCode: String?, private val scalePercent: Double, private val shareUrl: String): ReferralSource {
    override fun getActivity(): FragmentActivity? {
        return baseEventFragment.activity

    }

    override fun getTitle(): String? {
        return title
    }

    override fun getImageUrl(): String? {
        return imageUrl
    }

    override fun getScalePercent(): Double {
        return scalePercent
    }

    override fun getShareUrl(): String? {
        return shareUrl
    }

    override fun getShareCode(): String {
        return shareCode.orEmpty()
    }
}
