/*
 * Runs when scheduled against a fragment's addon list, looks for the list row that shows the
 * stored addon, and acts on that row. If the row's plan already has this addon, it shows an
 * "already subscribed" dialog. Otherwise it passes the addon to the row's selection listener.
 * Nothing happens if the fragment has no live activity or no row matches.
 */
package com.alsabex.selfcare.ui.fragment;

import android.app.Activity;

import app.customize.SubAddonItem;
import com.alsabex.api.model.account.GeneralAddonModel;
import com.alsabex.selfcare.id.R;
import app.home2.AdapterItem;
import app.home2.ItemAdapter;
import app.animation.DialogHelper;

public class AddonSubscribeRunnable implements Runnable {
    public final SubPlusAddonListFragment fragment;
    public final GeneralAddonModel addon;
    public final SubPlusAddonListFragment.AddonAdapter adapter;

    public AddonSubscribeRunnable(SubPlusAddonListFragment fragment,
                           SubPlusAddonListFragment.AddonAdapter adapter, GeneralAddonModel addon) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.addon = addon;
    }

    @Override
    public void run() {
        Activity activity = fragment.getActivity();
        // getActivity() is null once the fragment is detached, so this check also keeps a dialog
        // from being built on a finishing window.
        if (activity != null && !activity.isFinishing()) {
            ItemAdapter items = adapter;
            // addonItem keeps the last SubAddonItem seen even without a match, so only `found`
            // makes it safe to use below.
            SubAddonItem addonItem = null;
            boolean found = false;
            // look for the row that shows this addon
            for (int position = 0; position < items.getCount(); position++) {
                AdapterItem item = items.getItemAt(position);
                if (item instanceof SubAddonItem) {
                    addonItem = (SubAddonItem) item;
                    // Rows are matched by addon id with equals, and the first matching row wins.
                    if (addonItem.addon.getId().equals(addon.getId())) {
                        found = true;
                        break;
                    }
                }
            }
            if (found) {
                // An addon already held for this row's plan key ends the run here, so the listener
                // is not called.
                if (addonItem.planTracker.hasSubAddon(addonItem.planKey, addonItem.addon.getId())) {
                    DialogHelper.buildDialog(addonItem.context, addonItem.addon.getTitle(),
                            addonItem.context.getString(R.string.plus_already_subscribed)).show();
                    return;
                }
                SubAddonItem.AddonSelectionListener listener = addonItem.currentPlanItem;
                if (listener != null) {
                    listener.onAddonSelected(addonItem.addon);
                }
            }
        }
    }
}
