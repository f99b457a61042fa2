/*
 * Handles a click on a plus-option row. It first tracks a subscribe or unsubscribe event, then
 * asks the card to show a subscribe dialog for an add-on model built from the item. The switch
 * itself is not changed here: the mode-0 AddonActionRunnable handed to the dialog flips both the
 * switch and the item later.
 */
package addon;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import app.addons.PlusOptionItem;
import app.core.Preconditions;

import com.alsabex.api.model.account.EffectType;
import com.alsabex.api.model.account.GeneralAddonModel;
import com.alsabex.api.model.account.PaymentType;
import com.alsabex.instrumentation.ViewIdentifierType;

public final class AddonToggleListener implements View.OnClickListener {
    public final SwitchCompat toggle;
    public final AddonsCard owner;
    public final PlusOptionItem item;

    @Override
    public final void onClick(View view) {
        CompoundButton toggle = this.toggle;
        AddonsCardBase card = this.owner;
        PlusOptionItem item = this.item;
        Preconditions.checkNotNullParameter(card, "this$0");
        Preconditions.checkNotNullParameter(item, "$item");
        // The tracked event follows the switch's current checked state: checked sends unsubscribe,
        // and unchecked sends subscribe.
        if (toggle.isChecked()) {
            card.getShopInstrumentation().getAddons().trackUnsubscribe(item.getId(), ViewIdentifierType.addon.name(), item.getTitle());
        }
        else {
            card.getShopInstrumentation().getAddons().trackSubscribe(item.getId(), ViewIdentifierType.addon.name(), item.getTitle());
        }
        // Only the id, popup texts, button title, price, description and footer come from the
        // item. Every other model field is fixed, such as postponed payment, immediate effect
        // types and empty strings. Both dialog flags are passed as false here.
        card.showSubscribeDialog(new GeneralAddonModel(item.getId(), item.getPopupTitle(), item.getPopupSubtitle(), item.getButtonTitle(), item.getPrice(), item.getPopupDesc(), null, PaymentType.postponed, 0, true, false, "", null, EffectType.immediate, EffectType.immediate, null, null, false, false, null, false, false, 0.0, false, false, "", "", "", "", item.getPopupFooter(), "", false), item.getEnabled(), false, false, new AddonActionRunnable(toggle, item, card, 0));
    }

    public AddonToggleListener(SwitchCompat toggle, AddonsCard owner, PlusOptionItem item) {
        this.toggle = toggle;
        this.owner = owner;
        this.item = item;
    }
}
