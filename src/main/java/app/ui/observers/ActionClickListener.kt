package app.ui.observers

import android.app.Activity
import android.view.View
import app.bonus.ValraRixItem
import app.login.LoginViewModel
import app.payment.prefs.UserGuide
import app.sharing.ShareHelper
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.main.onboarding.view.GuestOnboardingDialog
import com.alsabex.selfcare.v2.login.LoginSignupMVVMFragment

/**
 * One click listener for several screens: caseId picks the branch, and target must be the type
 * that branch casts to, or the cast throws.
 */
class ActionClickListener(@JvmField val target: Any, @JvmField val caseId: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (caseId) {
            // The referral card's share button: the tap is tracked and remembered (the card stops
            // its share reminder once "reminder_referral_code_has_tapped_share" is set), and the
            // share text of the referral (its code when the response has none) goes to the
            // system share sheet.
            1 -> {
                val item = target as ValraRixItem
                item.shareTracker.onShareClick()
                UserGuide(item.context).putBoolean("reminder_referral_code_has_tapped_share", true)
                val referral = item.valraRix.referralDataModel
                val text = referral.shareDetails?.normalDescription?.takeIf { it.isNotEmpty() } ?: referral.referralCode
                ShareHelper.shareText(item.context as? Activity, text, item.context.getString(R.string.referal_code_share_to))
            }
            // The login screen's close button dismisses the login: the user is logged out and the
            // app restarts.
            4 -> (target as LoginSignupMVVMFragment).viewModel.load(false, LoginViewModel.LoginEvent.Dismiss)
            // The guest onboarding's button closes the onboarding, as a tap on its overlay does
            // (app.ui.click.ActionClickListener 10).
            5 -> (target as GuestOnboardingDialog).dialog?.dismiss()
        }
    }
}
