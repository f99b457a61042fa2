// Stand-in: the insurance calls of the operator's back end (see BackendServer), computed from the account state.
package backend;

import static backend.BackendServer.route;

import backend.BackendServer.Reply;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Base64;

final class InsuranceRoutes {
    private InsuranceRoutes() {}

    private static final String V4 = "v4/[a-z]+/[a-z]+/mobile/";
    private static final String V1 = "v1/[a-z]+/[a-z]+/mobile/";

    static void register() {
        // InsuranceApi.getPolicyInsurances: the policies that a partner offers (the product screen).
        route("GET", V4 + "insurance/([^/]+)/policies", call -> policies(call.match.group(1)));
        // InsuranceApi.getInsuranceProducts: the devices that the partner's policies cover (brand and model pickers).
        route("GET", V4 + "insurance/([^/]+)/products", call -> products(call.match.group(1)));
        // InsuranceApi.purchaseInsurance: insures the device of one product for the policy holder,
        // charging the policy's price to the card on file.
        route("POST", V4 + "insurance/([^/]+)/purchase", call -> purchase(call.match.group(1), call.body));
        // QuiltApi.getPage "device-insurance" (InsuranceV2Fragment, the insurance-details link): the insured devices.
        route("GET", "api/v1/quilt/page/device-insurance", call -> Reply.ok(devicePage()));
        // app.insurance2.InsuranceApi.getInsuranceHome: the personal accident cover's home (plan, manage, sum insured).
        route("GET", V1 + "insurance/home", call -> Reply.ok(home()));
        // getInsuranceCancellation: the policy that a cancellation ends.
        route("GET", V1 + "insurance/cancel/?", call -> cancellation());
        // cancelInsurance: unsubscribes the cover; it runs to its end date and is not renewed.
        route("PUT", V1 + "insurance/cancel/?", call -> cancel());
        // SphereApi.checkout (the cover's order screen): the personal accident cover put in the account's cart.
        route("POST", SHOP + "checkout", call -> checkout(JsonParser.parseString(call.body).getAsJsonArray()));
        // SphereApi.createOrder (its confirm): the cart's cover ordered, its first month charged to the card on file.
        route("POST", SHOP + "orders", call -> order());
    }

    private static final String SHOP = "(?:v[0-9]+/[a-z]+/[a-z]+/mobile/)?shop/";

    /** A refusal of the shop calls, in the envelope that the app's error converter reads. */
    static Reply refuse(int status, String description) {
        JsonObject body = JsonParser.parseString("{\"error\":{\"title\":\"Personal accident cover\"}}").getAsJsonObject();
        body.addProperty("code", status * 100 + 1);
        body.getAsJsonObject("error").addProperty("code", status * 100 + 1);
        body.getAsJsonObject("error").addProperty("description", description);
        return Reply.status(status, body);
    }

    /** True when the shop's order reference is the personal accident cover (the prehook and status calls). */
    static boolean sells(String productId) {
        return accident().get("product_id").getAsString().equals(productId);
    }

    static JsonArray orders() {
        if (!accident().has("orders")) accident().add("orders", new JsonArray());
        return accident().getAsJsonArray("orders");
    }

    static Reply checkout(JsonArray items) {
        JsonObject a = accident();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            if (!sells(item.get("product_code").getAsString())) continue;
            if ("active".equals(a.get("status").getAsString())) return refuse(409, "You have this cover already.");
            if (item.get("quantity").getAsInt() != 1) return refuse(400, "The cover is bought once.");
            a.addProperty("cart_id", "cart-" + a.get("product_id").getAsString() + "-" + (orders().size() + 1));
            JsonObject cart = new JsonObject();
            cart.add("cart_id", a.get("cart_id"));
            return CancelRoutes.wrap(cart);
        }
        return refuse(404, "There is no such product.");
    }

    /** The order form's details: the insured, who is the account's customer. */
    static JsonObject prehook() {
        JsonObject customer = BackendServer.account().getAsJsonObject("customer");
        JsonObject identity = new JsonObject();
        identity.add("number", accident().get("identity"));
        identity.addProperty("type", "nik");
        JsonObject user = new JsonObject();
        user.addProperty("name", customer.get("first_name").getAsString() + " " + customer.get("last_name").getAsString());
        user.add("email", customer.get("email"));
        user.add("dob", customer.get("dob"));
        user.add("identity", identity);
        JsonObject hook = new JsonObject();
        hook.add("user", user);
        return hook;
    }

    /**
     * The cart's cover is ordered: its monthly fee is charged to the card on file through the
     * payment gateway; paid, the cover is active from today for a year; declined, the order fails.
     */
    static Reply order() {
        JsonObject a = accident();
        if (!a.has("cart_id") || a.get("cart_id").isJsonNull()) return refuse(400, "Your cart is empty.");
        if ("active".equals(a.get("status").getAsString())) return refuse(409, "You have this cover already.");
        JsonObject card = BillsRoutes.card();
        boolean paid = card != null && PaymentGateway.charge(card.get("last4").getAsString(), a.get("price").getAsLong());
        String ref = "pa-ord-" + (orders().size() + 1);
        JsonObject order = new JsonObject();
        order.addProperty("order_id", ref);
        order.add("cart_id", a.remove("cart_id"));
        order.add("product_id", a.get("product_id"));
        order.add("amount", a.get("price"));
        order.addProperty("card_last4", card == null ? null : card.get("last4").getAsString());
        order.addProperty("status", paid ? "success" : "failed");
        orders().add(order);
        if (paid) {
            LocalDate today = LocalDate.now(ZoneOffset.UTC);
            a.addProperty("status", "active");
            a.addProperty("policy_no", String.format("PA-%d-%05d", today.getYear(), orders().size()));
            a.addProperty("start_date", today.toString());
            a.addProperty("end_date", today.plusYears(1).toString());
        }
        JsonObject confirmation = new JsonObject();
        confirmation.addProperty("order_id", ref);
        confirmation.addProperty("order_ref", ref);
        confirmation.addProperty("code", 0);
        return CancelRoutes.wrap(confirmation);
    }

    static JsonObject accident() {
        return insurance().getAsJsonObject("accident");
    }

    static JsonObject item(String title, String value) {
        JsonObject out = new JsonObject();
        out.addProperty("title", title);
        out.addProperty("value", value);
        return out;
    }

    static JsonObject section(String title, JsonArray details) {
        JsonObject out = new JsonObject();
        out.addProperty("title", title);
        out.add("details", details);
        return out;
    }

    static JsonObject home() {
        JsonObject a = accident();
        String status = a.get("status").getAsString();
        JsonObject texts = new JsonObject();
        texts.add("title", a.get("title"));
        texts.addProperty("faq", "How the cover works");
        JsonObject data = new JsonObject();
        data.add("page_texts", texts);
        JsonArray images = new JsonArray();
        for (String type : new String[] {"ldpi", "mdpi", "hdpi"}) {
            JsonObject image = new JsonObject();
            image.addProperty("type", type);
            image.addProperty("url", "");
            images.add(image);
        }
        // The order page's texts: the offer's and the restart's (an unsubscribed cover) order.
        texts.addProperty("order_confirm", "Confirm and pay " + CancelRoutes.money(a.get("price").getAsLong()));
        texts.addProperty("order_success", "Your cover is active; " + CancelRoutes.money(a.get("price").getAsLong()) + " a month is charged to your card.");
        if ("unavailable".equals(status)) {
            // No cover on the account: the offer, its features (the sums insured) and the want button.
            texts.addProperty("info", "Cover for accidents at home, at work and abroad for " + CancelRoutes.money(a.get("price").getAsLong()) + " a month.");
            texts.addProperty("action", "I want this cover");
            JsonArray features = new JsonArray();
            for (JsonElement e : a.getAsJsonArray("sum_insured")) {
                JsonObject feature = new JsonObject();
                feature.add("title", e.getAsJsonObject().get("title"));
                feature.add("description", e.getAsJsonObject().get("value"));
                feature.add("images", images);
                features.add(feature);
            }
            data.add("product_features", features);
            data.add("banner_images", images);
        }
        JsonArray plan = new JsonArray();
        for (JsonObject row : new JsonObject[] {item("Policy number", a.get("policy_no").getAsString()),
                item("Monthly fee", CancelRoutes.money(a.get("price").getAsLong())),
                item("active".equals(status) ? "Renews on" : "Covered until", CancelRoutes.day(a.get("end_date").getAsString()))}) {
            row.addProperty("info", "");
            plan.add(row);
        }
        data.add("plan_details", section("My plan", plan));
        JsonObject cancel = item("Cancel Subscription", null);
        cancel.addProperty("enabled", "active".equals(status));
        cancel.add("images", images);
        cancel.add("action", HomeRoutes.deeplink("Cancel Subscription", "selfcare://cancel-personal-accident-insurance"));
        JsonArray manage = new JsonArray();
        manage.add(cancel);
        data.add("manage_section", section("Manage", manage));
        data.add("sum_insured", section("Sum insured", a.getAsJsonArray("sum_insured").deepCopy()));
        if ("unsubscribed".equals(status)) {
            JsonObject button = new JsonObject();
            button.addProperty("title", "Restart cover");
            JsonObject renew = new JsonObject();
            renew.addProperty("title", "Your cover ends on " + CancelRoutes.day(a.get("end_date").getAsString()) + " and is not renewed.");
            renew.add("button", button);
            data.add("renew_subscription", renew);
        }
        JsonObject amount = new JsonObject();
        amount.addProperty("type", "IDR");
        amount.add("value", a.get("price"));
        amount.addProperty("display_code", "Rp");
        JsonObject price = new JsonObject();
        price.add("amount", amount);
        JsonObject product = new JsonObject();
        product.add("id", a.get("product_id"));
        product.add("price", price);
        JsonObject products = new JsonObject();
        products.add("insurance", product);
        JsonObject result = new JsonObject();
        result.addProperty("account_status", status);
        result.add("data", data);
        result.add("products", products);
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        out.add("result", result);
        return out;
    }

    static Reply cancellation() {
        JsonObject a = accident();
        JsonObject customer = BackendServer.account().getAsJsonObject("customer");
        JsonObject texts = new JsonObject();
        texts.addProperty("title", "Cancel " + a.get("title").getAsString());
        texts.addProperty("faq", "Your cover runs until " + CancelRoutes.day(a.get("end_date").getAsString())
                + " and is not renewed after that.");
        texts.addProperty("action", "Cancel my cover");
        JsonObject result = new JsonObject();
        result.add("policy_no", item("Policy number", a.get("policy_no").getAsString()));
        result.add("end_date", item("Cover ends", CancelRoutes.day(a.get("end_date").getAsString())));
        result.add("full_name", item("Insured", customer.get("first_name").getAsString() + " " + customer.get("last_name").getAsString()));
        result.add("identity", item("ID number", a.get("identity").getAsString()));
        result.add("page_texts", texts);
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        out.add("result", result);
        return Reply.ok(out);
    }

    /** The reply of an ErrorClassified call: its result in the envelope, a failure's code and texts in it too. */
    static Reply wrapped(int code, String title, String message) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("title", title);
        result.addProperty("message", message);
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("success", code == 0);
        out.add("result", result);
        return Reply.ok(out);
    }

    static Reply cancel() {
        JsonObject a = accident();
        String end = CancelRoutes.day(a.get("end_date").getAsString());
        if (!"active".equals(a.get("status").getAsString())) {
            return wrapped(409, "Cancelled already", "Your cover is cancelled already. It runs until " + end + ".");
        }
        a.addProperty("status", "unsubscribed");
        return wrapped(0, "Cover cancelled", "Your cover runs until " + end + ".");
    }

    static JsonObject insurance() {
        return BackendServer.account().getAsJsonObject("insurance");
    }

    static JsonObject partner(String id) {
        for (JsonElement e : insurance().getAsJsonArray("partners")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** A product of any partner, with the policy it belongs to. */
    static JsonObject[] product(String id) {
        for (JsonElement p : insurance().getAsJsonArray("partners")) {
            for (JsonElement e : p.getAsJsonObject().getAsJsonArray("products")) {
                if (!e.getAsJsonObject().get("id").getAsString().equals(id)) continue;
                String policyId = e.getAsJsonObject().get("policy_id").getAsString();
                for (JsonElement policy : p.getAsJsonObject().getAsJsonArray("policies")) {
                    if (policy.getAsJsonObject().get("id").getAsString().equals(policyId)) {
                        return new JsonObject[] {e.getAsJsonObject(), policy.getAsJsonObject()};
                    }
                }
            }
        }
        return null;
    }

    static JsonObject answer(int code, JsonElement data, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        if (message != null) out.addProperty("message", message);
        out.add("data", data == null ? new JsonObject() : data);
        return out;
    }

    /** The day a policy bought today ends. */
    static String expiry(JsonObject policy) {
        return LocalDate.now(ZoneOffset.UTC).plusMonths(policy.get("months").getAsLong()).toString();
    }

    /**
     * The profile's insurance block (ProfileResponse "insurance_details"): the partners that sell
     * device insurance and the devices that the account insured.
     */
    static JsonObject details() {
        JsonArray partners = new JsonArray();
        String header = null;
        for (JsonElement e : insurance().getAsJsonArray("partners")) {
            JsonObject p = e.getAsJsonObject();
            if (header == null) header = p.get("header").getAsString();
            JsonObject partner = new JsonObject();
            partner.add("id", p.get("id"));
            partner.add("title", p.get("name"));
            partner.addProperty("substitle", p.get("name").getAsString() + ": "
                    + p.getAsJsonArray("policies").get(0).getAsJsonObject().get("title").getAsString());
            partner.addProperty("enable", true);
            partners.add(partner);
        }
        JsonArray policies = new JsonArray();
        for (JsonElement e : insurance().getAsJsonArray("insured")) {
            JsonObject insured = e.getAsJsonObject();
            if ("cancelled".equals(insured.get("state").getAsString())) continue;
            JsonObject[] found = product(insured.get("product_id").getAsString());
            JsonObject product = found[0].deepCopy();
            product.addProperty("name", insured.get("device").getAsString());
            JsonObject policy = new JsonObject();
            policy.add("id", insured.get("id"));
            policy.add("state", insured.get("state"));
            boolean pending = "pending".equals(insured.get("state").getAsString());
            policy.addProperty("short_state_description", pending ? "Pending approval" : "Active");
            policy.addProperty("state_description", pending
                    ? "The insurer is checking the IMEI picture." : "Covered until " + insured.get("expire_date").getAsString() + ".");
            policy.add("expire_date", insured.get("expire_date"));
            policy.add("purchase_date", insured.get("bought_on"));
            policy.add("product", product);
            policy.add("policy_holder", insured.get("policy_holder"));
            policies.add(policy);
        }
        JsonObject data = new JsonObject();
        data.add("partners", partners);
        data.add("policies", policies);
        JsonObject out = new JsonObject();
        out.addProperty("code", 0);
        out.addProperty("header", header);
        out.add("data", data);
        return out;
    }

    /** The device insurance page: a row for each insured device, with its cover's state and end. */
    static JsonObject devicePage() {
        JsonArray rows = new JsonArray();
        for (JsonElement e : insurance().getAsJsonArray("insured")) {
            JsonObject insured = e.getAsJsonObject();
            String state = insured.get("state").getAsString();
            rows.add(ProfileRoutes.navRow(insured.get("device").getAsString(),
                    ("cancelled".equals(state) ? "Cover ended " : "Covered until ") + CancelRoutes.day(insured.get("expire_date").getAsString()),
                    "inforce".equals(state) ? "Active" : "pending".equals(state) ? "Pending approval" : "Cancelled", null));
        }
        JsonArray widgets = new JsonArray();
        widgets.add(ProfileRoutes.list(rows.size() == 0 ? "No device is insured" : "Insured devices", rows));
        JsonObject page = new JsonObject();
        page.add("widgets", widgets);
        return page;
    }

    static Reply policies(String partnerId) {
        JsonObject partner = partner(partnerId);
        if (partner == null) return Reply.status(404, answer(404, null, "There is no insurance partner " + partnerId + "."));
        JsonArray out = new JsonArray();
        for (JsonElement e : partner.getAsJsonArray("policies")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject policy = new JsonObject();
            for (String key : new String[] {"id", "name", "title", "price", "price_prefix", "price_postfix",
                    "product_terms", "policy_terms", "policy_declaration"}) {
                policy.add(key, p.get(key));
            }
            policy.addProperty("enable", true);
            policy.addProperty("duration", "Valid for " + p.get("months").getAsInt() + " months");
            policy.addProperty("expire_date", expiry(p));
            JsonArray coverages = new JsonArray();
            int n = 0;
            for (JsonElement title : p.getAsJsonArray("coverages")) {
                JsonObject coverage = new JsonObject();
                coverage.addProperty("id", ++n);
                coverage.add("policy_id", p.get("id"));
                coverage.add("title", title);
                coverage.addProperty("enable", true);
                coverages.add(coverage);
            }
            policy.add("coverages", coverages);
            out.add(policy);
        }
        JsonObject data = new JsonObject();
        data.add("policies", out);
        return Reply.ok(answer(0, data, null));
    }

    static Reply products(String partnerId) {
        JsonObject partner = partner(partnerId);
        if (partner == null) return Reply.status(404, answer(404, null, "There is no insurance partner " + partnerId + "."));
        JsonArray out = new JsonArray();
        for (JsonElement e : partner.getAsJsonArray("products")) {
            JsonObject product = e.getAsJsonObject().deepCopy();
            product.addProperty("enable", true);
            out.add(product);
        }
        JsonObject data = new JsonObject();
        data.add("products", out);
        return Reply.ok(answer(0, data, null));
    }

    static Reply purchase(String productId, String body) {
        JsonObject[] found = product(productId);
        if (found == null) return Reply.ok(answer(404, null, "There is no insurance product " + productId + "."));
        JsonObject product = found[0];
        JsonObject policy = found[1];
        JsonObject request = body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        JsonObject holder = request.has("policy_holder") && request.get("policy_holder").isJsonObject()
                ? request.getAsJsonObject("policy_holder") : new JsonObject();
        // The names and birth date that the app has not stored are the account customer's.
        JsonObject customer = BackendServer.account().getAsJsonObject("customer");
        for (String[] key : new String[][] {{"first_name", "first_name"}, {"last_name", "last_name"}, {"date_of_birth", "dob"}}) {
            if (!holder.has(key[0]) || holder.get(key[0]).isJsonNull() || holder.get(key[0]).getAsString().isBlank()) {
                holder.add(key[0], customer.get(key[1]));
            }
        }
        for (String key : new String[] {"email", "gender", "nric"}) {
            if (!holder.has(key) || holder.get(key).isJsonNull() || holder.get(key).getAsString().isBlank()) {
                return Reply.ok(answer(400, null, "The policy holder's " + key.replace('_', ' ') + " is missing."));
            }
        }
        String image = request.has("proof") && request.get("proof").isJsonObject()
                && request.getAsJsonObject("proof").has("base64_encoded_image")
                ? request.getAsJsonObject("proof").get("base64_encoded_image").getAsString() : "";
        byte[] picture;
        try {
            picture = Base64.getMimeDecoder().decode(image);
        } catch (IllegalArgumentException e) {
            picture = new byte[0];
        }
        if (picture.length == 0) return Reply.ok(answer(400, null, "The picture of the IMEI is missing."));
        for (JsonElement e : insurance().getAsJsonArray("insured")) {
            JsonObject insured = e.getAsJsonObject();
            if (insured.get("product_id").getAsString().equals(productId) && !"cancelled".equals(insured.get("state").getAsString())) {
                return Reply.ok(answer(409, null, "This device is insured already."));
            }
        }
        JsonObject card = BillsRoutes.card();
        if (card == null) return Reply.ok(answer(402, null, "Add a card to buy insurance."));
        if (!PaymentGateway.charge(card.get("last4").getAsString(), policy.get("price").getAsLong())) {
            return Reply.ok(answer(402, null, "Your card ending " + card.get("last4").getAsString() + " was declined."));
        }
        JsonObject insured = new JsonObject();
        insured.addProperty("id", insurance().getAsJsonArray("insured").size() + 1);
        insured.add("product_id", product.get("id"));
        insured.add("policy_id", policy.get("id"));
        insured.addProperty("device", product.get("brand").getAsString() + " " + product.get("model").getAsString());
        insured.addProperty("state", "inforce");
        insured.addProperty("bought_on", LocalDate.now(ZoneOffset.UTC).toString());
        insured.addProperty("expire_date", expiry(policy));
        insured.add("price", policy.get("price"));
        insured.addProperty("card_last4", card.get("last4").getAsString());
        insured.add("policy_holder", holder.deepCopy());
        insured.addProperty("proof_bytes", picture.length);
        insurance().getAsJsonArray("insured").add(insured);
        return Reply.ok(answer(0, null, null));
    }
}
