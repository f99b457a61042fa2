/*
 * Converts API replies into single models or flags for Rx pipelines, one branch per kind: port-in
 * JSON, help FAQs, bill payment method, profile acceptance, Quilt results, parental control
 * options and nested observables. The Quilt branch returns an Observable carrying either a success
 * or an error, so it fits a flattening step. The parental branch can return null.
 */
package app.mapping2;

import app.bills2.BillsPaymentItem;
import app.common.CommonHelpers;
import app.core.Preconditions;
import app.parser.PortInResponse;
import app.portin.PortInStatusViewModel;
import kotlin.collections.CollectionsKt;
import com.alsabex.api.model.account.PortInState;
import com.alsabex.api.model.settings.ParentalControlOption;
import com.alsabex.selfcare.data.model.PortInStatusModel;
import com.alsabex.selfcare.help.data.HelpResponse;
import com.alsabex.selfcare.model.HelpDynamicFaqsItem;
import com.alsabex.selfcare.network.bills.data.BillsTimelineResponse;
import io.reactivex.functions.Function;
import profile2.BaseProfileResponse;
import quilt.response.QuiltResponse;
import quilt2.QuiltDataSource;
import io.reactivex.Observable;
import settings.RoamingResponse;

import java.util.List;

import org.json.JSONObject;

public final class ModelMapper implements Function {
    /**
     * Shared instances for kinds 0 to 6; kind 6 and any larger kind reach the default branch.
     */
    public static final ModelMapper PORT_IN = new ModelMapper(0);
    public static final ModelMapper HELP_FAQS = new ModelMapper(1);
    public static final ModelMapper OUTSTANDING = new ModelMapper(2);
    public static final ModelMapper ACCEPTED = new ModelMapper(3);
    public static final ModelMapper ACTION_CHECK = new ModelMapper(4);
    public static final ModelMapper PARENTAL = new ModelMapper(5);
    public static final ModelMapper DEFAULT = new ModelMapper(6);
    public final int kind;

    public ModelMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        switch (kind) {
            case 0: {
                JSONObject it = (JSONObject)value;
                Preconditions.checkNotNullParameter(it, "it");
                // A PortInResponse is built from the whole object only to read its portIn state.
                PortInState state = new PortInResponse(it).portIn;
                return new PortInStatusModel(state);
            }
            case 1: {
                HelpResponse response = (HelpResponse)value;
                Preconditions.checkNotNullParameter(response, "it");
                // Only the top FAQs section of the help reply is used; the rest is ignored.
                HelpResponse.TopFaqs faqs = response.getTopFaqs();
                Preconditions.checkNotNull(faqs);
                return new HelpDynamicFaqsItem(faqs);
            }
            case 2: {
                BillsTimelineResponse response = (BillsTimelineResponse)value;
                Preconditions.checkNotNullParameter(response, "it");
                // Only the payment method of the timeline is read; the bills themselves are
                // ignored here.
                BillsTimelineResponse.PaymentMethod paymentMethod = response.getPaymentMethod();
                Preconditions.checkNotNull(paymentMethod);
                return new BillsPaymentItem(paymentMethod);
            }
            // The profile reply's content is not read; any non-null reply maps to true.
            case 3: {
                BaseProfileResponse it = (BaseProfileResponse)value;
                Preconditions.checkNotNullParameter(it, "it");
                return Boolean.TRUE;
            }
            case 4: {
                QuiltDataSource.QuiltResult quiltResult = (QuiltDataSource.QuiltResult)value;
                Preconditions.checkNotNullParameter(quiltResult, "it");
                // Only a successful result with widgets is passed on
                if (quiltResult instanceof QuiltDataSource.QuiltResult.Success) {
                    QuiltDataSource.QuiltResult.Success success = (QuiltDataSource.QuiltResult.Success) quiltResult;
                    if (!success.response.widgetList.isEmpty()) {
                        QuiltResponse quiltResponse = success.response;
                        // A success with widgets is wrapped as Result2, so downstream code
                        // receives either that or an error from the same Observable.
                        return Observable.just(new PortInStatusViewModel.PortInState2.Result2(quiltResponse));
                    }
                }
                return Observable.error(new Throwable());
            }
            // Returns the first parental control option, or null when the option or its list is
            // missing; an empty list also gives null through firstOrNull.
            case 5: {
                RoamingResponse roamingResponse = (RoamingResponse)value;
                Preconditions.checkNotNullParameter(roamingResponse, "it");
                ParentalControlOption parentalControlOption = roamingResponse.getParentalControl();
                if(parentalControlOption != null) {
                    List<ParentalControlOption.OptionItem> optionList = parentalControlOption.getOptionList();
                    if(optionList != null) {
                        return CollectionsKt.firstOrNull(optionList);
                    }
                }
                return null;
            }
            default: {
                Observable observable = (Observable)value;
                Preconditions.checkNotNullParameter(observable, "it");
                // Unwraps the given Observable through CommonHelpers.flattenResult, the same
                // helper ResponseMapper3 uses for kind 3.
                return CommonHelpers.flattenResult(observable);
            }
        }
    }
}
