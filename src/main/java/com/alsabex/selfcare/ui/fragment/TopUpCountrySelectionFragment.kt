package com.alsabex.selfcare.ui.fragment

/**
 * Dashboard screen: the country choice of a top-up. The dashboard opens it under TAG.
 */
class TopUpCountrySelectionFragment : BaseFragment() {

    override fun getScreenName(): String = TAG

    override fun getStartupMessage(): String = TAG

    companion object {
        const val TAG = "TopUpCountrySelectionFragment"
    }
}
