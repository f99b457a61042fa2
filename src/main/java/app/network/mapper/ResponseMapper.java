/*
 * Provides seven shared RxJava mapping functions, picked by kind, that reshape network results.
 * They turn a response into a code and data screen page pair, a bills timeline into its banner
 * item, and a service into its credit cap call. They also turn a list into a one-item observable
 * of a loaded profile state, a JSON object into its code, and a quilt result into a success
 * observable or an error. A paged response is returned unchanged. Any kind other than 0 to 5
 * returns its input as is.
 */
package app.network.mapper;

import app.bills2.BillsBannerItem;

import com.alsabex.selfcare.network.bills.data.BillsTimelineResponse;

import app.core.Preconditions;

import io.reactivex.functions.Function;

import app.inapp.QuiltDelegate;

import java.io.IOException;
import java.util.List;

import kotlin.Pair;

import account.ApiService;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import paging.PagedResponse;

import app.parser.ModelParser;

import app.profile.ProfileViewModel;

import quilt2.QuiltDataSource;

import retrofit2.Response;

import io.reactivex.Observable;

public final class ResponseMapper implements Function {
    public static final ResponseMapper pageWithCode = new ResponseMapper(0);
    public static final ResponseMapper billsTimeline = new ResponseMapper(1);
    public static final ResponseMapper payloadBody = new ResponseMapper(2);
    public static final ResponseMapper listObservable = new ResponseMapper(3);
    public static final ResponseMapper statusCode = new ResponseMapper(4);
    public static final ResponseMapper errorOrValue = new ResponseMapper(5);
    public static final ResponseMapper passThrough = new ResponseMapper(6);
    public final int kind;
    @Override
    public final Object apply(Object obj) throws IOException, JSONException {
        switch(kind) {
            case 0: {
                Response onSuccess = (Response) obj;
                Preconditions.checkNotNullParameter(onSuccess, "onSuccess");
                if (onSuccess.isSuccessful()) {
                    ResponseBody body = (ResponseBody) onSuccess.body();
                    String bodyString;
                    if (body != null) {
                        bodyString = body.string();
                    } else {
                        bodyString = null;
                    }
                    Preconditions.checkNotNull(bodyString);
                    // The pair's first value is the HTTP code. A failed response pairs the code
                    // with null, so the second value must be checked downstream. Reading the body
                    // consumes it.
                    obj = new Pair(onSuccess.code(), ModelParser.parseDataScreenPage(new JSONObject(bodyString)));
                } else {
                    obj = new Pair(onSuccess.code(), null);
                }
                break;
            }
            case 1: {
                BillsTimelineResponse billsTimelineResponse = (BillsTimelineResponse) obj;
                Preconditions.checkNotNullParameter((Object) billsTimelineResponse, "it");
                BillsTimelineResponse.Banner banner = billsTimelineResponse.getBanner();
                // Only a timeline with a banner can be mapped. The banner is checked before
                // BillsBannerItem wraps it.
                Preconditions.checkNotNull((Object) banner);
                obj = new BillsBannerItem(banner);
                break;
            }
            case 2: {
                ApiService service = (ApiService) obj;
                Preconditions.checkNotNullParameter((Object) service, "it");
                obj = service.getCreditCap();
                break;
            }
            case 3: {
                Preconditions.checkNotNullParameter((Object) ((List) obj), "it");
                // The result is an Observable, so this mapper fits a flatMap that switches the
                // stream to the loaded state.
                obj = Observable.just(new ProfileViewModel.ProfileState.Loaded((List) obj));
                break;
            }
            case 4: {
                JSONObject jsonObject = (JSONObject) obj;
                Preconditions.checkNotNullParameter((Object) jsonObject, "it");
                // optInt yields 0 when code is missing or not numeric, so a real 0 can't be told
                // apart from an absent code.
                obj = jsonObject.optInt("code");
                break;
            }
            case 5: {
                QuiltDataSource.QuiltResult quiltResult = (QuiltDataSource.QuiltResult) obj;
                Preconditions.checkNotNullParameter((Object) quiltResult, "it");
                if (quiltResult instanceof QuiltDataSource.QuiltResult.Success) {
                    obj = Observable.just(new QuiltDelegate.Result2.Success(((QuiltDataSource.QuiltResult.Success) quiltResult).response));
                } else {
                    // Any result other than Success becomes an error carrying a bare Throwable
                    // with no message or cause. Subscribers can't tell failure kinds apart from
                    // it.
                    obj = Observable.error(new Throwable());
                }
                break;
            }
            default: {
                PagedResponse pagedResponse = (PagedResponse) obj;
                Preconditions.checkNotNullParameter((Object) pagedResponse, "it");
                obj = pagedResponse;
            }
        }
        return obj;
    }

    public ResponseMapper(int kind) {
        this.kind = kind;
    }
}
