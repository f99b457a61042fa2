/*
 * Routes a tap on one of several rows to a handler chosen by the constructor's int: carousel
 * tiles, an activate row, a bills email row, an insurance partner, a subscription add-on, a
 * profile help icon, a referral code summary and, for every other value, a roaming setting. Each
 * branch casts first and second to the pair of types it expects, so a non-null value of the wrong
 * type fails with a ClassCastException on click. Most branches hand the click to a listener, view
 * model or data source reached through the adapter or item. The subscription branch also switches
 * the tapped LoadingTextView into its loading state.
 */
package app.clicks;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import kotlin.collections.CollectionsKt;

import app.core.Preconditions;
import app.instrumentation.ClickStreamTracker;
import app.util.AppUtils;
import app.ui.billing.InfiniteManageAdapter;
import app.ui.billing.CirclesInfiniteManageModel;
import app.callbacks4.BillsAdapter;
import app.bills2.BillsEmailItem;
import app.referrals.ui.ReferralsAdapter;
import referral.ReferralDetails;
import insurance.InsurancePoliciesAndPartnersModel;
import app.profile.ProfileViewModel;
import insurance2.InsurancePartnerAdapter;
import subscription3.SubscriptionItem;
import app.callbacks7.DashboardViewModel;
import app.addons.PlusOptionItem;

import com.alsabex.api.model.account.SubscribeAction;
import com.alsabex.api.model.common.Action;
import com.alsabex.commonui.views.LoadingTextView;
import com.alsabex.instrumentation.UserAction;
import com.alsabex.instrumentation.ViewIdentifierType;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.network.addon.data.PurchaseAddonApiRequest;
import com.alsabex.selfcare.ui.bills.BillsViewModel;
import com.alsabex.selfcare.ui.referrals.ReferralsViewModel;
import com.alsabex.selfcare.v2.settings.viewmodel.SettingsViewModel;

import app.quilt.adapters.CreditCardProfileDelegate;

import io.reactivex.subjects.PublishSubject;

import kotlin.Pair;

import app.tile.ProfileCard;
import app.tile.HelpIcon;

import app.roaming.RoamingInfo;
import app.roaming.SettingRoamingItem;

import quilt2.QuiltDataSource;

import settings2.SettingsRowAdapter;

import app.widget2.Tile1CarouselComponentData;

/**
 * Click listener shared by several screens; {@code type} selects the handler and
 * {@code first} and {@code second} hold the values it works on.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Values 0 to 6 pick a case; any other value, negatives included, falls to the
     * roaming-settings branch.
     */
    public final int type;
    public final Object first;
    public final Object second;

    /**
     * Argument order is (first, second, type), and what goes first differs by branch: branch 0
     * expects the carousel data first and the adapter second, while branch 2 expects the adapter
     * first and the email item second.
     */
    public ActionClickListener(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                Tile1CarouselComponentData data = (Tile1CarouselComponentData) this.first;
                CarouselTileAdapter carouselAdapter = (CarouselTileAdapter) this.second;
                Preconditions.checkNotNullParameter(data, "$carouselWidgetData");
                Preconditions.checkNotNullParameter(carouselAdapter, "this$0");
                String type = data.getType();
                // Only the types "movie" and "event" do anything; any other type leaves the click
                // without effect.
                if (Preconditions.equalsNullable(type, "movie")) {
                    CarouselTileAdapter.CarouselActionListener widgetCarouselItemClickListener = carouselAdapter.listener;
                    String id = data.getId();
                    String title = data.getTitle();
                    // A movie hands its id, title and image to onActionSelected, while an event
                    // passes only its id to onLinkSelected.
                    widgetCarouselItemClickListener.onActionSelected(id, title, data.getImage());
                    return;
                } else if (Preconditions.equalsNullable(type, "event")) {
                    carouselAdapter.listener.onLinkSelected(data.getId());
                    return;
                } else {
                    return;
                }
            case 1:
                CirclesInfiniteManageModel.TYPE_ACTIVATE data2 = (CirclesInfiniteManageModel.TYPE_ACTIVATE) this.first;
                InfiniteManageAdapter manageAdapter = (InfiniteManageAdapter) this.second;
                int activateViewType = InfiniteManageAdapter.typeCode;
                Preconditions.checkNotNullParameter(data2, "$data");
                Preconditions.checkNotNullParameter(manageAdapter, "this$0");
                int messageRes = R.string.xp_activate_click;
                ViewIdentifierType viewIdentifierType = ViewIdentifierType.unlimitedXP;
                UserAction userAction = UserAction.click;
                String str = data2.getPopupInfo().getFooter();
                // The click-stream event is recorded and flushed before the popup action reaches
                // the adapter's listener, with the popup footer as its activation-product-id
                // attribute.
                ClickStreamTracker.trackResourceAndFlush(messageRes, viewIdentifierType, userAction, null, null, AppUtils.toSingletonMap(new Pair<>("activation-product-id", str)));
                // The listener receives the popup info together with the string value of the
                // SUBSCRIBE add-on action.
                manageAdapter.listener.onPopupAction(data2.getPopupInfo(), PurchaseAddonApiRequest.AddonAction.SUBSCRIBE.getValue());
                return;
            case 2:
                BillsAdapter billsAdapter = (BillsAdapter) this.first;
                BillsEmailItem data3 = (BillsEmailItem) this.second;
                int emailViewType = BillsAdapter.viewType;
                Preconditions.checkNotNullParameter(billsAdapter, "this$0");
                Preconditions.checkNotNullParameter(data3, "$data");
                BillsViewModel billsViewModel = billsAdapter.viewModel;
                Action action = data3.getEmail().getAction();
                // An email item with no action sets the view model's refreshing flag to true;
                // otherwise the action is posted to popupAction for its observers.
                if (action == null) {
                    billsViewModel.refreshing.setValue(Boolean.TRUE);
                    return;
                } else {
                    billsViewModel.popupAction.setValue(action);
                    return;
                }
            case 3:
                InsurancePoliciesAndPartnersModel.InsuranceData.Partner partner = (InsurancePoliciesAndPartnersModel.InsuranceData.Partner) this.first;
                ProfileViewModel profileViewModel = (ProfileViewModel) this.second;
                int partnerViewType = InsurancePartnerAdapter.PartnerViewHolder.viewType;
                // Unlike the other branches, a null partner or view model is tolerated here and
                // turns the click into a no-op.
                if (!(partner == null || profileViewModel == null)) {
                    Bundle mutableBundle = new Bundle();
                    // The bundle is given to setSavedState before the product id is written into
                    // it. The id is stored as a String, so partner id 42 goes in as "42".
                    profileViewModel.setSavedState(mutableBundle);
                    mutableBundle.putString("product_id_key", String.valueOf(partner.getId()));
                    // The saved state is set before 2043 is posted to the status-code value, so it
                    // is already in place when that value changes.
                    profileViewModel.getStatusCode().setValue(2043);
                    return;
                }
                return;
            case 4:
                SubscriptionItem subscriptionItem = (SubscriptionItem) this.first;
                LoadingTextView loadingView = (LoadingTextView) this.second;
                int subscriptionViewType = SubscriptionItem.viewType;
                Preconditions.checkNotNullParameter(subscriptionItem, "this$0");
                Preconditions.checkNotNullParameter(loadingView, "$this_apply");
                DashboardViewModel dashboardViewModel = subscriptionItem.apiViewModel;
                PlusOptionItem plusOptionItem = subscriptionItem.getItem();
                // The direction of the request comes from the current enabled flag: an enabled
                // add-on is sent as unsubscribe and a disabled one as subscribe.
                dashboardViewModel.submitPurchase(plusOptionItem.getId(), plusOptionItem.getEnabled() ? SubscribeAction.unsubscribe.toString() : SubscribeAction.subscribe.toString(), null);
                // Only a subscribe, meaning an add-on that is not enabled, is tracked as a boost
                // purchase, using the addon view identifier.
                if (!subscriptionItem.getItem().getEnabled()) {
                    subscriptionItem.shopInstrumentation.getAddons().trackBuyBoost(subscriptionItem.getItem().getId(), ViewIdentifierType.addon.name(), null);
                }
                // After the request is submitted, the item is made non-cancelable and the tapped
                // view shows loading, using the view's own context.
                subscriptionItem.setCancelable(false);
                Context context = loadingView.getContext();
                Preconditions.checkNotNullMessage(context, "context");
                loadingView.setLoading(context, true);
                return;
            case 5:
                CreditCardProfileDelegate profileDelegate = (CreditCardProfileDelegate) this.first;
                ProfileCard item = (ProfileCard) this.second;
                Preconditions.checkNotNullParameter(profileDelegate, "this$0");
                Preconditions.checkNotNullParameter(item, "$item");
                QuiltDataSource quiltDataSource = profileDelegate.handler;
                ProfileCard.Data data4 = item.getData();
                HelpIcon helpIcon;
                // The help icon's action is sent when the card has both data and a help icon. If
                // either is missing, sendAction still runs, but with null.
                quiltDataSource.sendAction((data4 == null || (helpIcon = data4.getHelpIcon()) == null) ? null : helpIcon.getAction());
                return;
            case 6:
                ReferralsAdapter referralsAdapter = (ReferralsAdapter) this.first;
                ReferralDetails.ReferralCodeSummary referralCodeSummary = (ReferralDetails.ReferralCodeSummary) this.second;
                int summaryViewType = ReferralsAdapter.viewType;
                Preconditions.checkNotNullParameter(referralsAdapter, "this$0");
                Preconditions.checkNotNullParameter(referralCodeSummary, "$referralCodeSummary");
                ReferralsViewModel referralsViewModel = referralsAdapter.viewModel;
                referralsViewModel.getClass();
                // The edit click is recorded before the navigation value is set to the tapped code
                // summary.
                referralsViewModel.instrumentation.onEditClick();
                referralsViewModel.navigation.setValue(referralCodeSummary);
                return;
            // Reached for type 7 and for every value not listed above.
            default:
                SettingsRowAdapter settingsRowAdapter = (SettingsRowAdapter) this.first;
                SettingRoamingItem roamingSettings = (SettingRoamingItem) this.second;
                int roamingViewType = SettingsRowAdapter.viewType;
                Preconditions.checkNotNullParameter(settingsRowAdapter, "this$0");
                Preconditions.checkNotNullParameter(roamingSettings, "$roamingSettings");
                SettingsViewModel settingsViewModel = settingsRowAdapter.getViewModel();
                settingsViewModel.getClass();
                String str2 = roamingSettings.getProcessingText();
                // A null or empty processing text opens the roaming screen; any non-empty
                // processing text emits Finish instead.
                if (str2 == null || str2.length() == 0) {
                    // toList copies the item's list, so the RoamingInfo holds its own list rather
                    // than the settings item's.
                    RoamingInfo roamingInfo = new RoamingInfo(roamingSettings.getApiKey(), roamingSettings.getTitle(), roamingSettings.getText(), CollectionsKt.toList(roamingSettings.getList()));
                    PublishSubject<SettingsViewModel.Event2> publishSubject = settingsViewModel.actions;
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("roaming_data", roamingInfo);
                    // The info travels as the "roaming_data" parcelable inside an OpenForResult
                    // event with request code 3017, emitted on the actions subject to its
                    // subscribers.
                    publishSubject.onNext(new SettingsViewModel.Event2.OpenForResult(3017, bundle));
                    return;
                }
                settingsViewModel.actions.onNext(SettingsViewModel.Event2.Finish.INSTANCE);
                return;
        }
    }
}
