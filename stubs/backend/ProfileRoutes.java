// Stand-in: the profile calls of the operator's back end (see BackendServer), computed from the account state.
package backend;

import static backend.BackendServer.route;

import backend.BackendServer.Call;
import backend.BackendServer.Reply;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

final class ProfileRoutes {
    private ProfileRoutes() {}

    private static final String V4 = "v4/[a-z]+/[a-z]+/mobile/";
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    static void register() {
        // SettingsViewModel.onRefreshData: the settings page (quilt), built from the account.
        route("GET", "api/v1/quilt/page/settings", call -> Reply.ok(settingsPage()));
        // profile.ProfileApi.getLayoutInfo: the profile's sections (the edit screen reads the nickname).
        route("GET", V4 + "layout/profile/info", call -> Reply.ok(layoutInfo()));
        // ProfileApi.setNickname (JSON) and api.service.ProfileApi.setProfileDetails (form).
        route("POST", V4 + "profile/details/set", ProfileRoutes::setNickname);
        // ProfileApi.setEmail (JSON) and api.service.ProfileApi.setEmail (form).
        route("POST", V4 + "profile/email/set", ProfileRoutes::setEmail);
        // ProfileApi.setBillingAddress: the billing address form.
        route("POST", "v5/[a-z]+/[a-z]+/mobile/profile/address/billing/set", ProfileRoutes::setBillingAddress);
        // SettingsApi.setOptionsJson (JSON) and SettingsApi.setOptions (form): one settings option.
        route("POST", V4 + "settings/option/set", ProfileRoutes::setOption);
        // SettingsApi.getMarketing / updateMarketing: the communication preferences of the user.
        route("GET", "api/v3/user-service/v3/[a-z]+/[a-z]+/mobile/users/([^/]+)/marketing", ProfileRoutes::marketing);
        route("PUT", "api/v3/user-service/v3/[a-z]+/[a-z]+/mobile/users/([^/]+)/marketing", ProfileRoutes::updateMarketing);
        // ProfileApi.verifyIdDigits / verifyDateOfBirth: the passcode and date-of-birth checks.
        route("GET", V4 + "profile/verify/id", call -> Reply.ok(valid("valid",
                profile().get("id_digits").getAsString().equals(call.query.get("id_digits")))));
        route("GET", V4 + "profile/verify/dob", call -> Reply.ok(valid("dob_valid", dobMatches(call.query))));
    }

    static JsonObject customer() {
        return BackendServer.account().getAsJsonObject("customer");
    }

    static JsonObject profile() {
        return BackendServer.account().getAsJsonObject("profile");
    }

    /** The body as fields: a JSON object's members, or the pairs of a form. */
    static Map<String, String> fields(Call call) {
        Map<String, String> out = new LinkedHashMap<>();
        String body = call.body.trim();
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                out.put(e.getKey(), e.getValue().isJsonNull() ? null
                        : e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        } else if (!body.isEmpty()) {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                out.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return out;
    }

    static JsonObject status() {
        JsonObject out = new JsonObject();
        out.addProperty("status", 1);
        return out;
    }

    static JsonObject valid(String key, boolean valid) {
        JsonObject out = new JsonObject();
        out.addProperty(key, valid);
        return out;
    }

    static boolean dobMatches(Map<String, String> query) {
        String[] dob = profile().get("date_of_birth").getAsString().split("-");
        try {
            return Integer.parseInt(dob[0]) == Integer.parseInt(query.getOrDefault("year_of_birth", ""))
                    && Integer.parseInt(dob[1]) == Integer.parseInt(query.getOrDefault("month_of_birth", ""))
                    && Integer.parseInt(dob[2]) == Integer.parseInt(query.getOrDefault("day_of_birth", ""));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    static Reply setNickname(Call call) {
        String nickname = fields(call).get("nickname");
        if (nickname == null || nickname.trim().isEmpty()) return Reply.error(400, "invalid_nickname", "The nickname is empty");
        profile().addProperty("nickname", nickname.trim());
        return Reply.ok(status());
    }

    static Reply setEmail(Call call) {
        String email = fields(call).get("email");
        if (email == null || !EMAIL.matcher(email.trim()).matches()) return Reply.error(400, "invalid_email", "The e-mail is not valid");
        customer().addProperty("email", email.trim());
        return Reply.ok(status());
    }

    static Reply setBillingAddress(Call call) {
        Map<String, String> f = fields(call);
        if (isBlank(f.get("zip_code")) || isBlank(f.get("street_building_name"))) {
            return Reply.error(400, "invalid_address", "The postcode and the street are required");
        }
        JsonObject address = new JsonObject();
        for (String key : new String[] {"hse_blk_tower", "street_building_name", "floor_no", "unit_no", "zip_code", "city", "district", "suburb", "state"}) {
            if (!isBlank(f.get(key))) address.addProperty(key, f.get(key).trim());
        }
        // A form that names no city keeps the one on file.
        JsonObject old = profile().getAsJsonObject("billing_address");
        if (!address.has("city") && old != null && old.has("city")) address.add("city", old.get("city"));
        profile().add("billing_address", address);
        return Reply.ok(status());
    }

    static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** The account's option entry with this id, or null. */
    static JsonObject option(String id) {
        for (JsonElement e : BackendServer.account().getAsJsonArray("settings_options")) {
            if (id.equals(e.getAsJsonObject().get("option_id").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    static Reply setOption(Call call) {
        Map<String, String> f = fields(call);
        String id = f.get("option_id");
        JsonObject option = id == null ? null : option(id);
        if (option == null) return Reply.error(404, "option_not_found", "No settings option " + id);
        String value = f.get("value");
        String type = option.get("value_type").getAsString();
        if ("Boolean".equals(type)) {
            // JSON bodies send true/false, forms 1/0.
            boolean on = "true".equalsIgnoreCase(value) || "1".equals(value);
            if (!on && !"false".equalsIgnoreCase(value) && !"0".equals(value)) {
                return Reply.error(400, "invalid_value", "The option " + id + " takes true or false");
            }
            option.addProperty("value", on);
        } else if ("String".equals(type)) {
            if (value == null) return Reply.error(400, "invalid_value", "The option " + id + " needs a value");
            option.addProperty("value", value);
        } else {
            return Reply.error(400, "read_only", "The option " + id + " can't be set");
        }
        JsonObject out = new JsonObject();
        out.addProperty("status", 1);
        out.addProperty("option_id", id);
        out.add("value", option.get("value"));
        return Reply.ok(out);
    }

    static boolean isUser(String userId) {
        return userId.equals(customer().get("external_id").getAsString());
    }

    static Reply marketing(Call call) {
        if (!isUser(call.group(1))) return Reply.error(404, "user_not_found", "No user " + call.group(1));
        JsonObject out = new JsonObject();
        out.add("list", profile().getAsJsonArray("marketing").deepCopy());
        JsonObject button = new JsonObject();
        button.addProperty("title", "Save preferences");
        button.addProperty("footer", "We send offers only on the channels that are on.");
        out.add("button", button);
        // SettingsApi.getMarketing is error-classified: its answer comes under "result".
        JsonObject wrapped = new JsonObject();
        wrapped.addProperty("code", 0);
        wrapped.addProperty("success", true);
        wrapped.add("result", out);
        return Reply.ok(wrapped);
    }

    static Reply updateMarketing(Call call) {
        if (!isUser(call.group(1))) return Reply.error(404, "user_not_found", "No user " + call.group(1));
        JsonObject changes = call.json();
        for (Map.Entry<String, JsonElement> change : changes.entrySet()) {
            JsonObject item = null;
            for (JsonElement e : profile().getAsJsonArray("marketing")) {
                if (change.getKey().equals(e.getAsJsonObject().get("id").getAsString())) item = e.getAsJsonObject();
            }
            if (item == null) return Reply.error(400, "unknown_setting", "No preference " + change.getKey());
            item.addProperty("value", change.getValue().getAsBoolean());
        }
        JsonObject out = new JsonObject();
        out.addProperty("status", 1);
        return Reply.ok(out);
    }

    /** The profile's sections: personal details (with the nickname), the billing address and the insurance. */
    static JsonObject layoutInfo() {
        JsonObject c = customer();
        JsonObject personal = new JsonObject();
        personal.addProperty("name", c.get("first_name").getAsString() + " " + c.get("last_name").getAsString());
        personal.addProperty("nickname", profile().get("nickname").getAsString());
        personal.addProperty("email", c.get("email").getAsString());
        personal.addProperty("country_code", c.get("isd").getAsString());
        personal.addProperty("phone_number", c.get("phone").getAsString());
        JsonObject personalDetails = new JsonObject();
        personalDetails.addProperty("header", "Personal details");
        personalDetails.add("data", personal);
        JsonObject billing = new JsonObject();
        billing.addProperty("header", "Billing address");
        billing.add("data", profile().getAsJsonObject("billing_address").deepCopy());
        JsonObject out = new JsonObject();
        out.addProperty("code", 0);
        out.add("personal_details", personalDetails);
        out.add("billing_address", billing);
        out.add("insurance_details", InsuranceRoutes.details());
        // The saved payment card (its last four digits), which the card top-up charges.
        JsonObject card = BackendServer.account().getAsJsonObject("billing").getAsJsonObject("payment_card");
        JsonObject payment = new JsonObject();
        payment.addProperty("icon_url", "");
        payment.addProperty("last_four_digits", card.get("last4").getAsString());
        JsonObject paymentDetails = new JsonObject();
        paymentDetails.addProperty("header", "Payment method");
        paymentDetails.add("data", payment);
        out.add("payment_details", paymentDetails);
        return out;
    }

    /** The billing address as one line, e.g. "12 Jalan Melati, #3-3A, Jakarta 12930". */
    static String addressLine() {
        JsonObject a = profile().getAsJsonObject("billing_address");
        StringBuilder out = new StringBuilder();
        if (a.has("hse_blk_tower")) out.append(a.get("hse_blk_tower").getAsString()).append(' ');
        out.append(a.get("street_building_name").getAsString());
        if (a.has("floor_no") || a.has("unit_no")) {
            out.append(", #").append(a.has("floor_no") ? a.get("floor_no").getAsString() : "")
                    .append(a.has("unit_no") ? "-" + a.get("unit_no").getAsString() : "");
        }
        out.append(", ").append(a.has("city") ? a.get("city").getAsString() + " " : "").append(a.get("zip_code").getAsString());
        return out.toString();
    }

    static JsonObject settingsPage() {
        JsonObject c = customer();
        JsonArray account = new JsonArray();
        account.add(navRow("Personal details", c.get("first_name").getAsString() + " " + c.get("last_name").getAsString()
                + ", " + c.get("email").getAsString(), null, deeplink("Personal details", "selfcare://settings-updatepersonal")));
        account.add(navRow("Billing address", addressLine(), null,
                deeplink("Billing address", "selfcare://settings-updatebillingaddress")));
        String verification = option("security_verification_type").get("value").getAsString();
        account.add(navRow("Security", "Changes are confirmed with your " + ("passcode".equals(verification) ? "passcode" : "date of birth"),
                null, deeplink("Security", "selfcare://settings-securityoptions")));
        StringBuilder channels = new StringBuilder();
        for (JsonElement e : profile().getAsJsonArray("marketing")) {
            if (e.getAsJsonObject().get("value").getAsBoolean()) {
                channels.append(channels.length() == 0 ? "" : ", ").append(e.getAsJsonObject().get("title").getAsString());
            }
        }
        account.add(navRow("Communications", channels.length() == 0 ? "No offers" : "Offers by " + channels, null,
                deeplink("Communications", "selfcare://settings-communications")));

        JsonArray preferences = new JsonArray();
        for (JsonElement e : profile().getAsJsonArray("preferences")) {
            JsonObject pref = e.getAsJsonObject();
            String id = pref.get("option_id").getAsString();
            boolean on = option(id).get("value").getAsBoolean();
            JsonObject update = new JsonObject();
            update.addProperty("app_type", "ecosystem");
            update.addProperty("option_id", id);
            update.addProperty("value", !on);
            update.addProperty("uuid", "");
            JsonObject data = new JsonObject();
            data.add("settings_options_update", update);
            JsonObject action = new JsonObject();
            action.addProperty("type", "settings_options_update");
            action.add("data", data);
            preferences.add(navRow(pref.get("title").getAsString(), pref.get("desc").getAsString(), on ? "On" : "Off", action));
        }

        JsonArray about = new JsonArray();
        about.add(navRow("About", "Version, terms and licences", null, deeplink("About", "selfcare://settings-about")));

        JsonArray widgets = new JsonArray();
        widgets.add(list("Account", account));
        widgets.add(list("Preferences", preferences));
        widgets.add(list("App", about));
        JsonObject page = new JsonObject();
        page.add("widgets", widgets);
        return page;
    }

    static JsonObject list(String title, JsonArray components) {
        JsonObject header = new JsonObject();
        header.addProperty("title", title);
        JsonObject list = new JsonObject();
        list.addProperty("type", "list");
        list.add("header", header);
        list.add("components", components);
        return list;
    }

    static JsonObject navRow(String title, String desc, String label, JsonObject action) {
        JsonObject data = new JsonObject();
        data.addProperty("title", title);
        data.addProperty("desc", desc);
        if (label != null) data.addProperty("label", label);
        JsonObject row = new JsonObject();
        row.addProperty("type", "tile-nav-right");
        row.add("data", data);
        row.add("action", action);
        return row;
    }

    static JsonObject deeplink(String title, String link) {
        return HomeRoutes.deeplink(title, link);
    }
}
