// Stand-in: the card-and-wallet calls of the operator's back end (see BackendServer), computed from the account state.
package backend;

import static backend.BackendServer.route;

import backend.BackendServer.Reply;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.time.temporal.ChronoUnit;

/**
 * Serves the card-and-wallet HTTP routes from the shared account JSON that BackendServer keeps in
 * memory, reading and changing its "wallet" object in place, so later calls see the effect of
 * earlier ones. register maps methods and path patterns (USER and SHOP, with an optional versioned
 * prefix) to handlers; most handlers wrap their JSON through CancelRoutes.wrap, and refuse answers
 * failures with code status*100+1, so a 404 gives 40401. Calls depend on their order: POST topups
 * only stores a pending top-up, and the later GET of that top-up charges the first card through
 * PaymentGateway, raises the balance and puts a credit transaction first. updateOrder moves a
 * failed delivery to fulfillment_started, and activatePassport turns an inactive passport into an
 * activated one.
 */
final class WalletRoutes {
    private WalletRoutes() {}

    /** The Sphere calls go to the host's root (a leading slash) or under the versioned base path. */
    private static final String USER = "(?:v[0-9]+/[a-z]+/[a-z]+/mobile/)?sphere/users/([^/]+)";

    static void register() {
        // SphereApi.getHome: the account status, its cards, balance, rate and latest transactions.
        route("GET", USER + "/home", call -> CancelRoutes.wrap(home()));
        // SphereApi.getTransactions: the transactions, newest first, a page of ten from "next".
        route("GET", USER + "/transactions", call -> CancelRoutes.wrap(transactions(call.query.get("next"))));
        // SphereApi.getCardCvv: the card's CVV and how long the app may show it.
        route("GET", USER + "/cards/([^/]+)/cvv", call -> cvv(call.group(2)));
        // SphereApi.updateUserPreferences: the account PIN, kept as the hash that the app sends.
        route("PUT", USER + "/preferences", call -> preferences(call.json()));
        // SphereApi.createTopup: a top-up of the balance, charged to the saved card; it starts pending.
        route("POST", USER + "/topups", call -> createTopup(call.json()));
        // SphereApi.getTopup: the top-up as it stands; a pending one is charged and settles here.
        route("GET", USER + "/topups/([^/]+)", call -> topup(call.group(2)));
        // SphereApi.getUserCountries: the countries whose currencies the card converts to, with each rate to the card's currency.
        route("GET", USER + "/countries", call -> CancelRoutes.wrap(rates()));
        // SphereApi.getLatestPassport: the account's passport, its status and days computed from today.
        route("GET", USER + "/passports/latest", call -> CancelRoutes.wrap(passport()));
        // SphereApi.activatePassport: the passport starts on the day chosen, within its activation period.
        route("PUT", USER + "/passports/([^/]+)/activate", call -> activatePassport(call.group(2), call.json()));
        // SphereApi.checkOrderPrehook: the card holder's delivery details, the slots and the redelivery's reasons and fee
        // (for the personal accident cover's reference, its insured: InsuranceRoutes).
        route("GET", SHOP + "orders/prehook", call -> CancelRoutes.wrap(InsuranceRoutes.sells(call.query.get("order_ref")) ? InsuranceRoutes.prehook() : prehook()));
        // SphereApi.getCountries: the countries that the order form offers.
        route("GET", SHOP + "countries", call -> countries());
        // SphereApi.updateOrder: the card's order sent again to the slot chosen, for the reason given.
        route("PUT", SHOP + "orders/([^/]+)/update", call -> updateOrder(call.group(1), call.json()));
        // SphereApi.getOrderStatus: the order's status as it stands (the card's, or the personal accident cover's).
        route("GET", SHOP + "orders/([^/]+)/status", call -> orderStatus(call.group(1)));
    }

    private static final String SHOP = "(?:v[0-9]+/[a-z]+/[a-z]+/mobile/)?shop/";

    /** A refusal, in the envelope that the app's error converter reads: its code, title and description. */
    static Reply refuse(int status, String description) {
        JsonObject error = new JsonObject();
        error.addProperty("code", status * 100 + 1);
        error.addProperty("title", "Your Sphere card");
        error.addProperty("description", description);
        JsonObject body = new JsonObject();
        body.addProperty("code", status * 100 + 1);
        body.add("error", error);
        return Reply.status(status, body);
    }

    static JsonObject wallet() {
        return BackendServer.account().getAsJsonObject("wallet");
    }

    static JsonObject money(BigDecimal value, String code, String symbol) {
        JsonObject m = new JsonObject();
        m.addProperty("type", code);
        m.addProperty("value", value);
        m.addProperty("display_code", symbol);
        return m;
    }

    static JsonObject cardMoney(BigDecimal value) {
        return money(value, wallet().get("currency").getAsString(), wallet().get("symbol").getAsString());
    }

    static BigDecimal balance() {
        return wallet().get("balance").getAsBigDecimal();
    }

    static JsonObject card(String id) {
        for (JsonElement e : wallet().getAsJsonArray("cards")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** A card as the app reads it: no CVV and no PIN in it. */
    static JsonObject cardView(JsonObject c) {
        JsonObject v = new JsonObject();
        for (String k : new String[] {"id", "name", "number", "expiry", "type", "status"}) v.add(k, c.get(k));
        return v;
    }

    static JsonObject transaction(JsonObject t) {
        JsonObject v = new JsonObject();
        v.add("id", t.get("id"));
        v.add("time", t.get("time"));
        v.add("status", t.get("status"));
        v.add("type", t.get("type"));
        JsonObject merchant = new JsonObject();
        merchant.add("name", t.get("merchant"));
        merchant.add("category", t.get("category"));
        JsonObject image = new JsonObject();
        image.addProperty("type", "high");
        image.addProperty("url", "");
        merchant.add("image", image);
        JsonObject address = new JsonObject();
        address.add("city", t.get("city"));
        merchant.add("address", address);
        v.add("merchant", merchant);
        JsonObject amount = new JsonObject();
        amount.add("card_currency", cardMoney(t.get("amount").getAsBigDecimal()));
        amount.add("display_currency", cardMoney(t.get("amount").getAsBigDecimal()));
        v.add("amount", amount);
        v.add("ref_no", t.get("ref_no"));
        return v;
    }

    /** The page of transactions from the one after "next" (an id), newest first, ten at a time. */
    static JsonObject transactions(String next) {
        JsonArray all = wallet().getAsJsonArray("transactions");
        JsonArray items = new JsonArray();
        int start = 0;
        if (next != null) {
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).getAsJsonObject().get("id").getAsString().equals(next)) start = i + 1;
            }
        }
        int end = Math.min(all.size(), start + 10);
        for (int i = start; i < end; i++) items.add(transaction(all.get(i).getAsJsonObject()));
        JsonObject paging = new JsonObject();
        paging.add("prev", JsonNull.INSTANCE);
        paging.addProperty("next", end < all.size() ? all.get(end - 1).getAsJsonObject().get("id").getAsString() : null);
        paging.addProperty("elements", all.size());
        JsonObject metadata = new JsonObject();
        metadata.add("paging", paging);
        JsonObject page = new JsonObject();
        page.add("items", items);
        page.add("metadata", metadata);
        return page;
    }

    static JsonObject home() {
        JsonObject w = wallet();
        JsonObject data = new JsonObject();
        data.add("status", w.get("status"));
        data.add("status_message", w.get("status_message"));
        JsonArray cards = new JsonArray();
        for (JsonElement e : w.getAsJsonArray("cards")) cards.add(cardView(e.getAsJsonObject()));
        data.add("cards", cards);
        data.add("transactions", transactions(null));
        JsonObject preference = new JsonObject();
        preference.add("security_code", w.get("security_code"));
        data.add("preference", preference);
        data.addProperty("can_topup", "fulfillment_completed".equals(w.get("status").getAsString()));
        data.add("balance", cardMoney(balance()));
        JsonObject forex = new JsonObject();
        JsonObject fx = w.getAsJsonObject("forex");
        forex.add("base_currency", money(BigDecimal.ONE, fx.get("base").getAsString(), w.get("symbol").getAsString()));
        forex.add("destination_currency", money(fx.get("rate").getAsBigDecimal(), fx.get("destination").getAsString(), fx.get("destination").getAsString()));
        data.add("forex", forex);
        JsonObject home = new JsonObject();
        home.add("account_status", w.get("status"));
        home.add("product_id", w.get("product_id"));
        JsonObject metadata = new JsonObject();
        metadata.add("order_id", w.get("order_id"));
        home.add("metadata", metadata);
        home.add("products", new JsonObject());
        home.add("data", data);
        return home;
    }

    static Reply cvv(String cardId) {
        JsonObject c = card(cardId);
        if (c == null) return refuse(404, "No such card");
        if (!"active".equals(c.get("status").getAsString())) return refuse(400, "The card is " + c.get("status").getAsString());
        JsonObject cvv = new JsonObject();
        cvv.add("cvv", c.get("cvv"));
        cvv.add("validity_seconds", c.get("cvv_validity_seconds"));
        return CancelRoutes.wrap(cvv);
    }

    /** The account PIN's hash (SHA-256 of the user id and the PIN, 64 hex digits) replaces the stored one. */
    static Reply preferences(JsonObject body) {
        String code = body.has("security_code") && !body.get("security_code").isJsonNull() ? body.get("security_code").getAsString() : "";
        if (!code.matches("[0-9A-Fa-f]{64}")) return refuse(400, "The PIN is not valid");
        wallet().addProperty("security_code", code.toUpperCase());
        JsonObject preference = new JsonObject();
        preference.addProperty("security_code", code.toUpperCase());
        return CancelRoutes.wrap(preference);
    }

    static Reply createTopup(JsonObject body) {
        JsonObject w = wallet();
        if (!"fulfillment_completed".equals(w.get("status").getAsString())) return refuse(400, "The account cannot be topped up");
        BigDecimal amount = body.has("amount") ? body.get("amount").getAsBigDecimal() : BigDecimal.ZERO;
        if (amount.signum() <= 0) return refuse(400, "Enter an amount above zero");
        if (body.has("currency") && !w.get("currency").getAsString().equals(body.get("currency").getAsString())) {
            return refuse(400, "Top-ups are in " + w.get("currency").getAsString());
        }
        JsonArray topups = w.getAsJsonArray("topups");
        JsonObject topup = new JsonObject();
        topup.addProperty("id", "topup-" + (topups.size() + 1));
        topup.addProperty("amount", amount);
        topup.add("currency", w.get("currency"));
        topup.addProperty("status", "pending");
        topups.add(topup);
        return CancelRoutes.wrap(topup);
    }

    /**
     * A pending top-up is charged to the saved card through the payment gateway: paid, it raises
     * the balance and shows as a credit transaction; declined, it fails.
     */
    static Reply topup(String id) {
        JsonObject w = wallet();
        for (JsonElement e : w.getAsJsonArray("topups")) {
            JsonObject t = e.getAsJsonObject();
            if (!t.get("id").getAsString().equals(id)) continue;
            if ("pending".equals(t.get("status").getAsString())) {
                BigDecimal amount = t.get("amount").getAsBigDecimal();
                long cents = amount.movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValueExact();
                if (PaymentGateway.charge(w.getAsJsonArray("cards").get(0).getAsJsonObject().get("id").getAsString(), cents)) {
                    t.addProperty("status", "completed");
                    w.addProperty("balance", balance().add(amount));
                    JsonObject txn = new JsonObject();
                    txn.addProperty("id", "txn-" + id);
                    txn.addProperty("time", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
                    txn.addProperty("status", "success");
                    txn.addProperty("type", "credit");
                    txn.addProperty("merchant", "Top-up");
                    txn.addProperty("category", "Top-up");
                    txn.addProperty("city", "Singapore");
                    txn.addProperty("amount", amount);
                    txn.addProperty("ref_no", "RF-" + id);
                    JsonArray txns = new JsonArray();
                    txns.add(txn);
                    txns.addAll(w.getAsJsonArray("transactions"));
                    w.add("transactions", txns);
                } else {
                    t.addProperty("status", "failed");
                }
            }
            return CancelRoutes.wrap(t);
        }
        return refuse(404, "No such top-up");
    }

    static JsonObject prehook() {
        JsonObject w = wallet();
        JsonObject hook = new JsonObject();
        hook.add("delivery_slots", w.get("delivery_slots"));
        hook.add("user", w.get("holder"));
        JsonObject redelivery = new JsonObject();
        redelivery.add("amount", cardMoney(w.get("redelivery_fee").getAsBigDecimal()));
        redelivery.add("reason", w.get("redelivery_reasons"));
        hook.add("redelivery_order", redelivery);
        return hook;
    }

    /** The exchange rates' catalogue: every country, the top ones first, and each currency's rate to one unit of the card's. */
    static JsonObject rates() {
        JsonObject all = new JsonObject();
        JsonArray top = new JsonArray();
        JsonObject currencies = new JsonObject();
        for (JsonElement e : wallet().getAsJsonArray("exchange_rates")) {
            JsonObject r = e.getAsJsonObject();
            JsonObject flag = new JsonObject();
            flag.addProperty("type", "high");
            flag.addProperty("url", "");
            JsonObject country = new JsonObject();
            country.add("code", r.get("country"));
            country.add("flag_images", flag);
            country.add("name", r.get("name"));
            country.add("currency_code", r.get("currency"));
            all.add(r.get("country").getAsString(), country);
            if (r.get("top").getAsBoolean()) top.add(r.get("country"));
            currencies.add(r.get("currency").getAsString(), money(r.get("rate").getAsBigDecimal(), r.get("currency").getAsString(), r.get("symbol").getAsString()));
        }
        JsonObject rates = new JsonObject();
        rates.add("base", cardMoney(BigDecimal.ONE));
        rates.add("all", currencies);
        JsonObject catalog = new JsonObject();
        catalog.add("all_countries", all);
        catalog.add("top_countries", top);
        catalog.add("currencies", rates);
        return catalog;
    }

    static Reply countries() {
        JsonObject body = new JsonObject();
        body.addProperty("code", 0);
        body.addProperty("success", true);
        body.add("result", wallet().get("countries"));
        return Reply.ok(body);
    }

    static JsonObject find(JsonArray items, String key, JsonElement value) {
        for (JsonElement e : items) {
            if (value != null && !value.isJsonNull() && e.getAsJsonObject().get(key).getAsString().equals(value.getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * A failed delivery of the account's card is ordered again: the slot and the reason must be ones
     * offered; the card's delivery then starts again (its fee waived where the reason says so).
     */
    static Reply updateOrder(String id, JsonObject body) {
        JsonObject w = wallet();
        if (!id.equals(w.get("order_id").getAsString())) return refuse(404, "No such order");
        if (!"fulfillment_failed".equals(w.get("status").getAsString())) return refuse(400, "The card's delivery is not failed");
        JsonObject slot = body.has("delivery_slot") && body.get("delivery_slot").isJsonObject()
                ? find(w.getAsJsonArray("delivery_slots"), "id", body.getAsJsonObject("delivery_slot").get("id")) : null;
        JsonObject reason = find(w.getAsJsonArray("redelivery_reasons"), "code", body.get("reason_id"));
        if (slot == null || reason == null) return refuse(400, "Choose a delivery slot and a reason");
        JsonObject order = new JsonObject();
        order.addProperty("order_id", id + "-" + (w.getAsJsonArray("orders").size() + 1));
        order.addProperty("order_ref", id);
        order.add("slot_id", slot.get("id"));
        order.add("reason_id", reason.get("code"));
        order.addProperty("fee", reason.get("waive").getAsBoolean() ? BigDecimal.ZERO : w.get("redelivery_fee").getAsBigDecimal());
        order.add("address", w.getAsJsonObject("holder").get("address"));
        order.addProperty("status", "success");
        w.getAsJsonArray("orders").add(order);
        w.addProperty("status", "fulfillment_started");
        w.addProperty("status_message", "Your card is on its way: " + slot.get("formatted_display_text").getAsString());
        JsonObject confirmation = new JsonObject();
        confirmation.add("order_id", order.get("order_id"));
        confirmation.addProperty("order_ref", id);
        confirmation.addProperty("code", 0);
        return CancelRoutes.wrap(confirmation);
    }

    static Reply orderStatus(String id) {
        JsonObject order = find(wallet().getAsJsonArray("orders"), "order_id", new com.google.gson.JsonPrimitive(id));
        if (order == null) order = find(InsuranceRoutes.orders(), "order_id", new com.google.gson.JsonPrimitive(id));
        if (order == null) return refuse(404, "No such order");
        JsonObject status = new JsonObject();
        status.add("status", order.get("status"));
        return CancelRoutes.wrap(status);
    }

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH).withZone(ZoneOffset.UTC);

    /** The passport's status today: an activated one is pending before its start and expired after its validity. */
    static String passportStatus(JsonObject p) {
        Instant now = Instant.now();
        if ("inactive".equals(p.get("status").getAsString())) {
            return now.isAfter(Instant.parse(p.get("activation_expiry").getAsString())) ? "expired" : "inactive";
        }
        Instant start = Instant.parse(p.get("start_date").getAsString());
        if (now.isBefore(start)) return "pending";
        return now.isBefore(start.plus(p.get("validity_days").getAsLong(), ChronoUnit.DAYS)) ? "active" : "expired";
    }

    static JsonObject passport() {
        JsonObject p = wallet().getAsJsonObject("passport");
        String status = passportStatus(p);
        Instant activationExpiry = Instant.parse(p.get("activation_expiry").getAsString());
        Instant start = p.get("start_date").isJsonNull() ? null : Instant.parse(p.get("start_date").getAsString());
        Instant expiry = start == null ? activationExpiry : start.plus(p.get("validity_days").getAsLong(), ChronoUnit.DAYS);
        JsonObject v = new JsonObject();
        v.add("id", p.get("id"));
        v.addProperty("status", status);
        v.add("title", p.get("title"));
        v.add("description", p.get("description"));
        v.addProperty("start_date", start == null ? null : DAY.format(start));
        v.addProperty("expiry_date", expiry.toString());
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        v.addProperty("days_left", Math.max(0, ChronoUnit.DAYS.between(today, expiry.atZone(ZoneOffset.UTC).toLocalDate())));
        v.addProperty("activation_days_left", Math.max(0, ChronoUnit.DAYS.between(today, activationExpiry.atZone(ZoneOffset.UTC).toLocalDate())));
        JsonObject meta = new JsonObject();
        JsonArray countries = p.getAsJsonArray("countries");
        StringBuilder names = new StringBuilder();
        for (JsonElement c : countries) names.append(names.length() == 0 ? "" : ", ").append(c.getAsString());
        meta.addProperty("text", "Covers " + names);
        v.add("meta", meta);
        v.add("components", new JsonArray());
        JsonObject countryInfo = new JsonObject();
        countryInfo.add("countries", countries);
        JsonArray items = new JsonArray();
        items.add(countryInfo);
        v.add("items", items);
        return v;
    }

    /** The day asked for: an ISO date-time, or a date-time as the app's Gson writes it (its fields). */
    static LocalDate day(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive()) return java.time.OffsetDateTime.parse(e.getAsString().replaceAll("\\[.*]$", "")).atZoneSameInstant(ZoneOffset.UTC).toLocalDate();
        JsonObject date = e.getAsJsonObject().getAsJsonObject("dateTime").getAsJsonObject("date");
        return LocalDate.of(date.get("year").getAsInt(), date.get("month").getAsInt(), date.get("day").getAsInt());
    }

    static Reply activatePassport(String id, JsonObject body) {
        JsonObject p = wallet().getAsJsonObject("passport");
        if (!id.equals(p.get("id").getAsString())) return refuse(404, "No such passport");
        if (!"inactive".equals(passportStatus(p))) return refuse(400, "This passport cannot be activated");
        LocalDate day = day(body.get("start_date"));
        LocalDate last = Instant.parse(p.get("activation_expiry").getAsString()).atZone(ZoneOffset.UTC).toLocalDate();
        if (day == null || day.isBefore(LocalDate.now(ZoneOffset.UTC)) || day.isAfter(last)) {
            return refuse(400, "Choose a start day from today until " + DAY.format(Instant.parse(p.get("activation_expiry").getAsString())));
        }
        Instant start = day.equals(LocalDate.now(ZoneOffset.UTC)) ? Instant.now().truncatedTo(ChronoUnit.SECONDS) : day.atStartOfDay(ZoneOffset.UTC).toInstant();
        p.addProperty("status", "activated");
        p.addProperty("start_date", start.toString());
        JsonObject reply = new JsonObject();
        reply.addProperty("title", "Your passport is activated");
        reply.addProperty("description", "It covers you from " + DAY.format(start) + " to "
                + DAY.format(start.plus(p.get("validity_days").getAsLong(), ChronoUnit.DAYS)) + ".");
        return CancelRoutes.wrap(reply);
    }
}
