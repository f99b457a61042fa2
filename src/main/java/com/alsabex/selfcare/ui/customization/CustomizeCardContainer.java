/*
 * Builds and refreshes the customize-plan screen's cards, and keeps the add-on selection in step
 * with them. onListViewAttached is reached through bindModel or refreshCards. It merges the
 * subscribed general add-ons into the model's list, re-indexes the CustomizedPlanTracker and
 * resets its pending add-ons to the subscribed ones. It then adds the banner, plan and tab cards
 * once each and points the adapter at the active add-on types. The tracker is shared state:
 * CardCallback records each new choice in it and updates the tab's buttons from isPlanChanged;
 * showConfirmDialog turns the differences between pending and subscribed add-ons into one bulk
 * purchase; planUpdateTask reads the same tracker after success to report the change.
 */
package com.alsabex.selfcare.ui.customization;

import app.animation.AppUtils;
import app.common.CommonHelpers;
import analytics.AnalyticsTracker;
import app.customize.CurrentPlanItem;
import app.customize.CustomizeAddonAdapter;
import app.customize.CustomizedPlanTracker;
import app.dashboard.cards3.GoldenCircleBannerCard;
import tracking.EventTracker;
import app.home2.AdapterItem;
import app.home2.SectionManager;
import logging.Logger2;
import app.prefs.UserPreferences;
import app.adapters.CustomizePlanFragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.alsabex.api.model.account.AddonType;
import com.alsabex.api.model.account.GeneralAddonModel;
import com.alsabex.api.model.account.PriceModel;
import com.alsabex.api.model.account.SubscribedAddon;
import com.alsabex.api.model.account.UsageType;
import com.alsabex.api.model.account.UserPlanModel;
import com.alsabex.selfcare.AmApplication;
import com.alsabex.selfcare.data.model.BaseDataModel;
import com.alsabex.selfcare.data.model.CustomizeDataModel;
import com.alsabex.selfcare.ui.dialog.action.CommonActionDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomizeCardContainer extends SectionManager {

    /**
     * Each constant's ordinal is the first argument given to addItem for its card, and hasItemFor,
     * getItemFor and removeItemFor look the cards up by constant.
     */
    public enum CardIds {
        GOLDEN_CIRCLE_BANNER,
        PLAN,
        TAB
    }

    public interface Host {
    }

    public final CustomizedPlanTracker addonManager;
    public final CustomizeAddonAdapter adapter;
    /**
     * False until the first onListViewAttached installs the adapter on listView; later calls only
     * notify the adapter of changes.
     */
    public boolean initialized = false;
    /**
     * Tab handed to the CustomizeTabView when onListViewAttached first creates it.
     */
    public int tabPosition = 0;

    public final Host host;

    /**
     * Replaced by bindModel before every rebuild; onListViewAttached also copies it into the
     * tracker and the adapter.
     */
    public CustomizeDataModel customizeData;

    public final CommonActionDialog.ActionDialogListener dialogListener;

    /**
     * Set by the field initializer, which runs before the constructor body, so it is already
     * non-null when the constructor passes it to the adapter.
     */
    public AdapterItem.AdapterItemMarker cardListener = new CardCallback(this);

    /** The plan items' callback: a changed choice shows or hides the tab's confirm buttons. */
    public static class CardCallback implements AdapterItem.AdapterItemMarker {
        public final CustomizeCardContainer container;

        public CardCallback(CustomizeCardContainer container) {
            this.container = container;
        }

        public void onPlanDataModified(com.alsabex.api.model.account.ExtraAddonModel addon, boolean isChanged) {
            // The choice is stored in the tracker first so that isPlanChanged below already takes
            // it into account.
            container.addonManager.addSelectedAddon(addon);
            AdapterItem item = container.getItemFor(CardIds.TAB);
            // Before the tab card is added there are no buttons to update, and the choice is only
            // recorded.
            if (item instanceof CustomizeTabView) {
                ((CustomizeTabView) item).updateButtons(container.addonManager.isPlanChanged(), false);
            }
        }
    }

    /** The tab's callback: reset rebuilds the cards, confirm asks through showConfirmDialog. */
    public static class ContainerCallback implements CustomizeTabView.CardContainerCallback {
        public final CustomizeCardContainer container;

        public ContainerCallback(CustomizeCardContainer container) {
            this.container = container;
        }
    }

    /**
     * Runs as the confirm dialog's success callback: it reports the changed plan to analytics,
     * marks the tooltip as seen, and then passes the action on to dialogListener.
     */
    public Runnable planUpdateTask = new Runnable() {
        @Override
        public void run() {
            CustomizedPlanTracker tracker = addonManager;
            UserPlanModel userPlanModel = tracker.customizeData.getUserPlanModel();
            PriceModel priceModel = userPlanModel.getBasicPlan().getPrice();
            double base = priceModel.getValue();

            // The new price is built in three steps, each adding the pending add-on's charge and
            // subtracting the subscribed one's. For example, base 10 with data pending 5 against
            // subscribed 2 gives data 13; calls pending 0 against 3 gives calls 10; unchanged SMS
            // gives sms 10, so sms holds the final new price.
            double data = base +
                    tracker.getAddonCharge(tracker.pendingAddons.get(AddonType.data)) -
                    tracker.getAddonCharge(tracker.getSubscribedAddon(AddonType.data));

            double calls = data +
                    tracker.getAddonCharge(tracker.pendingAddons.get(AddonType.calls)) -
                    tracker.getAddonCharge(tracker.getSubscribedAddon(AddonType.calls));

            double sms = calls +
                    tracker.getAddonCharge(tracker.pendingAddons.get(AddonType.sms)) -
                    tracker.getAddonCharge(tracker.getSubscribedAddon(AddonType.sms));

            // Allowances of the plan itself; below, the amount from getAddonFee for the pending or
            // the subscribed add-on of each type is added to them.
            int baseData = tracker.getPlanAllowance(AddonType.data);
            int baseCalls = tracker.getPlanAllowance(AddonType.calls);
            int baseSms = tracker.getPlanAllowance(AddonType.sms);


            // The old price is the basic plan price alone, so sms - old is the net difference of
            // the add-on charges.
            double old = priceModel.getValue();
            float dataNew = baseData + tracker.getAddonFee(tracker.pendingAddons.get(AddonType.data));
            float dataOld = baseData + tracker.getAddonFee(tracker.getSubscribedAddon(AddonType.data));

            float callsNew = baseCalls + tracker.getAddonFee(tracker.pendingAddons.get(AddonType.calls));
            float callsOld = baseCalls + tracker.getAddonFee(tracker.getSubscribedAddon(AddonType.calls));

            float smsNew = baseSms + tracker.getAddonFee(tracker.pendingAddons.get(AddonType.sms));
            float smsOld = baseSms + tracker.getAddonFee(tracker.getSubscribedAddon(AddonType.sms));

            // track the plan update
            CommonHelpers analytics = AnalyticsTracker.DEFAULT.getAnalytics();
            Logger2.tag("AnalyticsManagerCommon")
                    .log("trackPlanUpdate: newPrice=" + sms + ", oldPrice=" + old + ", newDataValue=" + dataNew
                            + ", oldDataValue=" + dataOld + ", newCallValue=" + callsNew + ", oldCallValue=" + callsOld
                            + ", newSmsValue=" + smsNew + ", oldSmsValue=" + smsOld);
            // An event fires only for types whose total allowance changed, and each carries the
            // same overall price change in cents rather than that type's own share.
            if (dataNew != dataOld) {
                int priceChange = analytics.toCents(sms - old);
                // The data label divides by 1024, e.g. 2048 gives "2 MB"; zero or negative totals
                // are shown as 0.
                EventTracker.track("baseDataChanged", "Customization", "BaseCardData Data Changed",
                        (dataNew > 0.0F ? (int) (dataNew / 1024) : 0) + " MB", priceChange);
            }
            if (callsNew != callsOld) {
                int priceChange = analytics.toCents(sms - old);
                // Calls are divided by 60, so 300 gives "5 mins"; zero or negative totals show 0.
                EventTracker.track("baseTalkChanged", "Customization", "BaseCardData Talk Changed",
                        (callsNew > 0.0F ? (int) (callsNew / 60) : 0) + " mins", priceChange);
            }
            if (smsNew != smsOld) {
                int priceChange = analytics.toCents(sms - old);
                EventTracker.track("baseTextChanged", "Customization", "BaseCardData Text Changed",
                        (int) smsNew + " SMS", priceChange);
            }

            // mark the customize plan tooltip as seen
            Context applicationContext = AmApplication.getInstance().getApplicationContext();
            new MutableLiveData<>();
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so the task does not wait on the write.
            SharedPreferences.Editor editor = applicationContext.getSharedPreferences("user_guide", Context.MODE_PRIVATE).edit();
            editor.putBoolean("tooltip_customize_plan", true);
            editor.apply();
            Logger2.tag("LocalSharedPreferences")
                    .log("saveString: mPrefName=user_guide, key=tooltip_customize_plan, value=true");
            // The listener is optional; without one the task ends after tracking and the
            // preference write.
            if (dialogListener != null) {
                dialogListener.onAction();
            }
        }
    };

    /**
     * Given to the tab card when onListViewAttached first creates it.
     */
    public CustomizeTabView.CardContainerCallback tabListener = new ContainerCallback(this);


    // constructor
    // =========================================================================

    public CustomizeCardContainer(final Context context, CustomizeDataModel customizeData, CommonActionDialog.ActionDialogListener listener, Host host, int tabPosition) {
        super(context);
        this.customizeData = customizeData;
        this.dialogListener = listener;
        this.host = host;
        // The tracker is built before the adapter, which receives it together with cardListener.
        addonManager = new CustomizedPlanTracker(customizeData);
        adapter = new CustomizeAddonAdapter(context, addonManager, cardListener);
        this.tabPosition = tabPosition;
    }


    @Override
    public void onListViewAttached() {
        // Checked again on every rebuild, so the banner is added at most once while the user
        // qualifies and is removed once they no longer do.
        if (UserPreferences.getInstance().isGoldenCircleUser()) {
            if (!hasItemFor(CardIds.GOLDEN_CIRCLE_BANNER)) {
                GoldenCircleBannerCard bannerCard = new GoldenCircleBannerCard(context);
                addItem(CardIds.GOLDEN_CIRCLE_BANNER.ordinal(), bannerCard, false);
            }
        } else {
            removeItemFor(CardIds.GOLDEN_CIRCLE_BANNER);
        }

        // first build the pending addons from existing plan
        addonManager.hasUnsavedChanges = true;
        SubscribedAddon subscribedAddon = customizeData.getUserPlanModel().getSubscribedAddon();
        if (subscribedAddon != null) {
            List<GeneralAddonModel> subscribedAddons = subscribedAddon.getGeneralAddons();
            if (!AppUtils.isEmptyList(subscribedAddons)) {
                // subscribed addons that have free items available for their package
                Map<String, String> packageIds = new HashMap<>();
                // Maps each free package id to the id of the subscribed add-on that carries it,
                // but only when the tracker has a non-empty list of add-ons indexed under that
                // code.
                for (GeneralAddonModel subscribedAddonModel : subscribedAddons) {
                    String freePackageId = subscribedAddonModel.freePackageId;
                    if (!TextUtils.isEmpty(freePackageId)
                            && !AppUtils.isEmptyList(addonManager.addonsByCode.get(freePackageId))) {
                        packageIds.put(subscribedAddonModel.freePackageId, subscribedAddonModel.getId());


                    }
                }

                List<GeneralAddonModel> removableAddons = customizeData.getGeneralAddonList();
                for (GeneralAddonModel subscribedAddonModel : subscribedAddons) {
                    boolean add = true;
                    String subscribedAddonId = subscribedAddonModel.getId();

                    // A subscribed add-on whose id is another subscribed add-on's free package id
                    // is left out; when the map is empty, every add-on passes this check.
                    if (!packageIds.isEmpty()) {
                        boolean toReplace = packageIds.containsKey(subscribedAddonId);
                        add = !toReplace;
                    }
                    if (add) {
                        for (GeneralAddonModel general : removableAddons) {
                            String removableAddonId = general.getId();
                            String removableFreePackageId = general.freePackageId;
                            // An add-on already in the list is not added again, whether it matches
                            // an entry by id or matches an entry's free package id, so repeated
                            // rebuilds do not add it twice.
                            boolean equal = (!TextUtils.isEmpty(subscribedAddonId) && !TextUtils.isEmpty(removableAddonId) && subscribedAddonId.equals(removableAddonId))
                                    || (!TextUtils.isEmpty(removableFreePackageId) && removableFreePackageId.equals(subscribedAddonId));
                            if (equal) {
                                add = false;
                                break;
                            }
                        }
                    }

                    if (add) {
                        removableAddons.add(subscribedAddonModel);
                    }
                }
            }
        }

        // then index the addons
        addonManager.indexAddons((addonManager.customizeData = customizeData).getUserPlanModel());

        // Pending choices are discarded and the three calls below select the subscribed add-on of
        // each type, so a rebuild starts again from the current subscription.
        addonManager.pendingAddons.clear();

        // choose the default selected item per type
        addonManager.addSelectedAddon(addonManager.getSubscribedAddon(AddonType.data));
        addonManager.addSelectedAddon(addonManager.getSubscribedAddon(AddonType.calls));
        addonManager.addSelectedAddon(addonManager.getSubscribedAddon(AddonType.sms));
        if (!hasItemFor(CardIds.PLAN)) {
            CurrentPlanItem summaryItem = new CurrentPlanItem(context, customizeData.getUserPlanModel());
            addItem(CardIds.PLAN.ordinal(), summaryItem, false);
        }

        if (!hasItemFor(CardIds.TAB)) {
            CustomizeTabView customizeTabView = new CustomizeTabView(tabListener, tabPosition);
            addItem(CardIds.TAB.ordinal(), customizeTabView, false);
        }

        // Read after the tab card exists, so a newly created tab already decides the usage type.
        UsageType usageType = currentUsageType();

        // then update adapter
        adapter.customizeData = customizeData;
        // Every active add-on type is added or updated with the data usage type; inactive types
        // are removed from the adapter.
        UsageType addonUsageType = UsageType.data;
        if (adapter.planTracker.isDataAddonActive()) {
            adapter.addOrUpdateAddon(AddonType.data, addonUsageType);
        } else {
            adapter.removeAddon(AddonType.data);
        }

        if (adapter.planTracker.isCallsAddonActive()) {
            adapter.addOrUpdateAddon(AddonType.calls, addonUsageType);
        } else {
            adapter.removeAddon(AddonType.calls);

        }

        if (adapter.planTracker.isSmsAddonActive()) {
            adapter.addOrUpdateAddon(AddonType.sms, addonUsageType);
        } else {
            adapter.removeAddon(AddonType.sms);
        }


        // The host is notified in both branches; on later calls that happens before the adapter's
        // usage type is updated.
        if (!initialized) {
            adapter.usageType = usageType;
            listView.setAdapter(adapter);
            initialized = true;
            notifyHost();
        } else {
            notifyHost();
            adapter.usageType = usageType;
            adapter.notifyDataSetChanged();
        }
        addonManager.hasUnsavedChanges = false;
    }

    @Override
    public void bindModel(BaseDataModel baseDataModel) {
        // The cast requires a CustomizeDataModel; the cards are rebuilt from the new model before
        // the base class binds it.
        customizeData = (CustomizeDataModel) baseDataModel;
        onListViewAttached();
        super.bindModel(baseDataModel);
    }

    /**
     * Rebuilds the cards from the model the container already holds, then binds that same model in
     * the base class only.
     */
    public static void refreshCards(CustomizeCardContainer container) {
        CustomizeDataModel model = container.customizeData;
        container.onListViewAttached();
        container.superBindModel(model);
    }


    /**
     * Data, unless a tab card exists and its tabIndex is non-zero, in which case add-ons; before
     * the tab card is added the result is always data.
     */
    public final UsageType currentUsageType() {
        UsageType usageType = UsageType.data;

        // if we have the currently selected tab, get the type from there
        AdapterItem item = getItemFor(CardIds.TAB);
        if (item != null && item instanceof CustomizeTabView) {
            if (((CustomizeTabView) item).tabIndex != 0) {
                usageType = UsageType.addons;
            }
        }

        return usageType;
    }

    /**
     * Does nothing without a host, and any host given must be a CustomizePlanFragment.PlanHost or
     * the cast fails. On the add-ons view the last argument is true when the model has no general
     * add-ons; on the data view it is true when none of the data, calls or SMS add-ons is active.
     */
    public final void notifyHost() {
        if (host != null) {
            UsageType usageType = currentUsageType();
            boolean usageChange = (usageType == UsageType.addons);
            if (usageChange) {
                if (AppUtils.isEmptyList(customizeData.getGeneralAddonList())) {
                    CustomizePlanFragment.showUsageNotAvailable(((CustomizePlanFragment.PlanHost) host).fragment, usageType, true);
                } else {
                    CustomizePlanFragment.showUsageNotAvailable(((CustomizePlanFragment.PlanHost) host).fragment, usageType, false);
                }
            } else {
                boolean isAddonActive = addonManager.isCallsAddonActive()
                        || addonManager.isDataAddonActive()
                        || addonManager.isSmsAddonActive();
                if (isAddonActive) {
                    CustomizePlanFragment.showUsageNotAvailable(((CustomizePlanFragment.PlanHost) host).fragment, usageType, false);
                } else {
                    CustomizePlanFragment.showUsageNotAvailable(((CustomizePlanFragment.PlanHost) host).fragment, usageType, true);
                }
            }
        }
    }

    /**
     * Asks the user to confirm the changed plan; confirming sends each changed type in one bulk
     * purchase (the pending add-on subscribed, or the subscribed one dropped for the placeholder),
     * and once it succeeds runs planUpdateTask.
     */
    public final void showConfirmDialog() {
        List<app.model.DocumentPart> parts = new java.util.ArrayList<>();
        // Each of the three types yields at most one part and unchanged types yield none, so with
        // nothing changed the action is built from an empty list.
        for (AddonType type : new AddonType[] {AddonType.data, AddonType.calls, AddonType.sms}) {
            com.alsabex.api.model.account.ExtraAddonModel pending = addonManager.pendingAddons.get(type);
            com.alsabex.api.model.account.ExtraAddonModel subscribed = addonManager.getSubscribedAddon(type);
            if (addonManager.isSameAddon(subscribed, pending)) continue;
            app.model.DocumentPart part = new app.model.DocumentPart();
            // An empty pending add-on means the type is dropped, so the subscribed add-on's id
            // goes out with unsubscribe; otherwise the pending id goes out with subscribe. The
            // type is the enum name, e.g. "calls".
            boolean drop = addonManager.isEmptyAddon(pending);
            part.id = drop ? subscribed.getId() : pending.getId();
            part.action = drop ? com.alsabex.api.model.account.SubscribeAction.unsubscribe : com.alsabex.api.model.account.SubscribeAction.subscribe;
            part.type = type.name();
            parts.add(part);
        }
        CommonActionDialog.DialogConfig config = new CommonActionDialog.DialogConfig();
        config.title = context.getString(com.alsabex.selfcare.id.R.string.screen_customize_plan);
        config.priceText = app.animation.UsageFormatter.formatPrice(addonManager.getTotalPrice(), true);
        config.buttonText = context.getString(com.alsabex.selfcare.id.R.string.confirm);
        config.primaryAction = new app.purchase.actions.BulkPurchaseAction(parts);
        config.successCallback = planUpdateTask;
        config.launch(context);
    }

    // binds the model in the base class without rebuilding the cards again
    private void superBindModel(BaseDataModel model) {
        super.bindModel(model);
    }
}
