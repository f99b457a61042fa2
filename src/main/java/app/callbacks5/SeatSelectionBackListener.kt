/*
 * Handles the seat-change prompt of the seat selection screen: confirming sends a back press to
 * the host activity, and cancelling leaves things as they are.
 */
package app.callbacks5

import androidx.activity.ComponentActivity
import com.alsabex.selfcare.noncircles.ui.sistic.ui.SelectEventSeatFragment

class SeatSelectionBackListener(val fragment: SelectEventSeatFragment) :
    SelectEventSeatFragment.ChangeSelectionListener {

    override fun onConfirm() {
        val activity: ComponentActivity? = fragment.activity
        // Nothing happens when the fragment is detached.
        activity?.onBackPressed()
    }

    override fun onCancel() {
        // No action needed
    }
}
