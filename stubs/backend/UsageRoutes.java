// Stand-in: the usage calls of the operator's back end (see BackendServer), computed from the account state.
package backend;

import static backend.BackendServer.route;

import backend.BackendServer.Reply;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Locale;

final class UsageRoutes {
    private UsageRoutes() {}

    static void register() {
        // QuiltApi.getPage("user-plan-details"): the plan usage sheet, usage per kind from the account.
        route("GET", "api/v1/quilt/page/user-plan-details", call -> Reply.ok(planDetails()));
        // UsageLogsApi.fetchUsageLogs: a usage-log (CDR) request for a type and a period; the logs
        // go to the customer's e-mail.
        route("POST", "v1/[a-z]+/[a-z]+/mobile/cdr/external/request", call -> requestLogs(call.json()));
    }

    /** The sheet: the plan's header, then data, calls and SMS as used and left of the allowance (plan and add-ons). */
    static JsonObject planDetails() {
        JsonObject account = BackendServer.account();
        JsonObject plan = account.getAsJsonObject("plan");
        JsonObject usage = account.getAsJsonObject("usage");
        JsonArray components = new JsonArray();
        JsonObject header = new JsonObject();
        header.addProperty("title", plan.get("name").getAsString());
        header.addProperty("subtitle", "Renews on " + HomeRoutes.date(plan.get("renewal_date").getAsString()));
        components.add(card("plan-header", header));
        components.add(card("plan-detail", kind("Data", "GB", HomeRoutes.allowance(account, "data_gb"), usage.get("data_gb").getAsDouble())));
        components.add(card("plan-detail", kind("Calls", "min", HomeRoutes.allowance(account, "calls_min"), usage.get("calls_min").getAsDouble())));
        components.add(card("plan-detail", kind("SMS", "SMS", HomeRoutes.allowance(account, "sms"), usage.get("sms").getAsDouble())));
        JsonObject button = new JsonObject();
        button.addProperty("title", "Request usage logs");
        JsonObject tile = card("tile-button", button);
        tile.add("action", HomeRoutes.deeplink("Usage logs", "selfcare://usage-logs"));
        components.add(tile);
        JsonObject title = new JsonObject();
        title.addProperty("title", "Plan usage");
        JsonObject list = new JsonObject();
        list.addProperty("type", "list");
        list.add("header", title);
        list.add("components", components);
        JsonArray widgets = new JsonArray();
        widgets.add(list);
        JsonObject page = new JsonObject();
        page.add("widgets", widgets);
        return page;
    }

    /** One kind's row: left and used of the total (none left past it); a warning from 80% used. */
    static JsonObject kind(String name, String unit, double total, double used) {
        JsonObject data = new JsonObject();
        data.addProperty("title", name);
        data.addProperty("detail", HomeRoutes.number(Math.max(0, total - used)) + " " + unit + " left");
        data.addProperty("description", HomeRoutes.number(used) + " " + unit + " used of " + HomeRoutes.number(total) + " " + unit);
        if (used >= total * 0.8) {
            data.addProperty("subDetail", used >= total ? "All used" : "Almost used up");
            data.addProperty("alertType", used >= total ? "high" : "medium");
        }
        return data;
    }

    static JsonObject card(String type, JsonObject data) {
        JsonObject card = new JsonObject();
        card.addProperty("type", type);
        card.add("data", data);
        return card;
    }

    /**
     * The request (UsageLogsRequest: startDate, endDate as the picked days' epoch milliseconds, usageType):
     * the account's records of that type from the start day to the end of the end day are sent to the
     * customer's e-mail, and the request is kept in the account's usage_log_requests. The answer comes
     * under "result" (the call is @ErrorClassified: WrappedResponse).
     */
    static Reply requestLogs(JsonObject request) {
        String type = request.has("usageType") ? request.get("usageType").getAsString() : "";
        long start = request.has("startDate") ? request.get("startDate").getAsLong() : 0;
        long end = request.has("endDate") ? request.get("endDate").getAsLong() : 0;
        if (!Arrays.asList("call", "sms", "data").contains(type)) {
            return failure(40601, "Usage type", "Choose the type of usage: calls, SMS or data.");
        }
        if (start <= 0 || end <= 0) {
            return failure(40602, "Usage period", "Choose the start and the end of the period.");
        }
        if (end < start) {
            return failure(40603, "Usage period", "The end of the period is before its start.");
        }
        JsonObject account = BackendServer.account();
        JsonArray records = new JsonArray();
        StringBuilder lines = new StringBuilder();
        for (JsonElement e : account.getAsJsonArray("usage_logs")) {
            JsonObject record = e.getAsJsonObject();
            // The picked days are calendar days (UTC midnights); a record's day is the account's, in its offset.
            LocalDate day = OffsetDateTime.parse(record.get("time").getAsString()).toLocalDate();
            if (type.equals(record.get("type").getAsString()) && !day.isBefore(date(start)) && !day.isAfter(date(end))) {
                records.add(record);
                lines.append("\n  ").append(record.get("time").getAsString()).append(' ')
                        .append(record.get("to").getAsString()).append(' ')
                        .append(record.get("amount").getAsString()).append(' ').append(record.get("unit").getAsString());
            }
        }
        String email = account.getAsJsonObject("customer").get("email").getAsString();
        JsonObject sent = new JsonObject();
        sent.addProperty("usage_type", type);
        sent.addProperty("start_date", day(start));
        sent.addProperty("end_date", day(end));
        sent.addProperty("email", email);
        sent.add("records", records);
        account.getAsJsonArray("usage_log_requests").add(sent);
        BackendServer.message("E-mail to " + email + ": " + type + " usage logs " + day(start) + " to " + day(end)
                + ", " + records.size() + " record(s)" + lines);
        JsonObject result = new JsonObject();
        result.addProperty("email", email);
        result.addProperty("records", records.size());
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        out.addProperty("code", 0);
        out.add("result", result);
        return Reply.ok(out);
    }

    /** A refused request, in the envelope that the call's converter reads (result: code, title, message). */
    static Reply failure(int code, String title, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("title", title);
        error.addProperty("message", message);
        JsonObject out = new JsonObject();
        out.addProperty("success", false);
        out.addProperty("code", code);
        out.add("result", error);
        return Reply.status(400, out);
    }

    static String day(long millis) {
        return DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH).format(date(millis));
    }

    /** The calendar day that the picker's epoch milliseconds (its UTC midnight) stand for. */
    static LocalDate date(long millis) {
        return Instant.ofEpochMilli(millis).atOffset(ZoneOffset.UTC).toLocalDate();
    }
}
