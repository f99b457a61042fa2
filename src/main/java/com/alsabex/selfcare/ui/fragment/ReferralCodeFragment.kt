package com.alsabex.selfcare.ui.fragment

/**
 * Dashboard screen: the referral code screen. The dashboard opens it under TAG.
 */
class ReferralCodeFragment : BaseFragment() {

    override fun getScreenName(): String = TAG

    override fun getStartupMessage(): String = TAG

    companion object {
        const val TAG = "ReferralCodeFragment"
    }
}
