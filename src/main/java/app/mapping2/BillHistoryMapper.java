/*
 * Turns several kinds of input into app models for RxJava map steps, one branch per kind: raw JSON
 * into a status response or FAQ contact details, a Retrofit response body into the full bill
 * history, a profile image upload reply into its file id, and roaming info into a navigation
 * event. The five shared instances cover kinds 0 to 4. apply() casts its argument to the type its
 * branch expects, so each instance must only receive that type. The bill history branch reads
 * every section optionally and leaves a section null when its key is absent.
 */
package app.mapping2;

import android.os.Bundle;

import account.ApiService;
import account.BillsInfo;
import account.ChargeGroup;
import account.CreditCapInfo;
import account.FaqDetails;
import app.core.Preconditions;
import app.http.request.ApiParsers;
import app.parser.ModelParser;
import app.parser.StatusResponse;
import charges.ChargeItem;
import com.alsabex.api.model.account.BillHistoryModel;
import com.alsabex.api.model.account.ExtraAddonModel;
import com.alsabex.api.model.account.PriceModel;
import com.alsabex.selfcare.v2.settings.viewmodel.SettingsViewModel;
import refunds.CodeFormatter;
import io.reactivex.functions.Function;
import profile2.SetProfileImageResponse;
import app.roaming.RoamingInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public final class BillHistoryMapper implements Function {
    /**
     * Shared instances, one per branch of apply(); any kind above 3 reaches the roaming branch, so
     * EXTRA (4) is the roaming mapper.
     */
    public static final BillHistoryMapper PARSER = new BillHistoryMapper(0);
    public static final BillHistoryMapper FAQ = new BillHistoryMapper(1);
    public static final BillHistoryMapper BILL_HISTORY = new BillHistoryMapper(2);
    public static final BillHistoryMapper FILTER = new BillHistoryMapper(3);
    public static final BillHistoryMapper EXTRA = new BillHistoryMapper(4);
    /**
     * Fixed at construction and read on every apply() call to pick the branch; being final, it
     * lets one instance be shared across streams.
     */
    public final int kind;

    public BillHistoryMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) throws IOException, JSONException {
        // Used only by the profile image branch, as a flag for an empty file id.
        int count = 0;
        switch (kind) {
            case 0: {
                JSONObject it = (JSONObject)value;
                Preconditions.checkNotNullParameter(it, "it");
                return new StatusResponse(it);
            }
            // Missing keys do not fail: optInt yields 0 and optString yields an empty string, so a
            // sparse object still builds FaqDetails.
            case 1: {
                JSONObject item = (JSONObject)value;
                Preconditions.checkNotNullParameter(item, "it");
                int code = item.optInt("code");
                String faqCategory = item.optString("faq_category");
                String faqSection = item.optString("faq_section");
                String email = item.optString("email");
                String whatsApp = item.optString("whatsapp");
                return new FaqDetails(code, faqCategory, faqSection, email, whatsApp);
            }
            case 2: {
                Response it = (Response)value;
                Preconditions.checkNotNullParameter(it, "it");
                // ResponseBody.string() consumes the stream, so the body is read a single time and
                // every section below works from the parsed root.
                ResponseBody body = (ResponseBody)it.body();
                JSONObject root = new JSONObject(body != null ? body.string() : null);
                ArrayList<BillHistoryModel> arrayList = new ArrayList<>();

                // Without a creditCap object the credit cap stays null; with one, its three
                // amounts are each parsed from their own sub-object.
                JSONObject creditCap = root.optJSONObject("creditCap");
                CreditCapInfo creditCapInfo;
                if (creditCap != null) {
                    boolean paymentRequired = creditCap.optBoolean("paymentRequired");
                    PriceModel priceModel = ModelParser.parsePrice(creditCap.optJSONObject("outstandingAmount"));
                    PriceModel priceModel2 = ModelParser.parsePrice(creditCap.optJSONObject("paymentAmount"));
                    PriceModel priceModel3 = ModelParser.parsePrice(creditCap.optJSONObject("paidAmount"));
                    creditCapInfo = new CreditCapInfo(paymentRequired, priceModel, priceModel2, priceModel3);
                } else {
                    creditCapInfo = null;
                }

                // The waiver amount is parsed only when both waivers and its paid sub-object
                // exist; otherwise it stays null and parsePrice is never called.
                JSONObject waivers = root.optJSONObject("waivers");
                PriceModel priceModel4 = null;
                if (waivers != null) {
                    JSONObject paid = waivers.optJSONObject("paid");
                    if (paid != null)
                        priceModel4 = ModelParser.parsePrice(paid);
                }

                // Unlike the waiver, the overpayment object goes to parsePrice even when absent,
                // so the result then depends on how parsePrice treats null.
                PriceModel priceModel5 = ModelParser.parsePrice(root.optJSONObject("overpayment"));
                JSONObject instantCharges = root.optJSONObject("instant_charges");
                ChargeGroup instantGroup = null;
                // Each charge group keeps its total from paid, its label and a list of items;
                // entries in list that are not JSON objects are skipped, so a list of three
                // entries with one string yields two items.
                if (instantCharges != null) {
                    PriceModel priceModel6 = ModelParser.parsePrice(instantCharges.optJSONObject("paid"));
                    String label = instantCharges.optString("label");
                    JSONArray list = instantCharges.optJSONArray("list");
                    ArrayList<ChargeItem> arrayList2 = new ArrayList<>();
                    if (list != null) {
                        for (int i = 0; i < list.length(); ++i) {
                            JSONObject obj = list.optJSONObject(i);
                            if (obj != null) {
                                String chargeId = obj.optString("id");
                                String chargeLabel = obj.optString("label");
                                String dateStr = obj.optString("date");
                                // Instant charge items take their amount from paid, while one-time
                                // items below read price, so the two lists are not parsed by
                                // shared code.
                                PriceModel chargePrice = ModelParser.parsePrice(obj.optJSONObject("paid"));
                                Date date = ApiParsers.parseDate(dateStr);
                                arrayList2.add(new ChargeItem(chargeId, chargeLabel, chargePrice, date));
                            }
                        }
                    }

                    instantGroup = new ChargeGroup(priceModel6, label, arrayList2);
                }

                // A one_time_charges object with no list array still yields a group with an empty
                // item list; only a missing object leaves the group null.
                JSONObject oneTimeCharges = root.optJSONObject("one_time_charges");
                ChargeGroup oneTimeGroup = null;
                if (oneTimeCharges != null) {
                    PriceModel priceModel7 = ModelParser.parsePrice(oneTimeCharges.optJSONObject("paid"));
                    String label = oneTimeCharges.optString("label");
                    JSONArray list = oneTimeCharges.optJSONArray("list");
                    ArrayList<ChargeItem> arrayList3 = new ArrayList<>();
                    if (list != null) {
                        for (int i = 0; i < list.length(); ++i) {
                            JSONObject obj = list.optJSONObject(i);
                            if (obj != null) {
                                String chargeId = obj.optString("id");
                                String chargeLabel = obj.optString("label");
                                String dateStr = obj.optString("date");
                                PriceModel chargePrice = ModelParser.parsePrice(obj.optJSONObject("price"));
                                Date date = ApiParsers.parseDate(dateStr);
                                arrayList3.add(new ChargeItem(chargeId, chargeLabel, chargePrice, date));
                            }
                        }
                    }

                    oneTimeGroup = new ChargeGroup(priceModel7, label, arrayList3);
                }

                // Refunds carry just a paid amount and a label, wrapped together in a
                // CodeFormatter.
                JSONObject refunds = root.optJSONObject("refunds");
                CodeFormatter refundsItem = null;
                if (refunds != null) {
                    PriceModel priceModel9 = ModelParser.parsePrice(refunds.optJSONObject("paid"));
                    String label = refunds.optString("label");
                    refundsItem = new CodeFormatter(priceModel9, label);
                }

                // The pending bill, when parseBillHistory returns one, goes first, so the list
                // reads pending then bills in array order: a pending bill plus three bills gives
                // four entries with pending at index 0.
                BillHistoryModel pending = ModelParser.parseBillHistory(root.optJSONObject("pending"));
                if (pending != null) {
                    arrayList.add(pending);
                }

                JSONArray bills = root.optJSONArray("bills");
                if (bills != null) {
                    for (int i = 0; i < bills.length(); ++i) {
                        JSONObject obj = bills.optJSONObject(i);
                        // Entries for which parseBillHistory returns null are dropped rather than
                        // added, so the list can be shorter than the array.
                        BillHistoryModel model = ModelParser.parseBillHistory(obj);
                        if (model != null) {
                            arrayList.add(model);
                        }
                    }
                }

                JSONObject billsInfo = root.optJSONObject("bills_info");
                BillsInfo billsInfoItem = null;
                if (billsInfo != null) {
                    // Both cycle dates stay null when current_billing_cycle is missing; the cycle
                    // object is still built, with a null third field.
                    Date date3 = null;
                    Date date4 = null;
                    JSONObject cycle = billsInfo.optJSONObject("current_billing_cycle");
                    if (cycle != null) {
                        String startStr = cycle.optString("start_date");
                        Date startDate = ApiParsers.parseDate(startStr);
                        String endStr = cycle.optString("end_date");
                        date4 = ApiParsers.parseDate(endStr);
                        date3 = startDate;
                    }

                    BillsInfo.BillingCycle billingCycle = new BillsInfo.BillingCycle(date3, date4, null);
                    JSONObject basicBill = billsInfo.optJSONObject("current_basic_bill");
                    PriceModel priceModel10 = null;
                    if (basicBill != null) {
                        priceModel10 = ModelParser.parsePrice(basicBill.optJSONObject("price"));
                    }

                    // A missing current_basic_bill still yields a BasicBill, holding a null price.
                    BillsInfo.BasicBill basicBillItem = new BillsInfo.BasicBill(priceModel10);
                    String activatedStr = billsInfo.optString("activated_date");
                    Date activatedDate = ApiParsers.parseDate(activatedStr);
                    // optInt gives 0 when the duration is absent or not a number.
                    int billProcessingDuration = billsInfo.optInt("bill_processing_duration");
                    String currentDateStr = billsInfo.optString("current_date");
                    Date currentDate = ApiParsers.parseDate(currentDateStr);
                    boolean firstBill = billsInfo.optBoolean("first_bill");
                    String billsInfoDescription = billsInfo.optString("bills_info_description");
                    String disclaimerText = billsInfo.optString("disclaimer_text");
                    JSONObject extraItems = billsInfo.optJSONObject("current_extra");
                    BillsInfo.CurrentExtra extraItem = null;
                    // Each of calls, data and sms is parsed only when its object exists, so
                    // CurrentExtra may hold any mix of nulls.
                    if (extraItems != null) {
                        ExtraAddonModel calls = null;
                        ExtraAddonModel data = null;
                        ExtraAddonModel sms = null;
                        JSONObject callsObj = extraItems.optJSONObject("calls");
                        if (callsObj != null) {
                            calls = ModelParser.parseExtraAddon(callsObj);
                        }

                        JSONObject dataObj = extraItems.optJSONObject("data");
                        if (dataObj != null) {
                            data = ModelParser.parseExtraAddon(dataObj);
                        }

                        JSONObject smsObj = extraItems.optJSONObject("sms");
                        if (smsObj != null) {
                            sms = ModelParser.parseExtraAddon(smsObj);
                        }

                        extraItem = new BillsInfo.CurrentExtra(calls, data, sms);
                    }

                    billsInfoItem = new BillsInfo(billingCycle, basicBillItem, activatedDate, billProcessingDuration, currentDate, firstBill,
                            billsInfoDescription, disclaimerText, extraItem);
                }

                // Arguments go in the order ApiService takes them: overpayment, instant charges,
                // bill list, refunds, credit cap, bills info, one-time charges, waiver amount. The
                // list is never null, though it can be empty.
                return new ApiService(priceModel5, instantGroup, arrayList, refundsItem, creditCapInfo, billsInfoItem, oneTimeGroup, priceModel4);
            }
            // Returns the file id when it has text and an empty string otherwise: "abc" leaves
            // count at 0 and returns "abc", while null or "" sets count to 1 and returns "".
            case 3: {
                SetProfileImageResponse it = (SetProfileImageResponse)value;
                Preconditions.checkNotNullParameter(it, "it");
                String fileId = it.getFileId();
                if (fileId == null || fileId.length() == 0)
                    count = 1;
                return count == 0 ? it.getFileId() : "";
            }
            default: {
                RoamingInfo info = (RoamingInfo)value;
                Preconditions.checkNotNullParameter(info, "it");
                // The roaming info rides in a Bundle under the roaming_data key, and the event
                // carries that Bundle with the request code 3017.
                Bundle bundle = new Bundle();
                bundle.putParcelable("roaming_data", info);
                return new SettingsViewModel.Event2.OpenForResult(3017, bundle);
            }
        }
    }
}
