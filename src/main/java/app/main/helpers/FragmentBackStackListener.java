/*
 * Back stack callback shared by two owners, chosen by type. Type 0 casts the owner to MainActivity
 * and refreshes the active bonus on its bonus screen fragment if one is attached under that tag.
 * Any other type casts it to PortInStatusFragment and, while it is the top fragment, reloads its
 * view model with a BackStackChanged event. A type that does not match the owner's class fails
 * with ClassCastException.
 */
package app.main.helpers;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.core.Preconditions;
import app.portin.PortInEvent;

import com.alsabex.selfcare.ui.fragment.BonusScreenFragment;
import com.alsabex.selfcare.v2.main.MainActivity;
import com.alsabex.selfcare.v2.portin.view.PortInStatusFragment;

public final class FragmentBackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final int type;
    public final Object owner;
    public FragmentBackStackListener(Object obj, int i) {
        type = i;
        owner = obj;

    }

    @Override
    public final void onBackStackChanged() {
        switch (type) {
            case 0 -> {
                MainActivity this$0 = (MainActivity) owner;
                Preconditions.checkNotNullParameter(this$0, "this$0");
                Fragment fragmentById = this$0.getSupportFragmentManager().findFragmentByTag(BonusScreenFragment.TAG);
                // A missing fragment, or one of another class, becomes null and nothing is
                // refreshed.
                BonusScreenFragment bonusScreenFragment = (fragmentById instanceof BonusScreenFragment ? (BonusScreenFragment) fragmentById : null);
                if (bonusScreenFragment != null) {
                    bonusScreenFragment.refreshActiveBonus();
                }
            }
            default -> {
                PortInStatusFragment fragment = (PortInStatusFragment) owner;
                int i = PortInStatusFragment.DEFAULT_VALUE;
                Preconditions.checkNotNullParameter(fragment, "this$0");
                if (fragment.isTopFragment()) {
                    fragment.getViewModel().load(false, PortInEvent.Navigation.BackStackChanged.INSTANCE);
                }
            }

        }
    }
}
