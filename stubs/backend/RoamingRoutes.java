// Stand-in: the roaming calls of the operator's back end (see BackendServer), computed from the account state.
package backend;

import static backend.BackendServer.route;

import backend.BackendServer.Reply;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class RoamingRoutes {
    private RoamingRoutes() {}

    static void register() {
        // QuiltApi.getPage("dashboard-roaming"): the roaming page (RoamingFragment, page 9000).
        route("GET", "api/v1/quilt/page/dashboard-roaming", call -> Reply.ok(page()));
        // app/settings3/SettingsApi.getSettingsMap / getSettings: the telco settings named in "keys".
        route("GET", "v4/id/[a-z]+/mobile/telco/settings", call -> Reply.ok(settings(call.query.get("keys"))));
        // SettingsApi.saveRoamingSettings: RoamingSetRequest {value, key} -> SetRoamingStatusResponse.
        route("POST", "v4/id/[a-z]+/mobile/telco/settings", call -> save(call.json()));
        // AccountService.setRoamingCap (v4 form "limit"; v5 adds "token"): the monthly roaming cap.
        route("POST", "v[45]/[a-z]+/[a-z]+/mobile/account/cap/roaming/set", call -> setCap(ProfileRoutes.fields(call)));
        // PlanRatesApi.getSupportedCountries: the countries that have roaming rates (CountryListResponse).
        route("GET", "v4/[a-z]+/[a-z]+/mobile/plan/get/countries/list", call -> Reply.ok(countries()));
        // PlanRatesApi.getPlanRates: one country's rates (RatesMapper), or not_found for a country not listed.
        route("GET", "v4/[a-z]+/[a-z]+/mobile/plan/rates/([^/]+)", call -> rates(call.group(1)));
        // api/service/SettingsApi.getSupportDetails: the support contacts (e-mail, WhatsApp, help-centre
        // category and section) that SettingsHandler stores; the roaming cap page names the e-mail.
        route("GET", "v4/[a-z]+/[a-z]+/mobile/settings/support/details/get",
                call -> Reply.ok(BackendServer.account().getAsJsonObject("help").getAsJsonObject("support")));
    }

    static JsonObject roaming() {
        return BackendServer.account().getAsJsonObject("roaming");
    }

    static boolean on(JsonObject roaming) {
        return "on".equals(roaming.get("status").getAsString());
    }

    /**
     * The page: its title bar, then a list headed by the roaming status, one row per country with
     * its cheapest pack (or its pay-as-you-go data rate), the active packs, and a button that opens
     * the roaming status setting.
     */
    static JsonObject page() {
        JsonObject account = BackendServer.account();
        JsonObject roaming = roaming();
        JsonArray components = new JsonArray();
        JsonObject status = new JsonObject();
        status.addProperty("title", "Roaming");
        status.addProperty("detail", on(roaming) ? "On" : "Off");
        status.addProperty("description", on(roaming)
                ? "Calls, SMS and data work abroad on partner networks."
                : "Turn roaming on before you travel to use your number abroad.");
        components.add(UsageRoutes.card("plan-detail", status));
        for (JsonElement e : roaming.getAsJsonArray("countries")) {
            JsonObject country = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("title", country.get("name").getAsString());
            JsonObject cheapest = null;
            for (JsonElement p : country.getAsJsonArray("packs")) {
                JsonObject pack = p.getAsJsonObject();
                if (cheapest == null || pack.get("price").getAsLong() < cheapest.get("price").getAsLong()) cheapest = pack;
            }
            int packs = country.getAsJsonArray("packs").size();
            if (cheapest == null) {
                row.addProperty("detail", "No packs");
            } else {
                row.addProperty("detail", packs + (packs == 1 ? " pack" : " packs") + " from "
                        + HomeRoutes.money(account, cheapest.get("price").getAsLong()));
            }
            if (!country.get("rates").isJsonNull()) {
                row.addProperty("description", "Data " + HomeRoutes.money(account,
                        country.getAsJsonObject("rates").get("data_mb").getAsLong()) + "/MB without a pack");
            }
            components.add(UsageRoutes.card("plan-detail", row));
        }
        for (JsonElement e : roaming.getAsJsonArray("active_packs")) {
            JsonObject pack = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("title", pack.get("name").getAsString());
            row.addProperty("detail", "Active until " + HomeRoutes.date(pack.get("expiry").getAsString()));
            components.add(UsageRoutes.card("plan-detail", row));
        }
        JsonObject button = new JsonObject();
        button.addProperty("title", on(roaming) ? "Turn roaming off" : "Turn roaming on");
        JsonObject tile = UsageRoutes.card("tile-button", button);
        tile.add("action", HomeRoutes.deeplink("Roaming status", "selfcare://settings-roaming-status"));
        components.add(tile);
        JsonObject header = new JsonObject();
        header.addProperty("title", on(roaming) ? "Roaming is on" : "Roaming is off");
        JsonObject list = new JsonObject();
        list.addProperty("type", "list");
        list.add("header", header);
        list.add("components", components);
        JsonArray widgets = new JsonArray();
        widgets.add(list);
        JsonObject titleBar = new JsonObject();
        titleBar.addProperty("type", "page-navigation-bar");
        JsonObject title = new JsonObject();
        title.addProperty("title", "Roaming");
        titleBar.add("header", title);
        JsonArray pageWidgets = new JsonArray();
        pageWidgets.add(titleBar);
        JsonObject page = new JsonObject();
        page.add("widgets", widgets);
        page.add("pageWidgets", pageWidgets);
        return page;
    }

    /** The settings named in keys (comma-separated), each as a RoamingStatus; unknown keys are left out. */
    static JsonObject settings(String keys) {
        JsonObject out = new JsonObject();
        if (keys == null) return out;
        for (String key : keys.split(",")) {
            if ("roaming_status".equals(key.trim())) out.add("roaming_status", status());
            if ("roaming_cap".equals(key.trim())) out.add("roaming_cap", cap());
        }
        return out;
    }

    /** roaming_status: its options, the account's one selected. */
    static JsonObject status() {
        JsonObject roaming = roaming();
        JsonObject status = new JsonObject();
        status.addProperty("title", "Roaming");
        status.addProperty("subtitle", on(roaming) ? "On" : "Off");
        status.addProperty("type", "list");
        status.addProperty("selected", roaming.get("status").getAsString());
        JsonArray list = new JsonArray();
        for (JsonElement e : roaming.getAsJsonArray("status_options")) {
            JsonObject option = e.getAsJsonObject().deepCopy();
            option.addProperty("selected", option.get("value").getAsString().equals(roaming.get("status").getAsString()));
            option.addProperty("email", false);
            list.add(option);
        }
        status.add("list", list);
        return status;
    }

    /** roaming_cap: the account's cap, selected, and the other amounts offered. */
    static JsonObject cap() {
        JsonObject account = BackendServer.account();
        long current = roaming().get("cap").getAsLong();
        JsonObject cap = new JsonObject();
        cap.addProperty("title", "Roaming cap");
        cap.addProperty("subtitle", HomeRoutes.money(account, current));
        cap.addProperty("type", "list");
        cap.addProperty("selected", String.valueOf(current));
        // The account's cap comes first (the page's footer names the first entry), then the other amounts.
        JsonArray amounts = new JsonArray();
        amounts.add(current);
        for (JsonElement e : roaming().getAsJsonArray("cap_options")) {
            if (e.getAsLong() != current) amounts.add(e);
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : amounts) {
            long amount = e.getAsLong();
            JsonObject option = new JsonObject();
            option.addProperty("value", String.valueOf(amount));
            option.addProperty("title", HomeRoutes.money(account, amount));
            option.addProperty("description", "Roaming charges stop at " + HomeRoutes.money(account, amount) + " a month.");
            option.addProperty("selected", amount == current);
            option.addProperty("email", false);
            list.add(option);
        }
        cap.add("list", list);
        return cap;
    }

    /** Sets the roaming cap to one of the amounts listed (those offered, or the account's own); code 0 on success. */
    static Reply setCap(java.util.Map<String, String> form) {
        double limit;
        try {
            limit = Double.parseDouble(String.valueOf(form.get("limit")));
        } catch (NumberFormatException e) {
            return Reply.error(400, "40803", "The cap must be an amount.");
        }
        JsonArray listed = roaming().getAsJsonArray("cap_options").deepCopy();
        listed.add(roaming().get("cap"));
        for (JsonElement e : listed) {
            if (e.getAsLong() == limit) {
                roaming().addProperty("cap", e.getAsLong());
                JsonObject answer = new JsonObject();
                answer.addProperty("code", 0);
                return Reply.ok(answer);
            }
        }
        return Reply.error(400, "40804", "The cap can be one of the amounts offered.");
    }

    /** Sets a roaming setting: roaming_status takes one of its options' values; code 0 on success. */
    static Reply save(JsonObject request) {
        String key = request.has("key") && !request.get("key").isJsonNull() ? request.get("key").getAsString() : "";
        String value = request.has("value") && !request.get("value").isJsonNull() ? request.get("value").getAsString() : "";
        JsonObject answer = new JsonObject();
        if (!"roaming_status".equals(key)) {
            return Reply.error(400, "40801", "Unknown setting: " + key);
        }
        boolean known = false;
        for (JsonElement e : roaming().getAsJsonArray("status_options")) {
            known |= e.getAsJsonObject().get("value").getAsString().equals(value);
        }
        if (!known) {
            return Reply.error(400, "40802", "Roaming can be set on or off.");
        }
        roaming().addProperty("status", value);
        answer.addProperty("code", 0);
        return Reply.ok(answer);
    }

    /** The countries as the list parser reads them: the top ones ("top") and all, each with prefix, name and ISO code. */
    static JsonObject countries() {
        JsonArray top = new JsonArray();
        JsonArray all = new JsonArray();
        for (JsonElement e : roaming().getAsJsonArray("countries")) {
            JsonObject country = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("countryprefix", country.get("prefix").getAsInt());
            item.addProperty("countryname", country.get("name").getAsString());
            item.addProperty("alpha2code", country.get("iso").getAsString());
            if (country.get("top").getAsBoolean()) top.add(item);
            all.add(item);
        }
        JsonObject out = new JsonObject();
        out.addProperty("code", 0);
        out.add("topCountries", top);
        out.add("list", all);
        return out;
    }

    /**
     * A country's pay-as-you-go rates under "roaming": data per MB, calls per minute and SMS, with its
     * partner networks; a country with no rates gets no rate groups at all.
     */
    static Reply rates(String iso) {
        JsonObject country = null;
        for (JsonElement e : roaming().getAsJsonArray("countries")) {
            if (e.getAsJsonObject().get("iso").getAsString().equalsIgnoreCase(iso)) country = e.getAsJsonObject();
        }
        if (country == null) return Reply.error(404, "country_not_found", "No roaming rates for " + iso);
        JsonObject out = new JsonObject();
        out.addProperty("code", 0);
        out.addProperty("prefix", String.valueOf(country.get("prefix").getAsInt()));
        out.addProperty("providers", country.get("providers").getAsString());
        if (country.get("rates").isJsonNull()) return Reply.ok(out);
        JsonObject rates = country.getAsJsonObject("rates");
        JsonObject entry = new JsonObject();
        entry.add("data", rate("Data", rates.get("data_mb").getAsLong(), "MB"));
        JsonObject calls = rate("Calls", rates.get("call_min").getAsLong(), "min");
        calls.addProperty("prefix", country.get("prefix").getAsInt());
        JsonArray callList = new JsonArray();
        callList.add(rate("Calls to +" + country.get("prefix").getAsInt(), rates.get("call_min").getAsLong(), "min"));
        calls.add("rate_list", callList);
        entry.add("calls", calls);
        JsonObject sms = rate("SMS", rates.get("sms").getAsLong(), "sms");
        JsonArray smsList = new JsonArray();
        smsList.add(rate("SMS to any number", rates.get("sms").getAsLong(), "sms"));
        sms.add("rate_list", smsList);
        entry.add("sms", sms);
        JsonArray list = new JsonArray();
        list.add(entry);
        JsonObject roaming = new JsonObject();
        roaming.addProperty("title", "Roaming in " + country.get("name").getAsString());
        roaming.addProperty("subtitle", "On " + country.get("providers").getAsString());
        roaming.add("list", list);
        out.add("roaming", roaming);
        return Reply.ok(out);
    }

    /** One rate: its title and its price per unit. */
    static JsonObject rate(String title, long amount, String unit) {
        JsonObject price = AddonsRoutes.price(amount);
        price.addProperty("unit", unit);
        JsonObject rate = new JsonObject();
        rate.addProperty("title", title);
        rate.add("price", price);
        return rate;
    }
}
