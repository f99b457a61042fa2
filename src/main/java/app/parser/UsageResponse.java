/*
 * Parses a usage reply into a data part and an other part. The data section yields five
 * UsageDataModel buckets (basic, extra, bonus, boost and plus) and a promotion, all through
 * ModelParser. The other section combines calls and SMS usage from basic and from boost via
 * parseUsageList, pay-as-you-go categories via parseUsageCategory, an optional gentwo app entry
 * with used and remaining credit, and its own promotion. Either field is null when its section is
 * missing from the reply.
 */
package app.parser;

import app.common.CommonHelpers;
import app.http.request.ApiParsers;
import com.alsabex.api.model.account.AppType;
import com.alsabex.api.model.account.DataUsageModel;
import com.alsabex.api.model.account.OtherUsageModel;
import com.alsabex.api.model.account.PriceModel;
import com.alsabex.api.model.account.PricePerUnit;
import com.alsabex.api.model.account.PromotionModel;
import com.alsabex.api.model.account.UnitType;
import com.alsabex.api.model.account.UsageAppModel;
import com.alsabex.api.model.account.UsageCategoryModel;
import com.alsabex.api.model.account.UsageDataModel;
import com.alsabex.api.model.account.UsageType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UsageResponse extends CommonHelpers {

    public final DataUsageModel data;
    public final OtherUsageModel other;

    public UsageResponse(JSONObject json) {
        JSONObject data = json.optJSONObject("data");
        DataUsageModel usageData = null;
        // A missing data object leaves this.data null rather than a model of empty buckets.
        if (data != null) {
            // Each bucket is looked up under its own key in the same data object, and all five use
            // UsageType.data.
            UsageDataModel basicUsageData = ModelParser.parseUsageData(data, "basic", UsageType.data);

            UsageDataModel extraUsageData = ModelParser.parseUsageData(data, "extra", UsageType.data);
            UsageDataModel bonusUsageData = ModelParser.parseUsageData(data, "bonus", UsageType.data);
            UsageDataModel boostUsageData = ModelParser.parseUsageData(data, "boost", UsageType.data);
            UsageDataModel plusUsageData = ModelParser.parseUsageData(data, "plus", UsageType.data);
            // The data section and the other section each carry their own promotion_text, and the
            // two are parsed separately.
            PromotionModel promotionModel = ModelParser.parsePromotion(data.optJSONObject("promotion_text"));
            usageData= new DataUsageModel(basicUsageData, extraUsageData, bonusUsageData, boostUsageData, plusUsageData, promotionModel);
        }
        this.data = usageData;

        JSONObject other = json.optJSONObject("other");
        OtherUsageModel otherUsageModel = null;
        if (other != null) {
            JSONObject basic = other.optJSONObject("basic");
            // basic and boost both go through parseUsageList, so each gives an empty list when
            // absent and a calls-then-SMS pair when present.
            List<UsageDataModel> basicArray = this.parseUsageList(basic);
            JSONObject payAsYouGo = other.optJSONObject("pay_as_you_go");
            ArrayList<UsageCategoryModel> usageCategoryModels = new ArrayList<UsageCategoryModel>();

            // Without pay_as_you_go the category list stays empty but non-null.
            if(payAsYouGo!=null){
                JSONObject callsObj =  payAsYouGo.optJSONObject("calls");
                // Each key maps to a fixed UsageType: calls and sms map to local types, the _idd
                // keys to idd types, and the _roam keys to roaming types.
                UsageCategoryModel calls = this.parseUsageCategory(callsObj, UsageType.local_calls);
                JSONObject smsObj =  payAsYouGo.optJSONObject("sms");
                UsageCategoryModel sms = this.parseUsageCategory(smsObj, UsageType.local_sms);
                JSONObject calls_iddObj =  payAsYouGo.optJSONObject("calls_idd");
                UsageCategoryModel calls_idd = this.parseUsageCategory(calls_iddObj, UsageType.idd_calls);
                JSONObject sms_iddObj =  payAsYouGo.optJSONObject("sms_idd");
                UsageCategoryModel sms_idd = this.parseUsageCategory(sms_iddObj, UsageType.idd_sms);
                JSONObject data_roamObj =  payAsYouGo.optJSONObject("data_roam");
                UsageCategoryModel data_roam = this.parseUsageCategory(data_roamObj, UsageType.roaming_data);
                JSONObject sms_roamObj =  payAsYouGo.optJSONObject("sms_roam");
                UsageCategoryModel sms_roam = this.parseUsageCategory(sms_roamObj, UsageType.roaming_sms);
                JSONObject calls_roamObj =  payAsYouGo.optJSONObject("calls_roam");
                UsageCategoryModel calls_roam = this.parseUsageCategory(calls_roamObj, UsageType.roaming_calls);

                // Categories are appended in a fixed order and missing ones are dropped. For
                // example, a reply with only sms and data_roam gives a two-element list of sms,
                // then data_roam.
                if(calls!=null) usageCategoryModels.add(calls);
                if(sms!=null) usageCategoryModels.add(sms);
                if(calls_idd!=null) usageCategoryModels.add(calls_idd);
                if(sms_idd!=null) usageCategoryModels.add(sms_idd);
                if(data_roam!=null) usageCategoryModels.add(data_roam);
                if(sms_roam!=null) usageCategoryModels.add(sms_roam);
                if(calls_roam!=null) usageCategoryModels.add(calls_roam);

            }

            JSONObject apps = other.optJSONObject("apps");
            ArrayList<UsageAppModel> appList = new ArrayList<UsageAppModel>();

            if(apps!=null){
                // Only the gentwo app is read and other keys under apps are ignored, so appList
                // holds at most one entry.
                JSONObject gentwo = apps.optJSONObject("gentwo");
                if(gentwo!=null){
                    boolean installed = gentwo.optBoolean("installed");
                    JSONObject credits = gentwo.optJSONObject("credits");
                    // used and left stay null when credits is absent, and installed defaults to
                    // false.
                    PriceModel used = null, left = null;
                    if(credits!=null){
                        used = ModelParser.parsePrice(credits.optJSONObject("used"));
                        left = ModelParser.parsePrice(credits.optJSONObject("left"));
                    }
                    UsageAppModel item = new UsageAppModel(AppType.gentwo, installed, used , left);
                    appList.add(item);
                }
            }

            JSONObject boost = other.optJSONObject("boost");
            List<UsageDataModel> boostArray = this.parseUsageList(boost);
            JSONObject promotion_text = other.optJSONObject("promotion_text");
            PromotionModel promotionModel = ModelParser.parsePromotion(promotion_text);

            otherUsageModel = new OtherUsageModel(basicArray,usageCategoryModels, appList, boostArray, promotionModel );
        }
        this.other = otherUsageModel;
    }

    /**
     * Adds the parseUsageData results for calls and then sms without checking them for null. A
     * non-null object therefore always yields exactly two elements, and a null one yields an empty
     * list.
     */
    public final List<UsageDataModel> parseUsageList(JSONObject json) {
        ArrayList<UsageDataModel> arrayList = new ArrayList<UsageDataModel>();
        if(json!=null){
            UsageDataModel callsData = ModelParser.parseUsageData(json, "calls", UsageType.local_calls);
            UsageDataModel smsData  = ModelParser.parseUsageData(json, "sms", UsageType.local_sms);
            arrayList.add(callsData);
            arrayList.add(smsData);
        }
        return arrayList;
    }

    /**
     * Returns null unless both obj and its total object exist, which is how the constructor drops
     * missing categories.
     */
    public final UsageCategoryModel parseUsageCategory(JSONObject obj, UsageType usageType) {
        UsageCategoryModel categoryModel = null;

        if(obj!=null) {
            JSONObject total = obj.optJSONObject("total");
            if(total!=null){

                // A missing value reads as NaN, not 0.
                double value = total.optDouble("value");
                String unitType = total.optString("unit_type");
                JSONObject price_per_unit = total.optJSONObject("price_per_unit");
                // pricePerUnit is null when total has no price_per_unit; otherwise its price and
                // its unit both come from that one object.
                PricePerUnit pricePerUnit = null;
                if(price_per_unit!=null){
                    PriceModel priceModel = ModelParser.parsePrice(price_per_unit);
                    String unit = price_per_unit.optString("unit");
                    UnitType unitTypePP= ApiParsers.parseUnitType(unit);
                    pricePerUnit = new PricePerUnit(priceModel, unitTypePP);
                }
                // visible is taken from the category object itself, not from total, and defaults
                // to false.
                boolean visible = obj.optBoolean("visible");
                PriceModel priceModel2 = ModelParser.parsePrice(total.optJSONObject("price_total"));

                // unit_type is converted with the same ApiParsers.parseUnitType call used for the
                // per-unit unit.
                UnitType unitType2= ApiParsers.parseUnitType(unitType);
                categoryModel = new UsageCategoryModel(usageType, value, unitType2, priceModel2, pricePerUnit, visible);
            }
        }
        
        return categoryModel;
    }

    @Override
    public String toString() {
        return "";
    }

}
