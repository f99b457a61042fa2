/*
 * Turns API payloads into the values later stream steps need, with one RxJava Function class
 * serving five conversions. The integer passed to the constructor picks the branch that apply
 * runs, and each public constant fixes one such value. Each branch casts its input to the class it
 * expects and rejects null through the Kotlin parameter check. Most branches return a plain value,
 * but the sphere order branch returns an Observable.
 */
package app.mapping2;

import app.roaming.RoamingPopUp;
import cinema.ModelMovieCinemas;
import com.alsabex.modules.login.api.model.login.LoginActions;
import com.alsabex.selfcare.repo.network.BaseResponse;
import com.alsabex.selfcare.v2.sphere.service.model.SphereOrder;
import com.alsabex.selfcare.v2.sphere.view.base.exception.RetryException;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableJust;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import settings.RoamingPopupItem;

import org.json.JSONObject;

public final class ApiResponseMapper implements Function {
    public static final ApiResponseMapper FILE_ID_MAPPER = new ApiResponseMapper(0);
    public static final ApiResponseMapper NETWORK_BODY_MAPPER = new ApiResponseMapper(1);
    public static final ApiResponseMapper SPHERE_ORDER_MAPPER = new ApiResponseMapper(2);
    public static final ApiResponseMapper LOGIN_DATA_MAPPER = new ApiResponseMapper(3);
    public static final ApiResponseMapper RESULT_MAPPER = new ApiResponseMapper(4);
    /**
     * Set once at construction and read on every apply call; any value outside 0 to 3 falls
     * through to the roaming popup branch.
     */
    public final int type;

    public ApiResponseMapper(int i) {
        this.type = i;
    }

    @Override
    public final Object apply(Object res) {
        switch (this.type) {
            case 0:
                JSONObject pair = (JSONObject) res;
                Intrinsics.checkNotNullParameter(pair, "it");
                // optString yields an empty string, not null, when file_id is absent, so the
                // logged and returned id is never null.
                String fileId = pair.optString("file_id");
                Timber.tag("ProfileDocSetApi").d("fileId : " + fileId);
                return fileId;
            case 1:
                BaseResponse baseResponse = (BaseResponse) res;
                Intrinsics.checkNotNullParameter(baseResponse, "it");
                // The result is cast to ModelMovieCinemas before being returned, so a result of
                // any other class fails here and not in a later step.
                return (Object) (ModelMovieCinemas) baseResponse.getResult();
            case 2:
                SphereOrder it = (SphereOrder) res;
                Intrinsics.checkNotNullParameter(it, "it");
                boolean z = false;
                SphereOrder.Status status = it.getStatus();
                // only the statuses mapped to 1 and 2 are emitted, any other status is retried
                switch (status == null ? -1 : (status == SphereOrder.Status.SUCCESS ? 1 : status == SphereOrder.Status.FAILED ? 2 : 0)) {
                    case 1:
                    case 2:
                        z = true;
                        break;

                }
                // The Observable result suits flatMap. SUCCESS or FAILED emits the order once. For
                // example, a null status maps to -1, z stays false, and the stream errors with
                // RetryException.
                return z ? new ObservableJust(it) : Observable.error(new RetryException());
            case 3:
                LoginActions loginActions = (LoginActions) res;
                Intrinsics.checkNotNullParameter(loginActions, "it");
                return loginActions.getActions();
            default:
                RoamingPopupItem roamingPopupItem = (RoamingPopupItem) res;
                Intrinsics.checkNotNullParameter(roamingPopupItem, "it");
                // Runs for type 4 and any other unmatched value, wrapping the item in a new popup
                // object.
                return new RoamingPopUp(roamingPopupItem);
        }
    }
}
