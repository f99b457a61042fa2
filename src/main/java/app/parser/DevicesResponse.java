/*
 * Parses a devices reply into a list of DeviceInfo entries and a ComboInfo that describes
 * combo-plan eligibility. Each element of the devices array contributes plain fields, an optional
 * instalment plan whose two payments go through ModelParser.parsePrice, an optional large image
 * URL and a date parsed by ApiParsers. ComboInfo is always created, then filled from two separate
 * objects, comboInfo and comboPlanEligibilityDetails, each only when present.
 */
package app.parser;

import app.common.CommonHelpers;
import app.http.request.ApiParsers;
import app.model.ComboInfo;
import app.model.DeviceInfo;
import app.model.InstalmentPlan;
import com.alsabex.api.model.account.PriceModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DevicesResponse extends CommonHelpers {

    public final List<DeviceInfo> devices;

    /**
     * Unlike devices, this field is not final. It is never null after construction, and any
     * ComboInfo field the reply does not supply keeps whatever ComboInfo's constructor gave it.
     */
    public ComboInfo comboInfo;

    public DevicesResponse(JSONObject json) {

        JSONArray array = json.optJSONArray("devices");
        ArrayList<DeviceInfo> arrayList = new ArrayList();
        if(array!=null){
            for(int i=0; i<array.length();i++){
                JSONObject o = array.optJSONObject(i);
                // Elements that are not JSON objects are skipped, so devices can be shorter than
                // the array.
                if(o!=null){

                    String capacity = o.optString("capacity");
                    int order_id = o.optInt("order_id");
                    String id = o.optString("id");
                    String platform = o.optString("platform");
                    String date = o.optString("date");
                    String name = o.optString("name");
                    String color_hex = o.optString("color_hex");

                    // Stays null when instalment_plan is absent; duration_months_count defaults to
                    // 0 when the plan exists without it.
                    InstalmentPlan instalmentPlan = null;
                    JSONObject instalment_plan = o.optJSONObject("instalment_plan");
                    if(instalment_plan!=null){
                        int duration_months_count = instalment_plan.optInt("duration_months_count");
                        JSONObject upfront_paymentJson = instalment_plan.optJSONObject("upfront_payment");
                        PriceModel upfront_payment = ModelParser.parsePrice(upfront_paymentJson);
                        JSONObject monthly_paymentJson = instalment_plan.optJSONObject("monthly_payment");
                        PriceModel monthly_payment = ModelParser.parsePrice(monthly_paymentJson);

                        instalmentPlan = new InstalmentPlan(duration_months_count, upfront_payment, monthly_payment);

                    }

                    // image is null when there is no image object; otherwise it is read from
                    // image.large.
                    String image = null;
                    JSONObject imageObj = o.optJSONObject("image");
                    if(imageObj!=null) image = imageObj.optString("large");

                    // The raw date string is parsed here, and DeviceInfo receives the Date rather
                    // than the string.
                    Date dateObj = ApiParsers.parseDate(date);

                    DeviceInfo item = new DeviceInfo(capacity, order_id, id, instalmentPlan, platform, dateObj, image, name, color_hex);
                    arrayList.add(item);
                }
            }
        }
        devices = arrayList;

        //check if combo plan is eligible

        this.comboInfo = new ComboInfo();

         // The two objects are independent, so either can be present without the other.
         JSONObject combo = json.optJSONObject("comboInfo");
         JSONObject comboPlanEligibilityDetails = json.optJSONObject("comboPlanEligibilityDetails");

         if(combo!=null){
             String comboUrl = combo.optString("comboUrl");
             this.comboInfo.comboUrl = comboUrl;
         }
         if(comboPlanEligibilityDetails!=null){
            // Missing booleans read as false, so details without isComboPlanEligible mark the plan
            // ineligible and hide devices.
            boolean isComboPlanEligible = comboPlanEligibilityDetails.optBoolean("isComboPlanEligible");
            boolean showDevices =  comboPlanEligibilityDetails.optBoolean("showDevices");
            String errMessage =  comboPlanEligibilityDetails.optString("errMessage");
            // paymentReturnPath lives in the comboInfo object but is copied only when eligibility
            // details are present, and it becomes null if comboInfo is missing. comboUrl, by
            // contrast, is set whenever comboInfo exists.
            String paymentReturnPath =  combo != null ? combo.optString("paymentReturnPath") : null;
            this.comboInfo.showDevices = showDevices;
            this.comboInfo.errorMessage = errMessage;
            this.comboInfo.comboPlanEligible = isComboPlanEligible;
            this.comboInfo.paymentReturnPath = paymentReturnPath;
        }


    }


    @Override
    public String toString() {
        return "";
    }

}
