// Stand-in: the rewards calls of the operator's back end (see BackendServer), computed from the account state.
package backend;

import static backend.BackendServer.route;

import backend.BackendServer.Reply;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.ZoneOffset;

final class RewardsRoutes {
    private RewardsRoutes() {}

    static void register() {
        // VouchersApi.getVouchers: the user's vouchers, with their state (to use, used, expired).
        route("GET", "vouchers", call -> vouchers());
        // VouchersApi.redeemVoucher: marks a voucher as used.
        route("POST", "vouchers/([^/]+)/redeem", call -> redeem(call.group(1)));
        // PromotionApi.validatePromoCode: what a promo code takes off the user's plan (in "result").
        route("GET", "v4/[a-z]+/[a-z]+/mobile/raas/subscription/promotion/validate", call -> validate(call.query.get("promocode")));
        // PromotionApi.setPromoCode: applies a promo code (form field code) to the account.
        route("POST", "v4/[a-z]+/[a-z]+/mobile/promotions/code/set", call -> applyCode(AddonsRoutes.form(call.body).get("code")));
        // BonusApi.getAvailableBonuses: the bonuses that the user can still claim (the bonus screen reads "birthday").
        route("GET", "v4/[a-z]+/[a-z]+/mobile/addon/bonus/available/get", call -> bonuses("available", "birthday"));
        // BonusApi.getBonusHistory: the bonuses claimed.
        route("GET", "v4/[a-z]+/[a-z]+/mobile/addon/bonus/history/get", call -> bonuses("history", "history"));
        // AccountService.getPlanUsage (as the bonus screen reads it): the bonus data of the claimed bonuses still valid.
        route("GET", "v4/[a-z]+/[a-z]+/mobile/account/usage/plan/get", call -> bonusUsage());
        // BonusApi.useBonus: claims an available bonus (form field bonus_id); it moves to the history.
        route("POST", "v4/[a-z]+/[a-z]+/mobile/addon/bonus/available/use", call -> useBonus(AddonsRoutes.form(call.body).get("bonus_id")));
        // AccountService.getGoldenCircleDetails: the special-bonus page (2038), its membership add-on and perks.
        route("GET", "v4/[a-z]+/[a-z]+/mobile/addon/bonus/special/get/golden_circle", call -> Reply.ok(goldenCircle()));
        // BonusApi.getAvailedBonuses: the bonuses the user has taken (the claimed ones).
        route("GET", "v4/[a-z]+/[a-z]+/mobile/addon/bonus/availed/get", call -> bonuses("history", "availed"));
        // AccountService.getReferralCode (the bonus banner): the data that the referrals earned, since the first friend joined.
        route("GET", "v4/[a-z]+/[a-z]+/mobile/account/referral/code/get", call -> Reply.ok(referralBanner()));
        // AccountService.getPartnersSubscription: the account's partner subscriptions (under "result").
        route("GET", "v4/[a-z]+/[a-z]+/mobile/account/partners/subscription", call -> partners());
        // ShopApi.claimPromotion: opts the account in to a system-wide promotion that it is offered.
        route("POST", "v4/[a-z]+/[a-z]+/mobile/raas/actions/claim/system_wide_promotion/([^/]+)", call -> optIn(call.group(1)));
        // ShopApi.getBannerOptIn: the opt-in banner (OptInTreasure), which home loads again after an opt-in.
        route("GET", "v4/[a-z]+/[a-z]+/mobile/raas/components/banner/opt-in", call -> LoginRoutes.result(optInBanner()));
    }

    /** The opt-in banner: its floating button opens the first promotion not yet opted in to; none once all are taken. */
    static JsonObject optInBanner() {
        JsonObject out = new JsonObject();
        for (JsonElement e : rewards().getAsJsonArray("promotions")) {
            JsonObject p = e.getAsJsonObject();
            if (text(p, "opted_in_on") != null) continue;
            JsonObject button = new JsonObject();
            button.add("action", HomeRoutes.deeplink(text(p, "title"), "selfcare://onboarding-opt-in"));
            out.add("floating_button", button);
            break;
        }
        return out;
    }

    static JsonObject referralBanner() {
        JsonObject referrals = BackendServer.account().getAsJsonObject("referrals");
        String joined = null;
        for (JsonElement e : referrals.getAsJsonArray("friends")) {
            String date = e.getAsJsonObject().get("date").getAsString();
            if ("joined".equals(text(e.getAsJsonObject(), "status")) && (joined == null || date.compareTo(joined) < 0)) joined = date;
        }
        long gb = 0;
        for (JsonElement e : rewards().getAsJsonObject("bonuses").getAsJsonArray("history")) {
            if ("referral".equals(text(e.getAsJsonObject(), "type"))) gb += e.getAsJsonObject().get("gb").getAsLong();
        }
        JsonObject out = new JsonObject();
        out.addProperty("referral_code", referrals.get("code").getAsString());
        if (joined == null) return out;
        JsonObject earned = new JsonObject();
        earned.addProperty("value", gb);
        earned.addProperty("type", "data");
        earned.addProperty("unit", "gigabyte");
        JsonObject banner = new JsonObject();
        banner.addProperty("joined_date", instant(joined));
        banner.add("earned_data", earned);
        out.add("bonus_banner_data", banner);
        return out;
    }

    static Reply partners() {
        JsonObject out = new JsonObject();
        JsonElement subscriptions = rewards().get("partner_subscriptions");
        out.add("result", subscriptions == null ? new JsonArray() : subscriptions);
        return Reply.ok(out);
    }

    static JsonObject rewards() {
        return BackendServer.account().getAsJsonObject("rewards");
    }

    static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static boolean expired(JsonObject o) {
        return LocalDate.parse(text(o, "valid_until")).isBefore(LocalDate.now(ZoneOffset.UTC));
    }

    static String instant(String isoDate) {
        return isoDate + "T12:00:00.000Z";
    }

    static JsonObject bonus(JsonObject b, boolean history) {
        JsonObject item = new JsonObject();
        item.addProperty("id", text(b, "id"));
        item.addProperty(history ? "title" : "product_name", text(b, "title"));
        if (history) item.addProperty("product_type", text(b, "type"));
        else item.addProperty("product_id", text(b, "product_id"));
        item.addProperty("product_kb", b.get("gb").getAsLong() * 1024 * 1024);
        // The available list's reader (AvailableBonusesResponse) takes added_date as the expiry and
        // valid_until as the day the bonus came; the history's readers take them as named.
        item.addProperty("added_date", instant(text(b, history ? "added" : "valid_until")));
        item.addProperty("valid_until", instant(text(b, history ? "valid_until" : "added")));
        return item;
    }

    /** The account's bonuses of one list (available or history), under the key that the call's reader names. */
    static Reply bonuses(String which, String key) {
        JsonArray list = new JsonArray();
        for (JsonElement e : rewards().getAsJsonObject("bonuses").getAsJsonArray(which)) {
            list.add(bonus(e.getAsJsonObject(), which.equals("history")));
        }
        JsonObject wrapped = new JsonObject();
        wrapped.add("list", list);
        JsonObject out = new JsonObject();
        out.add(key, wrapped);
        return Reply.ok(out);
    }

    static Reply bonusUsage() {
        long kb = 0;
        for (JsonElement e : rewards().getAsJsonObject("bonuses").getAsJsonArray("history")) {
            if (!expired(e.getAsJsonObject())) kb += e.getAsJsonObject().get("gb").getAsLong() * 1024 * 1024;
        }
        JsonObject bonus = new JsonObject();
        bonus.addProperty("left", kb);
        bonus.addProperty("used", 0);
        bonus.addProperty("unit", "kilobytes");
        JsonObject data = new JsonObject();
        data.add("bonus", bonus);
        JsonObject out = new JsonObject();
        out.add("data", data);
        return Reply.ok(out);
    }

    static Reply useBonus(String id) {
        JsonObject bonuses = rewards().getAsJsonObject("bonuses");
        JsonArray available = bonuses.getAsJsonArray("available");
        for (int i = 0; i < available.size(); i++) {
            JsonObject b = available.get(i).getAsJsonObject();
            if (!b.get("id").getAsString().equals(id)) continue;
            if (expired(b)) return failure(409, 40913, "Bonus expired", b.get("title").getAsString() + " expired on " + CancelRoutes.day(text(b, "valid_until")) + ".");
            available.remove(i);
            b.addProperty("type", "birthday");
            b.addProperty("added", CancelRoutes.today());
            bonuses.getAsJsonArray("history").add(b);
            JsonObject out = new JsonObject();
            out.addProperty("code", 0);
            out.addProperty("success", true);
            out.addProperty("message", b.get("title").getAsString() + " is added to your plan.");
            return Reply.ok(out);
        }
        return failure(404, 40414, "Bonus not found", "There is no bonus " + id + " to claim.");
    }

    /** Opts in to the promotion: the answer's popup and share banner tell of it (OptInResponse). */
    static Reply optIn(String id) {
        for (JsonElement e : rewards().getAsJsonArray("promotions")) {
            JsonObject p = e.getAsJsonObject();
            if (!p.get("id").getAsString().equals(id)) continue;
            String title = text(p, "title");
            if (text(p, "opted_in_on") != null) return failure(409, 40915, title, "You opted in to " + title + " on " + CancelRoutes.day(text(p, "opted_in_on")) + ".");
            p.addProperty("opted_in_on", CancelRoutes.today());
            JsonObject button = new JsonObject();
            button.addProperty("title", "Done");
            JsonObject popup = new JsonObject();
            popup.addProperty("title", "You're in");
            popup.addProperty("message", "You opted in to " + title + " today.");
            popup.add("button", button);
            JsonObject banner = new JsonObject();
            banner.addProperty("banner_message", "Tell your friends about " + title + ".");
            banner.addProperty("share_ig_message", "I got " + title + "!");
            banner.addProperty("share_ig_message_subtitle", "Opted in on " + CancelRoutes.day(CancelRoutes.today()) + ".");
            JsonObject out = new JsonObject();
            out.add("popup", popup);
            out.add("share_on_ig_banner", banner);
            return LoginRoutes.result(out);
        }
        return failure(404, 40415, "Promotion not found", "There is no promotion " + id + " to opt in to.");
    }

    static JsonObject goldenCircle() {
        JsonObject circle = rewards().getAsJsonObject("golden_circle");
        JsonObject addon = circle.getAsJsonObject("addon");
        boolean member = AddonsRoutes.active(addon.get("id").getAsString());
        JsonObject out = new JsonObject();
        out.addProperty("premiumMembershipAddonId", addon.get("id").getAsString());
        out.addProperty("description", circle.get("description").getAsString());
        out.add("affectedAddonDetails", circle.get("affected_addons"));
        out.add("perks", circle.get("perks"));
        out.add("expiry", circle.get("expiry"));
        out.addProperty("status", member ? "active" : "inactive");
        out.add("addonDetails", AddonsRoutes.generalAddon(addon));
        return out;
    }

    static JsonObject voucher(String id) {
        for (JsonElement e : rewards().getAsJsonArray("vouchers")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    static Reply vouchers() {
        JsonArray list = new JsonArray();
        for (JsonElement e : rewards().getAsJsonArray("vouchers")) {
            JsonObject v = e.getAsJsonObject();
            String usedOn = text(v, "used_on");
            JsonObject item = new JsonObject();
            item.addProperty("id", text(v, "id"));
            item.addProperty("title", text(v, "title"));
            item.addProperty("description", text(v, "description"));
            item.addProperty("image_url", text(v, "image_url"));
            item.addProperty("web_url", text(v, "web_url"));
            item.addProperty("create_ts", LocalDate.parse(text(v, "created")).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli());
            item.addProperty("validity", "Valid until " + CancelRoutes.day(text(v, "valid_until")));
            item.addProperty("status", usedOn != null ? "Used on " + CancelRoutes.day(usedOn) : expired(v) ? "Expired" : "Not used yet");
            // Only a voucher that can still be used offers the button that marks it used.
            if (usedOn == null && !expired(v)) item.addProperty("mark_used", "Mark as used");
            list.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("vouchers", list);
        return Reply.ok(out);
    }

    static Reply redeem(String id) {
        JsonObject v = voucher(id);
        if (v == null) return Reply.error(404, "voucher_not_found", "There is no voucher " + id + ".");
        if (text(v, "used_on") != null) {
            return failure(409, 40911, "Voucher used", v.get("title").getAsString() + " was used on " + CancelRoutes.day(text(v, "used_on")) + ".");
        }
        if (expired(v)) {
            return failure(409, 40912, "Voucher expired", v.get("title").getAsString() + " expired on " + CancelRoutes.day(text(v, "valid_until")) + ".");
        }
        v.addProperty("used_on", CancelRoutes.today());
        return Reply.ok(new JsonObject());
    }

    /** A refusal in the shape that the app's error mappers read ("failure" and "error": title and message; the code also on top). */
    static Reply failure(int status, int code, String title, String message) {
        JsonObject failure = new JsonObject();
        failure.addProperty("code", code);
        failure.addProperty("title", title);
        failure.addProperty("message", message);
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.add("failure", failure);
        out.add("error", failure);
        return Reply.status(status, out);
    }

    /** The account's promo code of this text (any case), or null. */
    static JsonObject promoCode(String code) {
        for (JsonElement e : rewards().getAsJsonArray("promo_codes")) {
            if (e.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code == null ? "" : code)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Why a promo code can't be used (unknown, used or expired), or null when it can. */
    static Reply refusal(String code, JsonObject promo) {
        if (promo == null) return failure(400, 71, "Invalid code", "The promo code " + code + " doesn't exist.");
        if (text(promo, "used_on") != null) {
            return failure(400, 72, "Code used", "You used the promo code " + promo.get("code").getAsString()
                    + " on " + CancelRoutes.day(text(promo, "used_on")) + ".");
        }
        if (expired(promo)) {
            return failure(400, 73, "Code expired", "The promo code " + promo.get("code").getAsString()
                    + " expired on " + CancelRoutes.day(text(promo, "valid_until")) + ".");
        }
        return null;
    }

    static Reply applyCode(String code) {
        JsonObject promo = promoCode(code);
        Reply refusal = refusal(code, promo);
        if (refusal != null) return refusal;
        promo.addProperty("used_on", CancelRoutes.today());
        JsonObject plan = BackendServer.account().getAsJsonObject("plan");
        long price = plan.get("price").getAsLong();
        long net = price - price * promo.get("discount_percent").getAsLong() / 100;
        JsonObject out = new JsonObject();
        out.addProperty("codeValid", true);
        out.addProperty("title", promo.get("title").getAsString());
        out.addProperty("subtitle", promo.get("code").getAsString());
        out.addProperty("message", "Your next bill for " + plan.get("name").getAsString() + " comes to "
                + CancelRoutes.money(net) + " instead of " + CancelRoutes.money(price) + ".");
        out.add("images", new JsonArray());
        return Reply.ok(out);
    }

    static Reply validate(String code) {
        JsonObject promo = promoCode(code);
        Reply refusal = refusal(code, promo);
        if (refusal != null) return refusal;
        JsonObject plan = BackendServer.account().getAsJsonObject("plan");
        long price = plan.get("price").getAsLong();
        long discount = price * promo.get("discount_percent").getAsLong() / 100;
        JsonObject subscription = new JsonObject();
        subscription.addProperty("prefix", BackendServer.account().getAsJsonObject("balance").get("symbol").getAsString());
        subscription.addProperty("postfix", "/ month");
        subscription.addProperty("value", price);
        subscription.addProperty("discount", discount);
        subscription.addProperty("net_amount", price - discount);
        JsonObject out = new JsonObject();
        out.addProperty("title", promo.get("title").getAsString());
        out.addProperty("message", promo.get("code").getAsString() + ": " + promo.get("title").getAsString() + ". "
                + plan.get("name").getAsString() + " comes to " + CancelRoutes.money(price - discount) + " / month instead of "
                + CancelRoutes.money(price) + ".");
        out.add("subscription", subscription);
        return CancelRoutes.wrap(out);
    }
}
