package app.listeners

import android.Manifest
import android.view.View
import app.bonus.ValraRixItem
import app.callbacks4.BillsAdapter
import com.alsabex.selfcare.ui.fragment.BonusScreenFragment
import com.alsabex.selfcare.v2.reportnetworkissues.view.RalreTorFragment

/**
 * Click listener of the bills list and the network diagnosis screen; [kind] picks the branch and
 * what [target] must be, so a wrong pairing throws ClassCastException. Kind 2 is the bills
 * footer's credit card button, 3 the bonus referral card's edit button; any other kind (the
 * diagnosis screen uses 8) is its start button.
 */
class ClickActionListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            2 -> {
                val adapter = target as BillsAdapter
                // Pays the current bill with the saved card: the bills screen opens the pay dialog
                // for the footer's bill (ObserverCallback kind 3, request 1905) and reads its result.
                adapter.viewModel.payBill.value = adapter.currentBillsFooterViewHolder.footer
            }
            3 -> {
                val item = target as ValraRixItem
                item.shareTracker.onEditClick()
                // The code is edited in the host's referral code screen, opened as the dashboards'
                // referral cards open it (ValraRixCallback.trackAction).
                (item.context as BonusScreenFragment.BonusNavigationListener)
                    .onNavigate(null, item.valraRix.referralDataModel.referralCode)
            }
            else -> {
                val fragment = target as RalreTorFragment
                // The diagnosis starts once location access is granted: the fragment's
                // onRequestPermissionsResult handles request code 123.
                fragment.requestPermissions(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION), 123)
            }
        }
    }
}
