/*
 * Bridges a row tap to the boost click listener by passing the item's addon; a null listener makes
 * the tap do nothing.
 */
package com.alsabex.selfcare.ui.dialog.boost;

import com.alsabex.api.model.account.BoostAddonModel;

public class BoostSelectionRunnable implements Runnable {

    public final BoostAddonItem item;

    public BoostSelectionRunnable(final BoostAddonItem item) {
        this.item = item;
    }

    @Override
    public void run() {
        if (item.clickListener != null) {
            BoostAddonModel addon = item.addon;
            item.clickListener.onPurchaseAddon(addon);
        }
    }
}
