// Stand-in: the bills calls of the operator's back end (see BackendServer), computed from the account's bills.
package backend;

import static backend.BackendServer.route;

import backend.BackendServer.Reply;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

final class BillsRoutes {
    private BillsRoutes() {}

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH);

    static void register() {
        // BillingApi.getBillsTimeline: the bills page's sections, from the account's bills.
        route("GET", "v5/[a-z]+/[a-z]+/mobile/layout/bills/info", call -> Reply.ok(timeline()));
        // BillingApi.getBill: the bills as a history (one bill when uuid names it, else all of them).
        route("GET", "v4/[a-z]+/[a-z]+/mobile/billing/bills/get", call -> Reply.ok(history(call.query.get("uuid"))));
        // BillingApi.downloadBill: the bill as a PDF, made from the bill, base64 encoded.
        route("GET", "v4/[a-z]+/[a-z]+/mobile/billing/bills/download/([^/]+)", call -> download(call.group(1)));
        // BillingApi.setBillPayment: pays a bill with the card on file, through the payment gateway.
        route("POST", "v4/[a-z]+/[a-z]+/mobile/billing/bills/payment/set", call -> pay(call.json()));
        // BillingApi.updateAutoDebit: turns paying bills from the card on file on or off.
        route("PUT", "v4/[a-z]+/[a-z]+/mobile/billing/payments/autodebit", call -> autoDebit(call.json()));
        // CreditCardUpdateApi.updateCreditCard: opens a card order; the web view then shows the gateway's card form.
        route("GET", "v4/[a-z]+/[a-z]+/mobile/profile/creditcard/update", BillsRoutes::cardOrder);
        // The payment gateway's card form, as the web view sends it (without the account's session, an
        // outside service's page): checks the card, then goes to the return URL.
        BackendServer.open("POST", "gateway/card/submit", BillsRoutes::cardForm);
        // The card update's return URL (AccountService.fetchUrl): the order's result; a card the gateway accepted is now on file.
        route("GET", "v4/[a-z]+/[a-z]+/mobile/profile/creditcard/result", call -> cardResult(call.query.get("order")));
    }

    static JsonArray bills() {
        return BackendServer.account().getAsJsonArray("bills");
    }

    static JsonObject bill(String id) {
        for (JsonElement e : bills()) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The newest bill first (bills are months, "yyyy-MM"). */
    static List<JsonObject> newestFirst() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : bills()) out.add(e.getAsJsonObject());
        out.sort((a, b) -> b.get("month").getAsString().compareTo(a.get("month").getAsString()));
        return out;
    }

    static boolean paid(JsonObject bill) {
        return "paid".equals(bill.get("status").getAsString());
    }

    static JsonObject card() {
        JsonObject billing = BackendServer.account().getAsJsonObject("billing");
        return billing == null || !billing.has("payment_card") || billing.get("payment_card").isJsonNull()
                ? null : billing.getAsJsonObject("payment_card");
    }

    static String symbol() {
        JsonObject balance = BackendServer.account().getAsJsonObject("balance");
        return balance.has("symbol") ? balance.get("symbol").getAsString() : balance.get("currency").getAsString();
    }

    static String money(long amount) {
        return symbol() + String.format(Locale.ENGLISH, "%,.2f", (double) amount);
    }

    static String day(String isoDate) {
        return LocalDate.parse(isoDate).format(DAY);
    }

    /** An amount as the app's Currency reads it: its code, value and symbol. */
    static JsonObject currency(long amount) {
        JsonObject out = new JsonObject();
        out.addProperty("type", BackendServer.account().getAsJsonObject("balance").get("currency").getAsString());
        out.addProperty("value", amount);
        out.addProperty("display_code", symbol());
        return out;
    }

    static String status(JsonObject bill) {
        return paid(bill) ? "Paid on " + day(bill.get("paid_on").getAsString()) : "Due " + day(bill.get("due_date").getAsString());
    }

    static JsonObject timeline() {
        JsonObject out = new JsonObject();
        List<JsonObject> bills = newestFirst();
        JsonObject card = card();
        long outstanding = 0;
        String firstDue = null;
        int unpaid = 0;
        StringBuilder details = new StringBuilder();
        for (JsonObject bill : bills) {
            if (paid(bill)) continue;
            unpaid++;
            details.append(bill.get("title").getAsString()).append(": ").append(money(bill.get("amount").getAsLong()))
                    .append(", due ").append(day(bill.get("due_date").getAsString())).append('\n');
            outstanding += bill.get("amount").getAsLong();
            String due = bill.get("due_date").getAsString();
            if (firstDue == null || due.compareTo(firstDue) < 0) firstDue = due;
        }
        if (unpaid > 0) {
            JsonObject outstandingBill = new JsonObject();
            outstandingBill.addProperty("title", "Outstanding");
            outstandingBill.addProperty("bill", money(outstanding));
            outstandingBill.addProperty("message", unpaid + (unpaid == 1 ? " bill" : " bills") + " to pay, first due " + day(firstDue));
            out.add("outstanding_bill", outstandingBill);
            JsonObject payNow = new JsonObject();
            payNow.add("action", popup("Outstanding bills", details.toString().trim()));
            payNow.addProperty("title", "Outstanding");
            payNow.addProperty("subtitle", outstandingBill.get("message").getAsString());
            payNow.addProperty("description", money(outstanding));
            out.add("pay_now", payNow);
        }
        if (!bills.isEmpty()) {
            JsonObject latest = bills.get(0);
            JsonObject current = new JsonObject();
            current.addProperty("header", "Your bill for " + latest.get("title").getAsString());
            current.add("amount", currency(latest.get("amount").getAsLong()));
            JsonArray list = new JsonArray();
            list.add(billItem(latest));
            current.add("bills", list);
            JsonObject footer = new JsonObject();
            footer.addProperty("invoiceId", latest.get("id").getAsString());
            footer.addProperty("description", paid(latest) ? status(latest)
                    : card != null ? "Charged to your " + card.get("brand").getAsString() + " ending " + card.get("last4").getAsString()
                    : "No card on file");
            if (!paid(latest)) {
                JsonObject options = new JsonObject();
                JsonObject option = new JsonObject();
                option.addProperty("title", card != null ? "Pay " + money(latest.get("amount").getAsLong()) + " now" : "Add a card to pay");
                options.add(card != null ? "credit_card" : "add_credit_card", option);
                footer.add("payment_options", options);
            }
            current.add("footer", footer);
            out.add("current_bill", current);
        }
        JsonObject method = new JsonObject();
        method.addProperty("header", "Payment method");
        method.addProperty("title", card != null ? card.get("brand").getAsString() + " ending " + card.get("last4").getAsString() : "No card on file");
        method.addProperty("action_button_title", card != null ? "Change" : "Add a card");
        if (card != null) {
            JsonObject auto = new JsonObject();
            auto.addProperty("enabled", card.get("auto_debit").getAsBoolean());
            auto.addProperty("title", "Pay bills automatically");
            method.add("auto_debit", auto);
        }
        out.add("payment_method", method);
        JsonObject email = new JsonObject();
        email.addProperty("header", "Bills are e-mailed to");
        email.addProperty("title", BackendServer.account().getAsJsonObject("customer").get("email").getAsString());
        // Its "Change" opens the e-mail change page (the profile edit, route settings-updatepersonal).
        email.add("action", HomeRoutes.deeplink("Change e-mail", "selfcare://settings-updatepersonal"));
        out.add("email", email);
        if (BackendServer.account().has("usage")) {
            // The usage logs row, for an account with usage this cycle; it leads to the usage logs page.
            JsonObject usageLogs = new JsonObject();
            usageLogs.addProperty("header", "Usage logs");
            usageLogs.addProperty("title", "See the calls, SMS and data used this cycle");
            out.add("usage_logs", usageLogs);
        }
        JsonArray past = new JsonArray();
        for (JsonObject bill : bills.subList(Math.min(1, bills.size()), bills.size())) past.add(billItem(bill));
        JsonObject pastBills = new JsonObject();
        pastBills.addProperty("header", "Past bills");
        pastBills.add("list", past);
        out.add("past_bills", pastBills);
        return out;
    }

    /** An action that shows a popup with a title, a text and a button that closes it. */
    static JsonObject popup(String title, String description) {
        JsonObject close = new JsonObject();
        close.addProperty("type", "quit");
        JsonObject button = new JsonObject();
        button.addProperty("title", "OK");
        button.add("action", close);
        JsonObject popup = new JsonObject();
        popup.addProperty("title", title);
        popup.addProperty("description", description);
        popup.add("button", button);
        JsonObject data = new JsonObject();
        data.add("popup", popup);
        JsonObject action = new JsonObject();
        action.addProperty("type", "popup");
        action.add("data", data);
        return action;
    }

    static JsonObject billItem(JsonObject bill) {
        JsonObject item = new JsonObject();
        item.addProperty("billId", bill.get("id").getAsString());
        item.addProperty("title", bill.get("title").getAsString());
        item.addProperty("subtitle", status(bill));
        item.addProperty("subtitle_suffix", paid(bill) ? "paid" : "due " + day(bill.get("due_date").getAsString()));
        item.addProperty("type", paid(bill) ? "PAID" : "OUTSTANDING");
        // The bill's date as epoch milliseconds, which the app formats for a download.
        item.addProperty("time", String.valueOf(LocalDate.parse(bill.get("due_date").getAsString())
                .atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()));
        item.add("total", currency(bill.get("amount").getAsLong()));
        return item;
    }

    /** A price as the history parser reads it: prefix, value, postfix. */
    static JsonObject price(long amount) {
        JsonObject out = new JsonObject();
        out.addProperty("prefix", symbol());
        out.addProperty("value", amount);
        out.addProperty("postfix", BackendServer.account().getAsJsonObject("balance").get("currency").getAsString());
        return out;
    }

    static JsonObject history(String uuid) {
        JsonArray list = new JsonArray();
        JsonObject only = uuid == null ? null : bill(uuid);
        for (JsonObject bill : newestFirst()) {
            if (only != null && bill != only) continue;
            long amount = bill.get("amount").getAsLong();
            JsonObject entry = new JsonObject();
            entry.addProperty("id", bill.get("id").getAsString());
            entry.addProperty("date", bill.get("due_date").getAsString());
            entry.addProperty("label", bill.get("title").getAsString());
            entry.addProperty("type", "regular");
            entry.addProperty("view", true);
            entry.addProperty("show_price", true);
            entry.add("price", price(amount));
            entry.add("paid", price(paid(bill) ? amount : 0));
            if (paid(bill)) entry.addProperty("paid_date", bill.get("paid_on").getAsString());
            else entry.add("payNow", price(amount));
            list.add(entry);
        }
        JsonObject out = new JsonObject();
        out.add("bills", list);
        return out;
    }

    static Reply download(String id) {
        JsonObject bill = bill(id);
        if (bill == null) return Reply.error(404, "bill_not_found", "No bill " + id);
        JsonObject customer = BackendServer.account().getAsJsonObject("customer");
        List<String> lines = new ArrayList<>();
        lines.add("Bill " + bill.get("title").getAsString());
        lines.add(customer.get("first_name").getAsString() + " " + customer.get("last_name").getAsString()
                + "  " + customer.get("account_number").getAsString());
        lines.add("Bill number " + id);
        lines.add("Amount " + money(bill.get("amount").getAsLong()));
        lines.add("Due " + day(bill.get("due_date").getAsString()));
        lines.add(paid(bill) ? "Paid on " + day(bill.get("paid_on").getAsString()) : "Not paid yet");
        JsonObject file = new JsonObject();
        file.addProperty("id", id);
        file.addProperty("file_format", "base64");
        file.addProperty("file", Base64.getEncoder().encodeToString(pdf(lines)));
        JsonObject out = new JsonObject();
        out.addProperty("code", 0);
        out.add("billing_file", file);
        return Reply.ok(out);
    }

    /** A one-page PDF showing the given lines. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 50 780 Td 20 TL\n");
        for (String line : lines) {
            text.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '\n");
        }
        text.append("ET");
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
            "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        };
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            offsets.add(out.size());
            write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int xref = out.size();
        StringBuilder tail = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) tail.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        tail.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        write(out, tail.toString());
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        byte[] bytes = s.getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
    }

    /** A payment's answer: code 0 when paid, else the code, title and message the pay dialog shows. */
    static JsonObject answer(int code, String title, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        if (title != null) out.addProperty("title", title);
        if (message != null) out.addProperty("message", message);
        return out;
    }

    static Reply pay(JsonObject request) {
        String invoiceId = request.has("invoiceId") ? request.get("invoiceId").getAsString() : null;
        JsonObject bill = invoiceId == null ? null : bill(invoiceId);
        if (bill == null) return Reply.ok(answer(404, "Bill not found", "There is no bill " + invoiceId + " on this account."));
        if (paid(bill)) return Reply.ok(answer(409, "Already paid", bill.get("title").getAsString() + " is paid already."));
        long amount;
        try {
            amount = new java.math.BigDecimal(request.get("amount").getAsString()).longValueExact();
        } catch (RuntimeException e) {
            return Reply.ok(answer(400, "Payment not made", "The amount is not valid."));
        }
        if (amount != bill.get("amount").getAsLong()) {
            return Reply.ok(answer(400, "Payment not made", "The amount due is " + money(bill.get("amount").getAsLong()) + "."));
        }
        JsonObject card = card();
        if (card == null) return Reply.ok(answer(402, "No card on file", "Add a card to pay your bill."));
        if (!PaymentGateway.charge(card.get("last4").getAsString(), amount)) {
            return Reply.ok(answer(402, "Payment declined", "Your card ending " + card.get("last4").getAsString()
                    + " was declined. No money was taken."));
        }
        bill.addProperty("status", "paid");
        bill.addProperty("paid_on", LocalDate.now(ZoneOffset.UTC).toString());
        return Reply.ok(answer(0, null, null));
    }

    static JsonObject cardOrders() {
        JsonObject billing = BackendServer.account().getAsJsonObject("billing");
        if (billing == null) {
            billing = new JsonObject();
            BackendServer.account().add("billing", billing);
        }
        if (!billing.has("card_orders")) billing.add("card_orders", new JsonObject());
        return billing.getAsJsonObject("card_orders");
    }

    static Reply cardOrder(BackendServer.Call call) {
        String order = call.query.get("uuid");
        if (order == null || order.isEmpty()) return Reply.error(400, "no_order", "The card update has no order id.");
        JsonObject entry = new JsonObject();
        entry.addProperty("status", "open");
        cardOrders().add(order, entry);
        String base = "https://" + call.header("Host") + "/";
        String returnUrl = base + call.path.replace("/update", "/result") + "?order=" + order;
        JsonObject out = new JsonObject();
        out.addProperty("code", 0);
        out.addProperty("order", order);
        out.addProperty("form", base + "gateway/card/submit?order=" + order + "&returnurl="
                + java.net.URLEncoder.encode(returnUrl, StandardCharsets.UTF_8));
        out.addProperty("fields", "card_number, expiry, cvv");
        return Reply.ok(out);
    }

    static Reply cardForm(BackendServer.Call call) {
        JsonObject order = cardOrders().getAsJsonObject(String.valueOf(call.query.get("order")));
        if (order == null || !"open".equals(order.get("status").getAsString())) {
            return Reply.error(404, "no_order", "This card form has expired.");
        }
        java.util.Map<String, String> form = new java.util.HashMap<>();
        for (String pair : call.body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(java.net.URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        String number = form.getOrDefault("card_number", "").replace(" ", "");
        if (!number.matches("[0-9]{12,19}")) {
            order.addProperty("status", "failed");
            order.addProperty("error", number.isEmpty() ? "Enter the card number." : "The card number is not valid.");
        } else if (!PaymentGateway.verify(number)) {
            order.addProperty("status", "failed");
            order.addProperty("error", "TRANSACTION FAILED - The card was declined by the bank.");
        } else {
            order.addProperty("status", "accepted");
            order.addProperty("last4", number.substring(number.length() - 4));
            order.addProperty("brand", number.startsWith("4") ? "Visa" : number.startsWith("5") ? "Mastercard" : "Card");
        }
        JsonObject out = new JsonObject();
        out.addProperty("redirect", call.query.get("returnurl"));
        return Reply.ok(out);
    }

    static Reply cardResult(String orderId) {
        JsonObject order = orderId == null ? null : cardOrders().getAsJsonObject(orderId);
        if (order == null) return Reply.error(404, "no_order", "No card order " + orderId);
        JsonObject out = new JsonObject();
        out.addProperty("ref_num", orderId);
        String status = order.get("status").getAsString();
        if ("accepted".equals(status)) {
            JsonObject old = card();
            JsonObject card = new JsonObject();
            card.addProperty("brand", order.get("brand").getAsString());
            card.addProperty("last4", order.get("last4").getAsString());
            card.addProperty("auto_debit", old != null && old.get("auto_debit").getAsBoolean());
            BackendServer.account().getAsJsonObject("billing").add("payment_card", card);
            order.addProperty("status", "done");
            out.addProperty("status", "updated_elitecore");
            out.addProperty("tm_cc_last4_digit", card.get("last4").getAsString());
            out.addProperty("paytype", card.get("brand").getAsString());
        } else {
            out.addProperty("status", "failed");
            out.addProperty("tm_error_message", order.has("error") ? order.get("error").getAsString() : "The card form was not sent.");
        }
        return Reply.ok(out);
    }

    static Reply autoDebit(JsonObject request) {
        JsonObject card = card();
        if (card == null) return Reply.error(400, "no_card", "Add a card to pay bills automatically.");
        boolean enabled = request.has("auto_debit") && request.get("auto_debit").getAsBoolean();
        card.addProperty("auto_debit", enabled);
        JsonObject out = new JsonObject();
        out.addProperty("code", 0);
        out.addProperty("updated", true);
        out.addProperty("auto_debit", enabled);
        return Reply.ok(out);
    }
}
