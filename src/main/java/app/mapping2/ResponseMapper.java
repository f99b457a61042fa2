/*
 * Provides one RxJava Function class that maps seven kinds of network results, chosen by the
 * caseId of its shared constants. It turns a JSON object into a PopupResponse, an options array
 * into an id-to-value map, and a bill PDF response into a BillFileModel. It also turns a bills
 * timeline into its first bill as a BillTimelineItem, an ApiService into a stream of its items,
 * and a response into its usage section or an error. Finally, a home response becomes its
 * Dashboard, stamped with the current time and filled from the envelope. Each case casts its
 * argument, so a constant applied to the wrong type fails with ClassCastException.
 */
package app.mapping2;

import com.alsabex.api.model.account.BillFileModel;
import com.alsabex.selfcare.network.bills.data.BillsTimelineResponse;
import com.alsabex.selfcare.v2.sphere.service.model.Dashboard;

import java.time.ZonedDateTime;

import app.bills2.BillTimelineItem;
import app.core.Preconditions;
import app.model2.SphereHomeResponse;
import app.parser.ModelParser;
import app.parser.PopupResponse;
import io.reactivex.Observable;
import billing.BillPdfResponse;
import billing.BillingFile;
import billing.CurrentBill;
import kotlin.collections.CollectionsKt;
import models.ApiService;
import onboarding.OptionValue;
import io.reactivex.functions.Function;
import support2.RalreTorResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ResponseMapper implements Function {
    public static final ResponseMapper PARSE_ADDRESS = new ResponseMapper(0);
    public static final ResponseMapper PARSE_OPTIONS = new ResponseMapper(1);
    public static final ResponseMapper PARSE_BILL_FILE = new ResponseMapper(2);
    public static final ResponseMapper PARSE_TIMELINE = new ResponseMapper(3);
    public static final ResponseMapper PARSE_CURRENT_DEBT = new ResponseMapper(4);
    public static final ResponseMapper PARSE_DASHBOARD_TIME = new ResponseMapper(5);
    public static final ResponseMapper PARSE_DASHBOARD = new ResponseMapper(6);
    /**
     * Values 0 to 5 select their own cases. Any other value, not only 6, runs the dashboard
     * branch.
     */
    public final int caseId;


    @Override 
    public final java.lang.Object apply(java.lang.Object obj) throws java.lang.Exception {

        switch (caseId) {
            case 0:
                JSONObject it = (JSONObject) obj;
                Preconditions.checkNotNullParameter(it, "it");
                return new PopupResponse(it);
            case 1:
                JSONArray it2 = (JSONArray) obj;
                Preconditions.checkNotNullParameter(it2, "it");
                // Keys are option_id strings. A repeated option_id keeps the value of its last
                // entry, and an empty array yields an empty map.
                HashMap hashMap = new HashMap();
                int i ;
                // Each option's value is parsed according to its declared value_type.
                for (i = 0; i < it2.length(); i++) {
                    JSONObject jSONObject = it2.optJSONObject(i);
                    // optString returns an empty string when option_id is absent, so all such
                    // options share the key "".
                    String optString = jSONObject.optString("option_id");
                    String optString2 = jSONObject.optString("value_type");
                    Object value;
                    if ("Boolean".equals(optString2)) {
                        value = ModelParser.optFlag(jSONObject, "value", false);
                    } else if ("String".equals(optString2)) {
                        value = jSONObject.optString("value");
                    } else if ("Integer".equals(optString2)) {
                        // optInt yields 0 when the value is missing or not numeric.
                        value = jSONObject.optInt("value");
                    } else if ("JSON".equals(optString2)) {
                        JSONObject optJSONObject = jSONObject.optJSONObject("value");
                        if (optJSONObject != null) {
                            boolean optBoolean = optJSONObject.optBoolean("validForVerification");
                            String optString3 = optJSONObject.optString("firstLetter");
                            // The literal text "null" in any letter case becomes a real null. For
                            // example, "NULL" yields null while "A" stays "A".
                            if (optString3 != null && optString3.equalsIgnoreCase("null")) {
                                optString3 = null;
                            }
                            String optString4 = optJSONObject.optString("lastLetter");
                            // lastLetter gets the same "null"-to-null treatment as firstLetter.
                            String str = (optString4 == null || !optString4.equalsIgnoreCase("null")) ? optString4 : null;
                            value = new OptionValue(optBoolean, optString3, str);
                        } else {
                            value = null;
                        }
                    } else if ("Time".equals(optString2)) {
                        // Time values are kept as raw strings and are not parsed into a time type.
                        value = jSONObject.optString("value");
                    } else {
                        // An unknown value_type still records the option id, mapped to null.
                        value = null;
                    }
                    hashMap.put(optString, value);
                }
                return hashMap;
            case 2:
                BillPdfResponse it3 = (BillPdfResponse) obj;
                Preconditions.checkNotNullParameter(it3, "it");
                BillingFile idFile;
                BillingFile formatFile;
                BillingFile contentFile;
                // Each argument reads billing_file afresh. When that is null, the model receives
                // three nulls.
                return new BillFileModel((idFile = it3.getBilling_file()) != null ? idFile.getId() : null, (formatFile = it3.getBilling_file()) != null ? formatFile.getFile_format() : null, (contentFile = it3.getBilling_file()) != null ? contentFile.getFile() : null);
            case 3:
                BillsTimelineResponse it4 = (BillsTimelineResponse) obj;
                Preconditions.checkNotNullParameter(it4, "it");
                BillsTimelineResponse.Bill bill = null;
                CurrentBill currentBill = it4.getCurrentBill();
                if (currentBill != null) {
                    List<BillsTimelineResponse.Bill> bills = currentBill.getBills();
                    if (bills != null) {
                        bill = CollectionsKt.firstOrNull(bills);
                    }
                }
                // A missing current bill, a missing bill list or an empty list all leave bill null
                // when it reaches this check.
                Preconditions.checkNotNull(bill);
                String billId = bill.getBillId();
                // Each null text field is replaced by an empty string, so BillTimelineItem always
                // receives four non-null strings.
                if (billId == null) {
                    billId = "";
                }
                String title11 = bill.getTitle();
                if (title11 == null) {
                    title11 = "";
                }
                String subtitle = bill.getSubtitle();
                if (subtitle == null) {
                    subtitle = "";
                }
                String time = bill.getTime();
                if (time == null) {
                    time = "";
                }
                return new BillTimelineItem(billId, title11, subtitle, time);
            case 4:
                ApiService it5 = (ApiService) obj;
                Preconditions.checkNotNullParameter(it5, "it");
                // This returns a stream that emits each element of items in order. An empty list
                // completes without emitting anything.
                return Observable.fromIterable(it5.items);
            case 5:
                RalreTorResponse it6 = (RalreTorResponse) obj;
                Preconditions.checkNotNullParameter(it6, "it");
                RalreTorResponse.DataUsage ralreTor = it6.getRalreTor();
                if (ralreTor == null) {
                    // A missing usage section is thrown, which RxJava's Function.apply allows, so
                    // the stream errors instead of emitting null.
                    throw new Exception("no data");
                }
                return ralreTor;
            default:
                SphereHomeResponse it7 = (SphereHomeResponse) obj;
                Preconditions.checkNotNullParameter(it7, "it");
                Dashboard data = it7.getData();
                // The timestamp uses the system default zone and marks when this mapping ran, not
                // when the server produced the data.
                ZonedDateTime dateTime = ZonedDateTime.now();
                Preconditions.checkNotNullMessage(dateTime, "now()");
                // A null dashboard fails here, before any field is written.
                Objects.requireNonNull(data);
                data.dateUpdated = dateTime;
                it7.getData().setStatus(it7.getAccountStatus());
                it7.getData().setProductId(it7.getProductId());
                it7.getData().setProducts(it7.getProducts());
                it7.getData().setMetadata(it7.getMetadata());
                // The returned object is the same Dashboard instance the response holds, now with
                // its time, status, product id, products and metadata overwritten.
                return it7.getData();
        }
    }

    public ResponseMapper(int i) {
        caseId = i;
    }
}
