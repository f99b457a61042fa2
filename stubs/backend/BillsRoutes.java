// Stand-in: the bills calls of the operator's back end (see BackendServer), computed from the account's bills.
package backend;

import static backend.BackendServer.route;

import backend.BackendServer.Reply;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class BillsRoutes {
    private BillsRoutes() {}

    static void register() {
        // BillingApi.getBillsTimeline: the bills page's sections, from the account's bills.
        route("GET", "v5/[a-z]+/[a-z]+/mobile/layout/bills/info", call -> Reply.ok(timeline()));
    }

    static JsonObject timeline() {
        JsonObject out = new JsonObject();
        JsonArray past = new JsonArray();
        for (JsonElement e : BackendServer.account().getAsJsonArray("bills")) {
            JsonObject bill = e.getAsJsonObject();
            if ("unpaid".equals(bill.get("status").getAsString()) && !out.has("outstanding_bill")) {
                JsonObject outstanding = new JsonObject();
                outstanding.add("bill", billItem(bill));
                outstanding.addProperty("title", "Outstanding bill");
                outstanding.addProperty("message", "Due on " + bill.get("due_date").getAsString());
                out.add("outstanding_bill", outstanding);
            } else {
                past.add(billItem(bill));
            }
        }
        JsonObject pastBills = new JsonObject();
        pastBills.addProperty("header", "Past bills");
        pastBills.add("list", past);
        out.add("past_bills", pastBills);
        return out;
    }

    static JsonObject billItem(JsonObject bill) {
        JsonObject item = new JsonObject();
        item.addProperty("billId", bill.get("id").getAsString());
        item.addProperty("title", bill.get("title").getAsString());
        item.addProperty("type", bill.get("status").getAsString());
        item.addProperty("time", bill.get("due_date").getAsString());
        JsonObject total = new JsonObject();
        total.addProperty("currency", BackendServer.account().getAsJsonObject("balance").get("currency").getAsString());
        total.addProperty("value", bill.get("amount").getAsLong());
        item.add("total", total);
        return item;
    }
}
