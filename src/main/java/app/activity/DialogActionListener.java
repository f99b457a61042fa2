/*
 * One dialog click handler class serves two screens: kind decides whether a click closes a splash
 * activity or resubmits login from the OTP fragment. The target must hold the object that matches
 * that kind.
 */
package app.activity;

import android.app.Activity;
import android.content.DialogInterface;

import app.core.Preconditions;
import app.login.LoginViewModel;
import app.viewmodel.UiStateViewModel;

import com.alsabex.selfcare.ui.activity.SplashAnimationActivity;
import com.alsabex.selfcare.v2.login.OTPFragmentV2;

public final class DialogActionListener implements DialogInterface.OnClickListener {

    // Selects which of the two actions onClick() performs on the target.
    public final int kind;

    /**
     * Holds the activity when kind is 0 and the OTP fragment for any other kind; a mismatched pair
     * fails with a ClassCastException in onClick.
     */
    public final Object target;

    public DialogActionListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                Activity activity = (Activity) this.target;
                int initialIndex = SplashAnimationActivity.INITIAL_INDEX;
                Preconditions.checkNotNullParameter(activity, "$context");
                activity.finish();
                return;
            // Every kind other than 0 lands here, so any new kind value would resubmit login
            // rather than fail.
            default:
                OTPFragmentV2 otpFragment = (OTPFragmentV2) this.target;
                int defaultValue = OTPFragmentV2.OTP_LENGTH;
                Preconditions.checkNotNullParameter(otpFragment, "this$0");
                // The login event goes through the fragment's view model, which does the
                // resubmission, so the dialog itself holds no login state.
                otpFragment.loginViewModel().load(false, LoginViewModel.LoginEvent.SubmitLogin.INSTANCE);
                return;
        }
    }
}
