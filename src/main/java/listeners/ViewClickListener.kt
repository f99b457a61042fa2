package listeners

import android.view.View
import com.alsabex.selfcare.v2.reportnetworkissues.view.ManualDiagnosisFragment

/**
 * Click listener whose caseId picks the branch; target must be the type that branch casts to, or
 * the cast throws.
 */
class ViewClickListener(@JvmField val target: Any, @JvmField val caseId: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (caseId) {
            // The manual diagnosis screen's title link goes back to the dashboard: the screen
            // handles the view model's navigation event (page 1001).
            6 -> (target as ManualDiagnosisFragment).viewModel.backToDashboard()
        }
    }
}
