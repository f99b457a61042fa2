/*
 * Turns RxJava emissions into dashboard or payment updates. The caseId fixed at construction picks
 * the branch, and owner and extra are cast to the types that branch needs. Case 0 reads a Retrofit
 * response holding bill history JSON, builds each section with ModelParser and ApiParsers, and
 * hands the assembled ApiService, wrapped in a SessionRepository, to a callback. An unsuccessful
 * response shows an error dialog instead. Any other caseId reads a failure action from a status
 * holder and, when one exists, sets a payment failure state.
 */
package app.dashboard.observers;

import com.alsabex.api.model.account.BillHistoryModel;
import com.alsabex.api.model.account.ExtraAddonModel;
import com.alsabex.api.model.account.PriceModel;
import com.alsabex.api.model.common.ActionStatusHolder;
import com.alsabex.api.model.common.ActionSuccessFailure;
import com.alsabex.selfcare.dashboard.telco.view.IntlDashboardFragment;
import com.alsabex.selfcare.ui.dialog.DialogLauncher;

import account.ApiService;
import account.BillsInfo;
import account.ChargeGroup;
import account.CreditCapInfo;
import charges.ChargeItem;
import app.http.request.ApiParsers;
import kotlin.jvm.functions.Function1;
import app.parser.ModelParser;
import payment.PaymentViewModel;
import refunds.CodeFormatter;
import app.chat.SessionRepository;
import app.viewmodel.UiStateViewModel;

import java.util.ArrayList;
import java.util.Date;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

// Parses the bill history response, or reports a payment failure, selected by caseId.
public final class BillHistoryConsumer implements io.reactivex.functions.Consumer {
    /**
     * Picks the branch in accept. 0 parses bill history, and every other value takes the
     * payment-failure branch.
     */
    public final /* synthetic */ int caseId;
    /**
     * For case 0, owner is the Function1 callback and extra is the IntlDashboardFragment.
     * Otherwise owner is an ActionStatusHolder, which may be null, and extra is a
     * PaymentViewModel. A mismatched pairing fails with ClassCastException inside accept.
     */
    public final /* synthetic */ Object owner;
    public final /* synthetic */ Object extra;

    public /* synthetic */ BillHistoryConsumer(Object owner, Object extra, int caseId) {
        this.caseId = caseId;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void accept(Object value) {
        // Catches every Throwable, including checked ones such as IOException from body.string()
        // or JSONException from org.json. It passes each one on unchanged through rethrow, because
        // this accept declares no checked exceptions.
        try {
            switch (caseId) {
                case 0: {
                    Function1 callback = (Function1) owner;
                    IntlDashboardFragment fragment = (IntlDashboardFragment) extra;
                    Response response = (Response) value;
                    int defaultIndex = IntlDashboardFragment.DEFAULT_INDEX;
                    // Only a 2xx response is parsed. Any other status skips parsing entirely and
                    // never invokes the callback; it shows the generic error dialog only if the
                    // fragment's activity is still alive.
                    if (response.isSuccessful()) {
                        ResponseBody body = (ResponseBody) response.body();
                        // The whole body is read into one string, and OkHttp allows a body to be
                        // consumed only once.
                        JSONObject json = new JSONObject(body != null ? body.string() : null);
                        ArrayList billList = new ArrayList();
                        JSONObject creditCapJson = json.optJSONObject("creditCap");
                        // Sections are optional. optJSONObject returns null for an absent key, and
                        // the matching model is then left null instead of failing. When creditCap
                        // exists but lacks paymentRequired, optBoolean yields false.
                        CreditCapInfo creditCapInfo = creditCapJson != null ? new CreditCapInfo(creditCapJson.optBoolean("paymentRequired"), ModelParser.parsePrice(creditCapJson.optJSONObject("outstandingAmount")), ModelParser.parsePrice(creditCapJson.optJSONObject("paymentAmount")), ModelParser.parsePrice(creditCapJson.optJSONObject("paidAmount"))) : null;
                        JSONObject waiversJson = json.optJSONObject("waivers");
                        JSONObject waiversPaidJson;
                        // waiversPaid is set only when both the waivers object and its nested paid
                        // object exist. Otherwise it stays null.
                        PriceModel waiversPaid = waiversJson != null && (waiversPaidJson = waiversJson.optJSONObject("paid")) != null ? ModelParser.parsePrice(waiversPaidJson) : null;
                        // Unlike the sections around it, overpayment is handed to parsePrice
                        // without a null check on the JSON object.
                        PriceModel overpayment = ModelParser.parsePrice(json.optJSONObject("overpayment"));
                        JSONObject instantChargesJson = json.optJSONObject("instant_charges");
                        ChargeGroup chargeSection = null;
                        if (instantChargesJson != null) {
                            PriceModel paid = ModelParser.parsePrice(instantChargesJson.optJSONObject("paid"));
                            String label = instantChargesJson.optString("label");
                            JSONArray itemsJson = instantChargesJson.optJSONArray("list");
                            ArrayList items = new ArrayList();
                            if (itemsJson != null) {
                                int index = 0;
                                int length = itemsJson.length();
                                // Walks the list by index. An entry that is not a JSON object
                                // makes optJSONObject return null and is skipped, so items can be
                                // shorter than the array. For example, [obj, 5, obj] yields two
                                // items.
                                while (index < length) {
                                    int next = index + 1;
                                    JSONObject itemJson = itemsJson.optJSONObject(index);
                                    if (itemJson != null) {
                                        // Instant charge items take their amount from the item's
                                        // paid key.
                                        items.add(new ChargeItem(itemJson.optString("id"), itemJson.optString("label"), ModelParser.parsePrice(itemJson.optJSONObject("paid")), ApiParsers.parseDate(itemJson.optString("date"))));
                                    }
                                    index = next;
                                }
                            }
                            // The group is built whenever instant_charges exists. With no list
                            // array it carries an empty item list.
                            chargeSection = new ChargeGroup(paid, label, items);
                        }
                        JSONObject oneTimeChargesJson = json.optJSONObject("one_time_charges");
                        ChargeGroup chargeSection2 = null;
                        if (oneTimeChargesJson != null) {
                            PriceModel paid = ModelParser.parsePrice(oneTimeChargesJson.optJSONObject("paid"));
                            String label = oneTimeChargesJson.optString("label");
                            JSONArray itemsJson = oneTimeChargesJson.optJSONArray("list");
                            ArrayList items = new ArrayList();
                            if (itemsJson != null) {
                                int index = 0;
                                int length = itemsJson.length();
                                while (index < length) {
                                    int next = index + 1;
                                    JSONObject itemJson = itemsJson.optJSONObject(index);
                                    if (itemJson != null) {
                                        // One-time charge items read their amount from price, not
                                        // from paid as instant charge items do.
                                        items.add(new ChargeItem(itemJson.optString("id"), itemJson.optString("label"), ModelParser.parsePrice(itemJson.optJSONObject("price")), ApiParsers.parseDate(itemJson.optString("date"))));
                                    }
                                    index = next;
                                }
                            }
                            chargeSection2 = new ChargeGroup(paid, label, items);
                        }
                        JSONObject refundsJson = json.optJSONObject("refunds");
                        CodeFormatter codeFormatter = refundsJson != null ? new CodeFormatter(ModelParser.parsePrice(refundsJson.optJSONObject("paid")), refundsJson.optString("label")) : null;
                        // The pending bill, when present, is added first, so it precedes every
                        // entry from the bills array. The array entries keep their JSON order
                        // after it.
                        BillHistoryModel pendingBill = ModelParser.parseBillHistory(json.optJSONObject("pending"));
                        if (pendingBill != null) {
                            billList.add(pendingBill);
                        }
                        JSONArray billsJson = json.optJSONArray("bills");
                        if (billsJson != null) {
                            int index = 0;
                            int length = billsJson.length();
                            while (index < length) {
                                int next = index + 1;
                                // A null from parseBillHistory, for example for a non-object
                                // entry, is dropped rather than stored.
                                BillHistoryModel bill = ModelParser.parseBillHistory(billsJson.optJSONObject(index));
                                if (bill != null) {
                                    billList.add(bill);
                                }
                                index = next;
                            }
                        }
                        JSONObject billsInfoJson = json.optJSONObject("bills_info");
                        BillsInfo billsInfo = null;
                        if (billsInfoJson != null) {
                            JSONObject cycleJson = billsInfoJson.optJSONObject("current_billing_cycle");
                            Date startDate = cycleJson != null ? ApiParsers.parseDate(cycleJson.optString("start_date")) : null;
                            Date endDate = cycleJson != null ? ApiParsers.parseDate(cycleJson.optString("end_date")) : null;
                            // The cycle object always exists once bills_info exists. With no
                            // current_billing_cycle both dates are null, and the third argument is
                            // always null here.
                            BillsInfo.BillingCycle billingCycle = new BillsInfo.BillingCycle(startDate, endDate, null);
                            JSONObject basicBillJson = billsInfoJson.optJSONObject("current_basic_bill");
                            // BasicBill is likewise always created, holding a null price when
                            // current_basic_bill is absent.
                            BillsInfo.BasicBill basicBill = new BillsInfo.BasicBill(basicBillJson != null ? ModelParser.parsePrice(basicBillJson.optJSONObject("price")) : null);
                            Date activatedDate = ApiParsers.parseDate(billsInfoJson.optString("activated_date"));
                            // optInt yields 0 when bill_processing_duration is missing or not
                            // numeric.
                            int processingDuration = billsInfoJson.optInt("bill_processing_duration");
                            Date currentDate = ApiParsers.parseDate(billsInfoJson.optString("current_date"));
                            boolean firstBill = billsInfoJson.optBoolean("first_bill");
                            String description = billsInfoJson.optString("bills_info_description");
                            String disclaimer = billsInfoJson.optString("disclaimer_text");
                            JSONObject extraJson = billsInfoJson.optJSONObject("current_extra");
                            BillsInfo.CurrentExtra extraAddons = null;
                            // CurrentExtra exists only when current_extra does. Calls, data and
                            // sms are each parsed independently and left null when absent.
                            if (extraJson != null) {
                                JSONObject callsJson = extraJson.optJSONObject("calls");
                                ExtraAddonModel calls = callsJson != null ? ModelParser.parseExtraAddon(callsJson) : null;
                                JSONObject dataJson = extraJson.optJSONObject("data");
                                ExtraAddonModel data = dataJson != null ? ModelParser.parseExtraAddon(dataJson) : null;
                                JSONObject smsJson = extraJson.optJSONObject("sms");
                                ExtraAddonModel sms = smsJson != null ? ModelParser.parseExtraAddon(smsJson) : null;
                                extraAddons = new BillsInfo.CurrentExtra(calls, data, sms);
                            }
                            billsInfo = new BillsInfo(billingCycle, basicBill, activatedDate, processingDuration, currentDate, firstBill, description, disclaimer, extraAddons);
                        }
                        // The ApiService constructor is positional: overpayment, instant charges,
                        // bills, refunds, credit cap, bills info, one-time charges, then waivers.
                        // Swapping the two ChargeGroup arguments would compile but mix the
                        // sections up.
                        callback.invoke(new SessionRepository(new ApiService(overpayment, chargeSection, billList, codeFormatter, creditCapInfo, billsInfo, chargeSection2, waiversPaid)));
                    } else if (fragment.isActivityAlive()) {
                        DialogLauncher.showErrorDialog(fragment.getActivity(), fragment.unknownErrorMessage);
                    }
                } break;
                // Reached for any caseId other than 0. The value is cast to Throwable, but only
                // the status holder's failure action feeds the result.
                default: {
                    ActionStatusHolder actionStatusHolder = (ActionStatusHolder) owner;
                    PaymentViewModel viewModel = (PaymentViewModel) extra;
                    Throwable throwable = (Throwable) value;
                    // Nothing is set when the holder or its failure action is null, so the view
                    // model's state stays as it was.
                    if (actionStatusHolder != null) {
                        ActionSuccessFailure actionFailure = actionStatusHolder.getActionFailure();
                        if (actionFailure != null) {
                            // The failure is published as a SuccessState wrapping
                            // PaymentResult.Failure. Observers must therefore tell the outcome
                            // apart by the result type, not by the UiState kind.
                            UiStateViewModel.UiState.SuccessState<PaymentViewModel.PaymentResult.Failure> successState = new UiStateViewModel.UiState.SuccessState<>(new PaymentViewModel.PaymentResult.Failure(actionFailure.getAction()));

                            viewModel.mutableState.setValue(successState);
                        }
                    }
                }
            }
        } catch (Throwable unknownErrorMessage) {
            // Written as throw so the compiler treats this path as ending; rethrow itself never
            // returns normally.
            throw rethrow(unknownErrorMessage);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable, checked or
        // not, propagates as is. The RuntimeException return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
