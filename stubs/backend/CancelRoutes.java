// Stand-in: the cancel calls of the operator's back end (see BackendServer), computed from the account state.
package backend;

import static backend.BackendServer.route;

import backend.BackendServer.Reply;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

final class CancelRoutes {
    private CancelRoutes() {}

    static void register() {
        // CalvaFenApi.getCalvaFenPromotion: the retention perks of a purpose (reactive: the line has a
        // termination request; proactive: a thank-you offer), less those already claimed.
        route("GET", "v4/[a-z]+/[a-z]+/mobile/rewards/calvafen/promotion", call -> promotion(call.query.get("reward_purpose")));
        // CalvaFenApi.claimCalvaFen: claims a perk; a reactive claim withdraws the termination request.
        route("POST", "v4/[a-z]+/[a-z]+/mobile/rewards/calvafen/claim", call -> claim(call.json()));
        // AccountPlanApi.getDowngradeDetails: the plan that the line keeps when it is reinstated.
        route("GET", "v4/[a-z]+/[a-z]+/mobile/account/plan/circlesfive/downgrade/details/get", call -> reinstateDetails());
        // AccountPlanApi.downgradePlan: reinstates the line on that plan, withdrawing the termination.
        route("POST", "v4/[a-z]+/[a-z]+/mobile/account/plan/circlesfive/downgrade", call -> reinstate());
        // AccountPlanApi.terminateAccount: ends the line from the request's start time.
        route("PUT", "v4/[a-z]+/[a-z]+/mobile/account/terminate", call -> terminate(call.json()));
    }

    static JsonObject cancel() {
        return BackendServer.account().getAsJsonObject("cancel");
    }

    static JsonObject termination() {
        return cancel().getAsJsonObject("termination");
    }

    static boolean pending() {
        return "pending".equals(termination().get("status").getAsString());
    }

    /** An amount as home shows it: the currency symbol and the amount grouped with dots (Rp100.000). */
    static String money(long amount) {
        return BackendServer.account().getAsJsonObject("balance").get("symbol").getAsString()
                + String.format(Locale.ENGLISH, "%,d", amount).replace(',', '.');
    }

    static String day(String isoDate) {
        return LocalDate.parse(isoDate).format(DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH));
    }

    /** A plan of the catalogue (read only: the plans job owns it). */
    static JsonObject plan(String id) {
        for (JsonElement e : BackendServer.account().getAsJsonObject("plans").getAsJsonArray("catalogue")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    static String today() {
        return LocalDate.now(ZoneOffset.UTC).toString();
    }

    static boolean claimed(String rewardId) {
        for (JsonElement e : cancel().getAsJsonArray("claims")) {
            if (rewardId.equals(e.getAsJsonObject().get("reward_id").getAsString())) return true;
        }
        return false;
    }

    static JsonObject perk(String purpose, String rewardId) {
        JsonObject offer = cancel().getAsJsonObject("perks").getAsJsonObject(purpose);
        if (offer == null || rewardId == null) return null;
        for (JsonElement e : offer.getAsJsonArray("rewards")) {
            if (rewardId.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    static Reply promotion(String purpose) {
        JsonObject offer = purpose == null ? null : cancel().getAsJsonObject("perks").getAsJsonObject(purpose);
        if (offer == null) return Reply.error(400, "unknown_purpose", "No perks for " + purpose + ".");
        JsonArray rewards = new JsonArray();
        for (JsonElement e : offer.getAsJsonArray("rewards")) {
            JsonObject perk = e.getAsJsonObject();
            if (claimed(perk.get("id").getAsString())) continue;
            JsonObject reward = new JsonObject();
            reward.addProperty("id", perk.get("id").getAsString());
            reward.addProperty("title", perk.get("title").getAsString());
            rewards.add(reward);
        }
        JsonObject result = new JsonObject();
        result.addProperty("title", offer.get("title").getAsString());
        result.addProperty("header", offer.get("header").getAsString());
        result.add("rewards", rewards);
        JsonObject out = new JsonObject();
        out.addProperty("code", 0);
        out.add("result", result);
        return Reply.ok(out);
    }

    static Reply claim(JsonObject request) {
        boolean reactive = request.has("cancel_termination") && request.get("cancel_termination").getAsBoolean();
        String rewardId = request.has("reward_id") ? request.get("reward_id").getAsString() : null;
        JsonObject perk = perk(reactive ? "reactive" : "proactive", rewardId);
        if (perk == null) return Reply.error(404, "perk_not_found", "There is no perk " + rewardId + ".");
        if (claimed(rewardId)) return Reply.error(409, "perk_claimed", perk.get("title").getAsString() + " is claimed already.");
        if (reactive && !pending()) return Reply.error(409, "no_termination", "There is no termination request to withdraw.");
        JsonObject claim = new JsonObject();
        claim.addProperty("reward_id", rewardId);
        claim.addProperty("title", perk.get("title").getAsString());
        claim.addProperty("purpose", reactive ? "reactive" : "proactive");
        claim.addProperty("date", today());
        cancel().getAsJsonArray("claims").add(claim);
        // A perk that puts an add-on on the plan (the calls, the video pass) makes it active.
        if (perk.has("addon")) AddonsRoutes.addons().getAsJsonArray("active").add(perk.get("addon").getAsString());
        if (reactive) {
            termination().addProperty("status", "withdrawn");
            termination().addProperty("withdrawn_on", today());
        }
        JsonObject out = new JsonObject();
        out.addProperty("code", 0);
        out.addProperty("title", perk.get("title").getAsString());
        out.addProperty("header", reactive ? "You're staying with us" : "Your perk is claimed");
        out.addProperty("description", perk.get("description").getAsString()
                + (reactive ? " Your termination request is withdrawn." : ""));
        return Reply.ok(out);
    }

    static JsonObject titled(String title) {
        JsonObject out = new JsonObject();
        out.addProperty("title", title);
        return out;
    }

    static Reply reinstateDetails() {
        if (!pending()) return refuse("Your line has no termination request.");
        JsonObject plan = plan(cancel().get("reinstate_plan_id").getAsString());
        JsonObject termination = termination();
        JsonObject basePlan = new JsonObject();
        basePlan.addProperty("title", plan.get("name").getAsString() + ", " + money(plan.get("price").getAsLong()) + " / month");
        JsonArray features = new JsonArray();
        features.add(titled(plan.get("data_gb").getAsLong() + " GB data"));
        features.add(titled(plan.get("calls_min").getAsLong() + " min calls"));
        features.add(titled(plan.get("sms").getAsLong() + " SMS"));
        basePlan.add("features", features);
        JsonObject details = new JsonObject();
        details.addProperty("id", plan.get("id").getAsString());
        details.addProperty("amount", plan.get("price").getAsDouble());
        details.add("base_plan", basePlan);
        JsonObject boosts = BackendServer.account().getAsJsonObject("boosts");
        if (boosts != null) {
            JsonArray options = new JsonArray();
            for (JsonElement e : boosts.getAsJsonArray("catalogue")) {
                JsonObject boost = e.getAsJsonObject();
                options.add(titled(boost.get("title").getAsString() + ", " + money(boost.get("price").getAsLong())));
            }
            JsonObject boostOptions = new JsonObject();
            boostOptions.addProperty("title", "Boosts you can add");
            boostOptions.add("features", options);
            details.add("boost_options", boostOptions);
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("footer", "You asked on " + day(termination.get("requested_on").getAsString())
                + " to end your line (" + termination.get("reason").getAsString() + "). It ends on "
                + day(termination.get("ends_on").getAsString()) + ".");
        details.add("meta", meta);
        JsonObject out = new JsonObject();
        out.addProperty("title", "Your line ends on " + day(termination.get("ends_on").getAsString()));
        out.addProperty("subtitle", "Reinstate it to keep your number on " + plan.get("name").getAsString() + ".");
        out.addProperty("button_title", "Reinstate");
        out.add("plan_details", details);
        return wrap(out);
    }

    static JsonObject result(String title, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("title", title);
        out.addProperty("message", message);
        return out;
    }

    /** An answer of the plan calls: the app reads it from "result" when "code" is 0. */
    static Reply wrap(JsonObject result) {
        JsonObject body = new JsonObject();
        body.addProperty("code", 0);
        body.addProperty("success", true);
        body.add("result", result);
        return Reply.ok(body);
    }

    /** A refusal of the plan calls, with the title and description that the app's error dialog shows. */
    static Reply refuse(String description) {
        JsonObject error = new JsonObject();
        error.addProperty("code", 40901);
        error.addProperty("title", "We couldn't change your line");
        error.addProperty("description", description);
        JsonObject body = new JsonObject();
        body.addProperty("code", 40901);
        body.add("error", error);
        return Reply.status(409, body);
    }

    static Reply reinstate() {
        if (!pending()) return refuse("Your line has no termination request to withdraw.");
        JsonObject plan = plan(cancel().get("reinstate_plan_id").getAsString());
        JsonObject current = BackendServer.account().getAsJsonObject("plan");
        current.addProperty("id", plan.get("id").getAsString());
        current.addProperty("name", plan.get("name").getAsString());
        current.addProperty("price", plan.get("price").getAsLong());
        termination().addProperty("status", "reinstated");
        termination().addProperty("reinstated_on", today());
        return wrap(result("Plan reinstated", "Your line stays on " + plan.get("name").getAsString() + ", "
                + money(plan.get("price").getAsLong()) + " / month. Your termination request is withdrawn."));
    }

    static Reply terminate(JsonObject request) {
        if ("terminated".equals(termination().get("status").getAsString())) {
            return refuse("Your line is terminated already.");
        }
        if (!request.has("start")) return refuse("The termination has no start time.");
        String on = Instant.ofEpochMilli(request.get("start").getAsLong()).atZone(ZoneOffset.UTC).toLocalDate().toString();
        termination().addProperty("status", "terminated");
        termination().addProperty("terminated_on", on);
        termination().addProperty("immediate", request.has("immediate") && request.get("immediate").getAsBoolean());
        JsonObject customer = BackendServer.account().getAsJsonObject("customer");
        customer.addProperty("telco_status", "Terminated");
        return wrap(result("Line terminated", "Your line +" + customer.get("isd").getAsString() + " "
                + customer.get("phone").getAsString() + " ended on " + day(on) + "."));
    }
}
