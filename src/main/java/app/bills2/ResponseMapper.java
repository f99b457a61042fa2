/*
 * Converts bill timelines, raw HTTP responses and roaming responses into list items or parsed JSON
 * for RxJava map steps. The constructor's int picks the conversion, and each branch casts its
 * input to the type it expects. Kind 1 and kind 2 assume an earlier filter has already confirmed
 * that the field they read is present.
 */
package app.bills2;

import billing.CurrentBill;

import com.alsabex.selfcare.network.bills.data.BillsTimelineResponse;

import io.reactivex.functions.Function;

import java.io.IOException;
import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;

import app.model2.Currency;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Response;

import app.roaming.SettingRoamingRatesItem;

import settings.RoamingResponse;

/**
 * Maps bill timeline and network responses to list items; {@code kind} selects the mapping.
 */
public final class ResponseMapper implements Function {
    public static final ResponseMapper summaryMapper = new ResponseMapper(0);
    public static final ResponseMapper detailsMapper = new ResponseMapper(1);
    public static final ResponseMapper jsonMapper = new ResponseMapper(2);
    public static final ResponseMapper errorMapper = new ResponseMapper(3);
    /**
     * Selects the branch in apply; values above 2 all take the roaming branch.
     */
    public final int kind;

    public ResponseMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object o) throws IOException, JSONException {
        switch (kind) {
            case 0:
                {
                    BillsTimelineResponse response = (BillsTimelineResponse) o;
                    Intrinsics.checkNotNullParameter(response, "it");
                    CurrentBill currentBill = response.getCurrentBill();
                    String header;
                    // A missing current bill or a null header both fall back to "".
                    if (currentBill == null || (header = currentBill.getHeader()) == null) {
                        header = "";
                    }
                    CurrentBill bill = response.getCurrentBill();
                    Currency amount;
                    // With no current bill or no amount, a zero amount is built so the header item
                    // always has a value to show.
                    if (bill == null || (amount = bill.getAmount()) == null) {
                        // BigDecimal.valueOf(0.0) goes through the double's string form, so the
                        // zero has scale 1 and prints as 0.0.
                        BigDecimal zero = BigDecimal.valueOf(0.0);
                        Intrinsics.checkNotNullExpressionValue(zero, "valueOf(value)");
                        // The fallback uses a fixed currency code and symbol regardless of the
                        // response.
                        amount = new Currency("SGD", zero, "S$", null, null);
                    }
                    return new BillsCurrentHeaderItem(header, amount);
                }
            case 1:
                {
                    BillsTimelineResponse response = (BillsTimelineResponse) o;
                    Intrinsics.checkNotNullParameter(response, "it");
                    BillsTimelineResponse.FirstBillInfo firstBill = response.getFirstBillInfographic();
                    // Throws if the infographic is missing, so the stream must first pass a filter
                    // such as BillsFieldCheck.hasName, which rejects timelines without one.
                    Intrinsics.checkNotNull(firstBill);
                    return new BillsFirstBillItem(firstBill);
                }
            case 2:
                {
                    Response response = (Response) o;
                    Intrinsics.checkNotNullParameter(response, "response");
                    Object body = response.body();
                    // Throws on a null body; BillsFieldCheck.isSuccessful upstream rejects such
                    // responses before they get here.
                    Intrinsics.checkNotNull(body);
                    // string() reads and consumes the whole body and can throw IOException on a
                    // read failure.
                    String json = ((ResponseBody) body).string();
                    // Throws JSONException unless the body text is a JSON array; a JSON object at
                    // the top level is rejected too.
                    return new JSONArray(json);
                }
            default:
                Intrinsics.checkNotNullParameter((RoamingResponse) o, "it");
                // The roaming response is only null-checked, and the same fixed item is returned
                // for every input.
                return new SettingRoamingRatesItem(true, 5003);
        }
    }
}
