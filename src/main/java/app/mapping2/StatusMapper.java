/*
 * Maps results for Rx pipelines, with kind selecting the branch. JSON becomes a status response, a
 * true flag or a data screen page. A profile becomes a billing info item, bill history becomes a
 * stream of its bills, a list is passed through, and a Sphere order becomes either itself or a
 * retry error. Several branches return an Observable, so those instances fit a flattening step.
 */
package app.mapping2;

import account.ApiService;
import app.core.Preconditions;
import app.parser.ModelParser;
import app.parser.ResultStatusResponse;
import com.alsabex.selfcare.ui.dialog.PayOutstandingBillsDialog;
import com.alsabex.selfcare.v2.sphere.service.model.SphereOrder;
import com.alsabex.selfcare.v2.sphere.view.base.exception.RetryException;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableJust;
import profile2.ProfileResponse;
import profilemenu.ProfileBillingInfoItem;
import io.reactivex.Observable;

import java.util.List;

import org.json.JSONObject;

public final class StatusMapper implements Function {
    /**
     * Shared instances for kinds 0 to 6; ORDER (6) and any larger kind reach the order branch.
     */
    public static final StatusMapper JSON_MODEL = new StatusMapper(0);
    public static final StatusMapper TRUE_FLAG = new StatusMapper(1);
    public static final StatusMapper STATUS_LOOKUP = new StatusMapper(2);
    public static final StatusMapper PAYMENT = new StatusMapper(3);
    public static final StatusMapper BILLS = new StatusMapper(4);
    public static final StatusMapper LIST_PASS = new StatusMapper(5);
    public static final StatusMapper ORDER = new StatusMapper(6);
    public final int kind;

    public StatusMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        switch (kind) {
            case 0: {
                JSONObject it = (JSONObject)value;
                Preconditions.checkNotNullParameter(it, "it");
                return new ResultStatusResponse(it);
            }
            case 1: {
                JSONObject it = (JSONObject)value;
                Preconditions.checkNotNullParameter(it, "it");
                // The JSON content is not read; any non-null object maps to true.
                return Boolean.TRUE;
            }
            case 2: {
                JSONObject it = (JSONObject)value;
                Preconditions.checkNotNullParameter(it, "it");
                return ModelParser.parseDataScreenPage(it);
            }
            case 3: {
                ProfileResponse profileResponse = (ProfileResponse)value;
                Preconditions.checkNotNullParameter(profileResponse, "it");
                ProfileResponse.BillingAddress billingAddress = profileResponse.getBilling_address();
                Preconditions.checkNotNull(billingAddress);
                return new ProfileBillingInfoItem(billingAddress, true);
            }
            case 4: {
                ApiService billHistory = (ApiService)value;
                int defaultCode = PayOutstandingBillsDialog.DEFAULT_CODE;
                // Emits each bill of the history as its own item, in list order; an empty list
                // completes without items.
                return Observable.fromIterable(billHistory.bills);
            }
            case 5: {
                List list = (List)value;
                Preconditions.checkNotNullParameter(list, "it");
                // Returns the same list instance after the null check, so this step only checks
                // and passes it on.
                return list;
            }
            default: {
                SphereOrder order = (SphereOrder)value;
                Preconditions.checkNotNullParameter(order, "it");
                SphereOrder.Status status = order.getStatus();
                int mapped;
                // A null status maps to -1, SUCCESS to 1, FAILED to 2 and any other status to 0. A
                // status of 0 or -1 ends in a RetryException, while a failed order is still
                // emitted once through ObservableJust, just as a successful one is.
                if (status == null) {
                    mapped = -1;
                } else {
                    mapped = status == SphereOrder.Status.SUCCESS ? 1 : status == SphereOrder.Status.FAILED ? 2 : 0;
                }
                // Only the first two mapped statuses pass the order on; any other asks for a retry
                return mapped != 1 && mapped != 2 ? Observable.error(new RetryException())
                        : new ObservableJust<>(order);
            }
        }
    }
}
