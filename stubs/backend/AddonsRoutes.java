// Stand-in: the addons calls of the operator's back end (see BackendServer), computed from the account state.
package backend;

import static backend.BackendServer.route;

import backend.BackendServer.Reply;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;

final class AddonsRoutes {
    private static final String V4 = "v4/[a-z]+/[a-z]+/mobile/";
    private static final long KB_PER_GB = 1024L * 1024L;

    private AddonsRoutes() {}

    static void register() {
        // AccountService.getPlanDetails: the plan's allowances and price with what the account has added.
        route("GET", V4 + "account/plan/details/get", call -> Reply.ok(planDetails()));
        // AccountService.getGeneralAddons: the general add-ons on offer (a JSON array).
        route("GET", V4 + "account/addon/general/all/get", call -> Reply.ok(generalOffers()));
        // AccountService.getExtraAddons: the extra data, calls and SMS steps of the customise page.
        route("GET", V4 + "account/addon/extra/all/get", call -> Reply.ok(extraOffers()));
        // AccountService.updateExtraAddonsBatch: the customise page's changes, {extra: [{id, action, type}], uuid}.
        route("POST", V4 + "account/addon/extra/update/batch/set", call -> extraBatch(call.json()));
        // AccountService.getTopupAddons: the boosts on offer, under "result".
        route("GET", V4 + "account/addon/topup/all/get", call -> Reply.ok(result(boostOffers())));
        // AccountService.updateTopupSettings: buys a boost (form fields id, action, payment), paid from the balance.
        route("POST", V4 + "account/topup/update/set", call -> buyBoost(form(call.body)));
        // UnlimitedDataRollOverApi.getUsageDataDetails: the roll-over page (type=rollover).
        route("GET", V4 + "account/usage/data/details/get", call -> Reply.ok(rolloverPage("true".equals(call.query.get("header_carousel")))));
        // UnlimitedDataRollOverApi.updateGeneralSettings / AccountService.updateAddon: turns a service
        // (roll-over, a general add-on) on or off; {id, action, uuid} as JSON or as form fields.
        route("POST", V4 + "account/general/update/set", call ->
                updateGeneral(call.body.trim().startsWith("{") ? asMap(call.json()) : form(call.body)));
    }

    static JsonObject addons() {
        return BackendServer.account().getAsJsonObject("addons");
    }

    static JsonObject boosts() {
        return BackendServer.account().getAsJsonObject("boosts");
    }

    /** The plan's allowances: the plans' catalogue entry of the account's plan. */
    static JsonObject allowance() {
        String id = BackendServer.account().getAsJsonObject("plan").get("id").getAsString();
        for (JsonElement e : BackendServer.account().getAsJsonObject("plans").getAsJsonArray("catalogue")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        }
        throw new IllegalStateException("No catalogue entry for plan " + id);
    }

    static JsonObject find(JsonArray list, String id) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    static boolean active(String id) {
        for (JsonElement e : addons().getAsJsonArray("active")) {
            if (e.getAsString().equals(id)) return true;
        }
        return false;
    }

    /**
     * The data this cycle that the account's add-ons give on top of its plan: active data extras and
     * general add-ons, bought boosts and the carried-over data while roll-over is on (for home's and
     * usage's totals).
     */
    static double addedDataGb() {
        double gb = added("data");
        for (JsonElement e : boosts().getAsJsonArray("active")) {
            gb += find(boosts().getAsJsonArray("catalogue"), e.getAsJsonObject().get("id").getAsString()).get("amount").getAsDouble();
        }
        if (rollover().get("active").getAsBoolean()) gb += rollover().get("carried_gb").getAsDouble();
        return gb;
    }

    /** What the account's active add-ons of one type (data, calls, sms) give on top of its plan. */
    static double added(String type) {
        double amount = 0;
        for (JsonElement e : addons().getAsJsonArray("catalogue")) {
            JsonObject offer = e.getAsJsonObject();
            if (active(offer.get("id").getAsString()) && type.equals(offer.get("type").getAsString())) {
                amount += offer.get("amount").getAsDouble();
            }
        }
        return amount;
    }

    static JsonObject price(double value) {
        JsonObject balance = BackendServer.account().getAsJsonObject("balance");
        JsonObject price = new JsonObject();
        price.addProperty("prefix", balance.get("symbol").getAsString());
        price.addProperty("value", value);
        price.addProperty("postfix", balance.get("currency").getAsString());
        price.addProperty("discount", 0);
        return price;
    }

    /** An amount in the app's unit for its type: data in kilobytes, calls in seconds, SMS as a count. */
    static JsonObject quantity(String type, double amount) {
        JsonObject q = new JsonObject();
        switch (type) {
            case "data":
                q.addProperty("value", (long) (amount * KB_PER_GB));
                q.addProperty("unit", "kilobyte");
                break;
            case "calls":
                q.addProperty("value", (long) (amount * 60));
                q.addProperty("unit", "seconds");
                break;
            default:
                q.addProperty("value", (long) amount);
                q.addProperty("unit", "sms");
        }
        return q;
    }

    static JsonObject extraAddon(JsonObject offer) {
        String type = offer.get("type").getAsString();
        JsonObject addon = quantity(type, offer.get("amount").getAsDouble());
        addon.addProperty("id", offer.get("id").getAsString());
        addon.addProperty("type", type);
        addon.add("price", price(offer.get("price").getAsDouble()));
        addon.addProperty("payment", "postponed");
        addon.addProperty("recurrent", true);
        return addon;
    }

    static JsonObject generalAddon(JsonObject offer) {
        JsonObject addon = new JsonObject();
        addon.addProperty("id", offer.get("id").getAsString());
        addon.addProperty("title", offer.get("title").getAsString());
        addon.addProperty("subtitle", offer.has("subtitle") ? offer.get("subtitle").getAsString() : "");
        addon.addProperty("description_short", offer.has("subtitle") ? offer.get("subtitle").getAsString() : "");
        addon.add("price", price(offer.get("price").getAsDouble()));
        addon.addProperty("payment", "postponed");
        addon.addProperty("recurrent", true);
        addon.addProperty("action_available", true);
        addon.addProperty("sub_effect", "immediate");
        addon.addProperty("unsub_effect", "next_bill_cycle");
        addon.addProperty("current", active(offer.get("id").getAsString()));
        if ("data".equals(offer.get("type").getAsString())) {
            addon.addProperty("kb", (long) (offer.get("amount").getAsDouble() * KB_PER_GB));
        }
        return addon;
    }

    static JsonObject planDetails() {
        JsonObject account = BackendServer.account();
        JsonObject allowance = allowance();
        double monthly = account.getAsJsonObject("plan").get("price").getAsDouble();
        JsonObject extra = new JsonObject();
        JsonArray general = new JsonArray();
        for (JsonElement e : addons().getAsJsonArray("catalogue")) {
            JsonObject offer = e.getAsJsonObject();
            if (!active(offer.get("id").getAsString())) continue;
            monthly += offer.get("price").getAsDouble();
            if ("extra".equals(offer.get("kind").getAsString())) {
                extra.add(offer.get("type").getAsString(), extraAddon(offer));
            } else {
                general.add(generalAddon(offer));
            }
        }
        JsonArray topup = new JsonArray();
        for (JsonElement e : boosts().getAsJsonArray("active")) {
            JsonObject bought = e.getAsJsonObject();
            JsonObject boost = boost(find(boosts().getAsJsonArray("catalogue"), bought.get("id").getAsString()));
            boost.addProperty("date", bought.get("date").getAsString());
            topup.add(boost);
        }
        JsonObject bonus = new JsonObject();
        bonus.add("data", new JsonArray());
        bonus.add("calls", new JsonArray());
        bonus.add("sms", new JsonArray());
        JsonObject subscribed = new JsonObject();
        subscribed.add("extra", extra);
        subscribed.add("general", general);
        subscribed.add("topup", topup);
        subscribed.add("bonus", bonus);

        JsonObject basic = new JsonObject();
        basic.add("data", quantity("data", allowance.get("data_gb").getAsDouble()));
        basic.add("calls", quantity("calls", allowance.get("calls_min").getAsDouble()));
        basic.add("sms", quantity("sms", allowance.get("sms").getAsDouble()));
        basic.add("price", price(monthly));

        JsonObject out = new JsonObject();
        out.add("basic_plan", basic);
        out.add("addons_subscribed", subscribed);
        return out;
    }

    static JsonArray generalOffers() {
        JsonArray out = new JsonArray();
        for (JsonElement e : addons().getAsJsonArray("catalogue")) {
            if ("general".equals(e.getAsJsonObject().get("kind").getAsString())) out.add(generalAddon(e.getAsJsonObject()));
        }
        return out;
    }

    static JsonObject extraOffers() {
        JsonObject out = new JsonObject();
        for (String type : new String[] {"data", "calls", "sms"}) {
            JsonArray list = new JsonArray();
            for (JsonElement e : addons().getAsJsonArray("catalogue")) {
                JsonObject offer = e.getAsJsonObject();
                if ("extra".equals(offer.get("kind").getAsString()) && type.equals(offer.get("type").getAsString())) {
                    list.add(extraAddon(offer));
                }
            }
            out.addProperty(type + "_visible", list.size() > 0);
            out.addProperty(type + "_disabled", false);
            out.add(type, list);
        }
        return out;
    }

    /** Subscribes or drops extras: one of each type at most, so subscribing replaces that type's extra. */
    static Reply extraBatch(JsonObject request) {
        JsonArray active = addons().getAsJsonArray("active");
        JsonArray catalogue = addons().getAsJsonArray("catalogue");
        for (JsonElement e : request.getAsJsonArray("extra")) {
            JsonObject change = e.getAsJsonObject();
            JsonObject offer = find(catalogue, change.get("id").getAsString());
            if (offer == null || !"extra".equals(offer.get("kind").getAsString())) {
                return error(400, 1001, "Add-on not available", "This add-on isn't offered on your plan.");
            }
        }
        for (JsonElement e : request.getAsJsonArray("extra")) {
            JsonObject change = e.getAsJsonObject();
            JsonObject offer = find(catalogue, change.get("id").getAsString());
            String type = offer.get("type").getAsString();
            for (int i = active.size() - 1; i >= 0; i--) {
                JsonObject current = find(catalogue, active.get(i).getAsString());
                if (current != null && "extra".equals(current.get("kind").getAsString())
                        && type.equals(current.get("type").getAsString())) {
                    active.remove(i);
                }
            }
            if ("subscribe".equals(change.get("action").getAsString())) active.add(offer.get("id").getAsString());
        }
        JsonObject out = new JsonObject();
        out.addProperty("status", 0);
        return Reply.ok(out);
    }

    static JsonObject boost(JsonObject offer) {
        JsonObject boost = quantity("data", offer.get("amount").getAsDouble());
        boost.addProperty("id", offer.get("id").getAsString());
        boost.addProperty("type", "data");
        boost.addProperty("title", offer.get("title").getAsString());
        boost.addProperty("description_short", offer.get("description").getAsString());
        boost.add("price", price(offer.get("price").getAsDouble()));
        boost.addProperty("payment", "immediate");
        boost.addProperty("recurrent", false);
        return boost;
    }

    static JsonArray boostOffers() {
        JsonArray out = new JsonArray();
        for (JsonElement e : boosts().getAsJsonArray("catalogue")) out.add(boost(e.getAsJsonObject()));
        return out;
    }

    /** Buys a boost: its price comes off the balance; a balance short of it is refused. */
    static Reply buyBoost(java.util.Map<String, String> form) {
        JsonObject offer = find(boosts().getAsJsonArray("catalogue"), form.getOrDefault("id", ""));
        if (offer == null) return error(400, 1001, "Boost not available", "This boost isn't offered on your plan.");
        if (!"subscribe".equals(form.get("action"))) return error(400, 1002, "Unknown action", "Boosts can only be bought.");
        JsonObject balance = BackendServer.account().getAsJsonObject("balance");
        long price = offer.get("price").getAsLong();
        long amount = balance.get("amount").getAsLong();
        if (amount < price) {
            return error(402, 1003, "Not enough balance",
                    "Your balance of " + balance.get("symbol").getAsString() + " " + amount + " doesn't cover this boost.");
        }
        balance.addProperty("amount", amount - price);
        JsonObject bought = new JsonObject();
        bought.addProperty("id", offer.get("id").getAsString());
        bought.addProperty("date", LocalDate.now() + "T00:00:00Z");
        boosts().getAsJsonArray("active").add(bought);
        JsonObject popup = new JsonObject();
        popup.addProperty("title", offer.get("title").getAsString() + " added");
        popup.addProperty("message", offer.get("amount").getAsString() + " GB is on your plan now. "
                + balance.get("symbol").getAsString() + " " + price + " was taken from your balance.");
        JsonObject result = new JsonObject();
        result.add("popup", popup);
        JsonObject out = new JsonObject();
        out.addProperty("status", 0);
        out.add("result", result);
        return Reply.ok(out);
    }

    static JsonObject rollover() {
        return BackendServer.account().getAsJsonObject("rollover");
    }

    static JsonObject text(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    static String money(long value) {
        return BackendServer.account().getAsJsonObject("balance").get("symbol").getAsString() + " " + value;
    }

    static String gb(double value) {
        return (value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value)) + " GB";
    }

    /** The roll-over page: what is carried over, and the button to turn it on or off. */
    static JsonObject rolloverPage(boolean carousel) {
        JsonObject r = rollover();
        boolean active = r.get("active").getAsBoolean();
        JsonObject header = new JsonObject();
        header.addProperty("title", r.get("title").getAsString());
        header.addProperty("subtitle", active ? "On" : "Off");
        header.addProperty("description", "Data you don't use this month carries over to the next.");
        JsonArray items = new JsonArray();
        JsonObject carried = text("title", "Carried over from last month");
        carried.addProperty("data", gb(active ? r.get("carried_gb").getAsDouble() : 0));
        items.add(carried);
        JsonObject plan = text("title", "Your plan's data this month");
        plan.addProperty("data", gb(allowance().get("data_gb").getAsDouble()));
        items.add(plan);
        JsonObject breakdown = new JsonObject();
        breakdown.addProperty("title", "Roll-over data is used first and lasts one month.");
        breakdown.add("breakdown_items", items);
        breakdown.add("external_link_details", text("title", "Learn more"));
        JsonObject popup = new JsonObject();
        popup.addProperty("id", r.get("sku").getAsString());
        popup.add("popup_button", text("title", active ? "Turn off" : "Turn on"));
        JsonObject page = new JsonObject();
        page.add("header", header);
        if (carousel) {
            JsonArray banners = new JsonArray();
            banners.add(header);
            page.add("header_carousel", banners);
        }
        page.add("data_breakdown", breakdown);
        if (active) {
            popup.addProperty("popup_title", "Turn off " + r.get("title").getAsString() + "?");
            popup.addProperty("popup_description", "Unused data will no longer carry over.");
            JsonObject button = text("title", "Turn off roll-over");
            button.add("popup_info", popup);
            page.add("unsubscribe_button", button);
        } else {
            popup.addProperty("popup_title", r.get("title").getAsString());
            popup.addProperty("popup_description", "Carry your unused data over to next month.");
            popup.addProperty("price", money(r.get("price").getAsLong()) + " / month");
            popup.addProperty("enabled", false);
            popup.addProperty("popup_footer", "Charged to your monthly bill.");
            JsonObject button = text("title", "Turn on roll-over");
            button.add("popup_info", popup);
            page.add("subscribe_button", button);
        }
        page.addProperty("footer_text", r.get("title").getAsString() + " costs " + money(r.get("price").getAsLong()) + " a month.");
        return page;
    }

    /** Turns the roll-over or a general add-on on or off; asking for the state it is already in is refused. */
    static Reply updateGeneral(java.util.Map<String, String> request) {
        String id = request.getOrDefault("id", "");
        String action = request.getOrDefault("action", "");
        boolean on = "subscribe".equals(action);
        if (!on && !"unsubscribe".equals(action)) return error(400, 1002, "Unknown action", "Only subscribe or unsubscribe.");
        String title;
        if (id.equals(rollover().get("sku").getAsString())) {
            if (rollover().get("active").getAsBoolean() == on) {
                return error(409, 1004, "Nothing to change", "Roll-over is already " + (on ? "on." : "off."));
            }
            rollover().addProperty("active", on);
            title = rollover().get("title").getAsString();
        } else {
            JsonObject offer = find(addons().getAsJsonArray("catalogue"), id);
            if (offer == null || !"general".equals(offer.get("kind").getAsString())) {
                return error(400, 1001, "Add-on not available", "This add-on isn't offered on your plan.");
            }
            if (active(id) == on) {
                return error(409, 1004, "Nothing to change", offer.get("title").getAsString() + " is already " + (on ? "on." : "off."));
            }
            JsonArray active = addons().getAsJsonArray("active");
            if (on) {
                active.add(id);
            } else {
                for (int i = active.size() - 1; i >= 0; i--) if (active.get(i).getAsString().equals(id)) active.remove(i);
            }
            title = offer.get("title").getAsString();
        }
        JsonObject popup = new JsonObject();
        popup.addProperty("title", title + (on ? " is on" : " is off"));
        popup.addProperty("message", on ? "It's part of your plan from today." : "It stops at the end of this month.");
        popup.add("button", text("title", "OK"));
        JsonObject result = new JsonObject();
        result.add("popup", popup);
        JsonObject out = new JsonObject();
        out.addProperty("code", 0);
        out.addProperty("status", 0);
        out.add("result", result);
        return Reply.ok(out);
    }

    static java.util.Map<String, String> asMap(JsonObject json) {
        java.util.Map<String, String> out = new java.util.LinkedHashMap<>();
        for (java.util.Map.Entry<String, JsonElement> e : json.entrySet()) {
            if (e.getValue().isJsonPrimitive()) out.put(e.getKey(), e.getValue().getAsString());
        }
        return out;
    }

    static JsonObject result(JsonElement value) {
        JsonObject out = new JsonObject();
        out.add("result", value);
        return out;
    }

    /** An error in the shape ResponseMapper2 reads: {"error": {code, message, title}}. */
    static Reply error(int status, int code, String title, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("title", title);
        error.addProperty("message", message);
        JsonObject out = new JsonObject();
        out.add("error", error);
        return Reply.status(status, out);
    }

    static java.util.Map<String, String> form(String body) {
        java.util.Map<String, String> out = new java.util.LinkedHashMap<>();
        if (body == null || body.isEmpty()) return out;
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(java.net.URLDecoder.decode(key, java.nio.charset.StandardCharsets.UTF_8),
                    java.net.URLDecoder.decode(value, java.nio.charset.StandardCharsets.UTF_8));
        }
        return out;
    }
}
