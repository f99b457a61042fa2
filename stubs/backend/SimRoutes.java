// Stand-in: the SIM calls of the operator's back end (see BackendServer), computed from the account state.
package backend;

import static backend.BackendServer.route;

import backend.BackendServer.Reply;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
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
        int count = order.get("sim_count").getAsInt();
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
        return Reply.ok(result(out));
    }

    static JsonObject deliveryStatus() {
        JsonArray components = new JsonArray();
        for (JsonElement e : sims().getAsJsonArray("lines")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("title", line.get("label").getAsString());
            row.addProperty("detail", line.get("status").getAsString().substring(0, 1).toUpperCase(Locale.ROOT)
                    + line.get("status").getAsString().substring(1));
            String delivery = null;
            for (JsonElement o : sims().getAsJsonArray("orders")) {
                if (line.has("order_id") && o.getAsJsonObject().get("id").getAsString().equals(line.get("order_id").getAsString())) {
                    delivery = o.getAsJsonObject().get("delivery").getAsString();
                }
            }
            row.addProperty("description", delivery != null ? "Order " + line.get("order_id").getAsString() + ", delivery " + delivery
                    : line.get("msisdn").isJsonNull() ? line.get("sin").getAsString() : "+" + line.get("msisdn").getAsString());
            components.add(UsageRoutes.card("plan-detail", row));
        }
        JsonObject header = new JsonObject();
        header.addProperty("title", "Your SIMs");
        JsonObject list = new JsonObject();
        list.addProperty("type", "list");
        list.add("header", header);
        list.add("components", components);
        JsonArray widgets = new JsonArray();
        widgets.add(list);
        JsonObject page = new JsonObject();
        page.add("widgets", widgets);
        return page;
    }
}
