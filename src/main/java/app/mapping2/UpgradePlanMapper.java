/*
 * Maps plan upgrade, URL, ticket, bill and profile responses; apply switches on the integer given
 * to the constructor. Branch 0 hand-parses a JSON payload into a PlanUpgradeModel, reading
 * optional strings from its result object and an optional plan_details object. Branch 3 turns the
 * credit-cap block of a bills timeline into a pay-now item. Values from 4 upward return a
 * constant.
 */
package app.mapping2;

import app.bills2.BillsPayNowItem;
import app.http.request.ApiParsers;
import app.parser.ZendeskTicketsParser;
import com.alsabex.api.model.account.PlanUpgradeModel;
import com.alsabex.api.model.account.UpgradePlanDetailsModel;
import com.alsabex.api.model.common.Action;
import com.alsabex.selfcare.network.bills.data.BillsTimelineResponse;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import profile2.BaseProfileResponse;

import org.json.JSONObject;

public final class UpgradePlanMapper implements Function {
    public static final UpgradePlanMapper UPGRADE_PLAN_MAPPER = new UpgradePlanMapper(0);
    public static final UpgradePlanMapper URL_MAPPER = new UpgradePlanMapper(1);
    public static final UpgradePlanMapper PLAN_MAPPER = new UpgradePlanMapper(2);
    public static final UpgradePlanMapper BILL_BANNER_MAPPER = new UpgradePlanMapper(3);
    public static final UpgradePlanMapper CONSTANT_MAPPER = new UpgradePlanMapper(4);
    public final int type;

    public UpgradePlanMapper(int i) {
        this.type = i;
    }

    @Override
    public final Object apply(Object res) {
        PlanUpgradeModel p;
        // Starts null so the model is built with no plan details when plan_details is absent.
        UpgradePlanDetailsModel upgradePlanDetailsModel = null;
        switch (this.type) {
            case 0:
                JSONObject jSONObject = (JSONObject) res;
                Intrinsics.checkNotNullParameter(jSONObject, "it");
                // code and status are read and their values discarded; neither affects the result.
                jSONObject.optInt("code");
                ApiParsers.optNullableString(jSONObject, "status");
                JSONObject optJSONObject = jSONObject.optJSONObject("result");
                // With no result object this branch returns null rather than a model.
                if (optJSONObject != null) {
                    String optNullableString = ApiParsers.optNullableString(optJSONObject, "banner_image_url");
                    String optNullableString2 = ApiParsers.optNullableString(optJSONObject, "title");
                    String optNullableString3 = ApiParsers.optNullableString(optJSONObject, "subtitle");
                    String optNullableString4 = ApiParsers.optNullableString(optJSONObject, "no_card_error_header");
                    String optNullableString5 = ApiParsers.optNullableString(optJSONObject, "no_card_error_message");
                    String optNullableString6 = ApiParsers.optNullableString(optJSONObject, "button_title");
                    JSONObject optJSONObject2 = optJSONObject.optJSONObject("plan_details");
                    if (optJSONObject2 != null) {
                        // optDouble yields NaN when amount is missing or not numeric.
                        upgradePlanDetailsModel = new UpgradePlanDetailsModel(ApiParsers.optNullableString(optJSONObject2, "id"), optJSONObject2.optDouble("amount"));
                    }
                    p = new PlanUpgradeModel(optNullableString, optNullableString2, optNullableString3, optNullableString4, optNullableString5, optNullableString6, upgradePlanDetailsModel);
                } else {
                    p = null;
                }
                return p;
            case 1:
                JSONObject jSONObject2 = (JSONObject) res;
                Intrinsics.checkNotNullParameter(jSONObject2, "it");
                // optString yields an empty string when url is absent.
                return jSONObject2.optString("url");
            case 2:
                Intrinsics.checkNotNullParameter(res, "it");
                return new ZendeskTicketsParser((JSONObject) res).tickets;
            case 3:
                BillsTimelineResponse it = (BillsTimelineResponse) res;
                Intrinsics.checkNotNullParameter(it, "it");
                BillsTimelineResponse.CreditCapBill creditCapBill = it.getCreditCapBill();
                // A timeline without a credit-cap block throws here, so this branch needs a
                // response that carries one.
                Intrinsics.checkNotNull(creditCapBill);
                Action action = creditCapBill.getAction();
                String title = creditCapBill.getTitle();
                String message = creditCapBill.getMessage();
                String bill = creditCapBill.getBill();
                BillsTimelineResponse.BillButton button = creditCapBill.getButton();
                String buttonTitle = button == null ? null : button.getTitle();
                // A missing button or a missing button title both become an empty string. The
                // fifth constructor argument is always true in this branch.
                if (buttonTitle == null) {
                    buttonTitle = "";
                }
                return new BillsPayNowItem(action, title, message, bill, true, buttonTitle);
            default:
                // The response contents are ignored; only the cast and non-null check run before
                // the constant "1" is returned.
                Intrinsics.checkNotNullParameter((BaseProfileResponse) res, "it");
                return "1";
        }
    }
}
