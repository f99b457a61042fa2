/*
 * A single click listener that runs one of five behaviours chosen by the action code, using the
 * target and argument captured when it was built. Each branch casts those two objects to the types
 * it expects, checks them for null and calls into them: it forwards a card action, starts a boost
 * purchase load, publishes a support session request, reports an NPS popup or opens a URL. The
 * action code and the two objects must match when the listener is built, because a mismatch only
 * fails with a ClassCastException when the view is clicked.
 */
package app.bills3;

import android.content.Context;
import android.view.View;

import com.alsabex.commonui.views.LoadingTextView;
import com.alsabex.instrumentation.ViewIdentifierType;
import com.alsabex.selfcare.ui.dashboard.base.data.CardAction;
import com.alsabex.selfcare.v2.nps.view.fragment.NpsStartDialog;

import util.UrlExtensionsKt;

import app.content.mapping.SupportViewModel;
import app.core.Preconditions;
import app.faq.ticket.ContactUsAdapter;
import app.shop.entertainer.EntertainerAttachmentViewHolder;

import help.center.OtherItemsItem;
import help.center.SessionHolder;

import nps.NpsCard;

import subscription3.BoostDashboardItem;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: codes 0 to 3 each have their own branch, and every other
     * value falls through to the default URL branch.
     */
    public final int action;
    /**
     * Untyped on purpose, because each branch casts this to its own receiver type.
     */
    public final Object target;
    public final Object argument;

    /**
     * Arguments arrive in the order target, argument, action, which is not the order the fields
     * are declared in.
     */
    public ActionClickListener(Object target, Object argument, int action) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                BillsCardView billsCardView = (BillsCardView) this.target;
                CardAction cardAction = (CardAction) this.argument;
                // A null object fails here and not deeper inside the call; the quoted strings only
                // label the failure.
                Preconditions.checkNotNullParameter(billsCardView, "this$0");
                Preconditions.checkNotNullParameter(cardAction, "$cardAction");
                billsCardView.handleAction(cardAction);
                return;
            }
            case 1: {
                BoostDashboardItem boostDashboardItem = (BoostDashboardItem) this.target;
                LoadingTextView loadingTextView = (LoadingTextView) this.argument;
                int viewType = BoostDashboardItem.viewType;
                Preconditions.checkNotNullParameter(boostDashboardItem, "this$0");
                Preconditions.checkNotNullParameter(loadingTextView, "$this_apply");
                // Requests the item's details, then turns off cancelling and puts the button into
                // its loading state before the purchase is tracked under the boost identifier.
                boostDashboardItem.viewModel.loadItemDetails(boostDashboardItem.item.id);
                boostDashboardItem.setCancelable(false);
                Context context = loadingTextView.getContext();
                Preconditions.checkNotNullMessage(context, "context");
                loadingTextView.setLoading(context, true);
                boostDashboardItem.shopInstrumentation.getAddons().trackBuyBoost(boostDashboardItem.item.id, ViewIdentifierType.boost.name(), null);
                return;
            }
            case 2: {
                OtherItemsItem otherItemsItem = (OtherItemsItem) this.target;
                SupportViewModel supportViewModel = (SupportViewModel) this.argument;
                Preconditions.checkNotNullParameter(otherItemsItem, "$otherItems");
                Preconditions.checkNotNullParameter(supportViewModel, "$viewModel");
                SessionHolder sessionHolder = SessionHolder.INSTANCE;
                // These static fields must be set before onNext, because the object emitted is the
                // shared INSTANCE and listeners read the values it holds at that moment.
                SessionHolder.token = otherItemsItem.getItemId();
                SessionHolder.onAction = otherItemsItem.getAction();
                supportViewModel.getRequestSubject().onNext(sessionHolder);
                return;
            }
            case 3: {
                NpsStartDialog npsStartDialog = (NpsStartDialog) this.target;
                NpsCard npsCard = (NpsCard) this.argument;
                int defaultValue = NpsStartDialog.DEFAULT_VALUE;
                Preconditions.checkNotNullParameter(npsStartDialog, "this$0");
                Preconditions.checkNotNullParameter(npsCard, "$popup");
                npsStartDialog.getViewModel().onPopUpShown(npsCard.getType());
                return;
            }
            default: {
                EntertainerAttachmentViewHolder entertainerAttachmentViewHolder = (EntertainerAttachmentViewHolder) this.target;
                String url = (String) this.argument;
                int viewType = EntertainerAttachmentViewHolder.VIEW_TYPE;
                Preconditions.checkNotNullParameter(entertainerAttachmentViewHolder, "this$0");
                // The URL is opened with the player view's context rather than the holder's own
                // context.
                Context playerContext = entertainerAttachmentViewHolder.getPlayerView().getContext();
                Preconditions.checkNotNullMessage(playerContext, "vYTPlayer.context");
                UrlExtensionsKt.openUrl(playerContext, url);
                return;
            }
        }
    }
}
