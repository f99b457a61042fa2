package listeners

import android.view.View
import app.login.LoginViewModel
import com.alsabex.selfcare.v2.login.LoginSignupMVVMFragment

/**
 * One click listener for several screens: caseId picks the branch, and target must be the type
 * that branch casts to, or the cast throws.
 */
class ClickActionListener(@JvmField val target: Any, @JvmField val caseId: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (caseId) {
            // The login screen's skip button: the device is registered as a user of its own and the
            // app opens without a login.
            7 -> (target as LoginSignupMVVMFragment).viewModel.load(false, LoginViewModel.LoginEvent.RequestOtp)
        }
    }
}
