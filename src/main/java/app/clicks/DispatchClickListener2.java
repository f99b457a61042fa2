/*
 * Routes a tap to one of ten handlers picked by the constructor's int: carousel tiles, a rewards
 * row, a broadcast contact, a base-plan data card, a referral sharing card, an order ticket, a
 * sticky bottom button, a details card action, a referral leaderboard and, for any other value, a
 * security setting. Each branch casts first and second to the pair of types it expects. It then
 * forwards the click to a listener, view model, navigator, adapter, callback or action handler.
 * Several branches find a null context, action, popup or handler and then do nothing. The contact
 * branch changes list state directly, deselecting matching contacts and redrawing the adapter.
 */
package app.clicks;

import android.content.Context;
import android.view.View;

import kotlin.Unit;

import app.core.Preconditions;
import app.instrumentation.ClickStreamTracker;
import app.ui.billing.DeepLinkRunnable;
import app.ui.billing.InfiniteManageAdapter;
import app.ui.billing.CirclesInfiniteManageModel;
import app.analytics2.IActionTypeController;
import app.dashboard2.TicketAdapter;
import app.orderhistory.OrderHistory;
import app.referrals.ui.ReferralsAdapter;
import app.callbacks7.DashboardViewModel;
import dashboard.data.BaseplanDataCard;
import referral.ReferralDetails;
import referral2.ValraRixCard;
import referral2.ValraRixFactory;
import quilt.ui.DetailsCardAdapter;
import map.FragmentNavigator;
import subscription.CirclesInfiniteManageResponse;
import app.contact.model.ContactViewable;

import com.alsabex.api.model.common.Action;
import com.alsabex.instrumentation.UserAction;
import com.alsabex.instrumentation.ViewIdentifierType;
import com.alsabex.selfcare.data.model.BaseDataModel;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.contacts.ContactBroadcastFragment;
import com.alsabex.selfcare.ui.contacts.adapter.ContactsBroadcastAdapter;
import com.alsabex.selfcare.ui.dashboard.referral.data.ReferralSharingCardModel;
import com.alsabex.selfcare.ui.dialog.DialogLauncher;
import com.alsabex.selfcare.v2.quilt.widgets.QuiltBottomStickyView;

import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.functions.Function3;

import app.roaming.SettingSecurityItem;

import app.contact.model.ListItem;

import settings2.SettingsRowAdapter;

import app.widget2.TileHorizontalComponentData;

import app.tile2.TileButtonTextComponent;

/**
 * Click listener shared by several screens; {@code type} selects the handler and
 * {@code first} and {@code second} hold the values it works on.
 */
public final class DispatchClickListener2 implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;

    /**
     * The second argument is named onAction but is stored as second. In the sticky-button branch
     * the handler comes first and the button text second.
     */
    public DispatchClickListener2(Object first, Object onAction, int type) {
        this.type = type;
        this.first = first;
        this.second = onAction;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                TileHorizontalComponentData data = (TileHorizontalComponentData) this.first;
                CarouselTileAdapter carouselAdapter = (CarouselTileAdapter) this.second;
                Preconditions.checkNotNullParameter(data, "$componentData");
                Preconditions.checkNotNullParameter(carouselAdapter, "this$0");
                // Reads the horizontal tile data: "movie" goes to onActionSelected with id, title
                // and image, "event" goes to onLinkSelected with the id, and any other type is
                // ignored.
                String type = data.getType();
                if (Preconditions.equalsNullable(type, "movie")) {
                    CarouselTileAdapter.CarouselActionListener widgetCarouselItemClickListener = carouselAdapter.listener;
                    String id = data.getId();
                    String title = data.getTitle();
                    widgetCarouselItemClickListener.onActionSelected(id, title, data.getImage());
                    return;
                } else if (Preconditions.equalsNullable(type, "event")) {
                    carouselAdapter.listener.onLinkSelected(data.getId());
                    return;
                } else {
                    return;
                }
            case 1:
                InfiniteManageAdapter manageAdapter = (InfiniteManageAdapter) this.first;
                CirclesInfiniteManageModel.TYPE_REWARDS_2 data2 = (CirclesInfiniteManageModel.TYPE_REWARDS_2) this.second;
                int rewardsViewType = InfiniteManageAdapter.typeCode;
                Preconditions.checkNotNullParameter(manageAdapter, "this$0");
                Preconditions.checkNotNullParameter(data2, "$data");
                Context context = manageAdapter.getContext();
                // Without a context nothing happens. A row action takes priority over the popup,
                // so when both are present only the action is handled.
                if (context != null) {
                    Action action = data2.getAction();
                    if (action != null) {
                        // The action is followed only when the context can navigate; otherwise the
                        // click is dropped, and the popup is not shown in its place.
                        if (context instanceof FragmentNavigator) {
                            FragmentNavigator fragmentNavigator = (FragmentNavigator) context;
                            Action.Data linkData = action.getData();
                            Action.DeepLink deepLink;
                            // The link is read through data and then deepLink. A null at either
                            // step still calls handleEvent, but with a null link.
                            fragmentNavigator.handleEvent((linkData == null || (deepLink = linkData.getDeepLink()) == null) ? null : deepLink.getLink(), null, null);
                            return;
                        }
                        return;
                    }
                    CirclesInfiniteManageResponse.PopupInfo popupInfo = data2.getPopupInfo();
                    if (popupInfo != null) {
                        // The dialog is built with a DeepLinkRunnable holding the context and row
                        // data. The title comes from the checked popupInfo, while the description
                        // and button title re-read getPopupInfo() with their own null checks.
                        DeepLinkRunnable deepLinkRunnable = new DeepLinkRunnable(context, data2);
                        String dialogTitle = popupInfo.getTitle();
                        CirclesInfiniteManageResponse.PopupInfo popupInfo2 = data2.getPopupInfo();
                        String desc = popupInfo2 != null ? popupInfo2.getDesc() : null;
                        CirclesInfiniteManageResponse.PopupInfo popupInfo3 = data2.getPopupInfo();
                        DialogLauncher.showCustomDialog(context, dialogTitle, desc, popupInfo3 != null ? popupInfo3.getButtonTitle() : null, deepLinkRunnable, true);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                ContactBroadcastFragment broadcastFragment = (ContactBroadcastFragment) this.first;
                ContactViewable contact = (ContactViewable) this.second;
                ContactBroadcastFragment.Companion companion = ContactBroadcastFragment.Companion;
                Preconditions.checkNotNullParameter(broadcastFragment, "this$0");
                Preconditions.checkNotNullParameter(contact, "$contact");
                ContactsBroadcastAdapter contactsBroadcastAdapter = broadcastFragment.adapter;
                if (contactsBroadcastAdapter != null) {
                    // Only entries that are ContactViewable are compared; other list item kinds
                    // are skipped.
                    for (ListItem listItem : contactsBroadcastAdapter.items) {
                        if (listItem instanceof ContactViewable) {
                            ContactViewable contactViewable = (ContactViewable) listItem;
                            // Every list entry with a matching id is deselected and reported, so
                            // duplicate ids produce several onContactSelected calls, each with
                            // the deselected entry.
                            if (Preconditions.equalsNullable(contactViewable.getId(), contact.getId())) {
                                contactViewable.setSelected(false);
                                contactsBroadcastAdapter.selectListener.onContactSelected(contactViewable);
                            }
                        }
                    }
                    // The whole list is redrawn once after the loop, even when no entry matched.
                    contactsBroadcastAdapter.notifyDataSetChanged();
                    return;
                }
                // A fragment whose adapter was never set ends here. The throw null after
                // throwUninitialized would raise a NullPointerException if that call returned.
                Preconditions.throwUninitialized("adapter");
                throw null;
            case 3:
                Action action2 = (Action) this.first;
                BaseplanDataCard dataCard = (BaseplanDataCard) this.second;
                // Only the card is checked. action2 must be non-null, because getData() is called
                // on it directly.
                Preconditions.checkNotNullParameter(dataCard, "this$0");
                Action.Data actionData = action2.getData();
                // A popup in the action's data takes priority. It is emitted on the dashboard's
                // popup events and tracked as a rollover click, and the action handler is not
                // called.
                if ((actionData != null ? actionData.getPopup() : null) != null) {
                    DashboardViewModel dashboardViewModel = dataCard.viewModel;
                    Action.Data popupData = action2.getData();
                    Object popup = popupData != null ? popupData.getPopup() : null;
                    ((PublishSubject) dashboardViewModel.getPopupEvents()).onNext(popup);
                    ClickStreamTracker.INSTANCE.trackResource(R.string.rollover_instrumentation_1, ViewIdentifierType.unlimitedDataRollover, UserAction.click, null, null, null, null);
                    return;
                }
                // Without a popup, the whole action goes to the card's action handler when one is
                // set; a missing handler drops the click.
                IActionTypeController actionHandler2 = dataCard.actionHandler;
                if (actionHandler2 != null) {
                    actionHandler2.onAction(action2, null);
                    return;
                }
                return;
            case 4:
                ValraRixCard valraRix = (ValraRixFactory.SharingCardBinder) this.first;
                BaseDataModel data4 = (BaseDataModel) this.second;
                Preconditions.checkNotNullParameter(valraRix, "this$0");
                Preconditions.checkNotNullParameter(data4, "$data");
                // The data is cast to ReferralSharingCardModel, so the bound model must be that
                // subtype. Its text, code, image URL, image position and text colour go to
                // trackEvent in that order.
                valraRix.cardCallback.trackEvent(((ReferralSharingCardModel) data4).getRefText(), ((ReferralSharingCardModel) data4).getRefCode(), ((ReferralSharingCardModel) data4).getRefIgImgUrl(), ((ReferralSharingCardModel) data4).getRefImgPos(), ((ReferralSharingCardModel) data4).getRefTextColor());
                return;
            case 5:
                TicketAdapter ticketAdapter = (TicketAdapter) this.first;
                TicketAdapter.TicketViewHolder viewHolder = (TicketAdapter.TicketViewHolder) this.second;
                int ticketViewType = TicketAdapter.DEFAULT_VIEW_TYPE;
                Preconditions.checkNotNullParameter(ticketAdapter, "this$0");
                Preconditions.checkNotNullParameter(viewHolder, "this$1");
                Function3<OrderHistory.Order, Boolean, Integer, kotlin.Unit> triFunction = ticketAdapter.getOnTicketAction();
                OrderHistory.Order order = viewHolder.ticket;
                if (order != null) {
                    // The ticket callback receives the order, false, and the holder's adapter
                    // position as read at click time rather than at bind time.
                    triFunction.invoke(order, Boolean.FALSE, Integer.valueOf(viewHolder.getAdapterPosition()));
                    return;
                } else {
                    // A holder clicked before any ticket was bound to it ends in
                    // throwUninitialized, followed by throw null.
                    Preconditions.throwUninitialized("_item");
                    throw null;
                }
            case 6:
                IActionTypeController actionHandler = (IActionTypeController) this.first;
                TileButtonTextComponent buttonText = (TileButtonTextComponent) this.second;
                int stickyIndex = QuiltBottomStickyView.DEFAULT_INDEX;
                // Only the button text is checked. A null handler is allowed and makes the click a
                // no-op.
                Preconditions.checkNotNullParameter(buttonText, "$buttonText");
                if (actionHandler != null) {
                    // The button's action is passed to the handler as it is, with null as the
                    // second argument.
                    actionHandler.onAction(buttonText.getAction(), null);
                    return;
                }
                return;
            case 7:
                DetailsCardAdapter detailsAdapter = (DetailsCardAdapter) this.first;
                Action action3 = (Action) this.second;
                int detailsViewType = DetailsCardAdapter.viewType;
                Preconditions.checkNotNullParameter(detailsAdapter, "this$0");
                Preconditions.checkNotNullParameter(action3, "$action");
                // The action bound with this listener is sent unchanged to the adapter's delegate.
                detailsAdapter.delegate.sendAction(action3);
                return;
            case 8:
                ReferralsAdapter referralsAdapter = (ReferralsAdapter) this.first;
                ReferralDetails.LeaderBoardSummary leaderBoardSummary = (ReferralDetails.LeaderBoardSummary) this.second;
                int leaderboardViewType = ReferralsAdapter.viewType;
                Preconditions.checkNotNullParameter(referralsAdapter, "this$0");
                Preconditions.checkNotNullParameter(leaderBoardSummary, "$leaderBoardSummary");
                // The leaderboard action goes to trackAction together with the fixed code 15005.
                referralsAdapter.viewModel.trackAction(leaderBoardSummary.getAction(), 15005);
                return;
            // Reached for type 9 and for any other value outside 0 to 8.
            default:
                SettingsRowAdapter settingsRowAdapter = (SettingsRowAdapter) this.first;
                SettingSecurityItem securitySettings = (SettingSecurityItem) this.second;
                int securityViewType = SettingsRowAdapter.viewType;
                Preconditions.checkNotNullParameter(settingsRowAdapter, "this$0");
                Preconditions.checkNotNullParameter(securitySettings, "$securitySettings");
                // Only the item's settings id leaves this branch; none of the item's other fields
                // are read.
                settingsRowAdapter.getViewModel().openScreen(securitySettings.getSettingsId());
                return;
        }
    }
}
