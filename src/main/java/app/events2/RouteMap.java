/*
 * Builds one shared lookup from deep-link path keys to screen route strings, filled once by the
 * static initializer when the class is first loaded. Many routes are entered under two keys, a
 * dashed form and a slashed form, and both give the same route, so a link may use either spelling.
 * Other keys have no twin and often map to themselves. Lookups are exact and case-sensitive, and
 * get returns null for a key that is absent.
 */
package app.events2;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps deep link paths (dashed or slashed) to their screen route.
 */
public class RouteMap {
    /**
     * Shared by every caller; final pins only the reference, so a put made through it anywhere
     * changes what every later lookup sees.
     */
    public static final Map<String, String> ROUTES;

    static {
        // ROUTES is set to this map before the first put, so the put through hashMap and every
        // later put through ROUTES fill the same object; a repeated key would replace the earlier
        // value rather than add a second entry.
        HashMap<String, String> hashMap = new HashMap<>();
        ROUTES = hashMap;
        hashMap.put("dashboard", "dashboard");
        ROUTES.put("notifications", "notifications");
        ROUTES.put("customize", "customize");
        // Dashed and slashed twins: get("customize-base") and get("customize/base") both return
        // "customize/base", while plain "customize" is a separate route.
        ROUTES.put("customize-base", "customize/base");
        ROUTES.put("customize/base", "customize/base");
        ROUTES.put("customize-plus", "customize/plus");
        ROUTES.put("customize/plus", "customize/plus");
        ROUTES.put("bills", "bills");
        ROUTES.put("help", "help");
        ROUTES.put("help-livechat", "help/livechat");
        ROUTES.put("help/livechat", "help/livechat");
        // Keys are lower case but the route keeps capitals: "help-faq" and "help/faq" give
        // "help/FAQ", and get("help/FAQ") returns null because that spelling is not a key.
        ROUTES.put("help-faq", "help/FAQ");
        ROUTES.put("help/faq", "help/FAQ");
        ROUTES.put("help-email", "help/email");
        ROUTES.put("help/email", "help/email");
        ROUTES.put("help-diagnostics", "help/diagnostics");
        ROUTES.put("help/diagnostics", "help/diagnostics");
        // The twin cannot be made by swapping characters: turning each dash of
        // "help-data-issue-reporting" into a slash gives "help/data/issue/reporting", which is not
        // a key; the route instead joins the words as "help/dataissuereporting".
        ROUTES.put("help-data-issue-reporting", "help/dataissuereporting");
        ROUTES.put("help/dataissuereporting", "help/dataissuereporting");
        ROUTES.put("bonus", "bonus");
        ROUTES.put("leaderboard", "leaderboard");
        ROUTES.put("settings", "settings");
        // These four settings keys map to themselves with their dashes kept, so "settings-about"
        // returns "settings-about" and there is no "settings/about" key.
        ROUTES.put("settings-about", "settings-about");
        ROUTES.put("settings-roaming-status", "settings-roaming-status");
        ROUTES.put("settings-roaming-spending-alert", "settings-roaming-spending-alert");
        ROUTES.put("settings-roaming-cap", "settings-roaming-cap");
        ROUTES.put("settings-rates", "settings/rates");
        ROUTES.put("settings/rates", "settings/rates");
        // Here the dash does become a slash: "settings-roamingalerts" gives
        // "settings/roamingalerts", unlike "settings-roaming-status" above, which stays dashed.
        ROUTES.put("settings-roamingalerts", "settings/roamingalerts");
        ROUTES.put("settings/roamingalerts", "settings/roamingalerts");
        ROUTES.put("settings-portin", "settings/portin");
        ROUTES.put("settings/portin", "settings/portin");
        ROUTES.put("settings-updatepersonal", "settings/updatepersonal");
        ROUTES.put("settings/updatepersonal", "settings/updatepersonal");
        ROUTES.put("settings-updatebillingaddress", "settings/updatebillingaddress");
        ROUTES.put("settings/updatebillingaddress", "settings/updatebillingaddress");
        ROUTES.put("settings-updatecreditcard", "settings/updatecreditcard");
        ROUTES.put("settings/updatecreditcard", "settings/updatecreditcard");
        ROUTES.put("settings-securityoptions", "settings/securityoptions");
        ROUTES.put("settings/securityoptions", "settings/securityoptions");
        // Every dash can turn into a slash: "bonus-promocode-use" gives "bonus/promocode/use",
        // three segments, and the slashed key maps to itself.
        ROUTES.put("bonus-promocode-use", "bonus/promocode/use");
        ROUTES.put("bonus/promocode/use", "bonus/promocode/use");
        ROUTES.put("circlesswitch-upgrade", "circlesswitch/upgrade");
        ROUTES.put("circlesswitch/upgrade", "circlesswitch/upgrade");
        ROUTES.put("payment-boost-status", "payment/boost/status");
        ROUTES.put("payment/boost/status", "payment/boost/status");
        ROUTES.put("event-discover", "event/discover");
        ROUTES.put("event/discover", "event/discover");
        ROUTES.put("event-liked", "event/liked");
        ROUTES.put("event/liked", "event/liked");
        ROUTES.put("event-curated", "event/curated");
        ROUTES.put("event/curated", "event/curated");
        ROUTES.put("article", "article");
        ROUTES.put("event-categories", "event/categories");
        ROUTES.put("event/categories", "event/categories");
        // Both spellings lead to a route with no slash: "golden-circle" and "goldencircle" each
        // return "goldencircle".
        ROUTES.put("golden-circle", "goldencircle");
        ROUTES.put("goldencircle", "goldencircle");
        ROUTES.put("profile", "profile");
        // Matching is case-sensitive, so only the exact "profile-App-Tutorial" finds this route;
        // "profile-app-tutorial" returns null.
        ROUTES.put("profile-App-Tutorial", "profile-App-Tutorial");
        // One-way entry: "upgrade-base-plan" returns "upgrade/baseplan", but that route is not
        // itself a key, and the downgrade key below returns itself unchanged.
        ROUTES.put("upgrade-base-plan", "upgrade/baseplan");
        ROUTES.put("downgrade-base-plan", "downgrade-base-plan");
        // "cancel-termination" loses its dash and gains no slash, returning "canceltermination";
        // get("canceltermination") is null.
        ROUTES.put("cancel-termination", "canceltermination");
        ROUTES.put("discover/melvimex", "discover/melvimex");
        // Two keys with different words share one route: "discover/melvimex" maps to itself, and
        // "discover-daily-pack" also returns "discover/melvimex".
        ROUTES.put("discover-daily-pack", "discover/melvimex");
        ROUTES.put("claim-rewards-proactive-churn", "claimrewards/proactivechurn");
        ROUTES.put("claimrewards/proactivechurn", "claimrewards/proactivechurn");
        ROUTES.put("deals", "deals");
        ROUTES.put("deals-shared", "deals/shared");
        ROUTES.put("deals/shared", "deals/shared");
        ROUTES.put("wfh-special", "wfh-special");
        ROUTES.put("shop-telco", "shop/telco");
        ROUTES.put("shop/telco", "shop/telco");
        ROUTES.put("shop-phone", "shop/phone");
        ROUTES.put("shop/phone", "shop/phone");
        ROUTES.put("shop-offers", "shop/offers");
        ROUTES.put("shop/offers", "shop/offers");
        ROUTES.put("shop-product-details", "shop/productdetails");
        ROUTES.put("shop/productdetails", "shop/productdetails");
        ROUTES.put("shop", "shop");
        ROUTES.put("discover-movies", "discover-movies");
        ROUTES.put("discover-movies-details", "discover-movies-details");
        ROUTES.put("discover-cinema-preferences", "discover-cinema-preferences");
        ROUTES.put("discover-movies-search", "discover-movies-search");
        ROUTES.put("discover-today", "discover-today");
        ROUTES.put("discover-orders", "discover-orders");
        ROUTES.put("subscription-offer", "subscription/offer");
        ROUTES.put("subscription/offer", "subscription/offer");
        ROUTES.put("sphere", "sphere");
        ROUTES.put("sphere-passport", "sphere/passport");
        ROUTES.put("sphere/passport", "sphere/passport");
        ROUTES.put("referral-leaderboard", "referral/leaderboard");
        ROUTES.put("referral/leaderboard", "referral/leaderboard");
        ROUTES.put("my-referrals", "my/referrals");
        ROUTES.put("my/referrals", "my/referrals");
        ROUTES.put("referral", "referral");
        ROUTES.put("referral-tab", "referral-tab");
        ROUTES.put("settings-communications", "settings/communications");
        ROUTES.put("settings/communications", "settings/communications");
        ROUTES.put("manage-unlimited-xp-benefits", "manage-unlimited-xp-benefits");
        ROUTES.put("circles-infinite-deactivation-form", "circles-infinite-deactivation-form");
        ROUTES.put("claim-subscription-bill-waiver", "claim-subscription-bill-waiver");
        ROUTES.put("webview", "webview");
        ROUTES.put("vouchers-list", "vouchers/list");
        ROUTES.put("vouchers/list", "vouchers/list");
        ROUTES.put("voucher-detail", "voucher/detail");
        ROUTES.put("voucher/detail", "voucher/detail");
        ROUTES.put("2020-rollover", "2020-rollover");
        ROUTES.put("dream-plan-details-v3", "dream-plan-details-v3");
        ROUTES.put("contact-us", "contact-us");
        ROUTES.put("categories-page", "categories-page");
        // "event" is its own route, distinct from the "event/..." routes above; only whole keys
        // match, so get("event/unknown") is null rather than "event".
        ROUTES.put("event", "event");
        ROUTES.put("rewards-beta", "rewards-beta");
        ROUTES.put("onboarding-opt-in", "onboarding-opt-in");
        ROUTES.put("cancel-personal-accident-insurance", "cancel-personal-accident-insurance");
        ROUTES.put("shop-insurance", "shop-insurance");
        ROUTES.put("shop-insurance-details", "shop-insurance-details");
        ROUTES.put("insurance-details", "insurance-details");
        ROUTES.put("usage-logs", "usage-logs");
        ROUTES.put("data-rollover", "data-rollover");
        ROUTES.put("secondary-sim-home", "secondary-sim-home");
        ROUTES.put("secondary-sim-delivery-details", "secondary-sim-delivery-details");
        ROUTES.put("secondary-sim-label", "secondary-sim-label");
        ROUTES.put("plan-order-summary", "plan-order-summary");
        ROUTES.put("plan-pre-checkout", "plan-pre-checkout");
        ROUTES.put("plan-prepaid-buy", "plan-prepaid-buy");
        ROUTES.put("promotion-banner", "promotion-banner");
        ROUTES.put("action-fullscreen-dialog", "action-fullscreen-dialog");
        ROUTES.put("plan-usage", "plan-usage");
        ROUTES.put("family-plan-summary", "family-plan-summary");
        ROUTES.put("family-plan-details", "family-plan-details");
        ROUTES.put("plan-upgrade", "plan-upgrade");
        ROUTES.put("plan-upgrade-details", "plan-upgrade-details");
        ROUTES.put("order-history", "order-history");
        ROUTES.put("family-plan-add-sims", "family-plan-add-sims");
        ROUTES.put("family-plan-order-summary", "family-plan-order-summary");
        ROUTES.put("subscriptions", "subscriptions");
        ROUTES.put("5g-dashboard", "5g-dashboard");
        ROUTES.put("send-email-form", "send-email-form");
        ROUTES.put("multi-sim-delivery-status", "multi-sim-delivery-status");
        ROUTES.put("multi-sim-account-details", "multi-sim-account-details");
        ROUTES.put("multi-sim-label", "multi-sim-label");
        ROUTES.put("multi-sim-purchase", "multi-sim-purchase");
        ROUTES.put("dashboard-roaming", "dashboard-roaming");
        ROUTES.put("voicemail-guide", "voicemail-guide");
        ROUTES.put("multi-sim-dashboard", "multi-sim-dashboard");
        ROUTES.put("portin-status", "portin-status");
        ROUTES.put("promo-code", "promo-code");
    }
}
