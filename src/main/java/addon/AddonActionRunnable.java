/*
 * Runs one of two deferred actions, chosen by the mode given to the constructor; each branch casts
 * the three untyped references to fixed types. Mode 0 flips a plus-option switch and its item's
 * enabled flag together, notifies the card's listener, then shows a delight dialog on the fragment
 * held by the card's delight callback. Any other mode posts the fragment's retry action, then a
 * RoamingOffRunnable built from the two strings after 400 ms. Callers must pass objects that match
 * the mode, or the casts throw ClassCastException.
 */
package addon;

import androidx.appcompat.widget.SwitchCompat;

import app.adapters.RoamingOffRunnable;
import app.addons.PlusOptionItem;
import app.callbacks.AccountEvent;
import app.core.Preconditions;

import com.alsabex.selfcare.dashboard.telco.view.BaseDashBoardFragment;
import com.alsabex.selfcare.ui.dialog.action.CommonActionDialog;
import com.alsabex.selfcare.ui.fragment.BaseFragment;
import com.alsabex.selfcare.ui.fragment.SubPlusAddonListFragment;

public final class AddonActionRunnable implements Runnable {
    /**
     * Picks the branch in run: 0 handles the toggle, and every other value takes the fragment
     * branch.
     */
    public final int mode;
    public final Object target;
    public final Object first;
    public final Object second;

    @Override
    public final void run() {
        switch(this.mode) {
            case 0: {
                SwitchCompat toggle = (SwitchCompat)this.target;
                PlusOptionItem item = (PlusOptionItem)this.first;
                AddonsCard addonsCard = (AddonsCard)this.second;
                Preconditions.checkNotNullParameter(toggle, "$toggle");
                Preconditions.checkNotNullParameter(item, "$item");
                Preconditions.checkNotNullParameter(addonsCard, "this$0");
                // The switch and the item are both set from the item's old flag, so they stay in
                // step; for example, an enabled item leaves the switch unchecked and the item
                // disabled.
                toggle.setChecked(!item.getEnabled());
                item.setEnabled(!item.getEnabled());
                CommonActionDialog.ActionCallback listener = addonsCard.getListener2();
                if(listener != null) {
                    listener.onActionCompleted();
                }
                AccountEvent profileChange = addonsCard.getDelightCallback();
                String title = item.getTitle();
                // Read after the flip, so the dialog is shown with the new state.
                boolean enabled = item.getEnabled();
                // The cast requires the callback's account to be a BaseDashBoardFragment, or it
                // throws ClassCastException.
                BaseFragment fragment = (BaseDashBoardFragment)profileChange.account;
                Preconditions.checkNotNullParameter(fragment, "this$0");
                Preconditions.checkNotNullParameter(title, "title");
                fragment.showDelightDialog(title, enabled, false);
                return;
            }
            default: {
                SubPlusAddonListFragment fragment = (SubPlusAddonListFragment)this.target;
                String firstValue = (String)this.first;
                String secondValue = (String)this.second;
                SubPlusAddonListFragment.DataController dataController = fragment.dataController;
                // The retry action is posted only when a data controller exists, but the delayed
                // post below runs either way.
                if(dataController != null) {
                    Runnable retryAction = dataController.getRetryAction();
                    fragment.holder.root.post(retryAction);
                }
                try {
                    // Any exception from posting is printed and swallowed, so run still returns
                    // normally.
                    fragment.holder.root.postDelayed(new RoamingOffRunnable(fragment, firstValue, secondValue), 400L);
                }
                catch(Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
        }
    }

    public AddonActionRunnable(Object target, Object first, Object second, int mode) {
        this.mode = mode;
        this.target = target;
        this.first = first;
        this.second = second;
    }
}
