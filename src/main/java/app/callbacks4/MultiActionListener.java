/*
 * Routes a click to one of five handlers by type, with target and extra cast to the types that
 * handler needs. The handlers cover a bills service switch, a banner callback, a notification
 * card's secondary button and a notification card action. A transaction row handles any type other
 * than 0 to 3. Each creator must pair the type with matching objects, because a mismatch only
 * shows up as a ClassCastException on click.
 */
package app.callbacks4;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.alsabex.api.model.common.Action;
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.BannerItem;
import com.alsabex.selfcare.ui.bills.BillsViewModel;
import com.alsabex.selfcare.v2.sphere.service.model.Transaction;

import java.util.Objects;

import app.quilt.adapters.NotificationSectionAdapter;
import app.analytics2.IActionTypeController;
import app.banner2.BannerViewHolder;
import app.bills2.BillsAUServiceItem;
import app.functions.ActionCallback;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.core.Preconditions;
import quilt2.QuiltDataSource;
import app.tile.DualButtonCard;
import app.tile.NotificationCard;
import app.sphere.transactions.TransactionAdapter;

// Click listener shared by several screens; the type selects the handler
public final class MultiActionListener implements View.OnClickListener {
    /**
     * Values 0 to 3 pick the cases below; every other value falls through to the transaction
     * handler.
     */
    public final int type;
    public final Object target;
    public final Object extra;

    public MultiActionListener(Object target, Object extra, int type) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        // This stays null, and case 2 sends it when the tile has no secondary button.
        Action action = null;
        switch (type) {
            case 0: {
                BillsAdapter billsAdapter = (BillsAdapter)this.target;
                BillsAUServiceItem billsPaymentItem = (BillsAUServiceItem)this.extra;
                Preconditions.checkNotNullParameter(billsAdapter, "this$0");
                Preconditions.checkNotNullParameter(billsPaymentItem, "$data");
                BillsViewModel billsViewModel = billsAdapter.viewModel;
                // The clicked view must be the SwitchCompat, because it is cast to one below.
                Preconditions.checkNotNullMessage(view, "it");
                Action itemAction = billsPaymentItem.getAuServices().getAction();
                Objects.requireNonNull(billsViewModel);
                // The service's action goes to popupAction, the same field that
                // ActionResultConsumer type 0 writes.
                billsViewModel.popupAction.setValue(itemAction);
                // Undo the toggle; the popup action decides the final state
                SwitchCompat switchCompat = (SwitchCompat)view;
                switchCompat.setChecked(!switchCompat.isChecked());
                return;
            }
            case 1: {
                ActionCallback actionCallback = (ActionCallback)this.target;
                BannerItem bannerItem = (BannerItem)this.extra;
                int viewType = BannerViewHolder.defaultViewType;
                Preconditions.checkNotNullParameter(actionCallback, "$clickListener");
                Preconditions.checkNotNullParameter(bannerItem, "$item");
                // No work is done here; the whole banner item goes to the callback.
                actionCallback.invoke(bannerItem);
                return;
            }
            case 2: {
                NotificationSectionAdapter notificationSectionAdapter = (NotificationSectionAdapter)this.target;
                DualButtonCard.Data dualButtonData = (DualButtonCard.Data)this.extra;
                Preconditions.checkNotNullParameter(notificationSectionAdapter, "this$0");
                Preconditions.checkNotNullParameter(dualButtonData, "$tile");
                QuiltDataSource quiltDataSource = notificationSectionAdapter.getEventHandler();
                DualButtonCard.Data.Button buttonInfo = dualButtonData.getSecondaryButton();
                // With no secondary button a null action is still sent, so the data source must
                // accept null.
                quiltDataSource.sendAction(buttonInfo != null ? buttonInfo.getAction() : action);
                return;
            }
            case 3: {
                IActionTypeController actionHandler = (IActionTypeController)this.target;
                NotificationCard notificationCard = (NotificationCard)this.extra;
                // A null controller makes the click do nothing; otherwise the card's action is
                // sent with null as the second argument.
                if (actionHandler != null) {
                    actionHandler.onAction(notificationCard.getAction(), null);
                }
                return;
            }
            default: 
        }
        // Reached for any type outside 0 to 3, where target is the adapter and extra is the row's
        // view holder.
        TransactionAdapter transactionAdapter = (TransactionAdapter)this.target;
        TransactionAdapter.TransactionViewHolder transactionViewHolder = (TransactionAdapter.TransactionViewHolder)this.extra;
        int defaultValue = TransactionAdapter.TransactionViewHolder.DEFAULT_VALUE;
        Preconditions.checkNotNullParameter(transactionAdapter, "this$0");
        Preconditions.checkNotNullParameter(transactionViewHolder, "this$1");
        Function2<Transaction, Integer, Unit> itemClickCallback = transactionAdapter.onItemClick;
        // onItemClick may be unset, and then the click is ignored. Otherwise it gets the bound
        // transaction and the holder's current adapter position, which can differ from the
        // position the row had when it was bound.
        if (itemClickCallback != null) {
            itemClickCallback.invoke(transactionViewHolder.binding.transaction, transactionViewHolder.getAdapterPosition());
        }
    }
}
