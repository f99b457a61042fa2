/*
 * Dialog button handler that sends a back press to the login fragment's host activity, whichever
 * button is pressed. It does nothing when the fragment has no activity.
 */
package app.login;

import android.content.DialogInterface;

import androidx.activity.ComponentActivity;

import app.core.Preconditions;
import com.alsabex.selfcare.v2.login.LoginSignupMVVMFragment;

public final class BackPressDialogListener implements DialogInterface.OnClickListener {
    public final LoginSignupMVVMFragment fragment;

    public BackPressDialogListener(LoginSignupMVVMFragment loginSignupMVVMFragment) {
        this.fragment = loginSignupMVVMFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        LoginSignupMVVMFragment loginSignupMVVMFragment = this.fragment;
        int i2 = LoginSignupMVVMFragment.DEFAULT;
        Preconditions.checkNotNullParameter(loginSignupMVVMFragment, "this$0");
        ComponentActivity activity = loginSignupMVVMFragment.getActivity();
        // getActivity is null once the fragment is detached, so a click arriving late is ignored.
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
