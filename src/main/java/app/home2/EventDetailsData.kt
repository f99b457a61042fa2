/*
 * Supplies an event's image, title, scale and share URL as a ReferralSource; the activity is read
 * from the fragment on each access, and a null code is shared as an empty string.
 */
package app.home2

import androidx.fragment.app.FragmentActivity
import referral3.ReferralSource

class EventDetailsData(
    private val baseEventFragment: BaseEventFragment,
    override val imageUrl: String?,
    override val title: String?,
    private val code: String?, override val scalePercent: Double, override val shareUrl: String?): ReferralSource {
    override val activity: FragmentActivity?
        get() = baseEventFragment.activity

    override val shareCode: String
        get() = code.orEmpty()
}
