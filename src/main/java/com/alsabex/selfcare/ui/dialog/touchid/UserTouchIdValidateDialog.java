/*
 * Asks the user to confirm identity by fingerprint before a configured action runs. onCreate
 * prepares the fingerprint manager, keystore, an AES key generator and a cipher, generates a key
 * that needs user authentication and initializes the cipher with it; an early failure leaves
 * initialized false, and onPause and onResume then do nothing. onResume starts listening through
 * the FingerprintCallback with the cipher wrapped in a CryptoObject, and onPause cancels it, so
 * listening only runs while the dialog is resumed. On success the callback uses this class's
 * cipher, handler, config and dismissTask to run config.primaryAction or fall back to passcode
 * validation.
 */
package com.alsabex.selfcare.ui.dialog.touchid;

import android.app.KeyguardManager;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.security.keystore.KeyGenParameterSpec;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.dialog.DialogLauncher;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import ui.dialog.DialogContent;
import ui.dialog.InfoDialogActivity;
import app.touchid.TouchIdDismissListener;
import logging.Logger2;

public class UserTouchIdValidateDialog extends InfoDialogActivity implements FingerprintCallback.FingerprintHost {
    public Cipher cipher;
    public FingerprintManagerCompat.CryptoObject cryptoObject;
    public FingerprintManagerCompat fingerprintManager;
    /**
     * Set once the key was generated; onPause and onResume check it because callback and
     * cryptoObject may be unset otherwise.
     */
    public boolean initialized;
    public KeyGenerator keyGenerator;
    public KeyStore keyStore;
    public KeyguardManager keyguardManager;
    /**
     * Handler on the thread that creates the dialog; the callback posts the primary action and
     * dismissTask to it.
     */
    public Handler handler = new Handler();
    /**
     * Supplies the optional title, description and primary action; an empty title or description
     * falls back to a string resource.
     */
    public DialogConfig config = DialogConfig.defaultConfig;
    public DialogViews dialogViews;
    public FingerprintCallback callback;
    public SharedPreferences preferences;
    /**
     * Opens passcode validation with the same primary action, used when the authenticated cipher
     * fails.
     */
    public Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            DialogLauncher.launchPasscodeValidation(UserTouchIdValidateDialog.this.config.primaryAction);
        }
    };

    public class DialogViews {
        public final ImageView touchInput;
        public final TextView passcodeLink;
        public final TextView statusText;

        /**
         * Views are found under the given content root, so this is built after super.onCreate in
         * onCreate.
         */
        public DialogViews(View view) {
            this.touchInput = (ImageView) view.findViewById(R.id.touch_input_view);
            this.passcodeLink = (TextView) view.findViewById(R.id.use_passcode_view);
            this.statusText = (TextView) view.findViewById(R.id.dialog_action_status);
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.dialog_progress);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.dialogViews = new DialogViews(findViewById(android.R.id.content));
        this.dialogViews.passcodeLink.setOnClickListener(new TouchIdDismissListener(this));
        this.fingerprintManager = FingerprintManagerCompat.from(this);
        this.keyguardManager = (KeyguardManager) getSystemService("keyguard");
        try {
            // The getInstance calls are nested so a failure in an outer one skips the inner ones;
            // every catch prints the error and leaves initialized false.
            this.keyStore = KeyStore.getInstance("AndroidKeyStore");
            try {
                this.keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                try {
                    this.cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                } catch (NoClassDefFoundError | NoSuchAlgorithmException | NoSuchPaddingException e) {
                    e.printStackTrace();
                }
                this.preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                // Setup continues only when all five dependencies exist; otherwise it logs a
                // warning and the dialog stays uninitialized.
                if (this.fingerprintManager != null && this.keyguardManager != null && this.keyStore != null && this.keyGenerator != null && this.cipher != null) {
                    this.keyguardManager.isKeyguardSecure();
                    // Without an enrolled fingerprint the user is told to register one and setup
                    // stops before any callback is created.
                    if (!this.fingerprintManager.hasEnrolledFingerprints()) {
                        Toast.makeText(this, "Go to 'Settings -> Security -> Fingerprint' and register at least one fingerprint", Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        // The touch image becomes the callback's icon and the status text its
                        // hint; the host is this dialog, which the callback casts back on success.
                        this.callback = new FingerprintCallback(this.fingerprintManager, this.dialogViews.touchInput, this.dialogViews.statusText, this, null);
                        boolean keyGenerated = false;
                        // Generate an AES key that can only be used after the user authenticates
                        try {
                            // The AndroidKeyStore must be loaded before keys can be generated or
                            // read.
                            this.keyStore.load(null);
                            this.keyGenerator.init(new KeyGenParameterSpec.Builder("my_key", 3).setBlockModes("CBC").setUserAuthenticationRequired(true).setEncryptionPaddings("PKCS7Padding").build());
                            this.keyGenerator.generateKey();
                            keyGenerated = true;
                        } catch (NoSuchMethodError | NoSuchAlgorithmException | InvalidAlgorithmParameterException | CertificateException | IOException e) {
                            e.printStackTrace();
                        }
                        if (keyGenerated) {
                            // The CryptoObject wraps this same cipher, so the instance unlocked by
                            // authentication is the one the callback later runs.
                            this.cryptoObject = new FingerprintManagerCompat.CryptoObject(this.cipher);
                            boolean cipherInitialized = false;
                            try {
                                this.keyStore.load(null);
                                // The cipher gets the freshly generated key, read back from the
                                // keystore by its alias.
                                this.cipher.init(1, (SecretKey) this.keyStore.getKey("my_key", null));
                                cipherInitialized = true;
                            } catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException | NoSuchAlgorithmException | InvalidKeyException e) {
                                e.printStackTrace();
                            }
                            if (cipherInitialized) {
                                this.preferences.getBoolean("use_fingerprint_to_authenticate_key", true);
                            }
                            // Reached whenever the key was generated, whether or not the cipher
                            // init above succeeded.
                            this.initialized = true;
                            return;
                        }
                        // Key generation failed, so initialized stays false and no listening will
                        // start.
                        return;
                    }
                }
                // Reached only when a dependency is null; the enrolled-fingerprint and key paths
                // return before this.
                Logger2.tag("UserTouchIdValidateDialog").warn("FAILED: Not able to init member variable");
            } catch (NoClassDefFoundError | NoSuchAlgorithmException | NoSuchProviderException e) {
                e.printStackTrace();
            }
        } catch (NoClassDefFoundError | KeyStoreException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!this.initialized) {
            return;
        }
        FingerprintCallback fingerprintCallback = this.callback;
        // A null signal means listening never started or was already cancelled, so there is
        // nothing to stop.
        CancellationSignal cancellationSignal = fingerprintCallback.cancellationSignal;
        if (cancellationSignal != null) {
            // The flag is set before cancelling so the callback ignores an error reported for this
            // cancelled session.
            fingerprintCallback.authenticationStopped = true;
            cancellationSignal.cancel();
            // Clearing it makes a second onPause a no-op until onResume starts listening again.
            fingerprintCallback.cancellationSignal = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!this.initialized) {
            return;
        }
        FingerprintCallback fingerprintCallback = this.callback;
        FingerprintManagerCompat.CryptoObject cryptoObject = this.cryptoObject;
        // With no hardware or no enrolled fingerprint nothing starts, and onPause later finds no
        // signal to cancel.
        if (!(fingerprintCallback.fingerprintManager.isHardwareDetected() && fingerprintCallback.fingerprintManager.hasEnrolledFingerprints())) {
            return;
        }
        // A new signal each time, since a cancelled one stays cancelled, and the flag is cleared
        // so errors are shown again.
        fingerprintCallback.cancellationSignal = new CancellationSignal();
        fingerprintCallback.authenticationStopped = false;
        fingerprintCallback.fingerprintManager.authenticate(cryptoObject, 0, fingerprintCallback.cancellationSignal, fingerprintCallback, null);
        // Resets the icon to the default prompt in case an earlier success or error image
        // remained.
        fingerprintCallback.iconView.setImageResource(R.drawable.ic_fp_40px);
    }

    @Override
    public boolean isFinishOnTouchOutside() {
        return false;
    }

    @Override
    public String getDialogTitle() {
        // A non-empty config title wins; null or empty falls back to the default title resource.
        if (!TextUtils.isEmpty(this.config.title)) {
            return this.config.title;
        }
        return getString(R.string.validate_user_dialog_title);
    }

    @Override
    public String getDescriptionText() {
        // Same rule as the title: a null or empty config description uses the touch ID subtitle
        // string.
        if (!TextUtils.isEmpty(this.config.description)) {
            return this.config.description;
        }
        return getString(R.string.security_option_touchid_subtitle);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.user_touch_validate_dialog_layout;
    }

    public static class DialogConfig extends DialogContent {
        public static DialogConfig defaultConfig;
    }
}
