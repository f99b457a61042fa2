/*
 * Maps reactive stream values from one type to another, with one shared instance per conversion
 * chosen by an integer kind that apply switches on. Each branch casts its input to the type it
 * expects and rejects null through Preconditions. It then extracts a field, wraps the value in a
 * model, or returns it unchanged. The pagination branch also builds a Flowable that chains a
 * request for the following page. The last branch handles kind 9 together with any value outside 0
 * to 8.
 */
package app.mapping2;

import app.bills2.BillsItem;
import bills.FaqRepository;
import cinema.Movie;
import com.alsabex.selfcare.repo.network.BaseResponse;
import app.core.Preconditions;
import help.faq.GetArticlesResponse;
import io.reactivex.internal.operators.flowable.FlowableJust;
import io.reactivex.functions.Function;
import java.util.List;
import org.json.JSONObject;
import app.parser.ZendeskTicketsParser;
import profile2.ProfileResponse;
import profilemenu.ProfileInfoItem;
import app.purchase.EntertainerResponse;
import app.purchase.ImsResponse;
import app.content.mapping.SupportViewModel;

/**
 *
 * Represents Functions mapping data from one type to another type.
 *
 */
public final class ApiResponseMapper2 implements Function {

    public static final ApiResponseMapper2 codeMapper = new ApiResponseMapper2(0);
    public static final ApiResponseMapper2 profileMapper = new ApiResponseMapper2(1);
    public static final ApiResponseMapper2 userMapper = new ApiResponseMapper2(2);
    public static final ApiResponseMapper2 paginationMapper = new ApiResponseMapper2(3);
    public static final ApiResponseMapper2 articleMapper = new ApiResponseMapper2(4);
    public static final ApiResponseMapper2 passthroughMapper = new ApiResponseMapper2(5);
    public static final ApiResponseMapper2 listMapper = new ApiResponseMapper2(6);
    public static final ApiResponseMapper2 subscriptionMapper = new ApiResponseMapper2(7);
    public static final ApiResponseMapper2 planListMapper = new ApiResponseMapper2(8);
    public static final ApiResponseMapper2 validationMapper = new ApiResponseMapper2(9);

    /**
     * Selects the branch of apply. It is fixed at construction, so each instance always performs
     * the same conversion.
     */
    public final int kind;

    public ApiResponseMapper2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object o) {
        // An input of the wrong type for the instance's kind fails with a ClassCastException from
        // the cast at the start of its branch.
        switch (kind) {
            case 0: {
                JSONObject json = (JSONObject) o;
                Preconditions.checkNotNullParameter(json, "it");
                // optInt returns 0 when the code key is missing or not numeric, so a result of 0
                // also covers an absent code.
                return json.optInt("code");
            }
            case 1: {
                JSONObject json = (JSONObject) o;
                Preconditions.checkNotNullParameter(json, "it");
                return new ZendeskTicketsParser(json);

            }
            case 2: {
                BaseResponse<Movie> response = (BaseResponse<Movie>) o;
                Preconditions.checkNotNullParameter(response, "it");
                return response.getResult();

            }

            case 3: {
                GetArticlesResponse articleResponse = (GetArticlesResponse) o;
                FaqRepository faqRepository = FaqRepository.INSTANCE;
                Preconditions.checkNotNullParameter(articleResponse, "it");


                // Pages chain while page is below pageCount. For page 2 of 5 the result emits page
                // 2 and then whatever fetchArticles returns for page 3 with the same perPage,
                // while page 5 of 5 emits only itself.
                if (articleResponse.getPage() < articleResponse.getPageCount()) {
                    return new FlowableJust<>(articleResponse).concatWith(faqRepository.fetchArticles(articleResponse.getPage() + 1L, articleResponse.getPerPage()));
                } else {
                    return new FlowableJust<>(articleResponse);
                }

            }

            case 4: {
                GetArticlesResponse articleResponse = (GetArticlesResponse) o;
                Preconditions.checkNotNullParameter(articleResponse, "articleResponse");
                return articleResponse.getArticles();

            }
            case 5: {
                BillsItem billsItem = (BillsItem) o;
                Preconditions.checkNotNullParameter(billsItem, "it");
                // Returns the input unchanged after the null check; this case and the next only
                // enforce non-null.
                return billsItem;

            }

            case 6: {
                List result = (List) o;
                Preconditions.checkNotNullParameter(result, "it");
                return result;

            }

            case 7: {
                ProfileResponse profileResponse = (ProfileResponse) o;
                Preconditions.checkNotNullParameter(profileResponse, "it");
                ProfileResponse.PersonalDetails profileDetails = profileResponse.getPersonal_details();
                // Personal details must be present; a response without them fails here instead of
                // building an item.
                Preconditions.checkNotNull(profileDetails);
                boolean isPrepaid = true;
                // The flag passed alongside the personal details is always true here, whatever the
                // response holds.
                return new ProfileInfoItem(profileDetails, isPrepaid);
            }

            case 8: {
                List zendeskTickets = (List) o;
                Preconditions.checkNotNullParameter(zendeskTickets, "it");
                SupportViewModel.SupportIntent.IntentWithItems supportIntent = new SupportViewModel.SupportIntent.IntentWithItems(zendeskTickets);

                return supportIntent;

            }
            default: {
                ImsResponse imsResponse = (ImsResponse) o;
                Preconditions.checkNotNullParameter(imsResponse, "it");
                EntertainerResponse.Result result2 =imsResponse.getProductDetails();
                // The list flag is always true for responses mapped by this branch.
                boolean isValidationList=true;

                EntertainerResponse entertainerResponse=new EntertainerResponse(result2,isValidationList);


                return entertainerResponse;

            }

        }
    }
}
