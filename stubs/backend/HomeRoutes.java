// Stand-in: the home calls of the operator's back end (see BackendServer), computed from the account state.
package backend;

import static backend.BackendServer.route;

import backend.BackendServer.Reply;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

final class HomeRoutes {
    private HomeRoutes() {}

    static void register() {
        // DashboardApi.getDashboard: the legacy home's cards. The body names the sections that the
        // app asks for (the dashboard_request asset); each is answered from the account.
        BackendServer.own("POST", "v4/[a-z]+/[a-z]+/mobile/telco/dashboard", call -> Reply.ok(dashboard(call.json(), LoginRoutes.sessionUser(call))));
        // ProfileApi.getTelcoProfile: the signed-in user's telco profile (UserProfileParser's keys).
        BackendServer.own("GET", "v4/[a-z]+/[a-z]+/mobile/telco/profile", call -> Reply.ok(telcoProfile(LoginRoutes.sessionUser(call))));
        // SettingsApi.getOptionList: the settings options named by option_id (a JSON array).
        route("GET", "v4/[a-z]+/[a-z]+/mobile/settings/option/list/get", call -> Reply.ok(options(call.query.get("option_id"))));
    }

    /** The sections asked for; a user with no plan (not the account's customer) has none. */
    static JsonObject dashboard(JsonObject request, JsonObject user) {
        JsonObject account = BackendServer.account();
        JsonObject out = new JsonObject();
        out.addProperty("code", 0);
        out.addProperty("error_code", 0);
        if (user != account.getAsJsonObject("customer")) return out;
        if (request.has("base")) out.add("base", base(account));
        if (request.has("bill")) out.add("bill", bill(account));
        JsonObject unpaid = firstUnpaid(account);
        if (request.has("outstanding_bill") && unpaid != null) out.add("outstanding_bill", outstanding(account, unpaid));
        SurveysRoutes.addSurvey(out);
        return out;
    }

    /** The plan card: the plan's name, data left, the balance, calls and SMS left and the renewal date. */
    static JsonObject base(JsonObject account) {
        JsonObject plan = account.getAsJsonObject("plan");
        JsonObject usage = account.getAsJsonObject("usage");
        double dataTotal = allowance(account, "data_gb");
        double dataLeft = Math.max(0, dataTotal - usage.get("data_gb").getAsDouble());
        long callsTotal = (long) allowance(account, "calls_min");
        long smsTotal = (long) allowance(account, "sms");
        long callsLeft = Math.max(0, callsTotal - usage.get("calls_min").getAsLong());
        long smsLeft = Math.max(0, smsTotal - usage.get("sms").getAsLong());

        JsonObject summary = new JsonObject();
        summary.add("header", text(plan.get("name").getAsString()));
        JsonArray components = new JsonArray();
        // Each entry: its label (title) over its amount (subtitle), which diagnosis reads as the data left.
        components.add(component("Data left of " + number(dataTotal) + " GB", number(dataLeft) + " GB"));
        components.add(component("Balance", money(account, account.getAsJsonObject("balance").get("amount").getAsLong())));
        summary.add("components", components);
        JsonObject tooltip = new JsonObject();
        tooltip.add("action", deeplink("Plan usage", "selfcare://plan-usage"));
        summary.add("tooltip", tooltip);

        JsonObject detail = new JsonObject();
        detail.add("calls_idd_usage", new JsonArray());
        JsonObject dataUsage = usage(number(dataLeft) + " GB", "of " + number(dataTotal) + " GB");
        dataUsage.add("representation", chart(dataLeft));
        detail.add("data_usage", dataUsage);
        detail.add("calls_usage", usage(callsLeft + " min", "of " + callsTotal + " min"));
        detail.add("sms_usage", usage(smsLeft + " SMS", "of " + smsTotal + " SMS"));
        detail.add("footer", text(callsLeft + " min calls and " + smsLeft + " SMS left. Renews on "
                + date(plan.get("renewal_date").getAsString())));

        JsonObject data = new JsonObject();
        data.addProperty("left", dataLeft);
        data.addProperty("total", dataTotal);
        JsonObject meta = new JsonObject();
        meta.add("data", data);

        JsonObject base = new JsonObject();
        base.add("meta", meta);
        base.add("summary", summary);
        base.add("detail", detail);
        return base;
    }

    /** The bills card: the latest bill and whether it is paid, leading to the bills screen. */
    static JsonObject bill(JsonObject account) {
        JsonArray bills = account.getAsJsonArray("bills");
        JsonObject header = new JsonObject();
        header.addProperty("value", "Bills");
        header.add("action", deeplink("Bills", "selfcare://bills"));
        JsonObject content = new JsonObject();
        if (bills.size() == 0) {
            content.addProperty("description", "No bills yet");
        } else {
            JsonObject latest = bills.get(0).getAsJsonObject();
            String status = "unpaid".equals(latest.get("status").getAsString())
                    ? "due on " + date(latest.get("due_date").getAsString())
                    : "paid";
            content.addProperty("description", latest.get("title").getAsString() + ": "
                    + money(account, latest.get("amount").getAsLong()) + ", " + status);
        }
        content.add("action", deeplink("Bills", "selfcare://bills"));
        JsonObject button = new JsonObject();
        button.addProperty("title", "View bills");
        button.add("action", deeplink("Bills", "selfcare://bills"));
        content.add("button", button);
        JsonObject summary = new JsonObject();
        summary.add("header", header);
        summary.add("content", content);
        JsonObject bill = new JsonObject();
        bill.add("summary", summary);
        return bill;
    }

    /** The pay-now card of the oldest unpaid bill. */
    static JsonObject outstanding(JsonObject account, JsonObject unpaid) {
        JsonObject summary = new JsonObject();
        summary.addProperty("bill", money(account, unpaid.get("amount").getAsLong()));
        summary.addProperty("title", unpaid.get("title").getAsString());
        summary.addProperty("message", unpaid.get("title").getAsString() + " bill: "
                + money(account, unpaid.get("amount").getAsLong()));
        summary.addProperty("due_date", "Due on " + date(unpaid.get("due_date").getAsString()));
        JsonObject button = new JsonObject();
        button.addProperty("title", "Pay now");
        summary.add("button", button);
        JsonObject outstanding = new JsonObject();
        outstanding.add("summary", summary);
        return outstanding;
    }

    /** The user's names; the account's plan, e-mail and card only for the account's customer. */
    static JsonObject telcoProfile(JsonObject customer) {
        JsonObject account = BackendServer.account();
        JsonObject profile = new JsonObject();
        profile.addProperty("first_name", customer.get("first_name").getAsString());
        profile.addProperty("last_name", customer.get("last_name").getAsString());
        if (customer != account.getAsJsonObject("customer")) return profile;
        JsonObject email = new JsonObject();
        email.addProperty("value", customer.get("email").getAsString());
        email.addProperty("status", "verification_done");
        email.addProperty("visible", true);
        email.addProperty("can_edit", true);
        profile.add("email", email);
        profile.addProperty("service_instance_number", customer.get("account_number").getAsString());
        profile.addProperty("plan_name", account.getAsJsonObject("plan").get("name").getAsString());
        profile.addProperty("account_status", customer.get("telco_status").getAsString());
        // The roaming cap (UserProfileParser's "roaming" price): its amount in the account's currency.
        profile.add("roaming", AddonsRoutes.price(account.getAsJsonObject("roaming").get("cap").getAsDouble()));
        // The account's switches (referrals, the plan's kind, the port-in entry...), under the profile's names.
        if (customer.has("switches")) {
            for (java.util.Map.Entry<String, JsonElement> e : customer.getAsJsonObject("switches").entrySet()) profile.add(e.getKey(), e.getValue());
        }
        JsonObject billing = account.getAsJsonObject("billing");
        if (billing != null && billing.has("payment_card")) {
            JsonObject card = billing.getAsJsonObject("payment_card");
            JsonObject creditCard = new JsonObject();
            creditCard.addProperty("last_four_digits", card.get("last4").getAsString());
            creditCard.addProperty("paytype", card.get("brand").getAsString());
            creditCard.addProperty("visible", true);
            creditCard.addProperty("can_edit", true);
            profile.add("credit_card", creditCard);
        }
        // The billing address (UserProfileParser's billing_address), which the address form starts from.
        profile.add("billing_address", account.getAsJsonObject("profile").getAsJsonObject("billing_address").deepCopy());
        return profile;
    }

    /** The account's settings options ("settings_options") whose ids the query names. */
    static JsonArray options(String ids) {
        JsonArray out = new JsonArray();
        JsonArray all = BackendServer.account().getAsJsonArray("settings_options");
        if (ids == null || all == null) return out;
        List<String> wanted = Arrays.asList(ids.split(","));
        for (JsonElement e : all) {
            if (wanted.contains(e.getAsJsonObject().get("option_id").getAsString())) out.add(e);
        }
        return out;
    }

    static JsonObject firstUnpaid(JsonObject account) {
        JsonObject oldest = null;
        for (JsonElement e : account.getAsJsonArray("bills")) {
            if ("unpaid".equals(e.getAsJsonObject().get("status").getAsString()) && (oldest == null
                    || e.getAsJsonObject().get("due_date").getAsString().compareTo(oldest.get("due_date").getAsString()) < 0)) oldest = e.getAsJsonObject();
        }
        return oldest;
    }

    /** The plan's allowances in the plans catalogue (data_gb, calls_min, sms). */
    static JsonObject catalogueEntry(JsonObject account, String planId) {
        for (JsonElement e : account.getAsJsonObject("plans").getAsJsonArray("catalogue")) {
            if (planId.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        }
        throw new IllegalStateException("The plan " + planId + " is not in the catalogue");
    }

    /** One kind's allowance (data_gb, calls_min or sms): the plan's, and the active add-ons' on top. */
    static double allowance(JsonObject account, String kind) {
        double plan = catalogueEntry(account, account.getAsJsonObject("plan").get("id").getAsString()).get(kind).getAsDouble();
        if ("data_gb".equals(kind)) return plan + AddonsRoutes.addedDataGb();
        return plan + AddonsRoutes.added("calls_min".equals(kind) ? "calls" : kind);
    }

    static JsonObject deeplink(String title, String link) {
        JsonObject target = new JsonObject();
        target.addProperty("title", title);
        target.addProperty("link", link);
        JsonObject data = new JsonObject();
        data.add("deeplink", target);
        JsonObject action = new JsonObject();
        action.addProperty("type", "deeplink");
        action.add("data", data);
        return action;
    }

    static JsonObject text(String value) {
        JsonObject text = new JsonObject();
        text.addProperty("value", value);
        return text;
    }

    static JsonObject component(String title, String subtitle) {
        JsonObject component = new JsonObject();
        component.add("title", text(title));
        component.add("subtitle", text(subtitle));
        return component;
    }

    /** The data chart as diagnosis reads it: its type and, in its centre, the data left in KB (1 GB = 1024 x 1024 KB). */
    static JsonObject chart(double leftGb) {
        JsonObject center = new JsonObject();
        center.addProperty("value", Math.round(leftGb * 1024 * 1024));
        JsonObject info = new JsonObject();
        info.add("center_data", center);
        JsonObject chart = new JsonObject();
        chart.addProperty("type", "chart");
        chart.add("chart_info", info);
        return chart;
    }

    static JsonObject usage(String left, String of) {
        JsonArray components = new JsonArray();
        components.add(component(left, of));
        JsonObject usage = new JsonObject();
        usage.add("components", components);
        return usage;
    }

    /** An amount in the account's currency, e.g. Rp165.000. */
    static String money(JsonObject account, long amount) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ROOT);
        symbols.setGroupingSeparator('.');
        return account.getAsJsonObject("balance").get("symbol").getAsString()
                + new DecimalFormat("#,##0", symbols).format(amount);
    }

    static String number(double value) {
        return new BigDecimal(Double.toString(value)).stripTrailingZeros().toPlainString();
    }

    /** 2027-01-05 as 5 Jan 2027. */
    static String date(String iso) {
        return LocalDate.parse(iso).format(DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH));
    }
}
