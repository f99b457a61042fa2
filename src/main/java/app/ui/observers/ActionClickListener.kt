package app.ui.observers

import android.view.View
import app.login.LoginViewModel
import com.alsabex.selfcare.v2.login.LoginSignupMVVMFragment

/**
 * One click listener for several screens: caseId picks the branch, and target must be the type
 * that branch casts to, or the cast throws.
 */
class ActionClickListener(@JvmField val target: Any, @JvmField val caseId: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (caseId) {
            // The login screen's close button dismisses the login: the user is logged out and the
            // app restarts.
            4 -> (target as LoginSignupMVVMFragment).viewModel.load(false, LoginViewModel.LoginEvent.Dismiss)
        }
    }
}
