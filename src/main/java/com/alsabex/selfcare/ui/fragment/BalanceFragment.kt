package com.alsabex.selfcare.ui.fragment

/**
 * Dashboard screen: the account balance screen. The dashboard opens it under TAG.
 */
class BalanceFragment : BaseFragment() {

    override fun getScreenName(): String = TAG

    override fun getStartupMessage(): String = TAG

    companion object {
        const val TAG = "BalanceFragment"
    }
}
