package com.alsabex.selfcare.ui.fragment

/**
 * Dashboard screen: payment by card (page 2003 unless Stripe set-up takes over). The hosting
 * activity is its Listener and hears of each card added.
 */
class PaymentFragment : BaseFragment() {

    /** The host told when a card has been added. */
    interface Listener {
        fun onCardAdded(lastFour: String, cardType: String)
    }

    override fun getScreenName(): String = TAG

    override fun getStartupMessage(): String = TAG

    companion object {
        const val TAG = "PaymentFragment"
    }
}
