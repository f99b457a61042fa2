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
            row.addProperty("description", "Data " + HomeRoutes.money(account,
                    country.getAsJsonObject("rates").get("data_mb").getAsLong()) + "/MB without a pack");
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
}
