/*
 * Runs one of two deferred fragment actions chosen by actionType. Value 0 dismisses a
 * DiscountAddonDialogFragment, and any other value clears notifications through a PortInFragment's
 * account session provider. The target is cast per branch, so the fragment passed in must match
 * the chosen type.
 */
package discount;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.DialogFragment;

import app.core.Preconditions;

import com.alsabex.selfcare.ui.dialog.discount.DiscountAddonDialogFragment;
import com.alsabex.selfcare.ui.fragment.BaseFragmentKt;
import com.alsabex.selfcare.ui.fragment.PortInFragment;

public final class FragmentActionRunnable implements Runnable {
    public final int actionType;
    public final Object target;

    public FragmentActionRunnable(Fragment fragment, int actionType) {
        this.actionType = actionType;
        this.target = fragment;
    }

    @Override
    public final void run() {
        switch (actionType) {
            case 0: {
                DialogFragment dialog = (DiscountAddonDialogFragment) this.target;
                int dialogFlag = DiscountAddonDialogFragment.INITIAL_VALUE;
                Preconditions.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                return;
            }
            default: {
                BaseFragmentKt fragment = (PortInFragment) this.target;
                String tag = PortInFragment.TAG21;
                // The lookup chain runs at run time, so it uses whatever component the fragment
                // holds then, not at construction.
                fragment.getComponent().getAccountApi().getSessionProvider().clearNotifications();
                return;
            }
        }
    }
}
