/*
 * Listens for back-stack changes in the seat-selection flow. Whenever the support fragment
 * manager's help_root_container again holds a SelectEventSeatFragment, its visibility hint is set
 * back to true, which undoes the false set by ClickActionListener kind 0 when it opens the
 * confirmation page. If the fragment has no activity, nothing happens.
 */
package app.callbacks5;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.noncircles.ui.sistic.ui.SelectEventSeatFragment;

import app.core.Preconditions;

public final class SeatFragmentBackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final SelectEventSeatFragment fragment;

    public SeatFragmentBackStackListener(SelectEventSeatFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.fragment.app.FragmentManager.OnBackStackChangedListener
    public final void onBackStackChanged() {
        Fragment seatFragment = this.fragment;
        int defaultIndex = SelectEventSeatFragment.DEFAULT_INDEX;
        Preconditions.checkNotNullParameter(seatFragment, "this$0");
        FragmentActivity activity = seatFragment.getActivity();
        // getActivity returns null once the fragment is detached. The activity and its fragment
        // manager are looked up again below, and each lookup is null-checked.
        if ((activity != null ? activity.getSupportFragmentManager() : null) != null) {
            FragmentActivity activity2 = seatFragment.getActivity();
            Fragment currentFragment = null;
            FragmentManager supportFragmentManager = activity2 != null ? activity2.getSupportFragmentManager() : null;
            if (supportFragmentManager != null) {
                currentFragment = supportFragmentManager.findFragmentById(R.id.help_root_container);
            }
            // Acts on whichever SelectEventSeatFragment sits in the container, which need not be
            // the instance stored in this listener.
            if (currentFragment instanceof SelectEventSeatFragment) {
                ((SelectEventSeatFragment) currentFragment).setUserVisibleHint(true);
            }
        }
    }
}
