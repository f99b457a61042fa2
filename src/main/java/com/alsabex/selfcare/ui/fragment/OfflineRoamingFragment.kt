package com.alsabex.selfcare.ui.fragment

import android.os.Bundle

/**
 * Dashboard screen: the offline roaming screen (page 14001). The dashboard opens it under TAG.
 */
class OfflineRoamingFragment : BaseFragment() {

    override fun getScreenName(): String = TAG

    override fun getStartupMessage(): String = TAG

    companion object {
        const val TAG = "OfflineRoamingFragment"

        @JvmStatic
        fun newInstance(data: Bundle?): OfflineRoamingFragment = OfflineRoamingFragment().apply { arguments = data }
    }
}
