package com.alsabex.selfcare.ui.fragment

/**
 * Dashboard screen: the bonus history of referrals. The dashboard opens it under TAG.
 */
class ReferralHistoryFragment : BaseFragment() {

    override fun getScreenName(): String = TAG

    override fun getStartupMessage(): String = TAG

    companion object {
        const val TAG = "ReferralHistoryFragment"
    }
}
