package com.alsabex.selfcare.ui.fragment

/**
 * Dashboard screen: the account details screen; its arguments carry the user profile ("profile_model_key") and "IS_FROM_SETTINGS". The dashboard opens it under TAG.
 */
class AccountDetailsFragment : BaseFragment() {

    override fun getScreenName(): String = TAG

    override fun getStartupMessage(): String = TAG

    companion object {
        const val TAG = "AccountDetailsFragment"
    }
}
