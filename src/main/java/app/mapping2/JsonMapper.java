/*
 * Provides one RxJava Function class whose shared constants each select a mapping through caseId.
 * The mappings turn a JSON object into an OnboardingData, a Retrofit Response into its success
 * flag, and a discover-event model into the list of its first component. A fourth turns onboarding
 * view-model data into either a one-item Observable or an error stream. apply casts its argument
 * to the type the selected case expects, so each constant must only be applied to that type.
 */
package app.mapping2;

import com.alsabex.selfcare.v2.main.onboarding.OnboardingViewModel;

import app.core.Preconditions;
import app.events.DiscoverEventModel;
import app.http.request.ApiParsers;
import app.parser.ModelParser;
import io.reactivex.Observable;
import kotlin.collections.CollectionsKt;
import onboarding.OnboardingData;
import io.reactivex.functions.Function;

import java.util.List;

import kotlin.collections.EmptyList;

import org.json.JSONObject;

import retrofit2.Response;

public final class JsonMapper implements Function {
    public static final JsonMapper PARSE_SETTINGS = new JsonMapper(0);
    public static final JsonMapper PARSE_RESPONSE = new JsonMapper(1);
    public static final JsonMapper PARSE_PLAN = new JsonMapper(2);
    public static final JsonMapper PARSE_ONBOARDING = new JsonMapper(3);
    /**
     * This value is fixed at construction. Only 0, 1 and 2 have their own cases; any other value,
     * including 3, runs the default branch.
     */
    public final int caseId;


    @Override 
    public final java.lang.Object apply(java.lang.Object obj) {

        switch (caseId) {
            case 0:
                JSONObject it = (JSONObject) obj;
                Preconditions.checkNotNullParameter(it, "it");
                // optBoolean yields false for absent keys, so a missing flag reads as not visible
                // and not disabled. optJSONArray yields null for a missing array, and that null is
                // passed straight to parseExtraAddons.
                return new OnboardingData(it.optBoolean("data_visible"), it.optBoolean("calls_visible"), it.optBoolean("sms_visible"), it.optBoolean("data_disabled"), it.optBoolean("calls_disabled"), it.optBoolean("sms_disabled"), ApiParsers.optNullableString(it, "data_disabled_message"), ApiParsers.optNullableString(it, "calls_disabled_message"), ApiParsers.optNullableString(it, "sms_disabled_message"), ModelParser.parseExtraAddons(it.optJSONArray("data")), ModelParser.parseExtraAddons(it.optJSONArray("calls")), ModelParser.parseExtraAddons(it.optJSONArray("sms")));
            case 1:
                Response it2 = (Response) obj;
                Preconditions.checkNotNullParameter(it2, "it");
                return Boolean.valueOf(it2.isSuccessful());
            case 2:
                DiscoverEventModel discoverEventModel = (DiscoverEventModel) obj;
                Preconditions.checkNotNullParameter(discoverEventModel, "it");
                DiscoverEventModel.Data result = discoverEventModel.getResult();
                List list = null;
                if (result != null) {
                    List<DiscoverEventModel.Component> components = result.getComponents();
                    if (components != null) {
                        DiscoverEventModel.Component component = CollectionsKt.firstOrNull(components);
                        list = component == null ? null : component.getList();
                    }
                }
                // A null result, null components, an empty component list or a first component
                // without a list all arrive here. In each of these cases subscribers get an empty
                // list instead of null.
                if (list == null) {
                    list = EmptyList.INSTANCE;
                }
                return list;
            default:
                OnboardingViewModel.OnboardingData onboardingData = (OnboardingViewModel.OnboardingData) obj;
                Preconditions.checkNotNullParameter(onboardingData, "it");
                // An empty item list becomes a stream that errors with a bare Throwable. Otherwise
                // the data is emitted exactly once.
                return onboardingData.getItems().isEmpty() ? Observable.error(new Throwable()) : Observable.just(onboardingData);
        }
    }

    public JsonMapper(int i) {
        caseId = i;
    }
}
