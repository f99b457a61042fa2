/*
 * Runs one of four dialog or database actions, chosen by kind. Kind 0 reports a fixed statement to
 * a Room query callback, and kind 1 dismisses an AlertDialog. Kind 2 adds the analytics provider's
 * primary result to the roaming dialog's disposables and sets its finishWhenDone flag. Any other
 * kind dismisses the onboarding dialog.
 */
package app.actions2;

import com.alsabex.selfcare.AmApplication;
import com.alsabex.selfcare.ui.dialog.UpdateRoamingSettingsDialog;
import com.alsabex.selfcare.v2.main.onboarding.view.OnboardingGuidesDialog;

import app.core.Preconditions;

import java.util.Collections;

public final class DialogActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DialogActionRunnable(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((androidx.room.RoomDatabase.QueryCallback) this.target).onQuery("END TRANSACTION", Collections.emptyList());
                return;
            case 1:
                ((androidx.appcompat.app.AlertDialog) this.target).dismiss();
                return;
            case 2:
                UpdateRoamingSettingsDialog updateRoamingSettingsDialog = (UpdateRoamingSettingsDialog) this.target;
                int classInit = UpdateRoamingSettingsDialog.emptyCode;
                Preconditions.checkNotNullParameter(updateRoamingSettingsDialog, "this$0");
                // Putting the result in the dialog's disposables ties its lifetime to that
                // container.
                updateRoamingSettingsDialog.disposables.add(AmApplication.AppAccessors.getInstance().getAppCache().getAccountApi().getAnalyticsProvider().getPrimary());
                // The flag is set only after the result has been added.
                updateRoamingSettingsDialog.finishWhenDone = true;
                return;
            // Covers every kind other than 0, 1 and 2.
            default:
                OnboardingGuidesDialog onboardingGuidesDialog = (OnboardingGuidesDialog) this.target;
                int dialogClassInit = OnboardingGuidesDialog.ZERO_CODE;
                Preconditions.checkNotNullParameter(onboardingGuidesDialog, "this$0");
                onboardingGuidesDialog.dismiss();
                return;
        }
    }
}
