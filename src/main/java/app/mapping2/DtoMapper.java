/*
 * Converts network results, JSON objects and errors into app models for reactive pipelines, with
 * one shared instance per conversion selected by an integer kind. apply switches on that kind,
 * casts the input to the expected type, checks it for null and builds the result. The results are
 * a leaderboard screen model, parsed feed filters, an insurance item, a failing Single for errors,
 * a response code, a loaded sphere state, a constant true, or mapped config. The declared
 * IOException can arise when reading an HTTP error body. The default branch serves kind 7 and any
 * value outside 0 to 6.
 */
package app.mapping2;

import android.text.TextUtils;

import com.alsabex.api.http.exception.HttpStatusDetailedException;
import com.alsabex.api.model.account.FeedType;
import com.alsabex.api.model.account.LeaderBoardModel;
import com.alsabex.selfcare.data.model.LeaderBoardScreenData;
import config.ConfigMapper;
import app.core.Preconditions;
import io.reactivex.functions.Function;
import app.http.request.ApiParsers;
import insurance.InsurancePoliciesAndPartnersModel;
import io.reactivex.internal.functions.Functions;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import app.json.ServiceDescription;
import app.model2.SphereOrderConfirmation;
import newsfeed.FeedFilterGroup;
import newsfeed.FeedFilters;
import newsfeed.FilterOption;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.parser.LeaderboardResponse;
import profile2.ProfileResponse;
import profilemenu.InsuranceItem;
import remoteconfig.ConfigResponse;
import retrofit2.HttpException;
import io.reactivex.internal.operators.single.SingleError;
import app.sphere.SphereDataHolder;

/**
 *
 * Represents Functions mapping data from one type to another type.
 *
 */
public final class DtoMapper implements Function {

    public static final DtoMapper leaderboardMapper = new DtoMapper(0);
    public static final DtoMapper feedFiltersMapper = new DtoMapper(1);
    public static final DtoMapper paymentMapper = new DtoMapper(2);
    public static final DtoMapper errorMapper = new DtoMapper(3);
    public static final DtoMapper codeMapper = new DtoMapper(4);
    public static final DtoMapper movieMapper = new DtoMapper(5);
    public static final DtoMapper trueMapper = new DtoMapper(6);
    public static final DtoMapper defaultMapper = new DtoMapper(7);

    /**
     * Fixed at construction and read on every apply call to pick the branch.
     */
    public final int kind;

    public DtoMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object o) throws IOException, JSONException {
        switch (kind) {
            case 0: {
                JSONObject json = (JSONObject) o;
                Preconditions.checkNotNullParameter(json, "it");

                LeaderboardResponse leaderboardResponse = new LeaderboardResponse(json);
                List<LeaderBoardModel> leaderboard = leaderboardResponse.leaderboard;
                List<LeaderBoardModel> goldenCircleLeaderboard = leaderboardResponse.goldenCircleLeaderboard;
                // Both the regular and the golden circle lists go straight from the parsed
                // response into the screen model.
                LeaderBoardScreenData leaderBoardScreenData = new LeaderBoardScreenData(leaderboard, goldenCircleLeaderboard);

                return leaderBoardScreenData;
            }
            case 1: {
                JSONObject json = (JSONObject) o;
                Preconditions.checkNotNullParameter(json, "it");
                String type = ApiParsers.optNullableString(json, "type");
                // The feed type starts as event and is set to event again when type matches it
                // ignoring case, so every result carries event.
                FeedType feedType = FeedType.event;

                if (!TextUtils.isEmpty(type)) {
                    if (type.equalsIgnoreCase("event")) {
                        feedType = FeedType.event;
                    }
                }

                JSONArray jasonArrayFilterGroups = json.optJSONArray("filters");

                // Stays null when the filters array is absent, but becomes an empty list when the
                // array is present and empty, so the two cases yield different FeedFilters values.
                ArrayList<FeedFilterGroup> filterGroups = null;
                if (jasonArrayFilterGroups != null) {

                    filterGroups = new ArrayList<FeedFilterGroup>();

                    for (int x = 0, count = jasonArrayFilterGroups.length(); x < count; x++) {
                        // Each element of filters must be a JSON object, since the result of
                        // optJSONObject is used without a null check.
                        JSONObject jsonObjectFilterGroup = jasonArrayFilterGroups.optJSONObject(x);
                        String name = jsonObjectFilterGroup.optString("name");
                        String title = jsonObjectFilterGroup.optString("title");

                        ArrayList<FilterOption> filterOptions = new ArrayList<FilterOption>();

                        String noFilterTitle = ApiParsers.optNullableString(jsonObjectFilterGroup, "no_filter");

                        // Every group's option list starts with a synthetic option of id 0, titled
                        // by no_filter and with an empty image, ahead of the server options. A
                        // group with three server options therefore ends up with four entries.
                        FilterOption noFilterOption = new FilterOption(0, noFilterTitle, "");
                        filterOptions.add(noFilterOption);

                        JSONArray jsonArrayFilterOptions = jsonObjectFilterGroup.optJSONArray("options");

                        if (jsonArrayFilterOptions != null) {
                            for (int y = 0, countY = jsonArrayFilterOptions.length(); y < countY; y++) {
                                // Option entries must also be objects. A missing id reads as 0,
                                // the same id as the leading no-filter option.
                                JSONObject jsonObjectFilterOption = jsonArrayFilterOptions.optJSONObject(y);

                                int id = jsonObjectFilterOption.optInt("id");
                                String optionTitle = ApiParsers.optNullableString(jsonObjectFilterOption, "title");
                                String imageUrl = ApiParsers.optNullableString(jsonObjectFilterOption, "image");

                                FilterOption filterOption = new FilterOption(id, optionTitle, imageUrl);
                                filterOptions.add(filterOption);
                            }
                        }


                        JSONArray jsonArrayPreSelected = jsonObjectFilterGroup.optJSONArray("pre_selected");
                        ArrayList<Integer> preSelected = new ArrayList<Integer>();
                        if (jsonArrayPreSelected != null) {
                            for (int k = 0, count_k = jsonArrayPreSelected.length(); k < count_k; k++) {
                                // optInt turns a non-numeric entry into 0, which matches the
                                // no-filter option's id. An absent pre_selected array leaves an
                                // empty list.
                                preSelected.add(jsonArrayPreSelected.optInt(k));
                            }
                        }


                        FeedFilterGroup filterGroup = new FeedFilterGroup(name, title, filterOptions, preSelected);

                        filterGroups.add(filterGroup);
                    }
                }

                FeedFilters feedFilters = new FeedFilters(feedType, filterGroups);

                return feedFilters;


            }

            case 2: {
                ProfileResponse profileResponse = (ProfileResponse) o;
                Preconditions.checkNotNullParameter(profileResponse, "it");

                InsurancePoliciesAndPartnersModel insurancePoliciesAndPartnersModel = profileResponse.getInsurancePoliciesAndPartnersModel();
                // The profile must carry an insurance model; without it this branch fails before
                // building the item.
                Preconditions.checkNotNull(insurancePoliciesAndPartnersModel);
                return new InsuranceItem(insurancePoliciesAndPartnersModel);
            }
            case 3: {
                Throwable throwable = (Throwable) o;
                Preconditions.checkNotNullParameter(throwable, "it");
                SingleError<Object> single = null;
                if (throwable instanceof HttpException) {
                    HttpException httpException = (HttpException) throwable;
                    // The error body is read only when both the response and its body exist;
                    // otherwise null goes to ServiceDescription. Reading the body with string() is
                    // where the declared IOException can be thrown.
                    String errorBody = httpException.response() != null && httpException.response().errorBody() != null ? httpException.response().errorBody().string() : null;
                    ServiceDescription serviceDescription = new ServiceDescription(errorBody);

                    HttpStatusDetailedException httpStatusDetailedException =
                            new HttpStatusDetailedException(httpException.code(), serviceDescription.description, serviceDescription);

                    // HTTP failures become a detailed exception carrying the status code, the
                    // parsed description and the description object. It is wrapped in a Single
                    // that fails with that exception when subscribed.
                    single = new SingleError<>(Functions.justCallable(httpStatusDetailedException));
                } else {
                    // Any other throwable passes through unchanged inside the failing Single.
                    single = new SingleError<>(Functions.justCallable(throwable));
                }
                return single;
            }
            case 4: {
                JSONObject json = (JSONObject) o;
                Preconditions.checkNotNullParameter(json, "it");
                // Works like the code branch of ApiResponseMapper2: a missing or non-numeric code
                // yields 0.
                return json.optInt("code");
            }
            case 5: {
                SphereOrderConfirmation sphereOrderConfirmation = (SphereOrderConfirmation) o;
                Preconditions.checkNotNullParameter(sphereOrderConfirmation, "it");
                return new SphereDataHolder.SphereDataState.SphereDataLoaded(sphereOrderConfirmation);
            }

            case 6:
                Preconditions.checkNotNullParameter(o, "it");
                // Any non-null input maps to true, and the value itself is discarded.
                return true;


            default: {
                ConfigResponse configResponse = (ConfigResponse) o;
                Preconditions.checkNotNullParameter(configResponse, "it");
                return ConfigMapper.map(configResponse);
            }
        }
    }
}
