// Stand-in: the SIM calls of the operator's back end (see BackendServer), computed from the account state.
package backend;

import static backend.BackendServer.route;

import backend.BackendServer.Reply;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class SimRoutes {
    private SimRoutes() {}

    static void register() {
        // RalneNorApi.getMultiSimEligibilityData: the add-SIM page, from the account's lines and the add-on's price.
        route("GET", "api/v1/quilt/settings/multi-sim-eligibility-data", call -> Reply.ok(result(eligibility())));
        // RalneNorApi.getPreHookOrderData: the number, the delivery address and the courier's slots.
        route("POST", "v1/[a-z]+/[a-z]+/mobile/oms/secondary_sim/pre_hook_order_data", call -> Reply.ok(result(checkout())));
        // RalneNorApi.createRalneNorOrder: orders the new SIMs; they join the account as ordered lines.
        route("POST", "v1/[a-z]+/[a-z]+/mobile/oms/secondary_sim/create_secondary_sim_order",
                call -> order(call.json(), call.header("DeviceId")));
        // QuiltApi.getPage (MultiSimOrderSummaryFragment): the account's SIM orders and where each stands.
        route("GET", "api/v1/quilt/page/multi-sim-delivery-status", call -> Reply.ok(deliveryStatus()));
        // QuiltApi.getPage (MultiSimDetailsFragment, page 8550): the account's SIMs and their state.
        route("GET", "api/v1/quilt/page/multi-sim-account-details", call -> Reply.ok(accountDetails()));
        // AccountService.getActivePortInRequest: the open port-in request, or NOT_FOUND with the donor networks and start dates.
        route("GET", "v4/[a-z]+/[a-z]+/mobile/account/portin/request/active", call -> Reply.ok(result(portInState())));
        // ProfileApi.uploadDocument: a port-in document (ID card sides, ownership form) kept under its key.
        route("POST", "v4/[a-z]+/[a-z]+/mobile/profile/doc/([a-z_]+)/set", call -> Reply.ok(document(call.group(1), call.body)));
        // AccountService.addPortInRequest: files the port-in request.
        route("POST", "v5/[a-z]+/[a-z]+/mobile/account/portin/request/add", call -> addPortIn(call.json()));
        // AccountService.cancelPortInRequest: withdraws the open request for that number.
        route("POST", "v5/[a-z]+/[a-z]+/mobile/account/portin/request/cancel", call -> cancelPortIn(call.json()));
        // QuiltApi.getPage (PortInStatusFragment): every port-in request of the account and where it stands.
        route("GET", "api/v1/quilt/page/portin-status", call -> Reply.ok(portInStatusPage()));
        // RalneNorApi.getRalneNorDetails (RalneNorHomeFragment, page 60000): the account's SIMs under their labels.
        route("GET", "api/v1/quilt/page/secondary-sim-details-v2", call -> Reply.ok(simDetails()));
        // RalneNorApi.getRalneNorLabelCard (RalneNorLabelFragment, page 60002): the name field and the device types.
        route("GET", "api/v1/quilt/page/secondary-sim-label-card", call -> Reply.ok(labelCard()));
        // RalneNorApi.updateRalneNorSchemaById: the SIM (by its SIN, else the record id) takes the name and device type.
        route("PUT", "api/v3/user-service/v3/[a-z]+/[a-z]+/mobile/users/[^/]+/extend-schema/SECONDARY_SIM/([^/]*)",
                call -> saveLabel(call.group(1), call.json()));
        // RalneNorApi.getPreHookOrderData (RalneNorOrderFragment, page 60001): as the POST above, by the SIM's number.
        route("GET", "v1/[a-z]+/[a-z]+/mobile/oms/secondary_sim/pre_hook_order_data", call -> Reply.ok(result(checkout())));
    }

    static JsonObject entry(String title) {
        JsonObject entry = new JsonObject();
        entry.addProperty("title", title);
        return entry;
    }

    /** One elevated card: each SIM's label against its number (or, until it has one, its SIN) and state. */
    static JsonObject simDetails() {
        JsonArray rows = new JsonArray();
        for (JsonElement e : sims().getAsJsonArray("lines")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("detail", entry(line.get("label").getAsString()));
            row.add("value", entry((line.get("msisdn").isJsonNull() ? line.get("sin").getAsString()
                    : "+" + line.get("msisdn").getAsString()) + ", " + line.get("status").getAsString()));
            rows.add(row);
        }
        JsonObject details = new JsonObject();
        details.add("details", rows);
        JsonArray components = new JsonArray();
        components.add(UsageRoutes.card("tile-elevated-card-detail-list", details));
        int count = rows.size();
        return listPage(count + (count == 1 ? " SIM" : " SIMs") + " on your account", components);
    }

    /** Section 0: header, name field (the account's label limit) and device types; section 1: the save button. */
    static JsonObject labelCard() {
        JsonObject header = new JsonObject();
        header.addProperty("title", "Name your SIM");
        JsonObject validator = new JsonObject();
        validator.addProperty("limit", sims().get("label_limit").getAsInt());
        JsonObject field = new JsonObject();
        field.addProperty("placeholder", "SIM name");
        field.add("validator", validator);
        JsonObject dropdown = new JsonObject();
        dropdown.addProperty("placeholder", "Device");
        dropdown.add("options", sims().get("device_types"));
        dropdown.add("selected_value", sims().getAsJsonArray("device_types").get(0));
        JsonArray form = new JsonArray();
        form.add(UsageRoutes.card("tile-header-center", header));
        form.add(UsageRoutes.card("tile-text-field", field));
        form.add(UsageRoutes.card("tile-dropdown", dropdown));
        JsonObject save = new JsonObject();
        save.addProperty("title", "Save");
        JsonObject button = UsageRoutes.card("tile-button", save);
        button.add("action", new JsonObject());
        JsonArray footer = new JsonArray();
        footer.add(button);
        JsonArray widgets = new JsonArray();
        widgets.add(ProfileRoutes.list("", form));
        widgets.add(ProfileRoutes.list("", footer));
        JsonObject page = new JsonObject();
        page.add("widgets", widgets);
        return page;
    }

    static Reply saveLabel(String id, JsonObject body) {
        String sin = body.has("identity") && !body.get("identity").isJsonNull() ? body.get("identity").getAsString() : id;
        for (JsonElement e : sims().getAsJsonArray("lines")) {
            JsonObject line = e.getAsJsonObject();
            if (line.get("sin").getAsString().equals(sin)) {
                line.add("label", body.get("name"));
                if (body.has("device_type")) line.add("device_type", body.get("device_type"));
                return Reply.ok(body);
            }
        }
        return Reply.error(404, "SIM_NOT_FOUND", "No SIM " + sin + " on this account");
    }

    /** The envelope that the app's ErrorClassified calls unwrap (WrappedResponse): the answer under "result". */
    static JsonObject result(JsonElement answer) {
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        out.add("result", answer);
        return out;
    }

    static JsonObject sims() {
        return BackendServer.account().getAsJsonObject("sims");
    }

    static JsonObject customer() {
        return BackendServer.account().getAsJsonObject("customer");
    }

    static String symbol() {
        JsonObject balance = BackendServer.account().getAsJsonObject("balance");
        return balance.has("symbol") ? balance.get("symbol").getAsString() : balance.get("currency").getAsString();
    }

    /** Lines that count against the limit: every one not cancelled. */
    static int activeLines() {
        int n = 0;
        for (JsonElement e : sims().getAsJsonArray("lines")) {
            if (!"cancelled".equals(e.getAsJsonObject().get("status").getAsString())) n++;
        }
        return n;
    }

    static JsonObject eligibility() {
        JsonObject sims = sims();
        int max = sims.get("max_allowed").getAsInt();
        int active = activeLines();
        long price = sims.get("addon_price").getAsLong();
        long discount = sims.get("discount_per_extra_sim").getAsLong();
        String name = sims.get("addon_name").getAsString();
        JsonObject out = new JsonObject();
        out.addProperty("pageTitle", "Add SIMs");
        out.addProperty("simSelectionHeaderLeft", "Your SIMs");
        out.addProperty("simSelectionHeaderSubtitle", active + " of " + max + " SIMs in use");
        JsonObject selection = new JsonObject();
        selection.addProperty("pickerHeader", "New SIMs");
        selection.addProperty("leftSideIcon", "");
        selection.addProperty("label", name);
        selection.addProperty("rightSideIcon", "");
        selection.addProperty("description", "Up to " + Math.max(0, max - active) + " more");
        out.add("simSelection", selection);
        out.addProperty("promotonText", "Each extra SIM after the first saves " + symbol() + discount + "/mo");
        JsonObject summary = new JsonObject();
        summary.addProperty("headerImage", "");
        summary.add("existingSimSuffix", suffix("existing SIM", "existing SIMs"));
        summary.add("newSimSuffix", suffix("new SIM", "new SIMs"));
        JsonArray texts = new JsonArray();
        texts.add(name + ": shares your plan's data, calls and SMS");
        summary.add("texts", texts);
        summary.addProperty("textsLeftSideIcon", "");
        summary.addProperty("firstMonthText", "first month");
        summary.addProperty("currency", symbol());
        summary.addProperty("afterFirstMonthText", "/mo after");
        out.add("summaryInfo", summary);
        out.addProperty("footerTexts", "SIMs are delivered by courier to your address.");
        out.addProperty("addonName", name);
        out.addProperty("addonPrice", price);
        JsonArray prices = new JsonArray();
        for (int seq = 1; seq <= max; seq++) {
            JsonObject p = new JsonObject();
            p.addProperty("simSeq", seq);
            p.addProperty("discount", discount);
            prices.add(p);
        }
        out.add("discountedPrice", prices);
        out.addProperty("maxAllowed", max);
        out.addProperty("activeSimCount", active);
        out.addProperty("bottomStickyText", "Continue");
        return out;
    }

    static JsonObject suffix(String one, String many) {
        JsonObject out = new JsonObject();
        out.addProperty("oneSim", one);
        out.addProperty("multipleSim", many);
        return out;
    }

    static String msisdn() {
        JsonObject c = customer();
        return c.get("isd").getAsString() + c.get("phone").getAsString();
    }

    static JsonObject checkout() {
        JsonObject c = customer();
        JsonObject user = new JsonObject();
        user.add("address", sims().getAsJsonObject("delivery_address").deepCopy());
        user.addProperty("name", c.get("first_name").getAsString() + " " + c.get("last_name").getAsString());
        user.addProperty("email", c.get("email").getAsString());
        user.addProperty("phone_number", msisdn());
        JsonObject out = new JsonObject();
        out.add("delivery_slots", sims().getAsJsonArray("delivery_slots").deepCopy());
        out.add("user", user);
        out.addProperty("msisdn", msisdn());
        out.addProperty("selected_planid", BackendServer.account().getAsJsonObject("plan").get("id").getAsString());
        // Order now (RalneNorOrderFragment) opens this popup: one more SIM, less the extra-SIM discount; its button orders it.
        JsonObject popup = new JsonObject();
        popup.addProperty("popup_title", sims().get("addon_name").getAsString());
        popup.addProperty("popup_description", "Shares your plan's data, calls and SMS; delivered by courier to your address.");
        popup.addProperty("price", symbol() + (sims().get("addon_price").getAsLong()
                - (activeLines() > 0 ? sims().get("discount_per_extra_sim").getAsLong() : 0)) + "/mo");
        popup.add("button", entry("Confirm order"));
        JsonObject data = new JsonObject();
        data.add("product_popup", popup);
        JsonObject action = new JsonObject();
        action.addProperty("type", "product_popup");
        action.add("data", data);
        JsonObject button = entry("Order now");
        button.add("action", action);
        out.add("popup_button", button);
        return out;
    }

    static JsonObject slot(int id) {
        for (JsonElement e : sims().getAsJsonArray("delivery_slots")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    static Reply order(JsonObject body, String deviceId) {
        if (deviceId == null || !deviceId.equals(customer().get("external_id").getAsString())) {
            return Reply.error(401, "unauthorized", "Unknown user");
        }
        JsonObject order = body.getAsJsonObject("order");
        if (order == null) return Reply.error(400, "bad_request", "No order");
        // The multi-SIM order names its count (MmsNewOrderRequest); the secondary-SIM screen's OrderRequest orders one.
        int count = order.has("sim_count") ? order.get("sim_count").getAsInt() : 1;
        int left = sims().get("max_allowed").getAsInt() - activeLines();
        if (count < 1 || count > left) {
            return Reply.error(400, "sim_limit", "You can add up to " + Math.max(0, left) + " more SIMs");
        }
        JsonObject slotIn = order.getAsJsonObject("delivery_slot");
        JsonObject slot = slotIn == null ? null : slot(slotIn.get("slot_id").getAsInt());
        if (slot == null) return Reply.error(400, "slot_unavailable", "That delivery slot is no longer available");
        JsonArray lines = sims().getAsJsonArray("lines");
        JsonArray orders = sims().getAsJsonArray("orders");
        String orderId = String.format(Locale.ROOT, "ORD-%s-%d", customer().get("user_id").getAsString(), orders.size() + 1);
        JsonArray details = new JsonArray();
        JsonArray sins = new JsonArray();
        for (int i = 0; i < count; i++) {
            JsonObject line = new JsonObject();
            line.addProperty("sin", String.format(Locale.ROOT, "SIN-%s-%d",
                    customer().get("user_id").getAsString().replace("u-", ""), lines.size() + 1));
            line.add("msisdn", null);
            line.add("iccid", null);
            line.addProperty("type", "secondary");
            line.addProperty("label", "SIM " + (lines.size() + 1));
            line.addProperty("status", "ordered");
            line.addProperty("order_id", orderId);
            lines.add(line);
            sins.add(line.get("sin").getAsString());
            details.add(line.deepCopy());
        }
        JsonObject placed = new JsonObject();
        placed.addProperty("id", orderId);
        placed.addProperty("number", order.get("selected_planid").getAsString());
        placed.addProperty("channel", order.get("channel_name").getAsString());
        placed.addProperty("sim_count", count);
        placed.add("sins", sins);
        placed.addProperty("slot_id", slot.get("id").getAsInt());
        placed.addProperty("delivery", slot.get("date_time").getAsString());
        placed.addProperty("delivery_fee", slot.get("cost").getAsInt());
        placed.add("address", order.getAsJsonObject("deliver_detail").deepCopy());
        placed.addProperty("status", "placed");
        orders.add(placed);
        BackendServer.message("Your order " + orderId + " for " + count + (count > 1 ? " SIMs" : " SIM")
                + " is placed; delivery " + slot.get("date_time").getAsString() + ".");
        JsonObject out = new JsonObject();
        out.add("secondary_details", details);
        out.addProperty("order_ref", orderId);
        out.add("service_instance_number", sins.get(0));
        return Reply.ok(result(out));
    }

    static JsonObject deliveryStatus() {
        JsonArray components = new JsonArray();
        for (JsonElement e : sims().getAsJsonArray("lines")) {
            JsonObject line = e.getAsJsonObject();
            String delivery = null;
            for (JsonElement o : sims().getAsJsonArray("orders")) {
                if (line.has("order_id") && o.getAsJsonObject().get("id").getAsString().equals(line.get("order_id").getAsString())) {
                    delivery = o.getAsJsonObject().get("delivery").getAsString();
                }
            }
            components.add(lineRow(line, delivery != null ? "Order " + line.get("order_id").getAsString() + ", delivery " + delivery
                    : line.get("msisdn").isJsonNull() ? line.get("sin").getAsString() : "+" + line.get("msisdn").getAsString()));
        }
        return listPage("Your SIMs", components);
    }

    /** A SIM's row: its label, its state and the given description. */
    static JsonObject lineRow(JsonObject line, String description) {
        JsonObject row = new JsonObject();
        row.addProperty("title", line.get("label").getAsString());
        String status = line.get("status").getAsString();
        row.addProperty("detail", status.substring(0, 1).toUpperCase(Locale.ROOT) + status.substring(1));
        row.addProperty("description", description);
        return UsageRoutes.card("plan-detail", row);
    }

    /** A quilt page of one list widget: its header's title and its rows. */
    static JsonObject listPage(String title, JsonArray components) {
        JsonArray widgets = new JsonArray();
        widgets.add(ProfileRoutes.list(title, components));
        JsonObject page = new JsonObject();
        page.add("widgets", widgets);
        return page;
    }

    /** The account's SIMs, each with its number (or, until it has one, its ICCID or SIN) and state. */
    static JsonObject accountDetails() {
        JsonArray components = new JsonArray();
        for (JsonElement e : sims().getAsJsonArray("lines")) {
            JsonObject line = e.getAsJsonObject();
            components.add(lineRow(line, !line.get("msisdn").isJsonNull() ? "+" + line.get("msisdn").getAsString()
                    : !line.get("iccid").isJsonNull() ? "ICCID " + line.get("iccid").getAsString() : line.get("sin").getAsString()));
        }
        int count = sims().getAsJsonArray("lines").size();
        return listPage(count + (count == 1 ? " SIM" : " SIMs") + " on your account", components);
    }

    static JsonObject portin() {
        return sims().getAsJsonObject("portin");
    }

    /** The request still open (waiting or in progress), or null. */
    static JsonObject openPortIn() {
        for (JsonElement e : portin().getAsJsonArray("requests")) {
            String status = e.getAsJsonObject().get("status").getAsString();
            if (status.startsWith("WAITING") || "IN_PROGRESS".equals(status)) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonObject donor(String code) {
        for (JsonElement e : portin().getAsJsonArray("donor_networks")) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The days a port can start: the account's lead time in days after today, one a day, in the app's date form. */
    static List<String> startDates() {
        List<String> out = new ArrayList<>();
        LocalDate first = LocalDate.now(ZoneOffset.UTC).plusDays(portin().get("lead_days").getAsInt());
        for (int i = 0; i < portin().get("start_days").getAsInt(); i++) {
            out.add(first.plusDays(i) + "T00:00:00.000Z");
        }
        return out;
    }

    static JsonObject portInState() {
        JsonObject out = new JsonObject();
        JsonObject open = openPortIn();
        out.addProperty("country_code", customer().get("isd").getAsString());
        out.addProperty("auth_form_url", "");
        out.add("donor_networks", portin().getAsJsonArray("donor_networks").deepCopy());
        JsonArray dates = new JsonArray();
        for (String d : startDates()) {
            JsonObject date = new JsonObject();
            date.addProperty("date", d);
            dates.add(date);
        }
        out.add("start_dates", dates);
        if (open == null) {
            out.addProperty("status", "NOT_FOUND");
            return out;
        }
        out.addProperty("status", open.get("status").getAsString());
        out.addProperty("porting_number", open.get("porting_number").getAsString());
        out.add("donor_network", donor(open.get("donor_network_code").getAsString()).deepCopy());
        out.addProperty("start_date", open.get("start_date").getAsString());
        out.addProperty("available_activation_date", open.get("start_date").getAsString());
        out.addProperty("scheduled", true);
        return out;
    }

    static JsonObject document(String key, String body) {
        JsonObject docs = portin().getAsJsonObject("documents");
        String id = String.format(Locale.ROOT, "doc-%s-%d", key, docs.size() + 1);
        JsonObject doc = new JsonObject();
        doc.addProperty("key", key);
        doc.addProperty("bytes", body.length());
        docs.add(id, doc);
        JsonObject out = new JsonObject();
        out.addProperty("file_id", id);
        return out;
    }

    /** An error in the shape the port-in calls' converter reads (ResponseMapper2: "error" with code and message). */
    static Reply portInError(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject out = new JsonObject();
        out.add("error", error);
        return Reply.status(400, out);
    }

    static Reply addPortIn(JsonObject body) {
        String number = body.has("porting_number") ? body.get("porting_number").getAsString() : "";
        String code = body.has("donor_network_code") ? body.get("donor_network_code").getAsString() : "";
        String start = body.has("start_date") ? body.get("start_date").getAsString() : "";
        if (openPortIn() != null) return portInError(40901, "A port-in request is already open");
        if (number.isEmpty() || msisdn().endsWith(number.replaceFirst("^0", ""))) {
            return portInError(40001, "That number is already on this account");
        }
        if (donor(code) == null) return portInError(40002, "Unknown network");
        if (!startDates().contains(start)) return portInError(40003, "That start date is not available");
        for (String key : body.keySet()) {
            if (key.startsWith("file_") && !portin().getAsJsonObject("documents").has(body.get(key).getAsString())) {
                return portInError(40004, "A document was not received");
            }
        }
        JsonObject request = body.deepCopy();
        request.remove("token");
        request.addProperty("status", "WAITING");
        portin().getAsJsonArray("requests").add(request);
        BackendServer.message("Your request to bring " + number + " from " + donor(code).get("name").getAsString()
                + " is received; it starts on " + start.substring(0, 10) + ".");
        JsonObject out = new JsonObject();
        out.addProperty("code", 0);
        return Reply.ok(out);
    }

    static Reply cancelPortIn(JsonObject body) {
        JsonObject open = openPortIn();
        if (open == null || !open.get("porting_number").getAsString().equals(body.get("porting_number").getAsString())) {
            return portInError(40401, "No open port-in request for that number");
        }
        open.addProperty("status", "CANCELLED");
        JsonObject out = new JsonObject();
        out.addProperty("code", 0);
        return Reply.ok(out);
    }

    static JsonObject portInStatusPage() {
        JsonArray components = new JsonArray();
        for (JsonElement e : portin().getAsJsonArray("requests")) {
            JsonObject request = e.getAsJsonObject();
            String status = request.get("status").getAsString();
            JsonObject row = new JsonObject();
            row.addProperty("title", request.get("porting_number").getAsString());
            row.addProperty("detail", status.startsWith("WAITING") ? "Waiting" : status.charAt(0)
                    + status.substring(1).toLowerCase(Locale.ROOT).replace('_', ' '));
            row.addProperty("description", "From " + donor(request.get("donor_network_code").getAsString()).get("name").getAsString()
                    + ", starts " + request.get("start_date").getAsString().substring(0, 10));
            components.add(UsageRoutes.card("plan-detail", row));
        }
        return listPage(components.size() == 0 ? "No port-in requests" : "Your port-in requests", components);
    }
}
