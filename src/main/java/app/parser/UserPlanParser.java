/*
 * Turns a user-plan JSON response into a UserPlanModel, built once in the constructor and exposed
 * through the final userPlan field. The constructor walks the response one section at a time:
 * basic plan, bill, billing cycle, subscribed add-ons with their bonuses, then auto boost. It
 * builds each sub-model and leaves the optional ones null when their section is absent. The
 * helpers parseBasicData and parseBonusData handle the repeated value/unit and bonus-entry shapes.
 * Price, date, unit and add-on parsing are delegated to ModelParser and ApiParsers.
 */
package app.parser;

import com.alsabex.api.model.account.AutoBoostModel;
import com.alsabex.api.model.account.BasicDataModel;
import com.alsabex.api.model.account.BasicPlanModel;
import com.alsabex.api.model.account.BillModel;
import com.alsabex.api.model.account.BillingCycle;
import com.alsabex.api.model.account.BonusDataModel;
import com.alsabex.api.model.account.BonusModel;
import com.alsabex.api.model.account.BoostAddonModel;
import com.alsabex.api.model.account.BoostUnlimitedModel;
import com.alsabex.api.model.account.ExtraAddonModel;
import com.alsabex.api.model.account.GeneralAddonModel;
import com.alsabex.api.model.account.PriceModel;
import com.alsabex.api.model.account.SubscribedAddon;
import com.alsabex.api.model.account.UnitType;
import com.alsabex.api.model.account.UsageType;
import com.alsabex.api.model.account.UserPlanModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.common.CommonHelpers;
import app.http.request.ApiParsers;

public class UserPlanParser extends CommonHelpers {

    /**
     * Assigned as the last step of the constructor, so a failure while reading any section leaves
     * no parser object at all.
     */
    public final UserPlanModel userPlan;

    public UserPlanParser(JSONObject response) {
        // user plan
        long monkey = response.optLong("monkey");

        // basic plan
        final JSONObject optBasicPlan = response.optJSONObject("basic_plan");
        // basic_plan is dereferenced without a null check, so the response must carry it as an
        // object; any of calls, sms or data may be missing, and parseBasicData then yields null
        // for that component.
        final BasicDataModel calls = parseBasicData(optBasicPlan.optJSONObject("calls"));
        final BasicDataModel sms = parseBasicData(optBasicPlan.optJSONObject("sms"));
        final BasicDataModel data = parseBasicData(optBasicPlan.optJSONObject("data"));
        // Each of these flags is false when its key is absent, through optBoolean's default.
        boolean componentsChanged = optBasicPlan.optBoolean("components_changed");
        boolean unlimitedData = optBasicPlan.optBoolean("unlimited_data");
        boolean unlimitedCallsIncoming = optBasicPlan.optBoolean("unlimited_calls_incoming");
        boolean unlimitedCallsOutgoing = optBasicPlan.optBoolean("unlimited_calls_outgoing");
        final PriceModel basicPlanPrice = ModelParser.parsePrice(optBasicPlan.optJSONObject("price"));
        BoostUnlimitedModel boostUnlimitedModel = null;
        final JSONObject optUnlimitedDataBoost = optBasicPlan.optJSONObject("unlimited_data_boost");
        // The unlimited-data boost is optional; without that object the basic plan is built with a
        // null BoostUnlimitedModel.
        if (null != optUnlimitedDataBoost) {
            final Date startDate = ApiParsers.parseDate(optUnlimitedDataBoost.optString("start_date"));
            final Date expiryDate = ApiParsers.parseDate(optUnlimitedDataBoost.optString("expiry_date"));
            boostUnlimitedModel = new BoostUnlimitedModel(startDate, expiryDate);
        }
        // Passes data, sms, calls in that order, which is not the order they were parsed in, so
        // keep the arguments matched to the constructor's parameters.
        final BasicPlanModel basicPlan = new BasicPlanModel(
                data, sms, calls, basicPlanPrice, componentsChanged,
                unlimitedData, unlimitedCallsIncoming, unlimitedCallsOutgoing, boostUnlimitedModel
        );

        // bill
        BillModel bill = null;
        final JSONObject optBill = response.optJSONObject("bill");
        // With no bill object the plan carries a null bill.
        if (null != optBill) {
            final PriceModel billPrice = ModelParser.parsePrice(optBill.optJSONObject("price"));
            final Date dueByDate = ApiParsers.parseDate(optBill.optString("due_by_date"));
            bill = new BillModel(billPrice, dueByDate);
        }

        // billing cycle
        BillingCycle billingCycle = null;
        final JSONObject optBillingCycle = response.optJSONObject("billing_cycle");
        if (null != optBillingCycle) {
            final String cycleStartDate = optBillingCycle.optString("start_date");
            final String cycleEndDate = optBillingCycle.optString("end_date");
            final String cycleCurrentDate = optBillingCycle.optString("current_date");
            // optString turns a missing date key into an empty string before it reaches parseDate.
            final Date startDate = ApiParsers.parseDate(cycleStartDate);
            final Date endDate = ApiParsers.parseDate(cycleEndDate);
            final Date currentDate = ApiParsers.parseDate(cycleCurrentDate);
            billingCycle = new BillingCycle(startDate, endDate, currentDate);
        }

        // subscribed addons
        ExtraAddonModel extraCalls = null;
        ExtraAddonModel extraSms = null;
        ExtraAddonModel extraData = null;

        final JSONObject subscribedSection = response.optJSONObject("addons_subscribed");
        // Substituting an empty object lets the extra, topup, general and bonus lookups below run
        // without null checks, since optJSONObject and optJSONArray simply return null on it.
        final JSONObject optSubscribedAddons = null != subscribedSection ? subscribedSection : new JSONObject();
        final JSONObject optExtra = optSubscribedAddons.optJSONObject("extra");
        if (null != optExtra) {
            // Each extra add-on is parsed from its own sub-object; when the whole extra section is
            // absent all three stay null.
            extraCalls = ModelParser.parseExtraAddon(optExtra.optJSONObject("calls"));
            extraSms = ModelParser.parseExtraAddon(optExtra.optJSONObject("sms"));
            extraData = ModelParser.parseExtraAddon(optExtra.optJSONObject("data"));
        }
        // The topup and general arrays are handed to ModelParser even when absent, in which case
        // it receives null.
        final List<BoostAddonModel> boosts = ModelParser.parseBoostAddons(optSubscribedAddons.optJSONArray("topup"));
        final List<GeneralAddonModel> generals = ModelParser.parseGeneralAddons(optSubscribedAddons.optJSONArray("general"), false);

        // bonuses
        BonusModel bonuses = null;
        final JSONObject optBonusData = optSubscribedAddons.optJSONObject("bonus");
        // Bonuses exist only when a bonus object is present; inside it a missing calls, data or
        // sms array gives an empty list, because parseBonusData always returns a list.
        if (null != optBonusData) {
            final List<BonusDataModel> bonusCalls = parseBonusData(optBonusData.optJSONArray("calls"));
            final List<BonusDataModel> bonusData = parseBonusData(optBonusData.optJSONArray("data"));
            final List<BonusDataModel> bonusSms = parseBonusData(optBonusData.optJSONArray("sms"));
            // BonusModel takes data, calls, sms in that order, not the parse order.
            bonuses = new BonusModel(bonusData, bonusCalls, bonusSms);
        }

        // Always created, even when addons_subscribed is missing, so callers get a SubscribedAddon
        // whose parts may be null.
        final SubscribedAddon subscribedAddons = new SubscribedAddon(extraCalls, extraData, extraSms, generals, boosts, bonuses);

        // auto boost
        AutoBoostModel autoboost = null;
        final JSONObject optAutoBoost = response.optJSONObject("autoboost");
        // Auto boost is optional; a missing enabled key reads as false.
        if (null != optAutoBoost) {
            final boolean enabled = optAutoBoost.optBoolean("enabled");
            final PriceModel price = ModelParser.parsePrice(optAutoBoost.optJSONObject("price"));
            final BasicDataModel autoBoostData = parseBasicData(optAutoBoost.optJSONObject("data"));
            autoboost = new AutoBoostModel(enabled, price, autoBoostData);
        }
        // build user plan
        userPlan = new UserPlanModel(basicPlan, bill, billingCycle, subscribedAddons, monkey, autoboost);
    }

    /**
     * Builds a value/unit pair, or returns null for a null object. A missing value becomes 0, and
     * the unit string, empty when absent, is mapped by ApiParsers.parseUnitType; for example,
     * {"value":500,"unit":"MB"} gives value 500 with whatever UnitType parseUnitType returns for
     * "MB".
     */
    public final BasicDataModel parseBasicData(JSONObject jsonObject) {
        BasicDataModel result = null;
        if (null != jsonObject) {
            final String unitString = jsonObject.optString("unit");
            final int value = jsonObject.optInt("value");
            final UnitType unit = ApiParsers.parseUnitType(unitString);
            result = new BasicDataModel(value, unit);
        }
        return result;
    }

    /**
     * Turns a bonus array into a list that is never null: a null array gives an empty list, and
     * entries that are not JSON objects are skipped, so two objects around a stray number yield
     * two models.
     */
    public final List<BonusDataModel> parseBonusData(JSONArray array) {
        final List<BonusDataModel> result = new ArrayList<>();
        if (null != array) {
            for (int i = 0; i < array.length(); i++) {
                final JSONObject obj = array.optJSONObject(i);
                if (null != obj) {
                    final String dateString = obj.optString("date");
                    final String order_id= obj.optString("order_id");
                    final long value = obj.optLong("value");
                    final String typeString = obj.optString("type");
                    final String unitString = obj.optString("unit");
                    // A missing title becomes an empty string.
                    final String title = obj.optString("title", "");
                    final PriceModel price = ModelParser.parsePrice(obj.optJSONObject("price"));
                    final Date date = ApiParsers.parseDate(dateString);
                    final UsageType type = ApiParsers.parseUsageType(typeString);
                    final UnitType unit = ApiParsers.parseUnitType(unitString);

                    // value is read as a long but stored narrowed to int, so only values within
                    // int range pass through unchanged.
                    result.add(new BonusDataModel(date,order_id, (int) value, type, price, unit, title));
                }
            }
        }
        return result;
    }

    @Override
    public String toString() {
        // Returns an empty string rather than any text built from the parsed plan.
        return "";
    }
}
