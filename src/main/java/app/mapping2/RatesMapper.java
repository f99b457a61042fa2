/*
 * Converts rate JSON, chat history, HTTP responses, errors and quilt results into models or
 * reactive types, with one shared instance per conversion selected by an integer kind. apply
 * switches on the kind, casts the input and rejects null. It returns either a parsed model or a
 * Completable, Single or Observable whose success or failure depends on the input. The
 * error-fallback branch turns only NoSuchElementException into an empty response and rethrows
 * everything else through the rethrow helper. The default branch covers kind 5 and any value
 * outside 0 to 4.
 */
package app.mapping2;

import app.insurance.CancelInsuranceResponse;
import com.alsabex.api.model.account.RateContainerModel;
import com.alsabex.api.model.account.RateItemModel;
import com.alsabex.selfcare.data.model.RatesModel;
import com.alsabex.selfcare.v2.settings.viewmodel.SettingsViewModel;
import io.reactivex.internal.operators.completable.CompletableEmpty;
import io.reactivex.internal.operators.completable.CompletableError;
import app.core.Preconditions;
import help.faq.TicketChatHistory;
import help.faq.TicketChatHistoryResponse;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import java.util.ArrayList;
import java.util.NoSuchElementException;
import org.json.JSONArray;
import org.json.JSONObject;
import app.parser.ModelParser;
import quilt2.QuiltDataSource;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import retrofit2.Response;
import io.reactivex.internal.operators.single.SingleError;
import io.reactivex.internal.operators.single.SingleJust;

/**
 *
 * Represents Functions mapping data from one type to another type.
 *
 */
public final class RatesMapper implements Function {

    public static final RatesMapper ratesMapper = new RatesMapper(0);
    public static final RatesMapper planMapper = new RatesMapper(1);
    public static final RatesMapper responseMapper = new RatesMapper(2);
    public static final RatesMapper attachmentMapper = new RatesMapper(3);
    public static final RatesMapper errorFallbackMapper = new RatesMapper(4);
    public static final RatesMapper favouriteMapper = new RatesMapper(5);

    public final int kind;

    public RatesMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object o) {
        switch (kind) {
            case 0: {
                JSONObject jsonObject = (JSONObject) o;
                Preconditions.checkNotNullParameter(jsonObject, "it");
                // Each of the three fixed containers is handed to ModelParser with whatever
                // optJSONObject finds, which is null when the key is missing.
                RateContainerModel gentwo = ModelParser.parseRateContainer(jsonObject.optJSONObject("gentwo"), null);
                RateContainerModel idd002 = ModelParser.parseRateContainer(jsonObject.optJSONObject("idd002"), null);
                RateContainerModel idd021 = ModelParser.parseRateContainer(jsonObject.optJSONObject("idd021"), null);
                // Roaming stays null when the response has no roaming object. It becomes a
                // container with an empty list when the object exists without a list.
                RateContainerModel roaming = null;
                JSONObject roamingJsonObject = jsonObject.optJSONObject("roaming");
                if(roamingJsonObject != null) {
                    String title = roamingJsonObject.optString("title");
                    String subtitle = roamingJsonObject.optString("subtitle");
                    JSONArray roamList = roamingJsonObject.optJSONArray("list");
                    ArrayList<RateItemModel> roamingRates = new ArrayList<RateItemModel>();
                    if(roamList != null) {
                        for(int i = 0; i < roamList.length(); i++) {
                            // Each list entry must be a JSON object, as its fields are read
                            // without a null check.
                            JSONObject rateJsonObject = roamList.optJSONObject(i);
                            rateJsonObject.optString("title");
                            rateJsonObject.optString("subtitle");
                            rateJsonObject.optInt("prefix");
                            ModelParser.parsePrice(rateJsonObject.optJSONObject("price"));
                            RateItemModel distance = ModelParser.parseRateItemByUnit(rateJsonObject.optJSONObject("data"), null);
                            RateItemModel roamerDistance = ModelParser.parseRateItemByUnit(rateJsonObject.optJSONObject("data_roamer"), null);

                            RateItemModel call = ModelParser.parseRateItem(rateJsonObject.optJSONObject("calls"), null);
                            RateItemModel message = ModelParser.parseRateItem(rateJsonObject.optJSONObject("sms"), null);

                            // Every entry adds up to four items in the fixed order data,
                            // data_roamer, calls, sms, skipping any the parser returns as null.
                            // Two entries with only data and calls give data, calls, data, calls
                            // in one flat list.
                            if(distance != null) {
                                roamingRates.add(distance);
                            }
                            if(roamerDistance != null) {
                                roamingRates.add(roamerDistance);
                            }
                            if(call != null) {
                                roamingRates.add(call);
                            }
                            if(message != null) {
                                roamingRates.add(message);
                            }
                        }
                    }
                    roaming = new RateContainerModel(title, subtitle, roamingRates);
                }


                // Missing numeric keys read as 0 and missing string keys as empty strings, per the
                // org.json opt methods.
                int code = jsonObject.optInt("code");
                int planID = jsonObject.optInt("planID");

                String providers = jsonObject.optString("providers");
                String prefix = jsonObject.optString("prefix");

                // The constructor takes prefix before providers, the reverse of the order they are
                // read above.
                RatesModel ratesModel = new RatesModel(code,planID,prefix,providers,gentwo,idd002,idd021,roaming);

                return ratesModel;
            }

            case 1: {
                TicketChatHistoryResponse ticketChatHistoryResponse = (TicketChatHistoryResponse) o;
                Preconditions.checkNotNullParameter(ticketChatHistoryResponse, "it");

                TicketChatHistory ticketChatHistory;

                // Only the first result is used; an empty results list makes get(0) throw.
                ticketChatHistory = new TicketChatHistory(
                        ticketChatHistoryResponse.getResults().get(0).getComments(),
                        ticketChatHistoryResponse.getResults().get(0).getTicketId(),
                        ticketChatHistoryResponse.getResults().get(0).getCount()
                );

                return ticketChatHistory;


            }

            case 2: {
                Response response = (Response) o;
                Preconditions.checkNotNullParameter(response, "it");

                Completable completable;
                // isSuccessful covers status codes 200 to 299. Any other code yields a Completable
                // that fails with a fixed message instead of completing.
                if(response.isSuccessful()) {
                    completable = CompletableEmpty.INSTANCE;
                } else {
                    Exception exception = new Exception("removeMovieFavourite() failed");
                    completable = new CompletableError(exception);
                }

                return completable;

            }

            case 3: {
                Response attachment = (Response) o;
                Preconditions.checkNotNullParameter(attachment, "it");
                Single attachmentSingle;
                // Only status 204 counts as success, so even a 200 response produces the not found
                // error.
                if(attachment.code() == 204) {
                    attachmentSingle = new SingleJust<>(attachment);
                } else {
                    attachmentSingle = new SingleError<>(Functions.justCallable(new Throwable("Attachment not found")));
                }

                return attachmentSingle;

            }

            case 4: {
                Throwable throwable = (Throwable) o;
                Preconditions.checkNotNullParameter(throwable, "throwable");
                // A NoSuchElementException becomes a response with all five fields null. Any other
                // throwable leaves apply through rethrow unchanged.
                if(!(throwable instanceof NoSuchElementException)) {
                    // rethrow never returns normally; the throw keyword only lets the compiler
                    // treat this branch as ending.
                    throw rethrow(throwable);
                } else {
                    return new CancelInsuranceResponse(null, null, null, null, null);

                }

            }

            default: {
                QuiltDataSource.QuiltResult quiltResult = (QuiltDataSource.QuiltResult) o;
                Preconditions.checkNotNullParameter(quiltResult, "it");
                Observable observable;
                // Emits a quilt response event only for a Success with at least one item. A
                // failure result, or a Success with an empty item list, becomes an error carrying
                // a Throwable with no message.
                if (quiltResult instanceof QuiltDataSource.QuiltResult.Success && !((QuiltDataSource.QuiltResult.Success) quiltResult).response.items.isEmpty()) {
                    observable = Observable.just(new SettingsViewModel.Event2.QuiltResponse(((QuiltDataSource.QuiltResult.Success) quiltResult).response));
                } else {
                    observable = Observable.error(new Throwable());
                }
                return observable;
            }


        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates as is, checked
        // or not, and no RuntimeException is ever returned.
        throw (T) thrown;
    }
}
