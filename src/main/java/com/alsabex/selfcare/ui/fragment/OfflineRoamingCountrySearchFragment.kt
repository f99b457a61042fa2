package com.alsabex.selfcare.ui.fragment

import android.os.Bundle

/**
 * Dashboard screen: the offline roaming country search (page 14005). The dashboard opens it under TAG.
 */
class OfflineRoamingCountrySearchFragment : BaseFragment() {

    override fun getScreenName(): String = TAG

    override fun getStartupMessage(): String = TAG

    companion object {
        const val TAG = "OfflineRoamingCountrySearchFragment"

        @JvmStatic
        fun newInstance(data: Bundle?): OfflineRoamingCountrySearchFragment = OfflineRoamingCountrySearchFragment().apply { arguments = data }
    }
}
