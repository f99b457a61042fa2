package com.alsabex.selfcare.ui.fragment

/**
 * The dashboard's list of cards. Its host is its Listener: a card of the list can ask it for the
 * Circles Switch upgrade dialog.
 */
abstract class DashboardCardsFragment : BaseFragment() {

    interface Listener {
        fun showCirclesSwitchUpgradeDialog()
    }
}
