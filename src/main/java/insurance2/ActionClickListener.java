/*
 * Routes clicks from several lists to their view models or listeners through one OnClickListener.
 * The value of kind chooses the branch, and target and argument are cast to that branch's types.
 * Kind 0 writes a settings item's index into the profile menu view model, and kind 1 logs a help
 * article click and posts a pending chat bundle with code 2054. Kinds 2 and 3 forward an action to
 * a multi-component delegate's listener, and any other kind marks a voucher as selected. Each
 * branch checks its cast values for null first, so a listener built with a null target or argument
 * throws on click, not at construction.
 */
package insurance2;

import android.os.Bundle;
import android.view.View;

import app.core.Preconditions;
import app.instrumentation.ClickStreamTracker;
import app.instrumentation.InstrumentationIdentifier;
import app.quilt.adapters.MultiComponentDelegate;
import app.tile.TitledActionCard;
import app.ui.ContentViewHolder;

import com.alsabex.api.model.common.Action;
import com.alsabex.instrumentation.UserAction;
import com.alsabex.instrumentation.ViewIdentifierType;
import com.alsabex.selfcare.help.ChatHelpViewModel;
import com.alsabex.selfcare.v2.vouchers.viewmodel.VouchersViewModel;

import content.HelpArticle;

import java.util.ArrayList;
import java.util.Objects;

import profilemenu.SettingsItem;

import voucher.Voucher;

import vouchers.VouchersAdapter;

import logging.Logger2;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Branch selector for onClick; values outside 0 to 3 fall into the voucher branch.
     */
    public final int kind;
    /**
     * Per-item data captured with the listener: the settings item, help article, action, card or
     * voucher, depending on kind.
     */
    public final Object argument;
    /**
     * Adapter, view model or delegate that receives the click; it must have the type that the
     * kind's branch casts to.
     */
    public final Object target;

    public ActionClickListener(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ProfileMenuAdapter telleLinErrorHandler = (ProfileMenuAdapter) this.target;
                SettingsItem settingsItem = (SettingsItem) this.argument;
                Preconditions.checkNotNullParameter(telleLinErrorHandler, "this$0");
                Preconditions.checkNotNullParameter(settingsItem, "$data");
                telleLinErrorHandler.getViewModel().getStatusCode().setValue(settingsItem.getItemIndex());
                return;
            }
            case 1: {
                ChatHelpViewModel chatHelpViewModel = (ChatHelpViewModel) this.target;
                HelpArticle article = (HelpArticle) this.argument;
                int i = ContentViewHolder.viewType;
                Preconditions.checkNotNullParameter(chatHelpViewModel, "$chatHelpViewModel");
                Preconditions.checkNotNullParameter(article, "$ZDArticle");
                Logger2.tag("ChatHelpViewModel").debug("showZendeskScreen " + article.getId());
                // The article id becomes both the string identifier of the tracked click and the
                // long item_id in the bundle; for example, id 42 is sent as "42" and stored as
                // 42L.
                long d = article.getId();
                InstrumentationIdentifier instrumentationIdentifier = new InstrumentationIdentifier(String.valueOf(d), "zendeskArticle", null);
                ArrayList arrayList = new ArrayList();
                arrayList.add("5763069c-09ed-418b-8b2d-e0b38cb772d0");
                ClickStreamTracker.logAction("da8a28c6-db57-446f-b3b6-3cd7c6aa6aa9", ViewIdentifierType.uuid, null, UserAction.click, arrayList, instrumentationIdentifier);
                Bundle bundle = new Bundle();
                bundle.putLong("item_id", d);
                // The bundle is stored before the live data is set, and setValue notifies
                // observers synchronously, so an observer reacting to 2054 can already read the
                // pending bundle.
                chatHelpViewModel.setPendingChatBundle(bundle);
                chatHelpViewModel.getChatNoteLiveData().setValue(2054);
                return;
            }
            case 2: {
                MultiComponentDelegate multiComponentDelegate = (MultiComponentDelegate) this.target;
                Action action = (Action) this.argument;
                Preconditions.checkNotNullParameter(multiComponentDelegate, "this$0");
                Preconditions.checkNotNullParameter(action, "$action");
                multiComponentDelegate.getListener().sendAction(action);
                return;
            }
            case 3: {
                MultiComponentDelegate multiComponentDelegate2 = (MultiComponentDelegate) this.target;
                TitledActionCard titledActionCard = (TitledActionCard) this.argument;
                Preconditions.checkNotNullParameter(multiComponentDelegate2, "this$0");
                Preconditions.checkNotNullParameter(titledActionCard, "$item");
                // Unlike kind 2, the action is read from the card at click time, so whatever
                // action the card holds then is sent.
                multiComponentDelegate2.getListener().sendAction(titledActionCard.getAction());
                return;
            }
            default: {
                VouchersAdapter vouchersAdapter = (VouchersAdapter) this.target;
                Voucher voucherData = (Voucher) this.argument;
                Preconditions.checkNotNullParameter(vouchersAdapter, "this$0");
                Preconditions.checkNotNullParameter(voucherData, "$data");
                VouchersViewModel vouchersViewModel = vouchersAdapter.getViewModel();
                Objects.requireNonNull(vouchersViewModel);
                // Selecting the voucher is this branch's whole effect; anything that shows the
                // voucher reacts through observers of that live data.
                vouchersViewModel.getSelectedVoucher().setValue(voucherData);
                return;
            }
        }
    }
}
