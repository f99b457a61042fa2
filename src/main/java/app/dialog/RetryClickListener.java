package app.dialog;

import android.content.DialogInterface;

import com.alsabex.selfcare.v2.sphere.view.ekyc.SphereEmailConfirmationFragment;

/**
 * Retry button of the email confirmation's error dialog: sends the entered code for verification
 * again.
 */
public final class RetryClickListener implements DialogInterface.OnClickListener {
    public final SphereEmailConfirmationFragment fragment;

    public RetryClickListener(SphereEmailConfirmationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.getEmailViewModel().verifyOtp();
    }
}
