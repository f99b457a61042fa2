package com.alsabex.selfcare.ui.fragment

import android.os.Bundle

/**
 * Dashboard screen: the top-up screen. The dashboard opens it under TAG.
 */
class TopUpFragment : BaseFragment() {

    override fun getScreenName(): String = TAG

    override fun getStartupMessage(): String = TAG

    companion object {
        const val TAG = "TopUpFragment"

        @JvmStatic
        fun newInstance(data: Bundle?): TopUpFragment = TopUpFragment().apply { arguments = data }
    }
}
