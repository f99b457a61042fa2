/*
 * Turns a JSON reply into two lists of available bonuses, one from birthday.list and one from
 * surprise.list, both filled by the same parseBonuses routine. Each array element becomes an
 * AvailableBonusModel holding its id, product id and name, parsed validity and added dates, and a
 * data amount in kilobytes.
 */
package app.parser;

import app.common.CommonHelpers;
import app.http.request.ApiParsers;
import com.alsabex.api.model.account.AvailableBonusModel;
import com.alsabex.api.model.account.BasicDataModel;
import com.alsabex.api.model.account.UnitType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AvailableBonusesResponse extends CommonHelpers {
    public final List<AvailableBonusModel> surpriseBonuses;
    public final List<AvailableBonusModel> birthdayBonuses;

    public AvailableBonusesResponse(JSONObject json) {
        // A missing birthday or surprise object, or one without a list array, passes null to
        // parseBonuses and so yields an empty list rather than null.
        JSONObject object = json.optJSONObject("birthday");
        JSONArray list = object != null ? object.optJSONArray("list") : null;
        this.birthdayBonuses = parseBonuses(list);
        JSONObject object2 = json.optJSONObject("surprise");
        JSONArray list2 = object2 != null ? object2.optJSONArray("list") : null;
        this.surpriseBonuses = parseBonuses(list2);
    }

    /**
     * Walks the array in order and skips elements that are not JSON objects, so the result can be
     * shorter than the array; a null array gives a new empty list.
     */
    public final List<AvailableBonusModel> parseBonuses(JSONArray jSONArray) {
        int i;
        ArrayList arrayList = new ArrayList();
        if (jSONArray != null) {
            for (i = 0; i < jSONArray.length(); i++) {
                JSONObject optJSONObject = jSONArray.optJSONObject(i);
                AvailableBonusModel availableBonusModel = null;
                if (optJSONObject != null) {
                    String optString = optJSONObject.optString("id");
                    String optString2 = optJSONObject.optString("product_id");
                    String optString3 = optJSONObject.optString("product_name");
                    String optString4 = optJSONObject.optString("valid_until");
                    // Both date strings go through ApiParsers.parseDate, and the model receives
                    // whatever it returns.
                    Date fmtStringToDate = ApiParsers.parseDate(optString4);
                    String optString5 = optJSONObject.optString("added_date");
                    Date fmtStringToDate2 = ApiParsers.parseDate(optString5);
                    // product_kb defaults to 0 when missing, which gives a zero-kilobyte data
                    // amount.
                    int optInt = optJSONObject.optInt("product_kb");
                    BasicDataModel basicDataModel = new BasicDataModel(optInt, UnitType.kilobyte);
                    availableBonusModel = new AvailableBonusModel(optString, optString2, optString3, fmtStringToDate, basicDataModel, fmtStringToDate2);
                }
                if (availableBonusModel != null) {
                    arrayList.add(availableBonusModel);
                }
            }
        }
        return arrayList;
    }

    @Override
    public String toString() {
        return "";
    }
}
