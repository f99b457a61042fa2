/*
 * Click handler that hands its stored enabled flag, together with a ContactSyncAction built from
 * the dialog and code 2, to the dialog's runOrConfirm.
 */
package selfcare.dialog.support;

import android.view.View;

import com.alsabex.selfcare.ui.dialog.UpdateRoamingSettingsDialog;

import contactsync.ContactSyncAction;

public final class RoamingSettingsDisableListener implements View.OnClickListener {

    public final UpdateRoamingSettingsDialog dialog;

    public final boolean enabled;

    public RoamingSettingsDisableListener(UpdateRoamingSettingsDialog updateRoamingSettingsDialog, boolean enabled) {
        this.dialog = updateRoamingSettingsDialog;
        this.enabled = enabled;
    }

    @Override
    public final void onClick(View view) {
        UpdateRoamingSettingsDialog updateRoamingSettingsDialog = this.dialog;
        boolean enabled = this.enabled;
        // A new action object is built on each click, while the flag is fixed at construction.
        updateRoamingSettingsDialog.runOrConfirm(enabled, new ContactSyncAction(updateRoamingSettingsDialog, 2));
    }
}
