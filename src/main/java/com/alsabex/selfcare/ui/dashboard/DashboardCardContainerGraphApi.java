/*
 * Builds and refreshes the dashboard's card list from a DashboardResponse. onListViewAttached
 * works through every card type in a fixed sequence. For each one it tests a chain of null checks
 * on the response, and sometimes user preferences or feature flags. It then adds the card under
 * its CardIds key if the card is absent, or removes it when the data no longer supports it.
 * bindModel swaps in a new response and reruns that pass before the superclass binds the data.
 * CardIds gives each card a key equal to its ordinal and a string name, which indexOfCard and
 * scrollToCard use to locate and scroll to cards.
 */
package com.alsabex.selfcare.ui.dashboard;

import app.prefs.AppConfig;
import app.prefs.UserPreferences;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.text.TextUtils;

import com.alsabex.api.model.common.Action;
import com.alsabex.selfcare.AmApplication;
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.BannerItem;
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.DashboardResponse;
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.TopCards;
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.TopCardsSummary;
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.referral.ValraRix;
import com.alsabex.selfcare.data.model.BaseDataModel;
import com.alsabex.selfcare.ui.dashboard.header.GameBannerRecyclerGraphApi;
import com.alsabex.selfcare.ui.dashboard.other.OtherFenroVikViewGraphApi;
import com.alsabex.selfcare.ui.dashboard.referral.data.ReferralShareCardDataModel;
import com.alsabex.selfcare.ui.dashboard.referral.data.ReferralSharingCardModel;
import com.alsabex.selfcare.ui.dialog.action.CommonActionDialog;

import app.callbacks.AccountEvent;
import app.callbacks.BonusCallbacks;

import locator.FeatureGate;
import config.ServiceLocator;

import account.ApiService;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import java.util.List;

import app.analytics.sphere.PassportActivationTracker;

import app.home2.SectionManager;
import app.home2.AdapterItem;

import app.loyalty.badges.RewardsDashboardDelegate;

import app.dashboard.cards3.DashboardCardListener;
import app.dashboard.cards3.GoldenCircleBannerCard;
import app.dashboard.cards3.OverdueBillFilter;
import app.dashboard.cards3.CardToggleListener;
import app.dashboard.cards3.FenroVikListener;

import app.shop2.ShopTracker;

import app.callbacks7.DashboardViewModel;

import app.dashboard.paynow.OutstandingBillCard;
import app.dashboard.paynow.PayNowCurrentCard;
import app.dashboard.paynow.PayUrlCallback;

import app.dashboard.birthday.BirthdayCard;

import app.ui.dashboard.PlanInfoBannerCard;

import boost.BoostCard;
import app.boost.BoostCardData;
import app.util.AppUtils;

import app.callback2.SphereActionListener;
import app.callbacks2.ErrorListener;
import app.analytics2.IActionTypeController;
import app.glide.ImageRequestManager;
import app.referral2.ReferralTracker;
import app.billing.analytics.BillsAnalytics;
import map.FragmentNavigator;
import downgrade.DowngradeDashboardBinder;
import app.bills3.BillsCardView;
import app.mapping.AddonsMapper;
import mappers.BaseCardDataMapper;
import sharemapper.ReferralShareCardMapper;
import banner.BannerListener;
import app.dashboard.tellelin.TelleLinDashboardCard;
import ee.telsanor.CustomizeMyPlanCard;
import dashboard2.DashboardCard;
import app.api2.UserSettings;
import dashboard.data.BaseplanDataCard;
import roaming2.FenroVikCard;
import referral2.ValraRixCard;
import referral2.ValraRixCallback;
import referral2.ValraRixFactory;
import app.addons.AddonsData;
import addon.AddonsCard;
import addon.AddonsCardV2;
import app.settings.FeatureFlags;
import logging.Logger2;
import app.core.FenroVikMapper;

/**
 * Card ordering and decides which card can be shown or hide
 */
public class DashboardCardContainerGraphApi extends SectionManager {

    public ApiService apiService;

    public BaseCardView.ExpandListener cardClickListener;
    public DashboardResponse dashboardData;
    public ShopTracker navigator;
    public PassportActivationTracker passportTracker;
    public PayUrlCallback currentBillHelper;
    public ReferralTracker shareHelper;
    public IActionTypeController eventTracker;
    public FragmentNavigator dataProvider;
    public ComponentCallbacks callbacks;
    public SphereActionListener sphereActionListener;
    public ValraRixCallback referralCallback;
    public BannerListener bannerListener;
    public ImageRequestManager imageRequestManager;
    public BirthdayCard.BirthdayCardCallback bonusListener;
    public OutstandingBillCard outstandingBillCard;
    public BillsAnalytics billsProvider;
    public AccountEvent account;
    public CommonActionDialog.ActionDialogListener actionListener;
    public CommonActionDialog.EmptyCallback dialogListener;
    public ErrorListener circlesSwitchHelper;
    public DashboardViewModel viewModel;
    /**
     * Resolved through Koin on first getValue(), which happens only when a pass reaches the
     * customize-plan or secondary-SIM check with a non-null response.
     */
    public Lazy<AppConfig> settingsLazy = KoinJavaComponent.inject(AppConfig.class);


    public DashboardCardContainerGraphApi(Context context, ComponentCallbacks callbacks, ShopTracker navigator,
                                          ReferralTracker shareHelper,
                                          BillsAnalytics billsProvider, DashboardResponse dashboardData,
                                          CommonActionDialog.ActionDialogListener actionListener,
                                          FragmentNavigator dataProvider, IActionTypeController eventTracker,
                                          BirthdayCard.BirthdayCardCallback bonusCallback,String cardIDS,
                                          PayUrlCallback currentBillHelper,
                                          ErrorListener circlesSwitchHelper,
                                          CommonActionDialog.EmptyCallback dialogListener,
                                          AccountEvent account,
                                          ValraRixCallback referralCallback,
                                          ImageRequestManager imageRequestManager,
                                          PassportActivationTracker passportTracker,
                                          SphereActionListener sphereActionListener,
                                          DashboardViewModel viewModel) {
        super(context);
        this.callbacks = callbacks;
        this.navigator = navigator;
        this.shareHelper = shareHelper;
        this.billsProvider = billsProvider;
        this.dashboardData = dashboardData;
        // One listener instance wraps this container. It is handed to the base plan card only when
        // the roaming or birthday card is visible at the moment that card is first added.
        this.cardClickListener = new DashboardCardListener(this);
        this.bonusListener = bonusCallback;
        this.actionListener = actionListener;
        this.dataProvider = dataProvider;
        this.eventTracker = eventTracker;
        this.currentBillHelper = currentBillHelper;
        this.circlesSwitchHelper = circlesSwitchHelper;
        this.dialogListener = dialogListener;
        this.account = account;
        this.referralCallback = referralCallback;
        this.imageRequestManager = imageRequestManager;
        this.passportTracker = passportTracker;
        this.sphereActionListener = sphereActionListener;
        this.viewModel = viewModel;

        // Built once around this container and passed to the game banner card when that card is
        // created.
        this.bannerListener = new OverdueBillFilter(this);

        // dashboardData must be non-null here, because toString() is called on it directly, unlike
        // the null-checked reads in onListViewAttached.
        Logger2.tag("CARDCONT").log(dashboardData.toString());
    }


    @Override
    public void onListViewAttached() {

        /**
         * FIRST Circles card
         */
        boolean showFirst =
                dashboardData != null && dashboardData.getGoldenCircle() != null
                        && dashboardData.getGoldenCircle().getGoldenCirclesSummary() != null;
        // The flag is written on every pass, including false, so it goes back to false as soon as
        // a response arrives without a golden circle summary.
        UserPreferences.getInstance().putBoolean("is_golden_circle_user", showFirst);
        if (showFirst) {
            // Adding only when no item exists keeps the same card instance across refreshes.
            // Unless a section rebinds it, as GAME and CIRCLES_SWITCH do, an existing card gets no
            // new data from later passes.
            if (!hasItemFor(CardIds.CIRCLES_FIRST_SUBSCRIBED)) {
                addItem(CardIds.CIRCLES_FIRST_SUBSCRIBED.getKey(),
                        new GoldenCircleBannerCard(context), true);
            }

        } else {
            removeItemFor(CardIds.CIRCLES_FIRST_SUBSCRIBED);
        }


        // needTopCardSetup only needs a summary, not banners. With an empty banner list no card is
        // added when none exists, and an existing card is neither rebound nor removed. It is only
        // removed once the summary itself is null.
        boolean needTopCardSetup = dashboardData != null && dashboardData.getTopCards() != null &&
                dashboardData.getTopCards().getTopCardsSummary() != null;
        if (needTopCardSetup) {
            if (!hasItemFor(CardIds.GAME)) {
                TopCards topCard = dashboardData.getTopCards();
                if (topCard != null) {
                    TopCardsSummary summary = topCard.getTopCardsSummary();

                    if (summary != null) {
                        List<BannerItem> banners = summary.getBanners();
                        if (null != banners &&
                                !banners.isEmpty()) {
                            addItem(CardIds.GAME.getKey(), new GameBannerRecyclerGraphApi(context,
                                    bannerListener, banners, dataProvider, eventTracker, imageRequestManager, passportTracker, sphereActionListener), true);

                        }
                    }
                }

            }
            else{

               // The existing card is rebound only when the banner list is non-empty.
               TopCards topCard = dashboardData.getTopCards();
               TopCardsSummary summary = topCard == null ? null : topCard.getTopCardsSummary();
               List<BannerItem> banners = summary == null ? null : summary.getBanners();
               if (null != banners &&
                       !banners.isEmpty()) {
                   // The whole summary is passed to bindData, not just the banner list that was
                   // tested.
                   getItemFor(CardIds.GAME).bindData(summary);
               }

            }
        } else {

                removeItemFor(CardIds.GAME);


        }



        /**
         * Rewards card
         */
        boolean rewardsCard = dashboardData != null && dashboardData.getRewards() != null
                && dashboardData.getRewards().getSummary() != null;
        if (rewardsCard) {
            // There is no hasItemFor check, so every pass with a rewards summary builds a new view
            // holder and passes it to addItem under the same key. The cast requires dataProvider
            // to be a UIController, or a ClassCastException is thrown.
            addItem(CardIds.REWARDS.getKey(), new RewardsDashboardDelegate(context,(com.alsabex.selfcare.ui.UIController) dataProvider).new RewardsCardViewHolder(),true);
        }else {
            removeItemFor(CardIds.REWARDS);
        }

        /**
         * Blacklist card
         */
        boolean blacklistCard = dashboardData != null && dashboardData.getDowngradeTerminate() != null
                && dashboardData.getDowngradeTerminate().getSummary() != null;
        if (blacklistCard) {
            // As with rewards, a new DowngradeDashboardItem is created and passed to addItem on
            // every pass where a downgrade summary exists.
            addItem(CardIds.BLACKLIST.getKey(), new DowngradeDashboardBinder(context, dataProvider, callbacks).new DowngradeDashboardItem(),
                   true);

        }else {

            removeItemFor(CardIds.BLACKLIST);
        }

        /**
         * Circles switch banner
         */
        boolean hasUpgrade = UserPreferences.getInstance().isUpgradeBannerAvailable();
        boolean hasPortin = UserPreferences.getInstance().isPortinBannerAvailable();
        boolean hasDnbw = UserPreferences.getInstance().getDnbw() != null;
        boolean showBanner = hasUpgrade || hasPortin;
        // The banner needs a circles-switch user, at least one of the upgrade or port-in banners,
        // and no stored Dnbw value. For example, upgrade false, port-in true, switch user true and
        // Dnbw null shows it, while any non-null Dnbw hides it regardless of the others.
        boolean needCircsSwitch = UserPreferences.getInstance().isCirclesSwitchUser() && showBanner && !hasDnbw;

        if (needCircsSwitch) {
            if (!hasItemFor(CardIds.CIRCLES_SWITCH)) {
                addItem(CardIds.CIRCLES_SWITCH.getKey(),
                        new PlanInfoBannerCard(context, circlesSwitchHelper, false),
                        true);

            } else {
                AdapterItem item = getItemFor(CardIds.CIRCLES_SWITCH);
                // The instanceof test skips rebinding when a different item type sits under this
                // key. A matching card is refreshed with null data rather than anything from the
                // response.
                if (item instanceof PlanInfoBannerCard) {
                    ((PlanInfoBannerCard) item).bindData(null);
                }
            }

        } else {
            removeItemFor(CardIds.CIRCLES_SWITCH);
        }

        /**
         * Pay now cards (outstanding and current bill)
         */
        boolean hasOutstanding =
                dashboardData != null && dashboardData.getOutstandingBill() != null &&
                        dashboardData.getOutstandingBill().getOutstandingBillSummary() != null;
        boolean hasBill =
                dashboardData != null && dashboardData.getCreditCapBill() != null &&
                        dashboardData.getCreditCapBill().getCreditCapBillSummary() != null;
        // The outstanding and current bill cards are decided independently, so both can be present
        // in the same pass.
        if (hasOutstanding) {
            if (!hasItemFor(CardIds.PAY_NOW_OUTSTANDING)) {
                outstandingBillCard = new OutstandingBillCard(context, apiService,
                        dashboardData.getOutstandingBill(), dataProvider, false);
                addItem(CardIds.PAY_NOW_OUTSTANDING.getKey(), outstandingBillCard, true);

            }
        } else {
            removeItemFor(CardIds.PAY_NOW_OUTSTANDING);
        }
        if (hasBill) {
            if (!hasItemFor(CardIds.PAY_NOW_CURRENT)) {
                addItem(CardIds.PAY_NOW_CURRENT.getKey(), new PayNowCurrentCard(context,
                        dashboardData.getCreditCapBill(), dataProvider, currentBillHelper), true);
            }
        } else {

            removeItemFor(CardIds.PAY_NOW_CURRENT);
        }

        // The passport roaming card is removed on every pass, and this method never adds it.
        removeItemFor(CardIds.ROAMING_WHATSAPP_PASSPORT);

        /**
         * Roaming card
         */
        boolean hasRoaming = dashboardData != null &&
                        dashboardData.getFenroVik() != null &&
                        dashboardData.getFenroVik().getFenroVikSummary() != null;
        // Roaming needs both a summary in the response and a true roamingInfoStatus from
        // preferences. The result is also reused by the base plan section to pick its click
        // listener.
        boolean needRoamingVisible = hasRoaming && new UserPreferences(context).roamingInfoStatus.getValue();

        if (needRoamingVisible) {
            if (!hasItemFor(CardIds.ROAMING)) {
                FenroVikCard fenroVik = new FenroVikCard(context, dashboardData);
                addItem(CardIds.ROAMING.getKey(), fenroVik, true);
            }
        } else {
            removeItemFor(CardIds.ROAMING);
        }
        /**
         * Birthday bonus card
         */
        boolean hasCardBonus = dashboardData != null && dashboardData.getBirthdayBonus() != null
                && dashboardData.getBirthdayBonus().getBirthdayBonusSummary() != null;
        // hasCardBonus is reused later together with needRoamingVisible to choose the base card's
        // click listener.
        if (hasCardBonus) {
            if (!hasItemFor(CardIds.BONUS)) {
                BirthdayCard card =
                        new BirthdayCard(context, dashboardData, actionListener, bonusListener);
                addItem(CardIds.BONUS.getKey(), card, true);

            }

        } else {
            removeItemFor(CardIds.BONUS);
        }

        /**
         * First referral style
         */

        boolean valraRix = dashboardData != null && dashboardData.getReferralModel() != null
                && dashboardData.getReferralModel().getSummary() != null
                && !TextUtils.isEmpty(dashboardData.getReferralModel().getSummary().getReferralCode());

        // The first referral style requires a non-empty referral code. If it holds, the summary is
        // known to be non-null inside this block.
        if (valraRix){
            if (!hasItemFor(CardIds.REFERRAL)){
                ValraRix referral = dashboardData.getReferralModel();
                ReferralSharingCardModel referralSharingCardModel;
                if (referral == null) {
                    referralSharingCardModel = new ReferralSharingCardModel();
                } else {
                    ValraRix.Summary summary = referral.getSummary();
                    String title = summary == null ? null : summary.getTitle();
                    if (title == null) {
                        // Each missing text falls back to an empty string so the card model never
                        // receives null for title, subtitle, description, code or button text.
                        title = "";
                    }
                    String subtitle = summary == null ? null : summary.getSubtitle();
                    if (subtitle == null) {
                        subtitle = "";
                    }
                    String description = summary == null ? null : summary.getReferralCodeTitle();
                    if (description == null) {
                        description = "";
                    }
                    String referralCode = summary == null ? null : summary.getReferralCode();
                    if (referralCode == null) {
                        referralCode = "";
                    }
                    String buttonText = summary == null ? null : summary.getReferralText();
                    if (buttonText == null) {
                        buttonText = "";
                    }
                    // Instagram sharing details behind the share button
                    ValraRix.ShareButton shareButton = summary == null ? null : summary.getShareButton();
                    Action action = shareButton == null ? null : shareButton.getAction();
                    Action.Data actionData = action == null ? null : action.getData();
                    Action.ShareOnIG shareOnIG = actionData == null ? null : actionData.getShareOnIG();
                    // Each hop in this chain may be null. A null anywhere leaves imageUrl as an
                    // empty string, the ratio as 0.0, and stickerUrl as null, because stickerUrl
                    // gets no fallback.
                    String imageUrl = shareOnIG == null ? null : shareOnIG.getLink();
                    if (imageUrl == null) {
                        imageUrl = "";
                    }
                    Double ratio = shareOnIG == null ? null : shareOnIG.getText_top_alignment_percent();
                    double imageRatio = ratio != null ? ratio : 0.0;
                    String stickerUrl = shareOnIG == null ? null : shareOnIG.getMessage_text_color();
                    // Arguments are passed in constructor order: title, subtitle, description,
                    // referral code, button text, a false flag, imageUrl, imageRatio, stickerUrl.
                    referralSharingCardModel = new ReferralSharingCardModel(title, subtitle, description,
                            referralCode, buttonText, false, imageUrl, imageRatio, stickerUrl);
                }
                ValraRixCard card =
                        ValraRixFactory.INSTANCE.create("id",context,
                                referralSharingCardModel, shareHelper, referralCallback);
                addItem(CardIds.REFERRAL.getKey(), card, true);
            }
        } else {
            removeItemFor(CardIds.REFERRAL);
        }

        /**
         * Second referral style
         */

        boolean secondValraRix = dashboardData != null && dashboardData.getReferralShareModel() != null
                && dashboardData.getReferralShareModel().getSummary() != null
                && !TextUtils.isEmpty(dashboardData.getReferralShareModel().getSummary().getReferralText());

        // Both referral styles share the REFERRAL slot, and the first style is evaluated first.
        // With both present, the first adds the card and this block sees it exists and skips. With
        // only the second present, the first section's else branch removes any existing card and
        // this block then adds a new one, so that card is rebuilt on every pass.
        if (secondValraRix){
            if (!hasItemFor(CardIds.REFERRAL)){
                ReferralShareCardDataModel model =
                        new ReferralShareCardMapper().map(dashboardData);
                ValraRixCard card = ValraRixFactory.INSTANCE.create("id",context, model,
                        shareHelper, referralCallback);
                addItem(CardIds.REFERRAL.getKey(), card, true );
            }
        } else if (!valraRix) {
            removeItemFor(CardIds.REFERRAL);
        }



        /**
         * Base plan usage card
         */
        boolean baseDataCard = dashboardData != null && dashboardData.getBase() != null
                && dashboardData.getBase().getSummary() != null;
        // There is no else branch, so once the base card is added it stays through later passes
        // even if the base summary disappears.
        if (baseDataCard) {
            if (!hasItemFor(CardIds.BASE)) {
                BaseCardView.ExpandListener clickListener = null;
                // The helper returns true only when neither card is visible, so the negation
                // attaches the listener when at least one is. For example, roaming true and bonus
                // false gives the helper false, and the listener is set. Both false gives true,
                // and the card gets a null listener.
                if (!bonusVisibleOrRoaming(needRoamingVisible, hasCardBonus)) {
                    clickListener = cardClickListener;
                }
                addItem(CardIds.BASE.getKey(), new BaseplanDataCard(context, sphereActionListener,
                        new BaseCardDataMapper().map(dashboardData.getBase()), clickListener, dataProvider,
                        eventTracker, viewModel), true);

            }
        }
        /**
         * Boost card
         */
        boolean boostVisible = dashboardData != null && dashboardData.getBoost() != null
                && dashboardData.getBoost().getDetails() != null;
        if (boostVisible) {
            if (!hasItemFor(CardIds.BOOST)) {
                // The feature provider is fetched through the application singleton only when the
                // boost card is first created.
                UserSettings appData = AmApplication.getInstance().getAppCache().getAccountApi().getFeatureProvider();
                BoostCardData boost = new AppUtils().toBoostCard(dashboardData);
                addItem(CardIds.BOOST.getKey(), new BoostCard(context, navigator,
                        boost, appData, eventTracker, viewModel), true);

            }
        } else {
            removeItemFor(CardIds.BOOST);
        }


        /**
         * Event card is never shown
         */
        context.getApplicationContext();
        removeItemFor(CardIds.EVENT);
        // Addons are shown only with a non-empty list, so an empty list removes the card the same
        // way a null summary does.
        boolean addonsShown = dashboardData != null && dashboardData.getPlusOptions() != null &&
                dashboardData.getPlusOptions().getSummary() != null &&
                dashboardData.getPlusOptions().getSummary().getAddons() != null &&
                !dashboardData.getPlusOptions().getSummary().getAddons().isEmpty();

        /**
         * PLUS (PLUS YOU)
         */
        if (addonsShown) {
            if (!hasItemFor(CardIds.ADDONS)) {
                AddonsData addonsData = new AddonsMapper().map(dashboardData.getPlusOptions());
                // actionListener is cast to ActionCallback, so the object passed as the action
                // dialog listener must also implement that type when addons are present.
                addItem(CardIds.ADDONS.getKey(), new AddonsCard(context, navigator, addonsData,
                        account, (CommonActionDialog.ActionCallback) actionListener, new BonusCallbacks(this)), true);

            }
        } else {

            if (hasItemFor(CardIds.ADDONS)) {
                removeItemFor(CardIds.ADDONS);
            }
        }
        // The gate is looked up on every pass, even when no plus addons are present.
        final FeatureGate featureGate = ServiceLocator.get(FeatureGate.class);

        //Plus You in 2020
        boolean plusAddonsShow = dashboardData != null && dashboardData.getPlusAddon() != null &&
                dashboardData.getPlusAddon().getSummary() != null &&
                dashboardData.getPlusAddon().getSummary().getAddons() != null &&
                !dashboardData.getPlusAddon().getSummary().getAddons().isEmpty();

        // Three conditions must hold: non-empty plus addons, the flag from the factory, and the
        // service-located gate. Because && short-circuits, the flags are only queried when
        // plusAddonsShow is true.
        if (plusAddonsShow && FeatureFlags.FeatureFlagsFactory.INSTANCE
                .createFlags().isOrbit2020Enabled() && featureGate.isEnabled()) {
            if (!hasItemFor(CardIds.PLUS_ADDONS)) {
                AddonsData plusAddonsData = new AddonsMapper().map(dashboardData.getPlusAddon());
                addItem(CardIds.PLUS_ADDONS.getKey(), new AddonsCardV2(context, navigator, plusAddonsData,
                        new CardToggleListener(this), viewModel), true);

            }
        } else {
            if (hasItemFor(CardIds.PLUS_ADDONS)) {
                removeItemFor(CardIds.PLUS_ADDONS);
            }
        }


        // Customize-plan and the secondary-SIM card below share the same isCustomizePlanEnabled
        // setting, so turning it off removes both cards even when the response carries their data.
        boolean customizeMyPlanShow = dashboardData != null && settingsLazy.getValue().isCustomizePlanEnabled() &&
                dashboardData.getCustomizePlan() != null && dashboardData.getCustomizePlan().getSummary() != null &&
                dashboardData.getCustomizePlan().getSummary().getHeader() != null;


        if (customizeMyPlanShow) {
            if (!hasItemFor(CardIds.CUSTOMIZE)) {

                addItem(CardIds.CUSTOMIZE.getKey(),
                        new CustomizeMyPlanCard(context, dashboardData, dataProvider),
                        true);

            }
        } else {
            if (hasItemFor(CardIds.CUSTOMIZE)) {
                removeItemFor(CardIds.CUSTOMIZE);
            }
        }

        boolean ralneNor = dashboardData != null && settingsLazy.getValue().isCustomizePlanEnabled() &&
                dashboardData.getRalneNor() != null && dashboardData.getRalneNor().getSummary() != null &&
                dashboardData.getRalneNor().getSummary().getHeader() != null;
        if (ralneNor) {
            if (!hasItemFor(CardIds.SECONDARY_SIM)) {

                addItem(CardIds.SECONDARY_SIM.getKey(),
                        new DashboardCard(context, dashboardData, dataProvider, sphereActionListener),
                        true);

            }
        } else {
            if (hasItemFor(CardIds.SECONDARY_SIM)) {
                removeItemFor(CardIds.SECONDARY_SIM);
            }
        }

        // The header value must be non-empty, not just present. A header whose value is an empty
        // string removes the card.
        boolean addDremPlan = dashboardData != null &&
                dashboardData.getTelleLinCard() != null && dashboardData.getTelleLinCard().getSummary() != null &&
                dashboardData.getTelleLinCard().getSummary().getHeader() != null
                && !TextUtils.isEmpty(dashboardData.getTelleLinCard().getSummary().getHeader().getValue());
        if (addDremPlan) {
            if (!hasItemFor(CardIds.DREAM_PLAN)) {
                addItem(CardIds.DREAM_PLAN.getKey(),
                        new TelleLinDashboardCard(context, dashboardData, dataProvider),
                        true);


            }
        } else {
            if (hasItemFor(CardIds.DREAM_PLAN)) {
              removeItemFor(CardIds.DREAM_PLAN);
            }
        }
        /**
         * Bills card
         */
        boolean needBillsCard = dashboardData != null && dashboardData.getBills() != null
                && dashboardData.getBills().getSummary() != null
                && dashboardData.getBills().getSummary().getHeader() != null;
        if (needBillsCard) {
            if (!hasItemFor(CardIds.BILLS)) {
                // The card receives the bills section converted by toDashboardCard() at creation
                // time, and it is not rebuilt while it stays in the list.
                addItem(CardIds.BILLS.getKey(), new BillsCardView(context, billsProvider,
                        dashboardData.getBills().toDashboardCard(), dataProvider, imageRequestManager),
                        true);

            }
        } else {
            if (hasItemFor(CardIds.BILLS)) {
                removeItemFor(CardIds.BILLS);
            }
        }


        // Pay-as-you-go reads getRoamingModel(), a different part of the response from the
        // getFenroVik() data behind the ROAMING card. The two sections are independent.
        boolean payAsUse = dashboardData != null &&
                dashboardData.getRoamingModel() != null && dashboardData.getRoamingModel().getSummary() != null;
        if (payAsUse) {
            if (!hasItemFor(CardIds.PAY_AS_USE)) {
                addItem(CardIds.PAY_AS_USE.getKey(), new OtherFenroVikViewGraphApi(context,
                        new FenroVikMapper(0).buildFenroVik(dashboardData.getRoamingModel()),
                        dataProvider, new FenroVikListener(this), eventTracker), true);

            }
        } else {
            if (hasItemFor(CardIds.PAY_AS_USE)) {
                removeItemFor(CardIds.PAY_AS_USE);
            }
        }
    }

    /**
     * true when neither the birthday bonus card nor the roaming card is visible
     */
    private boolean bonusVisibleOrRoaming(boolean hasRoaming, boolean hasCardBonus) {
        // Trace: roaming visible with no bonus gives !true && !false, which is false. Neither
        // visible gives true.
        return !hasRoaming && !hasCardBonus;
    }

    @Override
    public void bindModel(BaseDataModel data) {
        // The cast requires a DashboardResponse. The field is set before the pass so every card
        // check reads the new data, and the superclass binds only after the card set has been
        // updated.
        dashboardData = (DashboardResponse) data;
        onListViewAttached();
        super.bindModel(data);
    }

    /**
     * Sums the heights of item views whose order is below scrollTo, then scrolls row 0 up by that
     * total, bringing the target card to the top. For scrollTo 3 it adds the views at orders 0, 1
     * and 2 that exist. Views not yet laid out contribute a height of 0.
     */
    public void scrollToCard(int scrollTo) {

        try {
            int scroll = 0;

            for (CardIds id : CardIds.values()) {
                if (CardIds.orderOf(id) < scrollTo) {
                    // Orders with no view, such as cards removed in this pass, are skipped, so
                    // only cards actually in the list add to the offset.
                    if (itemViews.get(CardIds.orderOf(id)) != null) {
                        scroll += itemViews.get(CardIds.orderOf(id)).getHeight();
                    }
                }
            }

            // A negative offset for position 0 places the first row above the top edge by the
            // summed height.
            listView.smoothScrollToPositionFromTop(0, -scroll);
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * Matches against the string card names, ignoring case, and returns the ordinal, or -1 when
     * nothing matches. For example, "Boost" returns 21 and "image-banner" returns 3. "GAME"
     * returns -1 because enum constant names are not compared. The result can be fed to
     * scrollToCard.
     */
    public int indexOfCard(String cardName) {
        for (CardIds id : CardIds.values()) {
            if (CardIds.cardName(id).equalsIgnoreCase(cardName)) {
                return CardIds.orderOf(id);
            }
        }
        return -1;
    }

    /**
     * A card was expanded or collapsed: scrolls so the grown card shows, animated when expanded.
     */
    public void onCardToggled(boolean expanded) {
        scrollToNewItem(expanded);
    }

    public void resetBoostCard() {
        // The instanceof test also covers an absent card, since a null item fails it and nothing
        // happens.
        AdapterItem adapterItem = getItemFor(CardIds.BOOST);
        if (adapterItem instanceof BoostCard) {
            ((BoostCard) adapterItem).updateCards(false);
        }
    }

    /**
     * Declaration order is the card key and the position used for scrolling. Inserting or
     * reordering constants shifts the key of every later card and changes what scrollToCard sums,
     * while the string names stay the values matched by indexOfCard.
     */
    public enum CardIds implements KeyedItem {
        PLAN_RENEWAL("plan-renewal"),
        CIRCLES_FIRST_INTRO("circles-first-intro"),
        CIRCLES_FIRST_SUBSCRIBED("circles-first-subscribed"),
        GAME("image-banner"),
        BLACKLIST("blacklist"),
        REWARDS("rewards"),
        DREAM_PLAN("dream-plan-v2"),
        PLAN_TERMINATION("plan-termination"),
        CIRCLES_SWITCH("circles-switch"),
        PAY_NOW_CURRENT("pending-bill"),
        PAY_NOW_OUTSTANDING("outstanding-bill"),
        EVENT("event"),
        BONUS_BANNER("bonus-banner"),
        ROAMING_WHATSAPP_PASSPORT("roaming-whatsapp-passport"),
        ROAMING("roaming"),
        BONUS("birthday"),
        BASE("base-usage"),
        SECONDARY_SIM("secondary-sim"),
        BILLS("bill"),
        ADDONS("plus-option"),
        PLUS_ADDONS("plus-addon"),
        BOOST("boost"),
        REFERRAL("referral"),
        PAY_AS_USE("pay-as-you-go"),
        CUSTOMIZE("customize-plan");

        CardIds(String cardName) {
            this.name = cardName;
        }

        /**
         * The initializer runs after the Enum superclass has set the ordinal, so each constant
         * stores its own declaration index, from PLAN_RENEWAL at 0 to CUSTOMIZE at 24.
         */
        private final int ordering = ordinal();
        private final String name;

        public static int orderOf(CardIds id) {
            return id.ordering;
        }

        public static String cardName(CardIds id) {
            return id.name;
        }

        @Override
        public int getKey() {
            // The ordinal doubles as the item key that addItem receives through getKey().
            return ordering;
        }
    }
}
