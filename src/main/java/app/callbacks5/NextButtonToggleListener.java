/*
 * Mirrors a compound button's checked state onto the booking fragment's next button: checking
 * enables it and unchecking disables it. If the fragment's button field is still null, the
 * uninitialized-property error is raised rather than the change being ignored.
 */
package app.callbacks5;

import android.widget.Button;
import android.widget.CompoundButton;

import app.core.Preconditions;
import com.alsabex.selfcare.noncircles.ui.sistic.ui.EventBookConfirmationFragment;

public final class NextButtonToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Fragment whose next button is toggled, held for the listener's lifetime.
     */
    public final EventBookConfirmationFragment fragment;

    public NextButtonToggleListener(EventBookConfirmationFragment eventBookConfirmationFragment) {
        this.fragment = eventBookConfirmationFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z2) {
        EventBookConfirmationFragment eventBookConfirmationFragment = this.fragment;
        Preconditions.checkNotNullParameter(eventBookConfirmationFragment, "this$0");
        Button button = eventBookConfirmationFragment.nextButton;
        if (button != null) {
            button.setEnabled(z2);
        } else {
            Preconditions.throwUninitialized("nextBtn");
            throw null;
        }
    }
}
