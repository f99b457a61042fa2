/*
 * Turns a deep link string into routing data. handleDeeplinkWithBundle sends any link whose part
 * before '?' lacks the release Branch scheme to an ACTION_VIEW intent. Otherwise it builds a
 * JSONObject of full_path, a route looked up from the last path segment, and each query pair.
 * parseBranchData reads that object, or any object with the same keys, into a DeeplinkData, which
 * goes to the shared DeeplinkManager with the given host. The remaining methods are thin aliases
 * or helpers for the scheme and host.
 */
package com.alsabex.selfcare.ui.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import app.animation.AppUtils;
import model.DeeplinkData;
import app.events2.RouteMap;

import com.alsabex.selfcare.id.R;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeeplinkUtils {

    /**
     * Missing keys give "" for strings, false for booleans and 0 for "~id". When
     * handleDeeplinkWithBundle builds the object, every query value is a string, and org.json's
     * optBoolean and optLong convert text such as "true" or "42".
     */
    public static DeeplinkData parseBranchData(JSONObject o) {

        boolean clickedBranchLink = o.optBoolean("+clicked_branch_link");
        String category = o.optString("category");
        String section = o.optString("section");
        String article = o.optString("article");
        String addon = o.optString("addon");
        String link = o.optString("~referring_link");
        String fullPath = o.optString("full_path");
        String path = o.optString("path");
        boolean marketing = o.optBoolean("~marketing");
        String promoId = o.optString("promo_id");
        String feature = o.optString("~feature");
        String dealsId = o.optString("deals_id");
        String movieId = o.optString("movie_id");
        String code = o.optString("code");
        String feedArticleId = o.optString("feed_article_id");
        String plan = o.optString("customer_plan");
        String bulletin = o.optString("feed_filter_category");
        String id = o.optString("id");
        String feedFilterId = o.optString("feed_filter_id");
        String product = o.optString("product_code");
        String productId = o.optString("product_id");
        String query = o.optString("query");
        String source = o.optString("source");
        String url = o.optString("url");
        String comboId = o.optString("combo_id");
        // The keys are crossed with the local names: "secondary_sim_sin" feeds primaryId and "sin"
        // feeds ralneNorId. The constructor order below depends on this.
        String primaryId = o.optString("secondary_sim_sin");
        String ralneNorId = o.optString("sin");
        String premiumProductId = o.optString("premium_product_id");
        boolean auth = o.optBoolean("auth");
        String show = o.optString("show");
        String tab = o.optString("tab");
        String utmSource = o.optString("utm_source");
        long branchId = o.optLong("~id");
        String campaignSource = o.optString("campaign_source");
        String title = o.optString("$marketing_title");
        boolean product_purchase = o.optBoolean("product_purchase");
        // From here several locals hold keys with other names: "parent" goes into child, "child"
        // into packageTerm, "tags_filter" into purchaseDate, and so on. DeeplinkData receives them
        // by position, so reordering the arguments moves values between fields.
        String child = o.optString("parent");
        String packageTerm = o.optString("child");
        String packageUnit = o.optString("plan_id");
        String productName = o.optString("promotion_id");
        String amountId = o.optString("sku");
        String expiry = o.optString("item");
        String productTitle = o.optString("product_name");
        String amount = o.optString("amt");
        String segmentationId = o.optString("segmentation_id");

        String purchaseDate = o.optString("tags_filter");
        String unitName = o.optString("items");
        String pricePerUnit = o.optString("link_type");

        // Most arguments are Strings, so two swapped arguments still compile; the order must match
        // the DeeplinkData constructor exactly.
        return new DeeplinkData(branchId, id, link, marketing, title, feature,
                category, section, article, addon, path, fullPath, code, promoId,
                feedArticleId, bulletin, feedFilterId, clickedBranchLink, dealsId,
                movieId, query, utmSource, campaignSource, product, productId, source, comboId, premiumProductId,
                url, auth, show, tab, pricePerUnit, purchaseDate, unitName, plan, product_purchase, primaryId, ralneNorId,
                packageUnit, productName, amountId, child, packageTerm, expiry, productTitle, amount, segmentationId);
    }

    /**
     * A plain substring test: null gives false, and ".app.link" anywhere in the link, even in its
     * query, counts.
     */
    public static boolean isBranchLink(String link) {
        return link != null && link.contains(".app.link");
    }

    public static String getBranchScheme(Context context, boolean debug) {
        return debug ? context.getString(R.string.branch_scheme_dev)
                : context.getString(R.string.branch_scheme_release);
    }

    /** The host of the app's Branch links (see isBranchLink): its scheme under app.link. */
    public static String getHost(Context context, boolean debug) {
        return getBranchScheme(context, debug) + ".app.link";
    }

    /**
     * Same as handleDeeplinkWithBundle with no bundle.
     */
    public static boolean handleDeeplink(Context context, DeeplinkManager.DeeplinkHost host, String deeplink) {
        return handleDeeplinkWithBundle(context, host, deeplink, null);
    }

    /** Routes a deep link received by broadcast (the dashboard's name for handleDeeplink). */
    public static boolean route(Context context, DeeplinkManager.DeeplinkHost host, String deeplink) {
        return handleDeeplink(context, host, deeplink);
    }

    /** Routes a deep link with its referrer's parameters (the dashboard's name for handleDeeplinkWithBundle). */
    public static boolean handle(Context context, DeeplinkManager.DeeplinkHost host, String deeplink, Bundle bundle) {
        return handleDeeplinkWithBundle(context, host, deeplink, bundle);
    }

    public static boolean handleDeeplinkWithBundle(Context context, DeeplinkManager.DeeplinkHost host, String deeplink, Bundle bundle) {
        // Links that AppUtils.isBlank rejects return false before any parsing.
        if (AppUtils.isBlank(deeplink)) {
            return false;
        }

        try {
            String releaseScheme = getBranchScheme(context, false);
            String debugScheme = getBranchScheme(context, true);

            // Only the part before the first '?' decides the route, and text after a second '?' is
            // dropped. For example, a link ending in "/plans?promo_id=7&auth" gives a root ending
            // in "/plans" and the query "promo_id=7&auth". A link made only of '?' splits into an
            // empty array and returns false through the ArrayIndexOutOfBoundsException handler.
            String ref = deeplink.trim();
            String[] parts = ref.split("\\?");
            String root = parts[0];

            // Only the release scheme is tested, as a substring of the root. Any other link opens
            // as a web page and returns true only if some activity resolves it; otherwise a toast
            // shows and the result is false.
            if (!root.contains(getBranchScheme(context, false))) {

                Uri uri = Uri.parse(ref);
                Intent webpageIntent = new Intent(Intent.ACTION_VIEW, uri);
                if (webpageIntent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(webpageIntent);
                    return true;
                } else {
                    Toast.makeText(context, R.string.circles_webpage_no_browser_installed,
                            Toast.LENGTH_LONG).show();

                }
                return false;
            }

            JSONObject params = new JSONObject();
            String[] path = root.split("\\/");

            try {
                // full_path keeps the whole trimmed link, query included.
                params.put("full_path", ref);

                Map<String, String> routes = RouteMap.ROUTES;
                // The last '/' segment of the root is the lookup key, for example "plans"; an
                // unknown key stores an empty path. split drops trailing empty strings, so a root
                // ending in '/' uses the segment before the slash.
                String activity = routes.get(path[path.length - 1]);
                if (activity == null) {
                    activity = "";
                }
                params.put("path", activity);

                if (parts.length > 1) {
                    parts = parts[1].split("\\&");
                    for (String p : parts) {
                        // A pair without '=' is stored with an empty value. A value containing '='
                        // is kept whole, since only the first '=' separates key and value.
                        String[] d = p.split("=", 2);
                        params.put(d[0], d.length > 1 ? d[1] : "");
                    }
                }
            } catch (JSONException e) {
                // A failed put is only logged, and routing goes on with the keys added so far.
                e.printStackTrace();
            }

            // With no host, nothing is routed and the result is false, even though the link was
            // parsed.
            if (host != null) {
                DeeplinkData branchData = DeeplinkUtils.parseBranchData(params);
                // The shared manager is created on first use and reused after that.
                if (DeeplinkManager.instance == null) {
                    DeeplinkManager.instance = new DeeplinkManager();
                }
                DeeplinkManager.instance.handleDeeplink(branchData, host, 200L, bundle);
                return true;
            } else {
                return false;
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            return false;
        }
    }
}
