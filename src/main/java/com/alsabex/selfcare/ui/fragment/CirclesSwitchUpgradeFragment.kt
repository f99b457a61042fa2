package com.alsabex.selfcare.ui.fragment

import android.os.Bundle

/**
 * Dashboard screen: the Circles Switch upgrade offer, opened for free migration only. The dashboard opens it under TAG.
 */
class CirclesSwitchUpgradeFragment : BaseFragment() {

    override fun getScreenName(): String = TAG

    override fun getStartupMessage(): String = TAG

    companion object {
        const val TAG = "CirclesSwitchUpgradeFragment"

        @JvmStatic
        fun newInstance(data: Bundle?): CirclesSwitchUpgradeFragment = CirclesSwitchUpgradeFragment().apply { arguments = data }
    }
}
