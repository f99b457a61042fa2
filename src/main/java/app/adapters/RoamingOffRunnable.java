/*
 * Runnable run after an add-on action: for the roaming-off action it shows the fragment's delight
 * dialog, and for any other action it sends the host back.
 */
package app.adapters;

import com.alsabex.selfcare.ui.fragment.SubPlusAddonListFragment;

public final class RoamingOffRunnable implements Runnable {
    public final SubPlusAddonListFragment fragment;
    public final String actionId;
    public final String actionName;

    public RoamingOffRunnable(SubPlusAddonListFragment subPlusAddonListFragment, String str, String str2) {
        this.fragment = subPlusAddonListFragment;
        this.actionId = str;
        this.actionName = str2;
    }

    @Override
    public final void run() {
        SubPlusAddonListFragment subPlusAddonListFragment = this.fragment;
        String str = this.actionId;
        String str2 = this.actionName;
        // Nothing happens while the fragment has no host.
        if (subPlusAddonListFragment.host != null) {
            // The id must equal roamingOff and the name must equal Roaming Off, both ignoring
            // case. A null or different value in either one leads to back navigation.
            if (!(str == null || !str.equalsIgnoreCase("roamingOff") || str2 == null || !str2.equalsIgnoreCase("Roaming Off"))) {
                subPlusAddonListFragment.showDelightDialog(str2, true, false);
            } else {
                subPlusAddonListFragment.host.onBackPressed();
            }
        }
    }
}
