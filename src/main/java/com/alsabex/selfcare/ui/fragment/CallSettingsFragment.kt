package com.alsabex.selfcare.ui.fragment

/**
 * Dashboard screen: the call settings screen. The dashboard opens it under TAG.
 */
class CallSettingsFragment : BaseFragment() {

    override fun getScreenName(): String = TAG

    override fun getStartupMessage(): String = TAG

    companion object {
        const val TAG = "CallSettingsFragment"
    }
}
