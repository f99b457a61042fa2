/*
 * Static entry points that build and launch a CustomDialog from a given themed context, or start
 * one of three validation activities from the application context. The validation launchers pass
 * their callback through a static slot on the target class rather than the Intent, so each launch
 * overwrites the previous config. launchUserValidation reads the stored security settings to pick
 * which validation to start.
 */
package com.alsabex.selfcare.ui.dialog;

import android.content.Context;
import android.content.Intent;

import app.animation.AppUtils;
import app.api2.UserSettings;
import app.payment.prefs.SecurityDetails;
import com.alsabex.selfcare.AmApplication;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.dialog.touchid.UserTouchIdValidateDialog;

/**
 * Launch points for dialogs.
 * Contains convenience/shorthand methods, or setting up some default fields, particularly useful for re-occurring dialogs like
 * Custom Message dialog.
 */

public final class DialogLauncher {

    /**
     * Returns early on a null context; otherwise shows the generic error title with the given
     * message as the body.
     */
    public static void showErrorDialog(final Context themedContext, String errorMsg) {
        if(themedContext == null) return;

        String title = themedContext.getString(R.string.dialog_error_title);

        CustomDialog.DialogConfig config = new CustomDialog.DialogConfig();
        config.title = title;
        config.description = errorMsg;
        config.launch(themedContext);
    }

    /**
     * Uses the feature provider's token as the title and its name as the body.
     */
    public static void showAccountDialog(final Context themedContext) {
        if(themedContext == null) return;

        UserSettings userSettings = AmApplication.getInstance().getAppCache().getAccountApi().getFeatureProvider();
        String name = userSettings.getName();
        String msisdn = userSettings.getToken();

        CustomDialog.DialogConfig config = new CustomDialog.DialogConfig();
        config.title = msisdn;
        config.description = name;
        config.launch(themedContext);
    }

    /**
     * Starts at most one validation. Date of birth wins whenever it is enabled or identity info
     * has not been stored yet. Otherwise Touch ID is used when it is enabled and a fingerprint is
     * available, and passcode when that is enabled. If none applies, nothing starts and
     * onValidated never runs.
     */
    public static void launchUserValidation(final Runnable onValidated) {
        Context appContext = AmApplication.getAppContext();

        SecurityDetails securityDetails = new SecurityDetails(appContext);
        boolean isDobValidationEnabled = securityDetails.dateOfBirth.isChecked();
        boolean isPasscodeValidationEnabled = securityDetails.passcode.isChecked();
        boolean isTouchIdValidationEnabled = securityDetails.touchId.isChecked();
        boolean hasSetIdentityInfo = securityDetails.isIdentityInfo();

        // Launch DOB Validation if DOB is enabled, or Identity info hasn't been set yet.
        boolean launchDobValidation = isDobValidationEnabled || !hasSetIdentityInfo;
        if(launchDobValidation) {
            DialogLauncher.launchDobValidation(onValidated);
        } else {

            // Example: passcode off, Touch ID on but no fingerprint available gives false, so no
            // dialog is shown.
            boolean launchPasscode = isPasscodeValidationEnabled || (isTouchIdValidationEnabled && AppUtils.isFingerprintAvailable());

            // Launch Passcode or Touch ID Validation if either applies.
            if(launchPasscode) {
                boolean launchTouchId = isTouchIdValidationEnabled && AppUtils.isFingerprintAvailable();

                // Launch Touch ID Validation if enabled and available, otherwise Passcode validation.

                if(launchTouchId) DialogLauncher.launchTouchIdValidation(onValidated);
                else DialogLauncher.launchPasscodeValidation(onValidated);
            }
        }
    }

    /**
     * Stores onValidated in the static DobConfig.current slot before starting
     * UserDOBValidateDialog; a later launch replaces it.
     */
    public static void launchDobValidation(final Runnable onValidated) {

        Context appContext = AmApplication.getAppContext();

        UserDOBValidateDialog.DobConfig currArgs = new UserDOBValidateDialog.DobConfig();
        currArgs.primaryAction = onValidated;
        UserDOBValidateDialog.DobConfig.current = currArgs;

        Intent intent = new Intent(appContext, UserDOBValidateDialog.class);
        // NEW_TASK is needed because this starts an activity from the application context, not
        // from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        appContext.startActivity(intent);
    }

    /**
     * Same pattern with PasscodeDialogArgs.current, which UserPasscodeValidateDialog copies into
     * its args field when it is created.
     */
    public static void launchPasscodeValidation(final Runnable onValidated) {
        Context appContext = AmApplication.getAppContext();

        UserPasscodeValidateDialog.PasscodeDialogArgs currArgs = new UserPasscodeValidateDialog.PasscodeDialogArgs();
        currArgs.primaryAction = onValidated;
        UserPasscodeValidateDialog.PasscodeDialogArgs.current = currArgs;

        Intent intent = new Intent(appContext, UserPasscodeValidateDialog.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        appContext.startActivity(intent);
    }

    /**
     * Same pattern for Touch ID, except that the slot is DialogConfig.defaultConfig.
     */
    public static void launchTouchIdValidation(final Runnable onValidated) {
        Context appContext = AmApplication.getAppContext();

        UserTouchIdValidateDialog.DialogConfig currArgs = new UserTouchIdValidateDialog.DialogConfig();
        currArgs.primaryAction = onValidated;
        UserTouchIdValidateDialog.DialogConfig.defaultConfig = currArgs;

        Intent intent = new Intent(appContext, UserTouchIdValidateDialog.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        appContext.startActivity(intent);
    }

    /**
     * Builds a centered dialog with a close icon and fixed toolbar and text colours. When the
     * config has no primaryHandler, DialogPositiveListener posts primaryAction after finishing the
     * dialog.
     */
    public static void showCustomDialog(final Context themedContext, String title, String description, String primaryText, final Runnable primaryAction,
                                        boolean cancellable) {

        CustomDialog.DialogConfig config = new CustomDialog.DialogConfig();
        config.centered = true;
        config.cancelable = cancellable;
        config.iconRes2 = R.drawable.ic_close_dark;
        config.toolbarColor = R.color.ncl_toolbar_bg_color;
        config.textColor = R.color.ncl_textColorPrimary;
        config.title = title;
        config.description = description;
        config.primaryText = primaryText;
        config.primaryAction = primaryAction;
        config.launch(themedContext);
    }

    /**
     * Reads the enabled flag from the same feature provider that showAccountDialog takes the name
     * and token from.
     */
    public static boolean isSecurityLockEnabled() {
        return AmApplication.getInstance().getAppCache().getAccountApi().getFeatureProvider().isEnabled();
    }
}
