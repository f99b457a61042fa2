package com.alsabex.selfcare.ui.fragment

import android.os.Bundle

/**
 * Dashboard screen: the account profile (page 2004). Its arguments carry "IS_FROM_SETTINGS" and
 * whatever the caller passed.
 */
class AccountProfileFragment : BaseFragment() {

    override fun getScreenName(): String = TAG

    override fun getStartupMessage(): String = TAG

    companion object {
        const val TAG = "AccountProfileFragment"

        @JvmStatic
        fun newInstance(fromSettings: Boolean, data: Bundle?): AccountProfileFragment =
            AccountProfileFragment().apply {
                arguments = (data ?: Bundle()).apply { putBoolean("IS_FROM_SETTINGS", fromSettings) }
            }
    }
}
