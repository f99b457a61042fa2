/*
 * Drives the fingerprint prompt's icon and hint text from fingerprint authentication callbacks.
 * Help, failure and error messages turn the hint red through showError, which schedules
 * resetHintTask to restore the default hint and icon 1.6 s later. On success it shows a green
 * confirmation and, 1.3 s later, runs the host dialog's cipher and closes the dialog. The host
 * sets cancellationSignal and authenticationStopped when it starts or stops listening.
 */
package com.alsabex.selfcare.ui.dialog.touchid;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.alsabex.selfcare.AmApplication;
import com.alsabex.selfcare.id.R;

import java.util.Objects;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

import logging.Logger2;
import app.measurement.StringBuilders;

public class FingerprintCallback extends FingerprintManagerCompat.AuthenticationCallback {
    /**
     * Set by the host when it cancels listening, so an error reported after that is not shown.
     */
    public boolean authenticationStopped;
    /**
     * Signal of the current authenticate call; null when not listening.
     */
    public CancellationSignal cancellationSignal;
    public final ImageView iconView;
    public final TextView hintView;
    public final FingerprintHost host;
    public final FingerprintManagerCompat fingerprintManager;
    public Runnable resetHintTask = new Runnable() {
        @Override
        public void run() {
            FingerprintCallback.this.hintView.setTextColor(ContextCompat.getColor(AmApplication.getAppContext(), R.color.colorEditTextHint));
            FingerprintCallback.this.hintView.setText(FingerprintCallback.this.hintView.getResources().getString(R.string.fingerprint_hint));
            FingerprintCallback.this.iconView.setImageResource(R.drawable.ic_fp_40px);
        }
    };

    public interface FingerprintHost {
    }

    /**
     * The last argument is not stored; cancellationSignal stays null until the host starts
     * authentication.
     */
    public FingerprintCallback(FingerprintManagerCompat fingerprintManager, ImageView iconView, TextView hintView, FingerprintHost host, Object obj) {
        this.fingerprintManager = fingerprintManager;
        this.iconView = iconView;
        this.hintView = hintView;
        this.host = host;
    }

    @Override
    public void onAuthenticationError(int i, CharSequence charSequence) {
        if (!this.authenticationStopped) {
            showError(charSequence);
            this.iconView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Objects.requireNonNull(FingerprintCallback.this.host);
                }
            }, 1600L);
        }
    }

    @Override
    public void onAuthenticationHelp(int i, CharSequence charSequence) {
        showError(charSequence);
    }

    @Override
    public void onAuthenticationFailed() {
        showError(this.iconView.getResources().getString(R.string.fingerprint_not_recognized));
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
        // Cancels any pending reset so the default hint does not replace the success state.
        this.hintView.removeCallbacks(this.resetHintTask);
        this.iconView.setImageResource(R.drawable.ic_fingerprint_success);
        this.hintView.setTextColor(ContextCompat.getColor(AmApplication.getAppContext(), R.color.green));
        this.hintView.setText(this.hintView.getResources().getString(R.string.fingerprint_success));
        this.iconView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The host must be a UserTouchIdValidateDialog; any other FingerprintHost would
                // throw ClassCastException here.
                UserTouchIdValidateDialog fingerprintHost = (UserTouchIdValidateDialog) FingerprintCallback.this.host;
                Objects.requireNonNull(fingerprintHost.dialogViews);
                try {
                    // Running the authenticated cipher confirms the key is usable; if it throws,
                    // passcode validation is posted through dismissTask and the dialog closes.
                    fingerprintHost.cipher.doFinal("Very secret message".getBytes());
                } catch (BadPaddingException | IllegalBlockSizeException | IllegalStateException e) {
                    Logger2.tag("UserTouchIdValidateDialog").error(StringBuilders.of("Failed to encrypt the data with the generated key.").append(e.getMessage()).toString());
                    fingerprintHost.handler.post(fingerprintHost.dismissTask);
                    fingerprintHost.finish();
                    return;
                }
                // The primary action runs on the host's handler 300 ms after finish is called;
                // without one the dialog just closes.
                Runnable primaryAction = fingerprintHost.config.primaryAction;
                if (primaryAction != null) {
                    fingerprintHost.handler.postDelayed(primaryAction, 300L);
                }
                fingerprintHost.finish();
            }
        }, 1300L);
    }

    public final void showError(CharSequence charSequence) {
        this.iconView.setImageResource(R.drawable.ic_fingerprint_error);
        this.hintView.setText(charSequence);
        this.hintView.setTextColor(ContextCompat.getColor(AmApplication.getAppContext(), R.color.red));
        // Removing first keeps a single pending reset, so the default hint returns 1.6 s after the
        // latest message, not an earlier one.
        this.hintView.removeCallbacks(this.resetHintTask);
        this.hintView.postDelayed(this.resetHintTask, 1600L);
    }
}
