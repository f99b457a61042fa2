/*
 * Defers a call to the card's subscribe dialog with the captured model, enabled flag and listener.
 * Unlike AddonToggleListener, it passes true for both middle flags.
 */
package addon;

import app.core.Preconditions;

import com.alsabex.api.model.account.GeneralAddonModel;

public final class AddonUpdateRunnable implements Runnable {
    public final AddonsCardBase owner;
    public final GeneralAddonModel model;
    public final boolean enabled;
    public final Runnable listener;

    @Override
    public final void run() {
        AddonsCardBase card = this.owner;
        GeneralAddonModel model = this.model;
        boolean enabled = this.enabled;
        Runnable updateListener = this.listener;
        Preconditions.checkNotNullParameter(card, "this$0");
        // The listener must be non-null because it is handed on as the dialog's action.
        Preconditions.checkNotNullParameter(updateListener, "$mUpdateListener");
        card.showSubscribeDialog(model, enabled, true, true, updateListener);
    }

    public AddonUpdateRunnable(AddonsCardBase owner, GeneralAddonModel model, boolean enabled, Runnable listener) {
        this.owner = owner;
        this.model = model;
        this.enabled = enabled;
        this.listener = listener;
    }
}
