package app.ui.observers

import android.view.View
import com.alsabex.selfcare.ui.dashboard.paynow.PayNowCard

/**
 * Click listener for dashboard cards: caseId picks the branch, and target must be the type that
 * branch casts to.
 */
class CardClickListener(@JvmField val target: Any, @JvmField val caseId: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (caseId) {
            // The pay-now card's update button asks for the bill history, which can open the
            // pay-outstanding dialog.
            4 -> (target as PayNowCard).onUpdateClicked(v)
        }
    }
}
