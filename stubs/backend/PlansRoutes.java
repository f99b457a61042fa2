// Stand-in: the plans calls of the operator's back end (see BackendServer), computed from the account state.
package backend;

import static backend.BackendServer.route;

import backend.BackendServer.Reply;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.text.NumberFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class PlansRoutes {
    private PlansRoutes() {}

    static void register() {
        // QuiltApi.getPage("plan-upgrade"): the current plan, then the other plans of the catalogue.
        route("GET", "api/v1/quilt/page/plan-upgrade", call -> Reply.ok(planList()));
        // QuiltApi.getPage("plan-upgrade-details", plan_id, promotion_id): one plan and its change button.
        route("GET", "api/v1/quilt/page/plan-upgrade-details",
                call -> planDetails(call.query.get("plan_id"), call.query.get("promotion_id")));
        // AccountService.getPlanUpgradeDetails / getPlanDowngradeDetails: BaseResponse<PlanUpgradeDetails>.
        // (The "circlesfive" plan's downgrade is the cancel job's reinstatement: CancelRoutes holds it.)
        route("GET", "v4/[a-z]+/[a-z]+/mobile/account/plan/(?!circlesfive/)([^/]+)/(upgrade|downgrade)/details/get",
                call -> changeDetails(call.group(1), "upgrade".equals(call.group(2))));
        // AccountService.upgradePlan / downgradePlan: BaseResponse<PlanUpgradeResult>; changes the account's plan.
        route("POST", "v4/[a-z]+/[a-z]+/mobile/account/plan/(?!circlesfive/)([^/]+)/(upgrade|downgrade)",
                call -> changePlan(call.group(1), "upgrade".equals(call.group(2))));
        // VelriVelApi.getPlanRenewal: the renewal periods of the plan, the add-ons and the footer button.
        route("GET", "api/v1/quilt/page/plan-renewal", call -> renewalPage(call.query.get("customer_plan")));
        // VelriVelApi.getOrderSummaryDetails: the order of the chosen renewal and add-ons, priced.
        route("GET", "api/v1/quilt/page/order-summary-details", call -> orderSummary(call.query.get("items")));
        // BillingApi.buySubscription: renews the plan; the price goes on the account's bill, unpaid.
        route("POST", "v4/[a-z]+/[a-z]+/mobile/billing/prepaid/subscription/buy", call -> buy(call.json()));
    }

    static JsonObject plans() {
        return BackendServer.account().getAsJsonObject("plans");
    }

    static JsonObject plan(String id) {
        if (id == null) return null;
        for (JsonElement e : plans().getAsJsonArray("catalogue")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonObject current() {
        return plan(BackendServer.account().getAsJsonObject("plan").get("id").getAsString());
    }

    static JsonObject promotion(String id, String planId) {
        if (id == null || id.isEmpty()) return null;
        for (JsonElement e : plans().getAsJsonArray("promotions")) {
            JsonObject promo = e.getAsJsonObject();
            if (id.equals(promo.get("id").getAsString()) && planId.equals(promo.get("plan_id").getAsString())) return promo;
        }
        return null;
    }

    static JsonObject promotionFor(String planId) {
        for (JsonElement e : plans().getAsJsonArray("promotions")) {
            if (planId.equals(e.getAsJsonObject().get("plan_id").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    static String money(long amount) {
        String currency = BackendServer.account().getAsJsonObject("balance").get("currency").getAsString();
        return currency + " " + NumberFormat.getIntegerInstance(Locale.US).format(amount);
    }

    static String allowance(JsonObject plan) {
        return plan.get("data_gb").getAsInt() + "GB data, " + plan.get("calls_min").getAsInt() + " minutes, "
                + plan.get("sms").getAsInt() + " SMS every month";
    }

    static JsonObject deeplink(String title, String link) {
        JsonObject deeplink = new JsonObject();
        deeplink.addProperty("title", title);
        deeplink.addProperty("link", link);
        JsonObject data = new JsonObject();
        data.add("deeplink", deeplink);
        JsonObject action = new JsonObject();
        action.addProperty("type", "deeplink");
        action.add("data", data);
        return action;
    }

    static JsonObject list(String title, JsonArray components) {
        JsonObject header = new JsonObject();
        header.addProperty("title", title);
        JsonObject block = new JsonObject();
        block.addProperty("type", "list");
        block.add("header", header);
        block.add("components", components);
        return block;
    }

    static JsonObject page(JsonArray widgets) {
        JsonObject page = new JsonObject();
        page.add("widgets", widgets);
        page.add("pageWidgets", new JsonArray());
        page.addProperty("code", 0);
        return page;
    }

    /** A plan-detail tile (TelcoAlertCard): name, price, allowance and an optional label. */
    static JsonObject planTile(JsonObject plan, String label, String subtitle) {
        JsonObject data = new JsonObject();
        data.addProperty("title", plan.get("name").getAsString());
        if (subtitle != null) data.addProperty("subtitle", subtitle);
        data.addProperty("detail", money(plan.get("price").getAsLong()) + " / month");
        data.addProperty("description", allowance(plan));
        if (label != null) data.addProperty("labelTitle", label);
        JsonObject tile = new JsonObject();
        tile.addProperty("type", "plan-detail");
        tile.add("data", data);
        return tile;
    }

    static JsonObject planList() {
        JsonObject current = current();
        JsonObject account = BackendServer.account().getAsJsonObject("plan");
        JsonArray mine = new JsonArray();
        mine.add(planTile(current, "Current plan", "Renews on " + account.get("renewal_date").getAsString()));
        JsonArray others = new JsonArray();
        for (JsonElement e : plans().getAsJsonArray("catalogue")) {
            JsonObject plan = e.getAsJsonObject();
            String id = plan.get("id").getAsString();
            if (id.equals(current.get("id").getAsString())) continue;
            boolean upgrade = plan.get("price").getAsLong() > current.get("price").getAsLong();
            JsonObject promo = promotionFor(id);
            JsonObject data = new JsonObject();
            data.addProperty("title", plan.get("name").getAsString());
            data.addProperty("desc", money(plan.get("price").getAsLong()) + " / month" + (promo == null ? ""
                    : " · " + promo.get("title").getAsString()));
            data.addProperty("label", upgrade ? "Upgrade" : "Downgrade");
            data.addProperty("icon", "");
            JsonObject tile = new JsonObject();
            tile.addProperty("type", "tile-nav-right");
            tile.add("data", data);
            tile.add("action", deeplink(plan.get("name").getAsString(), "selfcare://plan-upgrade-details?plan_id=" + id
                    + (promo == null ? "" : "&promotion_id=" + promo.get("id").getAsString())));
            others.add(tile);
        }
        JsonArray widgets = new JsonArray();
        widgets.add(list("Your plan", mine));
        widgets.add(list("Change your plan", others));
        return page(widgets);
    }

    static Reply planDetails(String planId, String promotionId) {
        JsonObject plan = plan(planId);
        if (plan == null) return Reply.error(404, "plan_not_found", "No plan " + planId);
        JsonObject current = current();
        boolean isCurrent = plan.get("id").getAsString().equals(current.get("id").getAsString());
        boolean upgrade = plan.get("price").getAsLong() > current.get("price").getAsLong();
        JsonArray components = new JsonArray();
        JsonObject header = new JsonObject();
        header.addProperty("type", "plan-header");
        JsonObject headerData = new JsonObject();
        headerData.addProperty("title", plan.get("name").getAsString());
        headerData.addProperty("subtitle", allowance(plan));
        JsonObject promo = promotion(promotionId, planId);
        if (promo != null) {
            long price = plan.get("price").getAsLong();
            long first = price - price * promo.get("discount_percent").getAsLong() / 100;
            headerData.addProperty("description", promo.get("title").getAsString() + ": " + money(first));
        }
        header.add("data", headerData);
        components.add(header);
        components.add(planTile(plan, isCurrent ? "Current plan" : null, null));
        if (!isCurrent) {
            JsonObject button = new JsonObject();
            button.addProperty("type", "tile-button");
            JsonObject data = new JsonObject();
            String title = (upgrade ? "Upgrade to " : "Downgrade to ") + plan.get("name").getAsString();
            data.addProperty("title", title);
            button.add("data", data);
            button.add("action", deeplink(title, "selfcare://" + (upgrade ? "upgrade-base-plan" : "downgrade-base-plan")
                    + "?plan_name=" + planId));
            components.add(button);
        }
        JsonArray widgets = new JsonArray();
        widgets.add(list(isCurrent ? "Your current plan" : "Plan details", components));
        return Reply.ok(page(widgets));
    }

    static JsonObject bonus(String title, JsonObject plan) {
        JsonObject data = new JsonObject();
        data.addProperty("value", plan.get("data_gb").getAsLong() * 1_000_000L);
        data.addProperty("unit", "kb");
        data.addProperty("postfix", "per month");
        JsonObject bonus = new JsonObject();
        bonus.addProperty("title", title);
        bonus.addProperty("subtitle", plan.get("name").getAsString());
        bonus.add("data", data);
        return bonus;
    }

    /** Why the replacement refuses a change to this plan in this direction, or null when it takes it. */
    static String refusal(JsonObject plan, boolean upgrade) {
        JsonObject current = current();
        if (plan.get("id").getAsString().equals(current.get("id").getAsString())) {
            return "You are already on " + plan.get("name").getAsString() + ".";
        }
        boolean higher = plan.get("price").getAsLong() > current.get("price").getAsLong();
        if (upgrade && !higher) return plan.get("name").getAsString() + " is not an upgrade of your plan.";
        if (!upgrade && higher) return plan.get("name").getAsString() + " is not a downgrade of your plan.";
        return null;
    }

    static Reply refuse(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("title", "Plan change");
        error.addProperty("description", "We couldn't change your plan");
        error.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.addProperty("code", 40001);
        body.add("error", error);
        return Reply.status(400, body);
    }

    static Reply wrap(JsonObject result) {
        JsonObject body = new JsonObject();
        body.addProperty("code", 0);
        body.addProperty("status", "ok");
        body.add("result", result);
        return Reply.ok(body);
    }

    static Reply changeDetails(String planId, boolean upgrade) {
        JsonObject plan = plan(planId);
        if (plan == null) return refuse("There is no plan " + planId + ".");
        String refusal = refusal(plan, upgrade);
        if (refusal != null) return refuse(refusal);
        JsonObject current = current();
        String verb = upgrade ? "Upgrade" : "Downgrade";
        JsonObject details = new JsonObject();
        details.addProperty("banner_image_url", "");
        details.addProperty("title", verb + " to " + plan.get("name").getAsString());
        details.addProperty("subtitle", money(plan.get("price").getAsLong()) + " / month from today, instead of "
                + money(current.get("price").getAsLong()) + ". " + allowance(plan) + ".");
        details.addProperty("button_title", verb + " now");
        JsonObject planDetails = new JsonObject();
        planDetails.addProperty("id", planId);
        planDetails.addProperty("amount", plan.get("price").getAsDouble());
        details.add("plan_details", planDetails);
        JsonObject meta = new JsonObject();
        meta.add("bonus_old", bonus("Now", current));
        meta.add("bonus_new", bonus("After the change", plan));
        details.add("customer_meta", meta);
        return wrap(details);
    }

    static Reply changePlan(String planId, boolean upgrade) {
        JsonObject plan = plan(planId);
        if (plan == null) return refuse("There is no plan " + planId + ".");
        String refusal = refusal(plan, upgrade);
        if (refusal != null) return refuse(refusal);
        JsonObject account = BackendServer.account().getAsJsonObject("plan");
        JsonObject change = new JsonObject();
        change.addProperty("from", account.get("id").getAsString());
        change.addProperty("to", planId);
        change.addProperty("kind", upgrade ? "upgrade" : "downgrade");
        change.addProperty("date", LocalDate.now().toString());
        plans().getAsJsonArray("changes").add(change);
        account.addProperty("id", planId);
        account.addProperty("name", plan.get("name").getAsString());
        account.addProperty("price", plan.get("price").getAsLong());
        JsonObject params = new JsonObject();
        params.addProperty("title", "Done");
        params.addProperty("deeplink", "selfcare://dashboard");
        JsonObject action = new JsonObject();
        action.addProperty("type", "deeplink");
        action.add("params", params);
        JsonObject result = new JsonObject();
        result.addProperty("title", upgrade ? "Plan upgraded" : "Plan downgraded");
        result.addProperty("message", "You are now on " + plan.get("name").getAsString() + ", "
                + money(plan.get("price").getAsLong()) + " / month.");
        result.add("action", action);
        return wrap(result);
    }

    static final Pattern RENEWAL_SKU = Pattern.compile("renew-(.+)-(\\d+)m");

    static JsonObject tile(String type, JsonObject data) {
        JsonObject tile = new JsonObject();
        tile.addProperty("type", type);
        tile.add("data", data);
        return tile;
    }

    static JsonObject widget(String type, String id, String title, JsonArray components) {
        JsonObject widget = new JsonObject();
        widget.addProperty("type", type);
        if (id != null) widget.addProperty("id", id);
        if (title != null) {
            JsonObject header = new JsonObject();
            header.addProperty("title", title);
            widget.add("header", header);
        }
        widget.add("components", components);
        return widget;
    }

    static JsonObject detail(String text) {
        JsonObject detail = new JsonObject();
        detail.addProperty("image", "");
        detail.addProperty("text", text);
        return detail;
    }

    static long renewalPrice(JsonObject plan, JsonObject period) {
        long full = plan.get("price").getAsLong() * period.get("months").getAsLong();
        return full - full * period.get("discount_percent").getAsLong() / 100;
    }

    static JsonObject period(long months) {
        for (JsonElement e : plans().getAsJsonArray("renewal_periods")) {
            if (e.getAsJsonObject().get("months").getAsLong() == months) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonObject addon(String sku) {
        for (JsonElement e : plans().getAsJsonArray("renewal_addons")) {
            if (sku.equals(e.getAsJsonObject().get("sku").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    static LocalDate renewedTo(long months) {
        return LocalDate.parse(BackendServer.account().getAsJsonObject("plan").get("renewal_date").getAsString()).plusMonths(months);
    }

    static Reply renewalPage(String customerPlan) {
        JsonObject plan = customerPlan == null || customerPlan.isEmpty() ? current() : plan(customerPlan);
        if (plan == null) return Reply.error(404, "plan_not_found", "No plan " + customerPlan);
        JsonArray radios = new JsonArray();
        boolean first = true;
        for (JsonElement e : plans().getAsJsonArray("renewal_periods")) {
            JsonObject period = e.getAsJsonObject();
            JsonObject radio = new JsonObject();
            radio.addProperty("checked", first);
            JsonObject collapsed = new JsonObject();
            collapsed.addProperty("bottomText", period.get("title").getAsString() + ": " + money(renewalPrice(plan, period)));
            JsonObject expanded = new JsonObject();
            expanded.addProperty("bottomText", period.get("title").getAsString() + ": " + money(renewalPrice(plan, period)));
            JsonArray details = new JsonArray();
            details.add(detail(allowance(plan)));
            details.add(detail("Renews to " + renewedTo(period.get("months").getAsLong())));
            expanded.add("details", details);
            JsonObject cardAction = new JsonObject();
            cardAction.add("collapsed", collapsed);
            cardAction.add("expanded", expanded);
            JsonObject image = new JsonObject();
            image.addProperty("type", "image");
            image.addProperty("url", "");
            JsonObject data = new JsonObject();
            data.add("radio", radio);
            data.add("cardAction", cardAction);
            data.add("images", image);
            data.addProperty("sku", "renew-" + plan.get("id").getAsString() + "-" + period.get("months").getAsLong() + "m");
            JsonObject visibility = new JsonObject();
            visibility.addProperty("id", "renewal-addons");
            JsonObject actionData = new JsonObject();
            actionData.add("widget_visibility", visibility);
            JsonObject action = new JsonObject();
            action.addProperty("type", "widget_visibility");
            action.add("data", actionData);
            JsonObject tile = tile("tile-image-radio-expandable", data);
            tile.add("action", action);
            radios.add(tile);
            first = false;
        }
        JsonArray checkboxes = new JsonArray();
        for (JsonElement e : plans().getAsJsonArray("renewal_addons")) {
            JsonObject addon = e.getAsJsonObject();
            JsonObject checkbox = new JsonObject();
            checkbox.addProperty("text", money(addon.get("price").getAsLong()));
            checkbox.addProperty("checked", false);
            JsonObject data = new JsonObject();
            data.addProperty("title", addon.get("title").getAsString());
            data.addProperty("subtitle", money(addon.get("price").getAsLong()) + " / month");
            data.addProperty("description", addon.get("description").getAsString());
            data.addProperty("sku", addon.get("sku").getAsString());
            data.add("checkbox", checkbox);
            checkboxes.add(tile("tile-image-text-checkboxed", data));
        }
        JsonObject footerData = new JsonObject();
        footerData.addProperty("title", "Continue");
        JsonObject footer = tile("tile-button-footer-deeplinked", footerData);
        footer.add("action", deeplink("Order summary", "selfcare://plan-order-summary"));
        JsonArray sticky = new JsonArray();
        sticky.add(footer);
        JsonArray widgets = new JsonArray();
        widgets.add(widget("list", "renewal-periods", "Renew " + plan.get("name").getAsString(), radios));
        widgets.add(widget("list", "renewal-addons", "Add to your renewal", checkboxes));
        widgets.add(widget("bottom-sticky", null, null, sticky));
        JsonObject page = new JsonObject();
        page.add("widgets", widgets);
        return Reply.ok(page);
    }

    /** One priced line of an order: [title, sku, amount], or null for an item that isn't sold. */
    static List<Object[]> orderLines(String items) {
        List<Object[]> lines = new ArrayList<>();
        long months = 1;
        for (String sku : items == null ? new String[0] : items.split(",")) {
            Matcher m = RENEWAL_SKU.matcher(sku);
            if (m.matches() && plan(m.group(1)) != null && period(Long.parseLong(m.group(2))) != null) {
                months = Long.parseLong(m.group(2));
                JsonObject plan = plan(m.group(1));
                JsonObject period = period(months);
                lines.add(0, new Object[] {plan.get("name").getAsString() + ", " + period.get("title").getAsString(), sku,
                        renewalPrice(plan, period)});
            } else if (addon(sku) != null) {
                lines.add(new Object[] {addon(sku).get("title").getAsString(), sku, addon(sku).get("price").getAsLong()});
            } else if (!sku.isEmpty()) {
                return null;
            }
        }
        if (lines.isEmpty() || !RENEWAL_SKU.matcher((String) lines.get(0)[1]).matches()) return null;
        for (Object[] line : lines) {
            if (addon((String) line[1]) != null) {
                line[0] = line[0] + ", " + months + (months == 1 ? " month" : " months");
                line[2] = (Long) line[2] * months;
            }
        }
        return lines;
    }

    static Reply orderSummary(String items) {
        List<Object[]> lines = orderLines(items);
        if (lines == null) return Reply.error(400, "invalid_items", "Pick a renewal for your plan.");
        JsonObject image = new JsonObject();
        image.addProperty("type", "image");
        image.addProperty("url", "");
        JsonObject imageData = new JsonObject();
        imageData.add("images", image);
        JsonArray banner = new JsonArray();
        banner.add(tile("tile-horizontal", imageData));
        JsonArray summary = new JsonArray();
        long total = 0;
        for (Object[] line : lines) {
            JsonObject data = new JsonObject();
            data.addProperty("title", (String) line[0]);
            data.addProperty("subTitle", money((Long) line[2]));
            data.addProperty("sku", (String) line[1]);
            data.addProperty("productName", (String) line[0]);
            summary.add(tile("tile-horizontal-title-subtitle", data));
            total += (Long) line[2];
        }
        JsonObject totalData = new JsonObject();
        totalData.addProperty("title", "Total");
        totalData.addProperty("subTitle", money(total));
        totalData.addProperty("amount", total);
        JsonObject footerData = new JsonObject();
        footerData.addProperty("title", "Renew now");
        JsonObject footer = tile("tile-button-footer-deeplinked", footerData);
        footer.add("action", deeplink("Renew now", "selfcare://dashboard"));
        JsonArray sticky = new JsonArray();
        sticky.add(tile("tile-vertical-title-subtitle", totalData));
        sticky.add(footer);
        JsonArray widgets = new JsonArray();
        widgets.add(widget("list", "order", "Your order", banner));
        widgets.add(widget("bordered-list", "payment-summary", "Payment summary", summary));
        widgets.add(widget("tile-bottom-horizontal-sticky", null, null, sticky));
        JsonObject page = new JsonObject();
        page.add("widgets", widgets);
        return Reply.ok(page);
    }

    static Reply buy(JsonObject request) {
        StringBuilder items = new StringBuilder();
        for (JsonElement e : request.getAsJsonArray("subscription_items")) {
            if (items.length() > 0) items.append(',');
            items.append(e.getAsJsonObject().get("product_id").getAsString());
        }
        List<Object[]> lines = orderLines(items.toString());
        if (lines == null) return Reply.error(400, "invalid_items", "Pick a renewal for your plan.");
        long total = 0;
        for (Object[] line : lines) total += (Long) line[2];
        if (request.get("subscription_amt").getAsBigDecimal().longValue() != total) {
            return Reply.error(400, "amount_mismatch", "The price of your order has changed. Please check it again.");
        }
        Matcher m = RENEWAL_SKU.matcher((String) lines.get(0)[1]);
        m.matches();
        JsonObject plan = BackendServer.account().getAsJsonObject("plan");
        if (!m.group(1).equals(plan.get("id").getAsString())) {
            return Reply.error(400, "not_your_plan", "You can only renew your own plan.");
        }
        String renewedTo = renewedTo(Long.parseLong(m.group(2))).toString();
        JsonArray bills = BackendServer.account().getAsJsonArray("bills");
        String billId = "bill-renewal-" + (plans().getAsJsonArray("renewals").size() + 1);
        JsonObject bill = new JsonObject();
        bill.addProperty("id", billId);
        bill.addProperty("month", LocalDate.now().toString().substring(0, 7));
        bill.addProperty("title", "Plan renewal to " + renewedTo);
        bill.addProperty("amount", total);
        bill.addProperty("due_date", LocalDate.now().plusDays(14).toString());
        bill.addProperty("status", "unpaid");
        bills.add(bill);
        JsonObject renewal = new JsonObject();
        renewal.addProperty("items", items.toString());
        renewal.addProperty("amount", total);
        renewal.addProperty("from", plan.get("renewal_date").getAsString());
        renewal.addProperty("to", renewedTo);
        renewal.addProperty("bill", billId);
        plans().getAsJsonArray("renewals").add(renewal);
        plan.addProperty("renewal_date", renewedTo);
        JsonObject result = new JsonObject();
        result.add("action", deeplink("Home", "selfcare://dashboard"));
        JsonObject body = new JsonObject();
        body.addProperty("code", 0);
        body.add("result", result);
        return Reply.ok(body);
    }
}
