/*
 * Turns a deep link into in-app navigation. handleDeeplink splits the link path from its query
 * string and copies the query pairs into the argument Bundle. It maps the path through the
 * RouteMap aliases, then a large switch picks a ScreenRequest: a screen tag, its arguments and the
 * ordered screen ids to open. navigate applies that request through a DeeplinkHost, which owns the
 * handler, the fragment stack and the fragment manager. Shop links name a tab by its position in
 * shopTabNames, which collectShopTabs rebuilds from the feature flags at the start of every
 * handleDeeplink call.
 */
package com.alsabex.selfcare.ui.deeplink;

import model.DeeplinkData;
import app.animation.DialogHelper;
import app.events2.RouteMap;
import app.events2.ScreenRequest;
import timber.log.Timber;
import app.prefs.AppConfig;
import app.prefs.UserPreferences;
import app.settings.FeatureFlags;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.alsabex.selfcare.AmApplication;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.noncircles.ui.fragment.DiscoverDashboardFragment;
import com.alsabex.selfcare.ui.bonus.BonusCardContainer;
import com.alsabex.selfcare.ui.bonus.CirclesFirstFragment;
import com.alsabex.selfcare.ui.fragment.BaseFragment;
import com.alsabex.selfcare.ui.fragment.BonusScreenFragment;
import com.alsabex.selfcare.ui.fragment.CreditCardWarningFragment;
import com.alsabex.selfcare.ui.fragment.ApplyPromoCodeFragment;
import com.alsabex.selfcare.ui.fragment.EarlyUpgradeFragment;
import com.alsabex.selfcare.ui.fragment.LeaderboardFragment2;
import com.alsabex.selfcare.ui.fragment.ProfileEditFragment;
import com.alsabex.selfcare.ui.fragment.PortInFragment;
import com.alsabex.selfcare.ui.fragment.ProfileFragment;
import com.alsabex.selfcare.ui.fragment.SecuritySettingsFragment;
import com.alsabex.selfcare.ui.fragment.SubmitFragment;
import com.alsabex.selfcare.ui.fragment.QuaneTraFragment;

import config.ServiceLocator;
import remoteconfig.ShopTabFlags;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The only field that handleDeeplink and collectShopTabs write is shopTabNames. Everything else a
 * call needs comes from the model, host and Bundle passed in.
 */
public class DeeplinkManager {

    /**
     * Shop-section flags, fetched once from ServiceLocator when the manager is built.
     * collectShopTabs reads them, and so does the offers case of handleDeeplink, each time
     * together with the global FeatureFlags.
     */
    public ShopTabFlags featureFlags = ServiceLocator.get(ShopTabFlags.class);
    /**
     * Session settings singleton. handleDeeplink asks it whether referrals are on; when they are
     * off, the four referral links end without a request.
     */
    public AppConfig userSession = AppConfig.getInstance();
    /**
     * Names of the SHOP_TABS entries that are visible, in the order collectShopTabs adds them. A
     * tab's index in this list is the value sent as shop_deeplink_path.
     */
    public ArrayList<String> shopTabNames = new ArrayList<>();
    public static DeeplinkManager instance;

    /**
     * Splits a query string on "&" and each pair on "=", keeping only the first two parts. "flag"
     * and "flag=" both split to one element, because String.split drops trailing empty strings, so
     * such pairs are skipped. A value holding "=" is cut short: "a=b=c" stores a to b. A repeated
     * key keeps its last value. Example: "tab=plus&id=7" gives {tab=plus, id=7}, and an empty
     * query gives an empty map. HashMap iteration does not follow the order in the link.
     */
    public final Map<String, String> parseQueryParams(String query) {
        String[] split = query.split("&");
        HashMap<String, String> queryMap = new HashMap<>();

        for (String s : split) {
            String[] param = s.split("=");
            // skip parameters without a value
            if (param.length > 1) {
                // A pair such as "=x" passes the length check and is stored under the empty key.
                queryMap.put(param[0], param[1]);
            }
        }
        return queryMap;
    }

    /**
     * Resolves one deep link into a ScreenRequest and passes it to navigate with the given delay.
     * The caller's Bundle is reused and written into, or created when null. Query values go in
     * first, so a case that puts the same key later overrides the link's value. Nothing opens when
     * the path is null, when it matches no case, or when a case declines (feature off, referrals
     * disabled, no plan name). A few cases open a screen through the host directly, and delay does
     * not apply to them.
     */
    public void handleDeeplink(final DeeplinkData model,
                               final DeeplinkHost host,
                               long delay,
                               Bundle args) {
        // Runs before the null check, even when model is null, so the tab indices used in the shop
        // cases match the current flags.
        collectShopTabs();
        // Only the port-in dialog below uses this context, but it is read from the host before the
        // model is checked.
        final Context context = host.getContext2();
        if (model == null) {
            return;
        }
        // Every case below writes into args, so a null from the caller is replaced with a fresh
        // Bundle.
        if (args == null) {
            args = new Bundle();
        }

        String path = null;
        // Only the text between the first and second "?" is parsed as the query. Example:
        // "customize/plus?foo=1" gives the path "customize/plus", and args gets foo as the string
        // "1".
        if (model.getPath() != null && model.getPath().contains("?")) {
            path = model.getPath().split("\\?")[0];
            Map<String, String> queryParams = parseQueryParams(model.getPath().split("\\?")[1]);

            // Values are stored as strings and overwrite any caller argument with the same key.
            for (String key : queryParams.keySet()) {
                args.putString(key, queryParams.get(key));
            }
        } else {
            path = model.getPath();
        }

        // look up for path names
        if (path != null
                && RouteMap.ROUTES.containsKey(path.toLowerCase())) {
            path = RouteMap.ROUTES.get(path.toLowerCase());
        }

        // Reached with null when the model has no path and no alias replaced it.
        if (path == null) {
            return;
        }
        // Stays null when a case declines or opens its screen through the host directly; navigate
        // is then skipped.
        ScreenRequest request = null;
        // Each case sets the screen tag and the ordered ids that navigate opens one after another.
        // Keys such as clear_all_fragments_from_stack are read back in navigate to decide whether
        // the stack is cleared first.
        switch(path) {
            case "settings/rates":
                request = new ScreenRequest("CountryFragment2", args,
                        new int[]{5003});
                break;
            case "bills":
                // No Bundle is passed, so the query and caller arguments collected above are not
                // carried to this screen.
                request = new ScreenRequest("IntlBillFragment", new int[] {1004});
                break;
            case "settings":
                request = new ScreenRequest("IntlSettingsFragment",
                        new int[]{1007});
                break;
            case "shop":
                request = new ScreenRequest("ShopFragment", new int[]{1014});
                break;
            case "shop/phone":
                // indexOf gives the tab's position among the enabled tabs. With offers and
                // insurance off and phone on, phone is first and the value is 0. A disabled tab
                // gives -1.
                args.putInt("shop_deeplink_path", shopTabNames.indexOf(SHOP_TABS.SELECT_PHONE_TAB.name()));
                // Overrides any "source" that came in through the query string.
                args.putString("source", model.getSource());
                request = new ScreenRequest("ShopFragment", args, new int[]{1014});
                break;
            case "shop-insurance":
                args.putInt("shop_deeplink_path", shopTabNames.indexOf(SHOP_TABS.SELECT_INSURANCE_TAB.name()));
                args.putString("source", model.getSource());
                request = new ScreenRequest("ShopFragment", args, new int[]{1014});
                break;
            case "shop/offers":
            // Both paths share one target, the offers tab of the shop screen.
            case "subscription/offer":
                // Both the global flag and the shop flag must be on; otherwise request stays null
                // and the link does nothing. collectShopTabs applies the same two checks and adds
                // offers first, so with unchanged flags the index sent here is 0.
                if (FeatureFlags.FeatureFlagsFactory.INSTANCE.createFlags().isOffersTabEnabled() &&
                        featureFlags.isOffersEnabled()) {
                    args.putInt("shop_deeplink_path",
                            shopTabNames.indexOf(SHOP_TABS.SELECT_OFFERS_TAB.name()));
                    request = new ScreenRequest("ShopFragment", args,
                            new int[]{1014});
                }
                break;
            case "shop/telco":
                args.putInt("shop_deeplink_path", shopTabNames.indexOf(SHOP_TABS.SELECT_TELCO_TAB.name()));
                request = new ScreenRequest("ShopFragment", args, new int[]{1014});
                break;
            case "shop/productdetails":
                args.putString("x-code", model.getXCode());
                args.putString("x-sku", model.getXSku());
                request = new ScreenRequest("EntertainerFragment", args, new int[]{1015});
                break;
            case "shop-insurance-details":
                // With false, navigate does not clear the stack for this key. With true, as in
                // help or multi-sim-purchase, it clears the stack before opening the screen, but
                // only when the screen is not already on it.
                args.putBoolean("clear_all_fragments_from_stack", false);
                request = new ScreenRequest("InsuranceHomeFragment",
                        args, new int[]{50001});
                break;
            case "wfh-special":
                args.putInt("shop_deeplink_path", shopTabNames.indexOf(SHOP_TABS.SELECT_WFH_TAB.name()));
                args.putString("source", model.getSource());
                request = new ScreenRequest("ShopFragment", args, new int[]{1014});
                break;
            case "dashboard":
                // The link's show, utm_source, link_type, product_id and tab values are passed
                // through as they are, null values included.
                args.putString("show", model.getShow());
                args.putString("utm_source", model.getUtmSource());
                args.putString("link_type", model.getLinkType());
                args.putString("product_id", model.getProductId());
                args.putString("tab", model.getTab());
                request = new ScreenRequest(BonusScreenFragment.TAG,
                        args, false, new int[]{1001});
                break;
            case "multi-sim-dashboard":
                args.putString("show", model.getShow());
                // The tab is fixed rather than taken from the link, so this path always lands on
                // the multi-SIM tab of the same dashboard.
                args.putString("tab",
                        "multisim");
                request = new ScreenRequest(BonusScreenFragment.TAG,
                        args, false, new int[]{1001});
                break;
            case "customize":
                request = new ScreenRequest("CustomizePlanFragment",
                        new int[]{1003});
                break;
            case "customize/base":
                // Both customize paths reuse one screen and tell it the tab through
                // customize_tab_key: 0 for base, 1 for plus.
                args.putInt("customize_tab_key",
                        0);
                request = new ScreenRequest("CustomizePlanFragment", args,
                        new int[]{1003});
                break;
            case "customize/plus":
                args.putString("addonId", model.getAddonId());
                args.putInt("customize_tab_key",
                        1);
                request = new ScreenRequest("CustomizePlanFragment", args,
                        new int[]{1003});
                break;
            case "profile":
                // Null args means navigate skips the stack-clear check and opens the screen
                // without arguments.
                request = new ScreenRequest(ProfileFragment.TAG, null,
                        new int[]{1002});
                break;
            case "profile-App-Tutorial":
                request = new ScreenRequest("OnboardingFragment", null,
                        new int[]{3024});
                break;
            case "categories-page":
                args.putBoolean("clear_all_fragments_from_stack", false);
                request = new ScreenRequest("CategoriesFragmentV2", args,
                        new int[]{20002});
                break;
            case "plan-upgrade":
                args.putBoolean("clear_all_fragments_from_stack", false);
                request = new ScreenRequest("PlanListFragment",
                        args, new int[]{65010});
                break;
            case "plan-upgrade-details":
                args.putString("plan_id",
                        model.getPlanId());
                args.putString("promotion_id", model.getPromotionId());
                args.putBoolean("clear_all_fragments_from_stack", false);
                request = new ScreenRequest("PlanDetailsFragment", args,
                        new int[]{65011});
                break;
            case "circlesswitch/upgrade":
                request = new ScreenRequest(EarlyUpgradeFragment.TAG,
                        new int[]{2014});
                break;
            case "plan-usage":
                args.putBoolean("clear_all_fragments_from_stack", false);
                request = new ScreenRequest("PlanUsageBottomSheetFragment",
                        args, new int[]{3201});
                break;
            case "contact-us":
                args.putBoolean("clear_all_fragments_from_stack", false);
                request = new ScreenRequest("ContactUsFragment",
                        args, new int[]{20001});
                break;
            case "onboarding-opt-in":
                int[] flags32 = new int[]{40000};
                request = new ScreenRequest("BadgesFragment",
                        args, flags32);
                break;
            case "insurance-details":
                args.putBoolean("clear_all_fragments_from_stack", false);
                request = new ScreenRequest("InsuranceV2Fragment",
                        args, new int[]{50010});
                break;
            case "vouchers/list":
                request = new ScreenRequest("VouchersFragment",
                        new int[]{19000});
                break;
            case "referral-tab":
                // While AppConfig reports referrals off, this case and the three that follow break
                // out early and leave request null.
                if (!userSession.isReferralEnabled()) {
                    break;
                }
                args.putBoolean("clear_all_fragments_from_stack", false);
                request = new ScreenRequest("IntlReferralsFragment",
                        args, new int[]{15003});
                break;
            case "referral":
                if (!userSession.isReferralEnabled()) {
                    break;
                }
                args.putBoolean("clear_all_fragments_from_stack", false);
                request = new ScreenRequest("ReferralsFragment", args, new int[]{15003});
                break;
            case "referral/leaderboard":
                if (!userSession.isReferralEnabled()) {
                    break;
                }
                args.putBoolean("clear_all_fragments_from_stack", false);
                request = new ScreenRequest("LeaderboardFragment", args, new int[]{15005});
                break;
            case "my/referrals":
                if (!userSession.isReferralEnabled()) {
                    break;
                }
                args.putBoolean("clear_all_fragments_from_stack", false);
                request = new ScreenRequest("MyReferralsFragment",
                        args, new int[]{15004});
                break;
            case "notifications":
                args.putString("NAVIGATION_SOURCE", "Deeplink");
                request = new ScreenRequest("NotificationFragment2",
                        args, new int[]{2002});
                break;
            case "webview":
                args.putString("url", model.getUrl());
                args.putBoolean("addAuth", model.isAddAuth());
                // The tag is the empty string, so navigate's hasFragmentOnStack check and tag
                // lookup are made with "".
                request = new ScreenRequest("", args,
                        new int[]{18001});
                break;
            case "help":
                args.putBoolean("clear_all_fragments_from_stack", true);
                request = new ScreenRequest(QuaneTraFragment.TAG, args, new int[]{1005});
                break;
            case "help/email":
                // No argument Bundle is built here. Screen 1005 opens first, then 2010.
                request = new ScreenRequest(QuaneTraFragment.TAG, true, new int[]{1005, 2010});
                break;
            case "help/FAQ":
                String category = model.getCategory();
                String section = model.getSection();
                String article = model.getArticle();
                // Each FAQ field is added only when it is non-empty, so null and empty values are
                // both left out of args.
                if (!TextUtils.isEmpty(category)) {
                    args.putString("category", category);
                }
                if (!TextUtils.isEmpty(section)) {
                    args.putString("section", section);
                }
                if (!TextUtils.isEmpty(article)) {
                    args.putString("article", article);
                }
                request = new ScreenRequest(QuaneTraFragment.TAG, args, true, new int[]{1005, 2011});
                break;
            case "help/livechat":
                request = new ScreenRequest(QuaneTraFragment.TAG, 1000, true, new int[]{1005, 13001});
                break;
            case "help/diagnostics":
                request = new ScreenRequest("SpeedTestFragment",
                        new int[]{1005, 5005});
                break;
            case "help/dataissuereporting":
                request = new ScreenRequest("RalreTorFragment", new int[]{1005, 2023});
                break;
            case "voucher/detail":
                args.putBoolean("clear_all_fragments_from_stack", false);
                args.putString("promo_id", model.getPromoId());
                request = new ScreenRequest("VoucherDetailFragment",
                        args, new int[]{19001});
                break;
            case "manage-unlimited-xp-benefits":
                request = new ScreenRequest("CirclesInfiniteManageFragment",
                        new int[]{17000});
                break;
            case "circles-infinite-deactivation-form":
                args.putBoolean("clear_all_fragments_from_stack", false);
                args.putString("combo_id", model.getComboId());
                args.putString("premium_product_id", model.getPremiumProductId());
                request = new ScreenRequest("CirclesInfiniteDeactivateFragment",
                        args, new int[]{17001});
                break;
            case "dream-plan-details-v3":
                request = new ScreenRequest("TelleLinFragment",
                        new int[]{17007});
                break;
            case "order-history":
                args.putBoolean("clear_all_fragments_from_stack", false);
                request = new ScreenRequest("OrderHistoryFrag", args,
                        new int[]{2061});
                break;
            case "discover-orders":
                request = new ScreenRequest("DiscoverOrderHistFrag", args,
                        new int[]{16007});
                break;
            case "multi-sim-delivery-status":
                args.putBoolean("clear_all_fragments_from_stack", true);
                request = new ScreenRequest("MultiSimsOrderSummaryFragment",
                        args, new int[]{80000});
                break;
            case "action-fullscreen-dialog":
                // Opens screen 1001 through the host at once, with the clear flag and the
                // collected args. No request is built, so the delay and navigate's stack checks do
                // not apply.
                host.openFragment(1001, true, args);
                break;
            case "family-plan-summary":
                args.putBoolean("clear_all_fragments_from_stack", false);
                request = new ScreenRequest("PriveRiaHomeFragment",
                        args, new int[]{65000});
                break;
            case "family-plan-add-sims":
                args.putString("PARENT_SIN", model.getParentSin());
                args.putString("CHILD_SIN", model.getChildSin());
                args.putBoolean("clear_all_fragments_from_stack", false);
                request = new ScreenRequest("PriveRiaAddSimsFragment", args,
                        new int[]{65002});
                break;
            case "family-plan-details":
                args.putString("MEMBERS_SIN", model.getSin());
                args.putBoolean("clear_all_fragments_from_stack", false);
                request = new ScreenRequest("PriveRiaDetailsFragment", args,
                        new int[]{65001});
                break;
            case "family-plan-order-summary":
                args.putBoolean("clear_all_fragments_from_stack", true);
                request = new ScreenRequest("PriveRiaOrderSummaryFragment", args,
                        new int[]{65003});
                break;
            case "plan-pre-checkout":
                args.putString("customer_plan", model.getCustomerPlan());
                args.putBoolean("product_purchase", model.isProductPurchase());
                args.putBoolean("clear_all_fragments_from_stack", false);
                request = new ScreenRequest("PlanRenewalSummaryFragment", args,
                        new int[]{40001});
                break;
            case "plan-order-summary":
                // items is added only when it is a non-empty string, so the order screen never
                // gets an empty value for it.
                if (model.getItems() != null && model.getItems().length() > 0) {
                    args.putString("items", model.getItems());
                }
                args.putBoolean("clear_all_fragments_from_stack", false);
                request = new ScreenRequest("PlanRenewalOrderFragment", args,
                        new int[]{40003});
                break;
            case "plan-prepaid-buy":
                args.putString("item", model.getItem());
                args.putString("product_name", model.getProductName());
                args.putString("segmentation_id", model.getSegmentationId());
                args.putString("amt", model.getAmount());
                args.putBoolean("loader_only", true);
                // true makes navigate clear the stack before opening the order screen, unless that
                // screen is already on it.
                args.putBoolean("clear_all_fragments_from_stack", true);
                request = new ScreenRequest("PlanRenewalOrderFragment", args,
                        new int[]{40004});
                break;
            case "promo-code":
                args.putString("tab", model.getTab());
                args.putBoolean("clear_all_fragments_from_stack", false);
                request = new ScreenRequest("PromoCodesFragment",
                        args, new int[]{80002});
                break;
            case "payment/boost/status":
                // Like action-fullscreen-dialog, this case puts addon and code into args and opens
                // screen 1001 directly instead of building a request.
                args.putString("addon", model.getAddonId());
                args.putString("code", model.getCode());
                host.openFragment(1001,
                        true, args);
                break;
            case "bonus/promocode/use":
                args.putString("promo_code_input", model.getCode());
                request = new ScreenRequest(ApplyPromoCodeFragment.Companion.getTAG(), args, false, new int[]{1017});
                break;
            case "portin-status":
                args.putBoolean("clear_all_fragments_from_stack", false);
                request = new ScreenRequest(PortInFragment.TAG21, args,
                        new int[]{2062});
                break;
            case "send-email-form":
                args.putBoolean("clear_all_fragments_from_stack", false);
                request = new ScreenRequest("SendEmailTicketFragment", args,
                        new int[]{13002});
                break;
            case "dashboard-roaming":
                args.putBoolean("clear_all_fragments_from_stack", false);
                request = new ScreenRequest("RoamingFragment", args, new int[]{9000});
                break;
            case "voicemail-guide":
                args.putBoolean("clear_all_fragments_from_stack", true);
                request = new ScreenRequest("VoicemailGuideFragment", args, new int[]{9100});
                break;
            case "claimrewards/proactivechurn":
                // This case and canceltermination open the same screen with different ids (2052
                // and 2050) and no arguments.
                request = new ScreenRequest("CancelTerminationFragment", null,
                        new int[]{2052});
                break;
            case "canceltermination":
                request = new ScreenRequest("CancelTerminationFragment", null,
                        new int[]{2050});
                break;
            case "cancel-personal-accident-insurance":
                args.putBoolean("clear_all_fragments_from_stack", false);
                request = new ScreenRequest("BadgesFragment", args,
                        new int[]{50007});
                break;
            case "claim-subscription-bill-waiver":
                args.putBoolean("clear_all_fragments_from_stack", false);
                request = new ScreenRequest("SubscriptionBillFragment", args,
                        new int[]{17002});
                break;
            case "sphere":
                request = new ScreenRequest("SphereFragment", new int[]{12000});
                break;
            case "sphere/passport":
                request = new ScreenRequest("SphPassportDashboard", new int[]{12018});
                break;
            case "promotion-banner":
                request = new ScreenRequest("PromotionalBannerDialogFrag", args,
                        new int[]{8000});
                break;
            case "article":
                args.putString("feed_deeplink_path", model.getDeeplinkUrl());
                // navigate clears the stack when feed_article_id is present but empty, so the id
                // is stored only when it has text.
                if (!model.getArticleId().isEmpty()) {
                    args.putString("feed_article_id", model.getArticleId());
                }
                request = new ScreenRequest("NCLEventArticleFrag", args,
                        new int[]{10009});
                break;
            case "event/categories":
                // The constant is on the left, so a null provider goes to the discover landing
                // branch.
                if ("sistic".equals(model.getProvider())) {
                    request = new ScreenRequest("SisticAllEventsFrag",
                            args, new int[]{10014});
                } else {
                    args.putString("sub_page",
                            DiscoverDashboardFragment.SubPage.EVENTS.getType());
                    request = new ScreenRequest("NCLDiscoverLandingFragment", args,
                            new int[]{10004});
                }
                break;
            case "event":
                request = new ScreenRequest("CampaignEventsFragment",
                        args, new int[]{2060});
                break;
            case "event/discover":
                args.putString("feed_filter_category", model.getFilterCategory());
                args.putString("feed_filter_id", model.getFilterId());
                request = new ScreenRequest("NCLEventDiscoverFrag", args,
                        new int[]{10008});
                break;
            case "event/liked":
                request = new ScreenRequest("NCLEventLikedFrag",
                        new int[]{10012});
                break;
            case "event/curated":
                request = new ScreenRequest("NCLCuratedEventsFrag",
                        new int[]{10028});
                break;
            case "discover-cinema-preferences":
                request = new ScreenRequest("MoviesOnboardingFragment",
                        new int[]{10039});
                break;
            case "discover-today":
                args.putString("sub_page",
                        DiscoverDashboardFragment.SubPage.TODAY.getType());
                args.putBoolean("reload_sub_page", true);
                request = new ScreenRequest("DiscoverDashboardFragment", args, new int[]{10004});
                break;
            case "discover/melvimex":
                request = new ScreenRequest("MelviMexFragment",
                        new int[]{10030});
                break;
            case "discover-movies":
                args.putString("path", model.getSubPath());
                args.putString("sub_page",
                        DiscoverDashboardFragment.SubPage.MOVIES.getType());
                request = new ScreenRequest("MoviesDiscoverFragment",
                        args, new int[]{10004});
                break;
            case "discover-movies-details":
                args.putString("movie_id", model.getMovieId());
                request = new ScreenRequest("MovieDetailsFragment",
                        args, new int[]{10037});
                break;
            case "discover-movies-search":
                args.putString("query", model.getSubPath());
                request = new ScreenRequest("MoviesSearchFragment",
                        args, new int[]{10038});
                break;
            case "5g-dashboard":
                args.putBoolean("clear_all_fragments_from_stack", false);
                request = new ScreenRequest("_5gDashboardFragment",
                        args, new int[]{8500});
                break;
            case "goldencircle":
                request = new ScreenRequest(CirclesFirstFragment.Companion.getTAG(), null,
                        new int[]{2038});
                break;
            case "usage-logs":
                args.putBoolean("clear_all_fragments_from_stack", false);
                request = new ScreenRequest("UsageLogsFragment",
                        args, new int[]{30003});
                break;
            case "bonus":
                // Builds its own Bundle, so query and caller arguments are not passed on.
                // auto_scroll stays 0 unless the section is "polling-game" or "referral", compared
                // ignoring case. Only the polling game also gets x-poll-id.
                Bundle bundle = new Bundle();
                int selectedTab = 0;
                if (model.getSection().equalsIgnoreCase("polling-game")) {
                    selectedTab = BonusCardContainer.CardIds.GAME.getKey();
                    bundle.putString("x-poll-id", model.getId());
                } else if (model.getSection().equalsIgnoreCase("referral")) {
                    selectedTab = BonusCardContainer.CardIds.REFERRAL.getKey();
                }
                bundle.putInt("auto_scroll", selectedTab);
                request = new ScreenRequest(BonusScreenFragment.TAG, bundle, new int[]{2007});
                break;
            case "leaderboard":
                request = new ScreenRequest(LeaderboardFragment2.TAG,
                        new int[]{2007, 2008});
                break;
            case "rewards-beta":
                // BadgesFragment is reached from three paths, each with its own id: 30002 here,
                // 40000 for onboarding-opt-in and 50007 for the insurance cancellation.
                request = new ScreenRequest("BadgesFragment", args,
                        new int[]{30002});
                break;
            case "2020-rollover":
            // Two path names share one rollover screen with no arguments.
            case "data-rollover":
                request = new ScreenRequest("UnlimitedRolloverFragment",
                        new int[]{17005});
                break;
            case "subscriptions":
                args.putBoolean("clear_all_fragments_from_stack", false);
                request = new ScreenRequest("ManageSubscriptionsFrag", args,
                        new int[]{1018});
                break;
            case "settings/communications":
                request = new ScreenRequest("MarketingSettingsFragment",
                        new int[]{3023});
                break;
            case "settings/updatecreditcard":
                args.putBoolean("IS_FROM_SETTINGS", false);
                request = new ScreenRequest(CreditCardWarningFragment.TAG, args,
                        new int[]{2004});
                break;
            case "settings/updatepersonal":
                request = new ScreenRequest(ProfileEditFragment.TAG,
                        new int[]{2006});
                break;
            case "settings/updatebillingaddress":
                request = new ScreenRequest(SubmitFragment.TAG_BILLING,
                        new int[]{2005});
                break;
            case "settings/securityoptions":
                request = new ScreenRequest(SecuritySettingsFragment.TAG12,
                        new int[]{1007, 3010});
                break;
            case "settings/portin":
                Context appContext = AmApplication.getAppContext();
                // The port-in screen opens only when UserPreferences marks the user as port-in.
                // Otherwise screen 1001 opens with a clear, a not-available dialog is shown on the
                // host context, and request stays null.
                if (new UserPreferences(appContext).isPortIn()) {
                    request = new ScreenRequest(PortInFragment.TAG21,
                            new int[]{2009});
                } else {
                    host.openFragmentById(1001, true);
                    DialogHelper.buildDialog(context,
                            context.getString(R.string.deeplink_not_available_title),
                            context.getString(R.string.deeplink_not_available_message))
                            .show();
                }
                break;
            case "settings-about":
                request = new ScreenRequest("AboutFrag", args, new int[]{3002});
                break;
            case "settings/roamingalerts":
                request = new ScreenRequest("RoamingUpdateFragment",
                        new int[]{1007, 3015});
                break;
            case "settings-roaming-status":
            // The three roaming settings paths share one screen; x-path below tells it which one
            // was used.
            case "settings-roaming-spending-alert":
            case "settings-roaming-cap":
                // Unless the caller passed the shared Bundle.EMPTY itself, earlier args, query
                // pairs included, are replaced by a new Bundle. The roaming screen then receives
                // only x-path.
                if (args != Bundle.EMPTY) {
                    args = new Bundle();
                }
                args.putString("x-path", path);
                request = new ScreenRequest("RoamingUpdateFragment", args,
                        new int[]{3017});
                break;
            case "upgrade/baseplan":
            case "downgrade-base-plan":
                String[] data;
                // The plan name is read from getData when that is non-empty, otherwise from the
                // deep link URL. Example: "...?plan_name=Gold" splits into two parts, and "Gold"
                // is used. Text without "plan_name=" gives one part, so the error is logged and
                // nothing opens.
                if(model.getData() != null && !model.getData().isEmpty()){
                    data = model.getData().split("plan_name=");
                }else{
                    data = model.getDeeplinkUrl().split("plan_name=");
                }
                String basePlanId;

                if (data.length > 1) {
                    basePlanId = data[1].trim();
                    args.putString("PLAN_NAME", basePlanId);
                    // UPGRADE is true for upgrade/baseplan and false for downgrade-base-plan. The
                    // comparison uses the path after alias lookup.
                    args.putBoolean("UPGRADE", (path.equalsIgnoreCase("upgrade/baseplan")));
                    request = new ScreenRequest("BasePlanUpgradeFrag", args, new int[]{1011});
                } else {
                    // request stays null here, so a link without a plan name is only logged.
                    Timber.e("upgrade/baseplan error in deeplink data " + model.getData());
                }
                break;
            case "deals/shared":
                args.putString("deal_id", model.getDealId());
                // The shared and plain deal links open the same screen with different ids (11002
                // and 11001); only the shared one sets the flag.
                args.putBoolean("shared", true);
                request = new ScreenRequest("DealsFragment", args, new int[]{11002});
                break;
            case "deals":
                args.putString("deal_id", model.getDealId());
                request = new ScreenRequest("DealsFragment", args, new int[]{11001});
                break;
            case "multi-sim-label":
                args.putString("SECONDARY_SIM_SIN", model.getRalneNorSin());
                args.putString("SECONDARY_SIM_SIN", model.getSin());
                args.putString("ID", model.getId());
                request = new ScreenRequest("RalneNorLabelFragment", args, new int[]{60003});
                break;
            case "secondary-sim-label":
                args.putString("SECONDARY_SIM_SIN", model.getRalneNorSin());
                args.putString("ID", model.getId());
                args.putBoolean("clear_all_fragments_from_stack", true);
                // Shares RalneNorLabelFragment with multi-sim-label but uses id 60002 and clears
                // the stack first.
                request = new ScreenRequest("RalneNorLabelFragment", args, new int[]{60002});
                break;
            case "secondary-sim-home":
                args.putBoolean("clear_all_fragments_from_stack", true);
                args.putString("x-code", model.getXCode());
                request = new ScreenRequest("RalneNorHomeFragment", args, new int[]{60000});
                break;
            case "secondary-sim-delivery-details":
                args.putBoolean("clear_all_fragments_from_stack", false);
                request = new ScreenRequest("RalneNorOrderFragment", args, new int[]{60001});
                break;
            case "multi-sim-account-details":
                args.putString("SIN", model.getSin());
                args.putBoolean("clear_all_fragments_from_stack", false);
                request = new ScreenRequest("MultiSimDetailsFragment", args, new int[]{8550});
                break;
            case "multi-sim-purchase":
                args.putBoolean("clear_all_fragments_from_stack", true);
                request = new ScreenRequest("AddMultiSimsFragment", args, new int[]{80001});
                break;
            // Unknown paths leave request null, so nothing opens.
            default:
                break;
        }
        if (request != null) {
            navigate(request, host, delay);
        }
    }

    /**
     * Applies a request through the host. If no fragment tagged request.name is on the stack, it
     * may clear the stack, then opens every id in request.flags in order after delay ms. If the
     * tag is already there and clearTop is set, it reopens only the last id after
     * request.pendingIntent ms. Otherwise it hands non-null args to the existing fragment without
     * opening anything. delay is used only in the first branch.
     */
    public final void navigate(final ScreenRequest request, final DeeplinkHost host, long delay) {
        if (!host.hasFragmentOnStack(request.name)) {
            if (request.args != null) {
                String id = request.args.getString("feed_article_id");

                // getBoolean returns false for a missing key. The stack is cleared when the flag
                // is true, or when feed_article_id is present but empty; a missing id (null) does
                // not clear.
                if (request.args.getBoolean("clear_all_fragments_from_stack") ||
                        (id != null && id.isEmpty())) {
                    host.clearFragmentStack(true);
                }
            }
            // open each screen in order; only the last one receives the arguments
            host.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < request.flags.length; i++) {
                        int flag = request.flags[i];
                        boolean  isFinal = i == request.flags.length - 1;
                        Bundle args = isFinal ? request.args : null;
                        host.openFragment(flag, false, args);
                    }
                }
            }, delay);
            return;
        }
        if (request.clearTop) {
            final int last = request.flags.length - 1;
            // An empty flags array leaves nothing to reopen, so no work is posted.
            if (last >= 0) {
                host.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        host.openFragment(request.flags[last], false, request.args);
                    }
                }, request.pendingIntent);
            }
        } else if (request.args != null) {
            // The existing fragment is found by its tag. Its params are replaced by the new args,
            // and onBackNavigated lets it react. If no fragment has that tag, nothing happens.
            BaseFragment f = (BaseFragment) host.getFragmentManager2().findFragmentByTag(request.name);
            if (f != null && request.args != null) {
                f.params = request.args;
                f.onBackNavigated();
            }
        }
    }

    /**
     * Rebuilds shopTabNames in a fixed order: offers, insurance, phone, telco, wfh. Offers and
     * insurance need both the global FeatureFlags and the ShopTabFlags switch; the other three
     * need only ShopTabFlags. Example: with only insurance and telco on, the list is
     * [SELECT_INSURANCE_TAB, SELECT_TELCO_TAB], so telco's index is 1.
     */
    public final void collectShopTabs() {
        // Cleared first so repeated calls do not add duplicates and shift the indices.
        shopTabNames.clear();
        if (FeatureFlags.FeatureFlagsFactory.INSTANCE.createFlags().isOffersTabEnabled() &&
                featureFlags.isOffersEnabled()) {
            shopTabNames.add(SHOP_TABS.SELECT_OFFERS_TAB.name());
        }
        if (FeatureFlags.FeatureFlagsFactory.INSTANCE.createFlags().isInsuranceTabEnabled() &&
                featureFlags.isInsuranceEnabled()) {
            shopTabNames.add(SHOP_TABS.SELECT_INSURANCE_TAB.name());
        }
        if(featureFlags.isPhoneEnabled()) {
            shopTabNames.add(SHOP_TABS.SELECT_PHONE_TAB.name());
        }
       if (featureFlags.isTelcoEnabled()) {
            shopTabNames.add(SHOP_TABS.SELECT_TELCO_TAB.name());
        }
        if (featureFlags.isWfhEnabled()) {
            shopTabNames.add(SHOP_TABS.SELECT_WFH_TAB.name());
        }
    }

    /** Host of the insurance order screens: shows the cancellation result and closes the flow. */
    public interface DeeplinkListener {
        void navigateToOrderCancelSuccessScreen(Bundle args);
        void closeActivity();
    }

    /**
     * The screen host that handleDeeplink and navigate drive. They post work on its Handler, open
     * screens by numeric id with an optional clear and args, and look up fragments by tag in its
     * fragment manager. They also read its context, clear its stack, and ask whether a tag is
     * already on the stack.
     */
    public interface DeeplinkHost {
        Handler getHandler();
        BaseFragment openFragment(int type, boolean clear, Bundle args);
        BaseFragment openFragmentById(int type, boolean clear);
        FragmentManager getFragmentManager2();
        Context getContext2();
        void clearFragmentStack(boolean inclusive);
        boolean hasFragmentOnStack(String tag);
    }

    /**
     * Tab identifiers whose name() strings fill shopTabNames. The index sent for a tab depends on
     * which earlier tabs are enabled, not on ordinal().
     */
    public enum SHOP_TABS {
        SELECT_OFFERS_TAB,
        SELECT_INSURANCE_TAB,
        SELECT_PHONE_TAB,
        SELECT_TELCO_TAB,
        SELECT_WFH_TAB
    }
}
