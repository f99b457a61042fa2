/*
 * Adds one screen and a dashboard refresh hook to the main activity. Id 1013 builds a
 * ReferralListFragment with the bundle as arguments and shows it, and other ids go to the
 * inherited factory. A paid-all-bills report finds the dashboard fragment by its class's simple
 * name, logs an analytics event and forces a refresh.
 */
package com.alsabex.selfcare.dashboard.telco.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import analytics.AnalyticsTracker
import com.alsabex.selfcare.dashboard.telco.view.cards.payment.payoutstanding.dialog.IntlPayOutstandingDialog
import com.alsabex.selfcare.ui.fragment.BaseFragment
import com.alsabex.selfcare.v2.main.MainActivity
import referral3.ReferralListFragment

class IntlDashBoardActivity : MainActivity(), IntlPayOutstandingDialog.OnAllBillsPaidListener {

    override fun createFragment(
        which: Int,
        commit: Boolean,
        bundle: Bundle?
    ): BaseFragment? {
        return when (which) {
            1013 -> {
                ReferralListFragment().apply { arguments = bundle }.also {
                    showFragment(
                        it,
                        it.screenName,
                        2,
                        false
                    )
                }
            }
            else -> {
                super.createFragment(which, commit, bundle)
            }
        }
    }

    /**
     * If no IntlDashboardFragment is found under that tag, nothing happens: neither the event nor
     * the refresh.
     */
    override fun onAllBillsPaid() {
        (supportFragmentManager.findFragmentByTag(IntlDashboardFragment::class.java.simpleName) as? IntlDashboardFragment)?.let {
            AnalyticsTracker.trackEvent(
                "dashboardManualRefresh",
                "Dashboard",
                "Manual Refresh"
            )
            it.refreshDashboard(true)
        }
    }
}
