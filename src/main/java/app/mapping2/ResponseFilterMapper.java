/*
 * Acts as both an RxJava Function and a Predicate, with one integer selecting a branch in each:
 * test has two branches and apply has five. The constants share type values across roles.
 * ITEM_COUNT_FILTER and JSON_FIELD_MAPPER both hold 0, and TYPE_FILTER and TEXT_MAPPER both hold
 * 1, so the behaviour depends on whether an instance is used as a filter or a mapper.
 */
package app.mapping2;

import app.bills2.BillsAUServiceItem;
import app.content.mapping.SupportViewModel;
import app.parser.UserPlanParser;
import com.alsabex.selfcare.help.data.HelpResponse;
import com.alsabex.selfcare.network.bills.data.BillsTimelineResponse;
import help.faq.TicketChatHistoryResponse;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;
import profile2.SetProfileImageResponse;
import quilt2.QuiltDataSource;
import app.shop.entertainer.ShopRepositoryDelegateV2;

import org.json.JSONObject;

public final class ResponseFilterMapper implements Function, Predicate {
    public static final ResponseFilterMapper JSON_FIELD_MAPPER = new ResponseFilterMapper(0);
    public static final ResponseFilterMapper TEXT_MAPPER = new ResponseFilterMapper(1);
    public static final ResponseFilterMapper HELP_RESPONSE_MAPPER = new ResponseFilterMapper(2);
    public static final ResponseFilterMapper TIMELINE_MAPPER = new ResponseFilterMapper(3);
    public static final ResponseFilterMapper RESULT_ERROR_MAPPER = new ResponseFilterMapper(4);
    public static final ResponseFilterMapper ITEM_COUNT_FILTER = new ResponseFilterMapper(0);
    public static final ResponseFilterMapper TYPE_FILTER = new ResponseFilterMapper(1);
    /**
     * Drives both test and apply; any non-zero value takes the default branch of test.
     */
    public final int type;

    public ResponseFilterMapper(int i) {
        this.type = i;
    }

    @Override
    public boolean test(Object res) {
        switch (this.type) {
            case 0:
                TicketChatHistoryResponse it = (TicketChatHistoryResponse) res;
                Intrinsics.checkNotNullParameter(it, "it");
                // Passes only responses with at least one result; the results list is dereferenced
                // directly.
                if (it.getResults().size() > 0) {
                    return true;
                }
                return false;
            default:
                // Any type but 0 lands here, keeping only intents that carry items and dropping
                // other SupportIntent kinds.
                SupportViewModel.SupportIntent it2 = (SupportViewModel.SupportIntent) res;
                Intrinsics.checkNotNullParameter(it2, "it");
                if (res instanceof SupportViewModel.SupportIntent.IntentWithItems) {
                    return true;
                }
                return false;
        }
    }

    @Override
    public Object apply(Object res) {
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(res, "it");
                // Only the userPlan field of the parser built over the JSON is returned.
                return new UserPlanParser((JSONObject) res).userPlan;
            case 1:
                SetProfileImageResponse it = (SetProfileImageResponse) res;
                Intrinsics.checkNotNullParameter(it, "it");
                String fileId = it.getFileId();
                // Null and empty ids both become an empty string, so this branch never returns
                // null.
                if (fileId == null || fileId.length() == 0) {
                    return "";
                }
                return it.getFileId();
            case 2:
                HelpResponse it2 = (HelpResponse) res;
                Intrinsics.checkNotNullParameter(it2, "it");
                return it2.getOtherItems();
            case 3:
                BillsTimelineResponse it3 = (BillsTimelineResponse) res;
                Intrinsics.checkNotNullParameter(it3, "it");
                BillsTimelineResponse.AuServicesStatus auServicesStatus = it3.getAuServicesStatus();
                // A timeline without an auServicesStatus block throws here.
                Intrinsics.checkNotNull(auServicesStatus);
                return new BillsAUServiceItem(auServicesStatus);
            default:
                QuiltDataSource.QuiltResult it4 = (QuiltDataSource.QuiltResult) res;
                Intrinsics.checkNotNullParameter(it4, "it");
                // An Observable is returned either way, so this suits flatMap. A non-Success
                // result, or a Success whose widgetList is empty, becomes an error with a bare
                // Throwable. Only a Success that has widgets is wrapped in Result2.Success.
                if (!(res instanceof QuiltDataSource.QuiltResult.Success) || ((QuiltDataSource.QuiltResult.Success) res).response.widgetList.isEmpty()) {
                    return Observable.error(new Throwable());
                }
                return Observable.just(new ShopRepositoryDelegateV2.Result2.Success(((QuiltDataSource.QuiltResult.Success) res).response));
        }
    }
}
