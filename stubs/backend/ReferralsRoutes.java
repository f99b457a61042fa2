// Stand-in: the referrals calls of the operator's back end (see BackendServer), computed from the account state.
package backend;

import static backend.BackendServer.route;

import backend.BackendServer.Reply;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class ReferralsRoutes {
    private ReferralsRoutes() {}

    static void register() {
        // The pages' calls are @ErrorClassified: their converter reads the page under "result".
        // ReferralApi.getReferralPage: the referral page (code, friends, reward, rank).
        route("GET", "v4/[a-z]+/[a-z]+/mobile/raas/pages/referral_n_ranking", call -> LoginRoutes.result(page()));
        // ReferralApi.getMyReferrals: the friends that the customer referred.
        route("GET", "v4/[a-z]+/[a-z]+/mobile/raas/pages/my_referrals", call -> LoginRoutes.result(myReferrals()));
        // ReferralApi.getLeaderboard: the customer's rank among the referrers.
        route("GET", "v4/[a-z]+/[a-z]+/mobile/raas/pages/leaderboard_n_ranking", call -> LoginRoutes.result(leaderboard()));
        // ReferralApi.addReferralCode: replaces the customer's code with a free, well-formed one.
        route("POST", "v4/[a-z]+/[a-z]+/mobile/account/referral/code/add", call -> addCode(call.json()));
        // ReferralApi.refer: notes a share of the code on a platform.
        route("POST", "(.*/)?referral/refer", call -> refer(call.json()));
        // ReferralApi.broadcastSms: sends the invitation to the picked numbers.
        route("POST", "v4/[a-z]+/[a-z]+/mobile/raas/actions/broadcast/sms", call -> broadcast(call.json()));
        // AddonPurchaseBannerApi.getAddonPurchaseBanner: the promotion dialog, inviting friends with the customer's code.
        route("GET", "v4/[a-z]+/[a-z]+/mobile/raas/components/banner/addon-purchase-referral", call -> Reply.ok(promotionBanner()));
        // VelriVelApi.getAppLoyalty: the badges page, one quest a challenge, its progress from the account.
        route("GET", "api/v1/quilt/page/app-loyalty-v2", call -> Reply.ok(badges()));
        // LoyaltyChallengeApi.claimChallenge: claims a reached challenge's reward.
        route("POST", "v4/[a-z]+/[a-z]+/mobile/raas/loyalty/challenge/claim", call -> claim(call.json()));
    }

    static JsonObject referrals() {
        return BackendServer.account().getAsJsonObject("referrals");
    }

    static String code() {
        return referrals().get("code").getAsString();
    }

    static String link() {
        return referrals().get("link").getAsString() + code();
    }

    static int joined() {
        int n = 0;
        for (JsonElement e : referrals().getAsJsonArray("friends")) {
            if ("joined".equals(e.getAsJsonObject().get("status").getAsString())) n++;
        }
        return n;
    }

    static JsonObject titled(String title, JsonObject action) {
        JsonObject out = new JsonObject();
        out.addProperty("title", title);
        out.add("action", action);
        return out;
    }

    static String friends(int n) {
        return n + (n == 1 ? " friend" : " friends");
    }

    /** The referrers, the customer among them ("You"), most joined friends first; ties keep the customer ahead. */
    static List<JsonObject> ranking() {
        List<JsonObject> all = new ArrayList<>();
        JsonObject me = new JsonObject();
        me.addProperty("name", "You");
        me.addProperty("referral_count", joined());
        all.add(me);
        for (JsonElement e : referrals().getAsJsonArray("others")) all.add(e.getAsJsonObject().deepCopy());
        all.sort((a, b) -> b.get("referral_count").getAsInt() - a.get("referral_count").getAsInt());
        for (int i = 0; i < all.size(); i++) all.get(i).addProperty("rank", i + 1);
        return all;
    }

    static int rank() {
        for (JsonObject leader : ranking()) {
            if ("You".equals(leader.get("name").getAsString())) return leader.get("rank").getAsInt();
        }
        return 0;
    }

    static JsonObject page() {
        JsonObject r = referrals();
        int joined = joined();
        int invited = r.getAsJsonArray("friends").size() - joined;
        String reward = CancelRoutes.money(r.get("reward").getAsLong());
        JsonObject out = new JsonObject();
        out.addProperty("description", "Each friend who joins with your code earns you " + reward + " in credit.");

        JsonObject friends = titled("Friends referred", HomeRoutes.deeplink("My referrals", "selfcare://my-referrals"));
        friends.addProperty("subtitle", joined + " joined, " + invited + " invited");
        friends.addProperty("description", "You earned " + CancelRoutes.money(joined * r.get("reward").getAsLong()));
        friends.addProperty("friends_referred_count", joined);
        out.add("referred_friends_summary", friends);

        JsonObject reward2 = new JsonObject();
        reward2.addProperty("title", "Invite by SMS");
        reward2.addProperty("subtitle", "Send your code to friends from your contacts");
        reward2.add("broadcast_button", titled("Pick contacts", HomeRoutes.deeplink("Referrals", "selfcare://referral")));
        reward2.addProperty("broadcast_all_enabled", false);
        JsonObject snackbar = new JsonObject();
        snackbar.addProperty("title", "Invitations sent");
        reward2.add("snackbar_details", snackbar);
        out.add("referral_reward", reward2);

        JsonObject board = titled("Leaderboard", HomeRoutes.deeplink("Leaderboard", "selfcare://referral-leaderboard"));
        board.addProperty("rank", String.valueOf(rank()));
        board.addProperty("subtitle", "You are #" + rank() + " of " + ranking().size());
        board.addProperty("description", friends(joined) + " joined with your code");
        out.add("leaderboard_summary", board);

        JsonObject code = new JsonObject();
        code.addProperty("is_editable", r.get("editable").getAsBoolean());
        code.addProperty("title", "Your referral code");
        code.addProperty("referral_code", code());
        code.addProperty("referral_link", link());
        // The app shares the text and the link joined by a space (ReferralsFragment's share source).
        code.addProperty("referral_text", "Join me on the network with my code " + code() + ":");
        code.addProperty("magic_link_button_title", "Share code");
        JsonObject share = new JsonObject();
        share.addProperty("type", "share");
        code.add("share_button", titled("Share", share));
        out.add("referral_code_summary", code);

        JsonObject web = new JsonObject();
        web.addProperty("url", r.get("link").getAsString() + "terms");
        JsonObject data = new JsonObject();
        data.add("web_view", web);
        JsonObject terms = new JsonObject();
        terms.addProperty("type", "web_view");
        terms.add("data", data);
        out.add("terms_and_condition", titled("Terms and conditions", terms));
        return out;
    }

    /** The banner (PromotionBanner): the code, the credit a friend earns the customer, the friends joined so far. */
    static JsonObject promotionBanner() {
        JsonObject out = new JsonObject();
        out.addProperty("title", "Share your code " + code());
        out.addProperty("subtitle", "Each friend who joins earns you " + CancelRoutes.money(referrals().get("reward").getAsLong()) + " in credit.");
        out.addProperty("description_html", "<b>" + friends(joined()) + "</b> joined with your code so far.");
        out.addProperty("skip_button_title", "Maybe later");
        out.add("action_button", titled("Invite friends", HomeRoutes.deeplink("Referrals", "selfcare://referral")));
        return out;
    }

    static JsonObject myReferrals() {
        JsonObject r = referrals();
        int joined = joined();
        JsonObject summary = new JsonObject();
        summary.addProperty("title", friends(joined) + " joined");
        summary.addProperty("subtitle", (r.getAsJsonArray("friends").size() - joined) + " invited");
        summary.addProperty("description", "You earned " + CancelRoutes.money(joined * r.get("reward").getAsLong()));
        JsonArray details = new JsonArray();
        for (JsonElement e : r.getAsJsonArray("friends")) {
            JsonObject friend = e.getAsJsonObject();
            boolean in = "joined".equals(friend.get("status").getAsString());
            JsonObject row = new JsonObject();
            row.addProperty("name", friend.get("name").getAsString());
            row.addProperty("description", (in ? "Joined " : "Invited ") + CancelRoutes.day(friend.get("date").getAsString()));
            details.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("referred_friends_summary", summary);
        out.add("referred_friends_details", details);
        return out;
    }

    static JsonObject leaderboard() {
        JsonObject rank = new JsonObject();
        rank.addProperty("title", "You are #" + rank());
        rank.addProperty("subtitle", friends(joined()) + " joined with your code");
        JsonArray leaders = new JsonArray();
        for (JsonObject leader : ranking()) {
            leader.addProperty("description", friends(leader.get("referral_count").getAsInt()) + " joined");
            leaders.add(leader);
        }
        JsonObject tab = new JsonObject();
        tab.addProperty("title", "Top referrers");
        tab.addProperty("no_leaders_message", "No referrals yet");
        tab.add("leaders", leaders);
        tab.addProperty("footer", "Ranked by friends who joined");
        JsonArray tabs = new JsonArray();
        tabs.add(tab);
        JsonObject out = new JsonObject();
        out.add("user_rank", rank);
        out.add("leaders_details", tabs);
        return out;
    }

    static Reply result(int status, boolean success, String title, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("success", success);
        out.addProperty("title", title);
        out.addProperty("message", message);
        return Reply.status(status, out);
    }

    /** A code is 4 to 10 letters or digits (the app sends it upper-cased and URL-encoded); one held by another customer is taken. */
    static Reply addCode(JsonObject request) {
        String code = request.has("code") ? URLDecoder.decode(request.get("code").getAsString(), StandardCharsets.UTF_8).toUpperCase(Locale.ROOT) : "";
        if (!referrals().get("editable").getAsBoolean()) return result(403, false, "Code can't be changed", "Your referral code can't be changed.");
        if (!code.matches("[A-Z0-9]{4,10}")) return result(400, false, "Invalid code", "A referral code has 4 to 10 letters or digits.");
        for (JsonElement e : referrals().getAsJsonArray("taken_codes")) {
            if (code.equals(e.getAsString())) return result(409, false, "Code taken", code + " is already taken. Try another code.");
        }
        referrals().addProperty("code", code);
        return result(200, true, "Code saved", "Your referral code is now " + code + ".");
    }

    static Reply refer(JsonObject request) {
        JsonObject share = new JsonObject();
        share.addProperty("code", code());
        share.addProperty("platform", request.has("platform") ? request.get("platform").getAsString() : "");
        share.addProperty("date", CancelRoutes.today());
        referrals().getAsJsonArray("shares").add(share);
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        return Reply.ok(out);
    }

    static Reply broadcast(JsonObject request) {
        JsonArray contacts = request.has("contacts") ? request.getAsJsonArray("contacts") : new JsonArray();
        JsonObject out = new JsonObject();
        if (contacts.size() == 0) {
            JsonObject error = new JsonObject();
            error.addProperty("code", 400);
            error.addProperty("title", "No contacts");
            error.addProperty("message", "Pick at least one contact.");
            out.addProperty("success", false);
            out.add("error", error);
            out.addProperty("code", "400");
            return Reply.status(400, out);
        }
        for (JsonElement e : contacts) {
            BackendServer.message("SMS to " + e.getAsString() + ": Join me on the network with my code " + code() + ": " + link());
            JsonObject sent = new JsonObject();
            sent.addProperty("number", e.getAsString());
            sent.addProperty("code", code());
            sent.addProperty("date", CancelRoutes.today());
            referrals().getAsJsonArray("broadcasts").add(sent);
            JsonObject friend = new JsonObject();
            friend.addProperty("name", e.getAsString());
            friend.addProperty("status", "invited");
            friend.addProperty("date", CancelRoutes.today());
            referrals().getAsJsonArray("friends").add(friend);
        }
        JsonObject result = new JsonObject();
        result.addProperty("reward_title", "Invitations sent to " + contacts.size() + (contacts.size() == 1 ? " friend" : " friends"));
        out.addProperty("success", true);
        out.add("result", result);
        out.addProperty("code", "0");
        return Reply.ok(out);
    }

    static JsonObject challenge(String id) {
        for (JsonElement e : referrals().getAsJsonArray("challenges")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    static boolean claimed(String challengeId) {
        for (JsonElement e : referrals().getAsJsonArray("claims")) {
            if (e.getAsJsonObject().get("challenge_id").getAsString().equals(challengeId)) return true;
        }
        return false;
    }

    /** A challenge's progress: friends joined (or shares) against its target. */
    static int progress(JsonObject challenge) {
        return "shares".equals(challenge.get("metric").getAsString()) ? referrals().getAsJsonArray("shares").size() : joined();
    }

    static String status(JsonObject challenge) {
        if (claimed(challenge.get("id").getAsString())) return "CLAIMED";
        return progress(challenge) >= challenge.get("target").getAsInt() ? "CLAIMABLE" : "INPROGRESS";
    }

    /** A challenge's prize: its direct reward's benefit, or the one allocated to its spin. */
    static JsonObject prize(JsonObject challenge) {
        JsonObject reward = challenge.getAsJsonObject("reward");
        return reward.has("benefit") ? reward.getAsJsonObject("benefit") : reward.getAsJsonObject("allocated_benefit");
    }

    static JsonObject badges() {
        JsonArray quests = new JsonArray();
        for (JsonElement e : referrals().getAsJsonArray("challenges")) {
            JsonObject c = e.getAsJsonObject();
            int target = c.get("target").getAsInt();
            int done = Math.min(progress(c), target);
            String status = status(c);
            JsonObject benefit = prize(c);
            JsonObject data = new JsonObject();
            data.addProperty("id", c.get("id").getAsString());
            data.addProperty("tileImage", "");
            data.addProperty("title", c.get("title").getAsString());
            data.addProperty("description", c.get("description").getAsString());
            data.addProperty("rewardImage", "");
            data.addProperty("rewardText", "CLAIMED".equals(status) ? benefit.get("title").getAsString() + " claimed"
                    : c.getAsJsonObject("reward").has("benefit") ? benefit.get("title").getAsString() : "Spin to win");
            data.addProperty("progressionText", done + " of " + target);
            data.addProperty("progressionValue", done * 100 / target);
            data.addProperty("status", status);
            data.add("reward", c.getAsJsonObject("reward").deepCopy());
            data.addProperty("pulse", "CLAIMABLE".equals(status));
            JsonObject tile = new JsonObject();
            tile.addProperty("type", "tile-progress-tracker");
            tile.add("data", data);
            quests.add(tile);
        }
        JsonObject header = new JsonObject();
        header.addProperty("title", "My badges");
        JsonObject bar = new JsonObject();
        bar.addProperty("type", "page-navigation-bar");
        bar.add("header", header);
        JsonObject listHeader = new JsonObject();
        listHeader.addProperty("title", "Referral quests");
        JsonObject list = new JsonObject();
        list.addProperty("type", "bordered-list");
        list.add("header", listHeader);
        list.add("components", quests);
        JsonArray widgets = new JsonArray();
        widgets.add(bar);
        widgets.add(list);
        JsonObject page = new JsonObject();
        page.add("widgets", widgets);
        return page;
    }

    /** A challenge's reward is claimed once, when its target is reached; the answer comes under "result". */
    static Reply claim(JsonObject request) {
        String challengeId = request.has("challenge_id") ? request.get("challenge_id").getAsString() : "";
        String benefitId = request.has("benefit_id") ? request.get("benefit_id").getAsString() : "";
        JsonObject c = challenge(challengeId);
        if (c == null) return UsageRoutes.failure(40401, "Quest", "There is no quest " + challengeId + ".");
        JsonObject benefit = prize(c);
        if (!benefit.get("id").getAsString().equals(benefitId)) return UsageRoutes.failure(40402, "Reward", "This reward is not the quest's.");
        String status = status(c);
        if ("CLAIMED".equals(status)) return UsageRoutes.failure(40901, "Reward", "This reward is claimed already.");
        if (!"CLAIMABLE".equals(status)) return UsageRoutes.failure(40902, "Reward", "Finish the quest to claim its reward.");
        JsonObject claim = new JsonObject();
        claim.addProperty("challenge_id", challengeId);
        claim.addProperty("benefit_id", benefitId);
        claim.addProperty("date", CancelRoutes.today());
        referrals().getAsJsonArray("claims").add(claim);
        JsonObject result = new JsonObject();
        result.add("claimed_benefit", benefit.deepCopy());
        return LoginRoutes.result(result);
    }
}
