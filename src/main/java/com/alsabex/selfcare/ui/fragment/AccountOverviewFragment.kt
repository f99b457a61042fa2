package com.alsabex.selfcare.ui.fragment

/**
 * Dashboard screen: the account overview screen. The dashboard opens it under TAG.
 */
class AccountOverviewFragment : BaseFragment() {

    override fun getScreenName(): String = TAG

    override fun getStartupMessage(): String = TAG

    companion object {
        const val TAG = "AccountOverviewFragment"
    }
}
