/*
 * Parses JSON and network responses into app models inside RxJava streams, with the branch picked
 * by the constructor's kind. Kind 0 builds a list of BonusHistoryModel from a bonus history
 * object, and kind 1 builds a map from option ids to typed values. Kind 2 extracts a
 * movie-discover result, kind 3 wraps past bills in a BillsHistoryItem, and any other kind decides
 * how a Throwable is passed on. The static block creates one shared instance for each of kinds 0
 * to 4. apply uses only locals and the final kind, so these shared instances carry no state
 * between calls.
 */
package app.mapping2;

import android.text.TextUtils;
import app.bills2.BillsHistoryItem;
import app.core.Preconditions;
import app.http.request.ApiParsers;
import app.parser.ModelParser;
import cinema.ModelMovieDiscover;
import com.alsabex.api.model.account.BasicDataModel;
import com.alsabex.api.model.account.BonusHistoryModel;
import com.alsabex.api.model.account.BonusType;
import com.alsabex.api.model.account.UnitType;
import com.alsabex.selfcare.network.bills.data.BillsTimelineResponse;
import com.alsabex.selfcare.repo.network.BaseResponse;
import com.alsabex.selfcare.v2.sphere.view.base.exception.RetryException;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableJust;
import timber.log.Timber;
import onboarding.OptionValue;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ResponseParser implements Function {
    public static final ResponseParser historyParser;
    public static final ResponseParser optionsParser;
    public static final ResponseParser repoResultMapper;
    public static final ResponseParser retryHandler;
    public static final ResponseParser timelineMapper;

    /**
     * Fixed at construction: 0 to 3 pick the parsing branches, and any other value picks the error
     * branch.
     */
    public final int kind;

    public ResponseParser(int i) {
        this.kind = i;
    }

    @Override // functions.Function
    public final Object apply(Object obj) {
        int i = this.kind;
        // Stays null unless the timeline has a past-bills section, so kind 3 fails its check when
        // that section is missing.
        List<BillsTimelineResponse.Bill> list = null;
        // Loop index shared by kinds 0 and 1; it starts at 0 on every call.
        int i2 = 0;
        switch (i) {
            case 0:
                JSONObject jSONObject = (JSONObject) obj;
                Preconditions.checkNotNullParameter(jSONObject, "it");
                JSONObject optJSONObject = jSONObject.optJSONObject("history");
                // Entries are read from history.list; a missing history object or list gives an
                // empty result list rather than an error.
                JSONArray optJSONArray = optJSONObject != null ? optJSONObject.optJSONArray("list") : null;
                JSONObject optJSONObject2 = jSONObject.optJSONObject("rating");
                if (optJSONObject2 != null) {
                    optJSONObject2.optDouble("dataGb");
                    JSONObject optJSONObject3 = optJSONObject2.optJSONObject("rating");
                    if (optJSONObject3 != null) {
                        optJSONObject3.optInt("count");
                        optJSONObject3.optInt("position");
                        optJSONObject3.optDouble("needToReachGb");
                        optJSONObject3.optBoolean("goldenTickets");
                        optJSONObject3.optInt("goldenTicketsCount");
                        optJSONObject3.optInt("goldenTicketsPosition");
                    }
                }
                ArrayList arrayList = new ArrayList();
                if (optJSONArray != null) {
                    while (i2 < optJSONArray.length()) {
                        JSONObject optJSONObject4 = optJSONArray.optJSONObject(i2);
                        BonusHistoryModel bonusHistoryModel = null;
                        // An array entry that is not an object produces no model and is skipped,
                        // while the index still advances.
                        if (optJSONObject4 != null) {
                            String optString = optJSONObject4.optString("id");
                            String optString2 = optJSONObject4.optString("product_type");
                            // product_kb is read as an int and later wrapped as a kilobyte amount
                            // in BasicDataModel.
                            int optInt = optJSONObject4.optInt("product_kb");
                            Date parseDate = ApiParsers.parseDate(optJSONObject4.optString("valid_until"));
                            Date parseDate2 = ApiParsers.parseDate(optJSONObject4.optString("added_date"));
                            // An empty or unrecognised product type stays BonusType.other. Known
                            // names match case-insensitively, so "Birthday" and "BIRTHDAY" both
                            // map to BonusType.birthday.
                            BonusType bonusType = BonusType.other;
                            if (!TextUtils.isEmpty(optString2)) {
                                if (optString2.equalsIgnoreCase("birthday")) {
                                    bonusType = BonusType.birthday;
                                } else if (optString2.equalsIgnoreCase("referral")) {
                                    bonusType = BonusType.referral;
                                } else if (optString2.equalsIgnoreCase("loyalty")) {
                                    bonusType = BonusType.loyalty;
                                } else if (optString2.equalsIgnoreCase("promo")) {
                                    bonusType = BonusType.promo;
                                } else if (optString2.equalsIgnoreCase("promo_national_day")) {
                                    bonusType = BonusType.promo_national_day;
                                } else if (optString2.equalsIgnoreCase("promo_zalora")) {
                                    bonusType = BonusType.promo_zalora;
                                } else if (optString2.equalsIgnoreCase("promo_grab")) {
                                    bonusType = BonusType.promo_grab;
                                } else if (optString2.equalsIgnoreCase("promo_grab_rewards")) {
                                    bonusType = BonusType.promo_grab_rewards;
                                } else if (optString2.equalsIgnoreCase("promo_nrod")) {
                                    bonusType = BonusType.promo_nrod;
                                } else if (optString2.equalsIgnoreCase("promo_lazada")) {
                                    bonusType = BonusType.promo_lazada;
                                } else if (optString2.equalsIgnoreCase("surprise")) {
                                    bonusType = BonusType.surprise;
                                } else if (optString2.equalsIgnoreCase("selfcare_install")) {
                                    bonusType = BonusType.selfcare_install;
                                } else if (optString2.equalsIgnoreCase("gentwo_install")) {
                                    bonusType = BonusType.gentwo_install;
                                } else if (optString2.equalsIgnoreCase("portin")) {
                                    bonusType = BonusType.portin;
                                } else if (optString2.equalsIgnoreCase("promo_contract_buster")) {
                                    bonusType = BonusType.promo_contract_buster;
                                } else if (optString2.equalsIgnoreCase("promo_gumtree")) {
                                    bonusType = BonusType.promo_gumtree;
                                } else if (optString2.equalsIgnoreCase("promo_new_year")) {
                                    bonusType = BonusType.promo_new_year;
                                }
                            }
                            String optString3 = optJSONObject4.optString("metadata1");
                            String optString4 = optJSONObject4.optString("metadata2");
                            String optString5 = optJSONObject4.optString("metadata3");
                            String optString6 = optJSONObject4.optString("metadata4");
                            String optString7 = optJSONObject4.optString("metadata5");
                            String optString8 = optJSONObject4.optString("title");
                            String optString9 = optJSONObject4.optString("imageId");
                            // The added date is passed before the valid-until date, and the
                            // boolean that follows them is always false.
                            bonusHistoryModel = new BonusHistoryModel(optString, bonusType, new BasicDataModel(optInt, UnitType.kilobyte), parseDate2, parseDate, false, optString3, optString4, optString5, optString6, optString7, optString8, optString9);
                        }
                        if (bonusHistoryModel != null) {
                            arrayList.add(bonusHistoryModel);
                        }
                        i2++;
                    }
                }
                return arrayList;
            case 1:
                JSONArray jSONArray = (JSONArray) obj;
                Preconditions.checkNotNullParameter(jSONArray, "it");
                // The map is keyed by option_id, so a later entry with the same id overwrites the
                // earlier one.
                HashMap hashMap = new HashMap();
                while (i2 < jSONArray.length()) {
                    JSONObject optJSONObject5 = jSONArray.optJSONObject(i2);
                    String optString10 = optJSONObject5.optString("option_id");
                    String optString11 = optJSONObject5.optString("value_type");
                    Object value;
                    // value_type decides how value is read: Boolean through ModelParser.optFlag
                    // with false as the default, Integer as an int, String and Time both as
                    // strings, JSON as an OptionValue, and any other type as null. For example,
                    // value_type Integer with value 7 stores Integer 7.
                    if ("Boolean".equals(optString11)) {
                        value = ModelParser.optFlag(optJSONObject5, "value", false);
                    } else if ("String".equals(optString11)) {
                        value = optJSONObject5.optString("value");
                    } else if ("Integer".equals(optString11)) {
                        value = Integer.valueOf(optJSONObject5.optInt("value"));
                    } else if ("JSON".equals(optString11)) {
                        JSONObject optJSONObject6 = optJSONObject5.optJSONObject("value");
                        // A JSON option without an object value is stored as null rather than
                        // skipped, so its id still appears in the map.
                        if (optJSONObject6 != null) {
                            boolean validForVerification = optJSONObject6.optBoolean("validForVerification");
                            String firstLetter = optJSONObject6.optString("firstLetter");
                            // the backend may send the literal text "null"
                            if (firstLetter != null && firstLetter.equalsIgnoreCase("null")) {
                                firstLetter = null;
                            }
                            String lastLetter = optJSONObject6.optString("lastLetter");
                            if (lastLetter != null && lastLetter.equalsIgnoreCase("null")) {
                                lastLetter = null;
                            }
                            value = new OptionValue(validForVerification, firstLetter, lastLetter);
                        } else {
                            value = null;
                        }
                    } else if ("Time".equals(optString11)) {
                        value = optJSONObject5.optString("value");
                    } else {
                        value = null;
                    }
                    hashMap.put(optString10, value);
                    i2++;
                }
                return hashMap;
            case 2:
                BaseResponse baseResponse = (BaseResponse) obj;
                Preconditions.checkNotNullParameter(baseResponse, "it");
                // The result is only cast; a result of any other type fails here with a
                // ClassCastException.
                return (ModelMovieDiscover) baseResponse.getResult();
            case 3:
                BillsTimelineResponse billsTimelineResponse = (BillsTimelineResponse) obj;
                Preconditions.checkNotNullParameter(billsTimelineResponse, "it");
                BillsTimelineResponse.PastBills pastBills = billsTimelineResponse.getPastBills();
                if (pastBills != null) {
                    list = pastBills.getList();
                }
                // Fails when the past-bills section or its list is absent, so the item never wraps
                // a null list.
                Preconditions.checkNotNull(list);
                return new BillsHistoryItem(list);
            default:
                Throwable th = (Throwable) obj;
                Preconditions.checkNotNullParameter(th, "t");
                // A RetryException is emitted as an ordinary item through ObservableJust, so it
                // does not terminate the stream. Every other throwable is logged and re-raised
                // through Observable.error.
                if (th instanceof RetryException) {
                    // retried up to ten times with a growing delay: CommonHelpers.flattenResult
                    // zips the errors once per subscription and backs off on them
                    return new ObservableJust<>(th);
                }
                Timber.e(th);
                return Observable.error(th);
        }
    }

    static {
        // Kinds 0 to 4 go to historyParser, optionsParser, repoResultMapper, timelineMapper and
        // retryHandler, in that order.
        historyParser = new ResponseParser(0);
        optionsParser = new ResponseParser(1);
        repoResultMapper = new ResponseParser(2);
        timelineMapper = new ResponseParser(3);
        retryHandler = new ResponseParser(4);
    }
}
