package com.alsabex.selfcare.ui.fragment

import android.os.Bundle

/**
 * Dashboard screen: the offline roaming country search of Mimo (page 14006). The dashboard opens it under TAG.
 */
class OfflineRoamingCountrySearchMimoFragment : BaseFragment() {

    override fun getScreenName(): String = TAG

    override fun getStartupMessage(): String = TAG

    companion object {
        const val TAG = "OfflineRoamingCountrySearchMimoFragment"

        @JvmStatic
        fun newInstance(data: Bundle?): OfflineRoamingCountrySearchMimoFragment = OfflineRoamingCountrySearchMimoFragment().apply { arguments = data }
    }
}
