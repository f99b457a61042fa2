/*
 * Reacts to a compound button's checked change in one of two ways, chosen by the integer kind.
 * Kind 0 asks the booking user-details fragment to recompute its next button state and ignores the
 * new checked value. Any other kind writes the value into the settings view model and announces
 * it.
 */
package app.callbacks5;

import android.widget.CompoundButton;

import app.core.Preconditions;
import com.alsabex.selfcare.noncircles.ui.sistic.ui.EventBookUserDetailsFragment;
import com.alsabex.selfcare.v2.settings.viewmodel.SettingsViewModel;
import settings2.SettingsRowAdapter;

public final class SettingsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;

    public final Object target;

    public SettingsCheckListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z2) {
        switch (this.kind) {
            case 0:
                EventBookUserDetailsFragment eventBookUserDetailsFragment = (EventBookUserDetailsFragment) this.target;
                int i = EventBookUserDetailsFragment.defaultValue;
                Preconditions.checkNotNullParameter(eventBookUserDetailsFragment, "this$0");
                eventBookUserDetailsFragment.updateNextButtonState();
                return;
            default:
                SettingsRowAdapter settingsRowAdapter = (SettingsRowAdapter) this.target;
                Preconditions.checkNotNullParameter(settingsRowAdapter, "this$0");
                SettingsViewModel settingsViewModel = settingsRowAdapter.getViewModel();
                // The preference is stored first, then a Toggle2 event carrying the same value is
                // emitted on the actions stream, so subscribers that react see the stored value
                // already in place.
                settingsViewModel.userPreferences.gaStatus.setValue(z2);
                settingsViewModel.actions.onNext(new SettingsViewModel.Event2.Toggle2(z2));
                return;
        }
    }
}
