package app.home2

import referral3.SocialShareSheet

abstract class BaseEventFragment : HomeBaseFragment() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var presenter: SocialShareSheet

    /** The share sheet while one has been set up; back closes it when expanded. */
    @JvmField
    var shareSheet: SocialShareSheet? = null

    /** The home views (HomeBaseFragment's homeViews), set when the view is created. */
    var homeViewHolder: HomeViewHolder
        get() = homeViews
        set(value) { homeViews = value }
}
