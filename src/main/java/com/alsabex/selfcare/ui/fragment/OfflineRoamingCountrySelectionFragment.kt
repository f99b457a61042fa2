package com.alsabex.selfcare.ui.fragment

import android.os.Bundle

/**
 * Dashboard screen: the offline roaming country choice (page 14003). The dashboard opens it under TAG.
 */
class OfflineRoamingCountrySelectionFragment : BaseFragment() {

    override fun getScreenName(): String = TAG

    override fun getStartupMessage(): String = TAG

    companion object {
        const val TAG = "OfflineRoamingCountrySelectionFragment"

        @JvmStatic
        fun newInstance(data: Bundle?): OfflineRoamingCountrySelectionFragment = OfflineRoamingCountrySelectionFragment().apply { arguments = data }
    }
}
