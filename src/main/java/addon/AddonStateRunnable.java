/*
 * When run, records a close event for an add-on through the owner card's shop instrumentation. It
 * sends the model id, the add-on view identifier name and the negation of the captured enabled
 * flag, as a string.
 */
package addon;

import app.core.Preconditions;
import app.shop2.AddonTracker;

import com.alsabex.api.model.account.GeneralAddonModel;
import com.alsabex.instrumentation.ViewIdentifierType;

public final class AddonStateRunnable implements Runnable {
    public final AddonsCardBase owner;
    public final GeneralAddonModel model;
    public final boolean enabled;

    @Override
    public final void run() {
        AddonsCardBase card = this.owner;
        GeneralAddonModel model = this.model;
        boolean enabled = this.enabled;
        Preconditions.checkNotNullParameter(card, "this$0");
        AddonTracker addonTracker = card.getShopInstrumentation().getAddons();
        String id = model.getId();
        // The id is checked for null before it reaches the tracker.
        Preconditions.checkNotNullMessage(id, "model.id");
        // The flag is inverted before sending; for example, enabled true is sent as "false".
        addonTracker.trackClose(id, ViewIdentifierType.addon.name(), String.valueOf(!enabled));
    }

    public AddonStateRunnable(AddonsCardBase owner, GeneralAddonModel model, boolean enabled) {
        this.owner = owner;
        this.model = model;
        this.enabled = enabled;
    }
}
