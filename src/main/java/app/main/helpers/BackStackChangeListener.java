/*
 * Reacts to fragment back stack changes for one of two owners, chosen by type. Type 0 treats the
 * owner as a LegacyDashboardActivity and refreshes its dashboard and bonus fragments. Any other
 * type treats it as a VoicemailGuideFragment and reloads its view model. The owner is cast on each
 * callback, so a type that does not match the owner's class throws ClassCastException.
 */
package app.main.helpers;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.core.Preconditions;
import guide.GuideEvent;

import com.alsabex.selfcare.ui.fragment.BonusScreenFragment;
import com.alsabex.selfcare.v2.dashboard.DashboardFragment;
import com.alsabex.selfcare.v2.main.LegacyDashboardActivity;
import com.alsabex.selfcare.v2.voicemailguide.view.VoicemailGuideFragment;

public final class BackStackChangeListener implements FragmentManager.OnBackStackChangedListener {
    public final int type;
    public final Object owner;

    public BackStackChangeListener(Object obj, int i) {
        type = i;
        owner = obj;
    }

    @Override
    public final void onBackStackChanged() {
        switch (type) {
            case 0 -> {
                LegacyDashboardActivity activity = (LegacyDashboardActivity) owner;
                Preconditions.checkNotNullParameter(activity, "this$0");
                Fragment fragmentById = activity.getSupportFragmentManager().findFragmentByTag("fragment_dashboard_tag");
                // Fragments are looked up by tag on each call, so nothing is kept between changes;
                // a missing fragment, or one of another class, is skipped.
                if ((fragmentById != null) && (fragmentById instanceof DashboardFragment)) {
                    ((DashboardFragment) fragmentById).onActionCompleted();
                    // A count of 0 means the stack is empty, and only then is
                    // refreshDashboard(false) called, while onActionCompleted runs on every
                    // change.
                    if (activity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
                        ((DashboardFragment) fragmentById).refreshDashboard(false);
                    }
                }
                Fragment fragmentById2 = activity.getSupportFragmentManager().findFragmentByTag(BonusScreenFragment.TAG);
                if ((fragmentById2 != null) && (fragmentById2 instanceof BonusScreenFragment)) {
                    ((BonusScreenFragment) fragmentById2).refreshActiveBonus();
                }
            }
            default -> {
                VoicemailGuideFragment fragment0 = (VoicemailGuideFragment) owner;
                int i = VoicemailGuideFragment.DEFAULT_INDEX;
                Preconditions.checkNotNullParameter(fragment0, "this$0");
                // The load runs only when the guide fragment is on top, so back stack changes
                // under other screens do not reload it.
                if (fragment0.isTopFragment()) {
                    fragment0.getViewModel().load(false, GuideEvent.Navigation.BackStackChanged.INSTANCE);
                }
            }
        }
    }
}
