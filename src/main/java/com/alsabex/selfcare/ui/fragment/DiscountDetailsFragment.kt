package com.alsabex.selfcare.ui.fragment

/**
 * Dashboard screen: the discount details screen. The dashboard opens it under TAG.
 */
class DiscountDetailsFragment : BaseFragment() {

    override fun getScreenName(): String = TAG

    override fun getStartupMessage(): String = TAG

    companion object {
        const val TAG = "DiscountDetailsFragment"
    }
}
