/*
 * Click handler for the roaming settings dialog. It works like RoamingSettingsDisableListener but
 * passes a DialogActionRunnable in place of a ContactSyncAction.
 */
package selfcare.dialog.support;

import android.view.View;

import com.alsabex.selfcare.ui.dialog.UpdateRoamingSettingsDialog;

import app.actions2.DialogActionRunnable;

/**
 * Applies the chosen roaming setting through the dialog, passing task code 2 to be run or
 * confirmed.
 */
public final class RoamingSettingsEnableListener implements View.OnClickListener {

    public final UpdateRoamingSettingsDialog dialog;

    public final boolean enabled;

    public RoamingSettingsEnableListener(UpdateRoamingSettingsDialog updateRoamingSettingsDialog, boolean enabled) {
        this.dialog = updateRoamingSettingsDialog;
        this.enabled = enabled;
    }

    @Override
    public final void onClick(View view) {
        UpdateRoamingSettingsDialog updateRoamingSettingsDialog = this.dialog;
        boolean enabled = this.enabled;
        // The enabled flag comes from construction, not from the clicked view, so a given listener
        // always passes the same value.
        updateRoamingSettingsDialog.runOrConfirm(enabled, new DialogActionRunnable(updateRoamingSettingsDialog, 2));
    }
}
