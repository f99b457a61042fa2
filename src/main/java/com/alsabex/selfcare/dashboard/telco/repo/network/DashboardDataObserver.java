/*
 * Receives one map of raw HTTP responses for the dashboard screen, turns their JSON bodies into a
 * single DashboardDataModel and reports the outcome to an AccountView presenter. Each response is
 * looked up by a key built from the api manager and an endpoint constant, and nine of them must be
 * present and successful before any body is read. The bodies are then parsed in a fixed order, and
 * each result is stored on the shared dashboardData object. Bonus-breakup rating and referral data
 * are combined into one model, and profile fields become one user profile model. The presenter's
 * onDashboardLoaded is called exactly once per onNext or onError: with SUCCESS and the filled
 * model, or with a failure result and null data.
 */
package com.alsabex.selfcare.dashboard.telco.repo.network;

import android.text.TextUtils;

import app.account.callbacks.AccountView;
import app.http.request.ApiParsers;
import app.parser.AvailableBonusesResponse;
import app.parser.ModelParser;
import app.parser.UsageResponse;
import app.parser.UserPlanParser;
import app.ui.listeners.ViewUtils;

import io.reactivex.Observer;

import com.alsabex.api.model.account.AccountAccessibilityDetails;
import com.alsabex.api.model.account.AccountAccessibilityModel;
import com.alsabex.api.model.account.AddressModel;
import com.alsabex.api.model.account.BasicDataModel;
import com.alsabex.api.model.account.BonusBannerModel;
import com.alsabex.api.model.account.BonusDataModel;
import com.alsabex.api.model.account.BonusHistoryModel;
import com.alsabex.api.model.account.BonusType;
import com.alsabex.api.model.account.BoostAddonModel;
import com.alsabex.api.model.account.BoostRewards;
import com.alsabex.api.model.account.CreditCardInfo;
import com.alsabex.api.model.account.CreditCardType;
import com.alsabex.api.model.account.EmailModel;
import com.alsabex.api.model.account.EmailVerification;
import com.alsabex.api.model.account.GameBannerModel;
import com.alsabex.api.model.account.GoldenCircleModel;
import com.alsabex.api.model.account.LeaderScoreRating;
import com.alsabex.api.model.account.LockdownModel;
import com.alsabex.api.model.account.PriceModel;
import com.alsabex.api.model.account.ReferralDataModel;
import com.alsabex.api.model.account.ReferralModel;
import com.alsabex.api.model.account.UnitType;
import com.alsabex.api.model.account.UsageType;
import com.alsabex.api.model.account.UserProfileModel;
import com.alsabex.api.model.analytics.AppAnalyticsModel;
import com.alsabex.api.model.circlesswitch.CirclesSwitchModel;
import com.alsabex.api.model.circleszero.CirclesZeroModel;
import com.alsabex.api.model.circleszero.RoamingIDDModel;
import com.alsabex.selfcare.data.model.DashboardDataModel;
import com.alsabex.selfcare.data.model.ValraRixModel;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

import transport.error.ApiResult;

import logging.Logger;

/**
 * Acts as an RxJava observer of one combined emission. Each onNext writes into the same
 * dashboardData instance, so a second emission would overwrite the fields of the object already
 * handed to the presenter rather than produce a new one.
 */
public class DashboardDataObserver implements Observer<HashMap<String, Response<ResponseBody>>> {

    /**
     * The tag is taken from the api manager's class name, so log lines from this observer appear
     * under that class's tag rather than this one's.
     */
    private static final String TAG = RetrofitDashboardApiManagerCirclesZero.class.getName();

    /**
     * Receives every outcome through onDashboardLoaded, whether the load succeeded or failed.
     */
    public final AccountView presenter;
    /**
     * Used here only as an argument to apiName when building the lookup keys for the response map.
     */
    public final RetrofitDashboardApiManagerCirclesZero apiManager;
    /**
     * Allocated once in the constructor and filled field by field during a successful onNext; it
     * is public and mutable, so the presenter receives this same instance, not a copy.
     */
    public DashboardDataModel dashboardData;

    /**
     * Both collaborators are stored as given, and dashboardData starts empty so that parsing
     * always has a target object.
     */
    public DashboardDataObserver(RetrofitDashboardApiManagerCirclesZero apiManager, AccountView presenter) {
        this.apiManager = apiManager;
        this.presenter = presenter;
        dashboardData = new DashboardDataModel();
    }

    /**
     * The Disposable is not kept, so this observer cannot cancel the upstream requests; disposal
     * is left to whoever subscribes it.
     */
    @Override
    public void onSubscribe(Disposable d) {

    }

    /**
     * Handles one combined result. If any required response is missing or unsuccessful, nothing is
     * parsed and the presenter is told the load failed, with no data. Any
     * exception thrown while parsing goes to the catch block and is reported as a failed load.
     */
    @Override
    public void onNext(HashMap<String, Response<ResponseBody>> responseBodyHashMap) {
        // Logs the whole map before any lookup, under a logger name with an "RX" suffix, so the
        // raw keys can be compared with those built below when a lookup unexpectedly returns null.
        Logger.getLogger(RetrofitDashboardApiManagerCirclesZero.class.getName() + "RX").log("responseBodyHashMap is: " + responseBodyHashMap.toString());
        try {
            // Every lookup uses apiName with the same api manager and an endpoint constant, so
            // keys must match those used when the map was filled; a mismatched key yields null and
            // sends the load down the failure branch.
            Response<ResponseBody> availableBonusResponse =
                    responseBodyHashMap.get(RetrofitDashboardApiManagerCirclesZero.apiName(apiManager, RetrofitDashboardApiManagerCirclesZero.ApiConstants.availableBonusGetApi));
            Response<ResponseBody> dataUsageDetailsResponse =
                    responseBodyHashMap.get(RetrofitDashboardApiManagerCirclesZero.apiName(apiManager, RetrofitDashboardApiManagerCirclesZero.ApiConstants.dataUsageDetailsGet));

            Response<ResponseBody> boostAddOnResponse =
                    responseBodyHashMap.get(RetrofitDashboardApiManagerCirclesZero.apiName(apiManager, RetrofitDashboardApiManagerCirclesZero.ApiConstants.boostAddOnGet));
            Response<ResponseBody> boostAddonHistoryResponse =
                    responseBodyHashMap.get(RetrofitDashboardApiManagerCirclesZero.apiName(apiManager, RetrofitDashboardApiManagerCirclesZero.ApiConstants.boostAddonHistoryGet));
            Response<ResponseBody> earnedBonusResponse =
                    responseBodyHashMap.get(RetrofitDashboardApiManagerCirclesZero.apiName(apiManager, RetrofitDashboardApiManagerCirclesZero.ApiConstants.earnedBonusGetApi));
            // The analytics response is looked up but left out of the required check below, so its
            // absence or failure never fails the dashboard; it is only parsed when present and
            // successful.
            Response<ResponseBody> appAnalyticsResponse =
                    responseBodyHashMap.get(RetrofitDashboardApiManagerCirclesZero.apiName(apiManager, RetrofitDashboardApiManagerCirclesZero.ApiConstants.appAnalyticsGetApi));
            Response<ResponseBody> bonusBreakupResponse =
                    responseBodyHashMap.get(RetrofitDashboardApiManagerCirclesZero.apiName(apiManager, RetrofitDashboardApiManagerCirclesZero.ApiConstants.bonusBreakupGetApi));
            Response<ResponseBody> referralCodeResponse =
                    responseBodyHashMap.get(RetrofitDashboardApiManagerCirclesZero.apiName(apiManager, RetrofitDashboardApiManagerCirclesZero.ApiConstants.referralCodeGetApi));
            Response<ResponseBody> profileResponse =
                    responseBodyHashMap.get(RetrofitDashboardApiManagerCirclesZero.apiName(apiManager, RetrofitDashboardApiManagerCirclesZero.ApiConstants.userProfileDetailsGet));
            Response<ResponseBody> planResponse =
                    responseBodyHashMap.get(RetrofitDashboardApiManagerCirclesZero.apiName(apiManager, RetrofitDashboardApiManagerCirclesZero.ApiConstants.userPlanDetailsGet));

            // Short-circuit check that all nine required responses exist and report success; if
            // any one fails, nothing is parsed and the else branch reports failure. A new required
            // endpoint must be added both here and as a lookup above.
            if (availableBonusResponse != null && availableBonusResponse.isSuccessful()
                    && dataUsageDetailsResponse !=null && dataUsageDetailsResponse.isSuccessful()
                    && boostAddOnResponse != null && boostAddOnResponse.isSuccessful()
                    && boostAddonHistoryResponse != null && boostAddonHistoryResponse.isSuccessful()
                    && earnedBonusResponse!= null && earnedBonusResponse.isSuccessful()
                    && bonusBreakupResponse!=null && bonusBreakupResponse.isSuccessful()
                    && referralCodeResponse != null && referralCodeResponse.isSuccessful()
                    && profileResponse != null && profileResponse.isSuccessful()
                    && planResponse != null && planResponse.isSuccessful()) {
                //get availableBonusResponse API
                JSONObject availableBonusJsonObject =
                        new JSONObject(availableBonusResponse.body().string());
                Logger.getLogger(TAG).log("availableBonusGetApi" + availableBonusJsonObject.toString());
                // Only the birthday bonus list is taken from the parsed available-bonus response.
                AvailableBonusesResponse availableBonusesResponse = new AvailableBonusesResponse(availableBonusJsonObject);
                dashboardData.birthdayBonusList = availableBonusesResponse.birthdayBonuses;
                // model created

                //get data usage data
                JSONObject dataUsageJsonObject = new JSONObject(dataUsageDetailsResponse.body().string());
                Logger.getLogger(TAG).log("dataUsageDetailsGet:" + dataUsageJsonObject.toString());
                // The usage response is split into its data part and its other usage part, stored
                // on two separate fields.
                UsageResponse usageResponse = new UsageResponse(dataUsageJsonObject);
                dashboardData.mDataUsageModel = usageResponse.data;
                dashboardData.mUsageModel = usageResponse.other;
                //data usage model created


                //boost addon response

                JSONArray boostAddonAllGet = new JSONArray(boostAddOnResponse.body().string());
                Logger.getLogger(TAG).log("topUpAllGet:" + boostAddonAllGet.toString());
                List<BoostAddonModel> boostAddOnList = ModelParser.parseBoostAddons(boostAddonAllGet);
                dashboardData.mTopupList = boostAddOnList;
                //topup list getting filled here

                //get boost addon history response
                JSONArray boostHistoryJsonArray =
                        new JSONArray(boostAddonHistoryResponse.body().string());
                Logger.getLogger(TAG)
                        .log("boostAddonHistoryGet:" + boostHistoryJsonArray.toString());
                List<BoostAddonModel> boostAddOnHistoryList =
                        ModelParser.parseBoostAddons(boostHistoryJsonArray);
                // Boost history is parsed with the same parser as the add-on list but stored
                // through a setter rather than direct field assignment.
                dashboardData.setBoostHistoryList(boostAddOnHistoryList);

                //earned bonus api
                JSONObject earnedBonusJsonObject =
                        new JSONObject(earnedBonusResponse.body().string());
                Logger.getLogger(TAG).log("earnedBonusGetApi" + earnedBonusJsonObject.toString());
                // The banner is built only when bonus_banner_data exists, its joined_date parses
                // to a non-null Date, earned_data exists and the earned value is above zero; in
                // every other case bonusBanner stays null.
                JSONObject bonusBannerData =
                        earnedBonusJsonObject.optJSONObject("bonus_banner_data");
                BonusBannerModel bonusBanner = null;
                if (bonusBannerData != null) {
                    Date joinedDate = ApiParsers.parseDate(bonusBannerData.optString("joined_date"));
                    JSONObject earnedData =
                            bonusBannerData.optJSONObject("earned_data");
                    if (joinedDate !=null && earnedData != null) {
                        double earnedValue =
                                earnedData.optDouble("value", 0.0);
                        // A missing value defaults to 0.0 and is rejected along with zero and
                        // negatives; for example 0.0 gives no banner, while 512.7 passes and
                        // becomes 512 through the int cast below.
                        if (Double.compare(earnedValue, 0.0) > 0) {
                            String bonusType =
                                    earnedData.optString("type");
                            // Unit and usage type come from the earned_data unit and type strings
                            // through the shared ApiParsers helpers.
                            UnitType unitType =
                                    ApiParsers.parseUnitType(earnedData.optString("unit"));
                            UsageType usageType =
                                    ApiParsers.parseUsageType(bonusType);
                            // The earned value is truncated to an int here, so fractional amounts
                            // lose their decimal part.
                            BonusDataModel bonusDataModel =
                                    new BonusDataModel(joinedDate, "", (int) earnedValue,
                                            usageType, null, unitType, null);
                            bonusBanner = new BonusBannerModel(joinedDate, bonusDataModel);

                        }
                    }
                }
                // Assigned even when null, so a response without a qualifying banner clears any
                // banner stored on this model before.
                dashboardData.bonusBannerModel = bonusBanner;

                //APP ANALYTICS API
                if (appAnalyticsResponse != null && appAnalyticsResponse.isSuccessful()) {
                    JSONObject analyticsJsonObject =
                            new JSONObject(appAnalyticsResponse.body().string());
                    Logger.getLogger(TAG)
                            .log("appAnalyticsGetApi:" + analyticsJsonObject.toString());
                    AppAnalyticsModel appAnalyticsModel = null;
                    // A missing code defaults to -1, so only a non-empty object with code exactly
                    // 0 builds a model; anything else stores null.
                    if (analyticsJsonObject.length() > 0
                            && analyticsJsonObject.optInt("code", -1)
                            == 0) {
                        String type =
                                ApiParsers.optNullableString(analyticsJsonObject, "type");
                        String trigger =
                                ApiParsers.optNullableString(analyticsJsonObject, "trigger");
                        // optInt yields 0 when question_id is missing or not numeric.
                        int questionId =
                                analyticsJsonObject.optInt("question_id");
                        String question =
                                ApiParsers.optNullableString(analyticsJsonObject, "question");
                        String questionComment =
                                ApiParsers
                                        .optNullableString(analyticsJsonObject, "question_comment");
                        String creationDateStr =
                                ApiParsers.optNullableString(analyticsJsonObject, "creation_date");
                        Date creationDate = ApiParsers.parseDate(creationDateStr);
                        appAnalyticsModel =
                                new AppAnalyticsModel(type, trigger, questionId, question, questionComment, creationDate);
                    }
                    dashboardData.mAppAnalyticsModel = appAnalyticsModel;
                }


                //BONUS BREAKUP API
                JSONObject breakupJsonObject =
                        new JSONObject(bonusBreakupResponse.body().string());
                Logger.getLogger(TAG).log("BonusBreakupGetApi:" + breakupJsonObject.toString());
                // The history list sits at history.list; when either level is missing, list stays
                // null and the loop below adds nothing.
                JSONArray list = null;
                JSONObject breakupRoot = breakupJsonObject.optJSONObject("history");
                if (breakupRoot != null) {
                    list = breakupRoot.optJSONArray("list");
                }
                // A rating is built only when the top-level rating object exists; dataGb read with
                // optDouble and no default becomes NaN when missing, per org.json.
                JSONObject ratingRoot = breakupJsonObject.optJSONObject("rating");
                LeaderScoreRating rating = null;
                if (ratingRoot != null) {
                    double dataGB =
                            ratingRoot.optDouble("dataGb");
                    JSONObject ratingJsonObject =
                            ratingRoot.optJSONObject("rating");
                    boolean goldenTickets = false;
                    int tickets = 0;
                    double needToReachGB = 0;
                    int leaderScore = 0;
                    int position = 0;
                    int ticketPosition = 0;
                    // When the nested rating object is missing, the score, position, ticket and
                    // distance values keep their zero and false defaults set above.
                    if (ratingJsonObject != null) {
                        leaderScore = ratingJsonObject.optInt("count");
                        position = ratingJsonObject.optInt("position");
                        needToReachGB = ratingJsonObject.optDouble("needToReachGb");
                        goldenTickets = ratingJsonObject.optBoolean("goldenTickets");
                        tickets = ratingJsonObject.optInt("goldenTicketsCount");
                        ticketPosition = ratingJsonObject.optInt("goldenTicketsPosition");
                    }
                    // The rating is kept for the combined model built after the referral data is
                    // parsed, so this section must run before that construction.
                    rating =
                            new LeaderScoreRating(dataGB, leaderScore, position, needToReachGB,
                                    goldenTickets, tickets, ticketPosition);
                }
                // Entries that are not JSON objects are skipped, so the list can be shorter than
                // the source array.
                ArrayList<BonusHistoryModel> history = new ArrayList<>();
                if (list != null) {
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject object = list.optJSONObject(i);
                        BonusHistoryModel model = null;
                        if (object != null) {
                            String id = object.optString("id");
                            String bonusType =
                                    object.optString("product_type");
                            // product_kb is read as an int count of kilobytes and wrapped below
                            // with UnitType.kilobyte; a missing value gives 0.
                            int value = object.optInt("product_kb");
                            Date validDate =
                                    ApiParsers.parseDate(object.optString("valid_until"));
                            Date addedDate =
                                    ApiParsers.parseDate(object.optString("added_date"));
                            // Matching is case-insensitive against a fixed set of product type
                            // strings, and an empty or unrecognised type stays BonusType.other;
                            // for example "Referral" maps to referral and "unknown_type" to other.
                            BonusType typeEnum = BonusType.other;
                            if (!TextUtils.isEmpty(bonusType)) {
                                if (bonusType.equalsIgnoreCase("birthday")) {
                                    typeEnum = BonusType.birthday;
                                } else if (bonusType.equalsIgnoreCase("referral")) {
                                    typeEnum = BonusType.referral;
                                } else if (bonusType.equalsIgnoreCase("loyalty")) {
                                    typeEnum = BonusType.loyalty;
                                } else if (bonusType.equalsIgnoreCase("promo")) {
                                    typeEnum = BonusType.promo;
                                } else if (bonusType.equalsIgnoreCase("promo_national_day")) {
                                    typeEnum = BonusType.promo_national_day;
                                } else if (bonusType.equalsIgnoreCase("promo_zalora")) {
                                    typeEnum = BonusType.promo_zalora;
                                } else if (bonusType.equalsIgnoreCase("promo_grab")) {
                                    typeEnum = BonusType.promo_grab;
                                } else if (bonusType.equalsIgnoreCase("promo_grab_rewards")) {
                                    typeEnum = BonusType.promo_grab_rewards;
                                } else if (bonusType.equalsIgnoreCase("promo_nrod")) {
                                    typeEnum = BonusType.promo_nrod;
                                } else if (bonusType.equalsIgnoreCase("promo_lazada")) {
                                    typeEnum = BonusType.promo_lazada;
                                } else if (bonusType.equalsIgnoreCase("surprise")) {
                                    typeEnum = BonusType.surprise;
                                } else if (bonusType.equalsIgnoreCase("selfcare_install")){
                                    typeEnum = BonusType.selfcare_install;
                                } else if (bonusType.equalsIgnoreCase("gentwo_install")) {
                                    typeEnum = BonusType.gentwo_install;
                                } else if (bonusType.equalsIgnoreCase("portin")) {
                                    typeEnum = BonusType.portin;
                                } else if (bonusType.equalsIgnoreCase("promo_contract_buster")) {
                                    typeEnum = BonusType.promo_contract_buster;
                                } else if (bonusType.equalsIgnoreCase("promo_gumtree")) {
                                    typeEnum = BonusType.promo_gumtree;
                                } else if (bonusType.equalsIgnoreCase("promo_new_year")) {
                                    typeEnum = BonusType.promo_new_year;
                                }
                            }
                            // optString returns an empty string rather than null for a missing
                            // key, so these metadata, title and image fields are never null here.
                            String metadata1 = object.optString("metadata1");
                            String metadata2 = object.optString("metadata2");
                            String metadata3 = object.optString("metadata3");
                            String metadata4 = object.optString("metadata4");
                            String metadata5 = object.optString("metadata5");
                            String title = object.optString("title");
                            String imageId = object.optString("imageId");
                            // Each history entry is flagged false in the sixth constructor
                            // argument for every item parsed here.
                            BasicDataModel basicDataModel = new BasicDataModel(value, UnitType.kilobyte);
                            model =
                                    new BonusHistoryModel(id, typeEnum, basicDataModel, addedDate,
                                            validDate, false, metadata1,
                                            metadata2, metadata3, metadata4, metadata5, title,
                                            imageId);
                        }
                        if (model != null) {
                            history.add(model);
                        }
                    }
                }

                //REFERRAL CODE API
                JSONObject referralJsonObject =
                        new JSONObject(referralCodeResponse.body().string());
                Logger.getLogger(TAG).log("ReferralCodeGetApi:" + referralJsonObject.toString());
                // These defaults are what the referral model receives when the data object is
                // absent.
                String code = null;
                String referralCodeOld = null;
                // The top-level numeric code defaults to 0 when missing and is passed into the
                // referral model as is.
                int code1 = referralJsonObject.optInt("code");
                boolean recurrent = false;
                PriceModel priceModel = null;
                PriceModel waiveAmount = null;
                JSONObject dataRoot = referralJsonObject.optJSONObject("data");
                ArrayList<ReferralModel> referralList = null;
                BasicDataModel basicDataModel = null;
                BasicDataModel firstBonusModel = null;
                boolean firstBonusRecurrent = false;
                // All referral fields except the top-level code and share texts come from the data
                // object; without it, code, prices, bonus models and the referral list stay null.
                if (dataRoot != null) {
                    code = dataRoot.optString("code");
                    referralCodeOld = dataRoot.optString("codeOld");
                    JSONArray referrals = dataRoot.optJSONArray("referrals");
                    // The list is created whenever data exists, so a missing referrals array
                    // yields an empty list rather than null, which separates it from the no-data
                    // case.
                    referralList = new ArrayList<>();
                    if (referrals != null) {
                        for (int i = 0; i < referrals.length(); i++) {
                            JSONObject object = referrals.optJSONObject(i);
                            String phone = object.optString("accountNumber");
                            // Each referral's bonus is an int kilobyte amount, with a missing
                            // value becoming 0.
                            int bonus = object.optInt("bonusKb");
                            boolean added = object.optBoolean("bonusAdded");
                            boolean valid = object.optBoolean("valid");
                            Date subscribedDate =
                                    ApiParsers.parseDate(object.optString("addedDate"));
                            ReferralModel referralModel =
                                    new ReferralModel(phone, bonus, added, valid, subscribedDate);
                            referralList.add(referralModel);
                        }
                    }
                    // bonusKb is reused: it first builds basicDataModel, then is overwritten by
                    // firstBonus.bonusKb when firstBonus exists. For example, bonusKb 1024 with no
                    // firstBonus gives both models 1024 KB, while a firstBonus of 2048 gives the
                    // first-bonus model 2048 KB; basicDataModel must be built before the
                    // overwrite.
                    int bonusKb = dataRoot.optInt("bonusKb");
                    recurrent = dataRoot.optBoolean("bonusRecurrent");
                    waiveAmount =
                            ModelParser.parsePrice(dataRoot.optJSONObject("waiveAmount"));
                    // Price and waive amount go through the shared price parser, fed with the
                    // nested objects, which may be absent.
                    priceModel = ModelParser.parsePrice(dataRoot.optJSONObject("price"));
                    basicDataModel = new BasicDataModel(bonusKb, UnitType.kilobyte);
                    JSONObject firstBonus = dataRoot.optJSONObject("firstBonus");
                    if (firstBonus != null) {
                        bonusKb = firstBonus.optInt("bonusKb");
                        firstBonusRecurrent = firstBonus.optBoolean("bonusRecurrent");
                    }
                    // Always built from the current bonusKb, so it silently falls back to the main
                    // bonus amount when firstBonus is missing.
                    firstBonusModel = new BasicDataModel(bonusKb, UnitType.kilobyte);
                }
                //share
                JSONObject share = referralJsonObject.optJSONObject("share");
                ReferralDataModel.ShareDetails shareDetails = null;
                if (share != null) {
                    String facebookTitle = share.optString("facebook_title");
                    String facebookBody = share.optString("facebook_body");
                    String messageBody = share.optString("message_body");
                    String bannerTitle = share.optString("banner_title");
                    String bannerText = share.optString("banner_text");
                    String remindBody = share.optString("remind_body");
                    String permissionPopupTitle = share.optString("permission_popup_title");
                    String permissionPopupDescription = share.optString("permission_popup_description");

                    shareDetails = new ReferralDataModel.ShareDetails(facebookTitle, facebookBody,
                            messageBody, bannerTitle, bannerText, remindBody, permissionPopupTitle,
                            permissionPopupDescription);
                }

                // The referral model and the leader rating from the bonus breakup response are
                // joined into one combined model, which is why both sections above must finish
                // first.
                ReferralDataModel referralDataModel =
                        new ReferralDataModel(code1, code, priceModel, basicDataModel, recurrent, firstBonusModel, firstBonusRecurrent, referralList,
                                shareDetails, waiveAmount, referralCodeOld);
                ValraRixModel valraRixModel =
                        new ValraRixModel(referralDataModel, rating);

                dashboardData.mValraRixModel = valraRixModel;

                //PROFILE API
                JSONObject profileJsonObject =
                        new JSONObject(profileResponse.body().string());
                Logger.getLogger(TAG).log("userProfileDetailsGet:" + profileJsonObject.toString());

                // optNullableString is used for fields the model can hold as null, unlike the
                // plain optString calls elsewhere, which give empty strings.
                String firstName = ApiParsers.optNullableString(profileJsonObject,
                        "first_name");
                String middleName = ApiParsers.optNullableString(profileJsonObject,
                        "middle_name");
                String lastName = ApiParsers.optNullableString(profileJsonObject,
                        "last_name");
                String appPicture = ApiParsers.optNullableString(profileJsonObject,
                        "app_picture");
                String customerId = ApiParsers.optNullableString(profileJsonObject,
                        "customer_identifier");
                String dob = ApiParsers.optNullableString(profileJsonObject,
                        "dob");
                // Email
                JSONObject email =
                        profileJsonObject.optJSONObject("email");
                // The email model stays null when the profile has no email object.
                EmailModel emailModel = null;
                if (email != null) {
                    boolean canEdit = email.optBoolean("can_edit");
                    boolean visible = email.optBoolean("visible");
                    String status = email.optString("status");
                    String value = email.optString("value");
                    // Status is compared, ignoring case, with the enum constants' string forms; an
                    // empty or unmatched status leaves verification as none.
                    EmailVerification verification =
                            EmailVerification.none;
                    if (status != null) {
                        if (status.equalsIgnoreCase(EmailVerification.verification_done.toString())) {
                            verification = EmailVerification.verification_done;

                        } else if (status.equalsIgnoreCase(EmailVerification.verification_failed.toString())) {
                            verification = EmailVerification.verification_failed;

                        } else if (status.equalsIgnoreCase(EmailVerification.verification_pending.toString())) {
                            verification = EmailVerification.verification_pending;
                        }
                    }

                    String source = ApiParsers.optNullableString(email, "source");
                    emailModel = new EmailModel(canEdit, visible, value, verification, source);
                }

                // end email

                // billing address
                JSONObject addressJson =
                        profileJsonObject.optJSONObject("billing_address");
                // Address fields use optString, so missing parts become empty strings while the
                // address object itself stays null only when billing_address is absent.
                AddressModel address = null;
                if (addressJson != null) {
                    String street =
                            addressJson.optString("street_building_name");
                    String unitNo = addressJson.optString("unit_no");
                    String floorNo = addressJson.optString("floor_no");
                    String houseBlock = addressJson.optString("hse_blk_tower");
                    String postCode = addressJson.optString("zip_code");
                    String city = addressJson.optString("city");
                    String country = addressJson.optString("country");
                    String suburb = addressJson.optString("suburb");
                    String state = addressJson.optString("state");
                    String streetBuildingNumber =
                            addressJson.optString("street_building_number");
                    boolean canEdit = addressJson.optBoolean("can_edit");
                    boolean visible = addressJson.optBoolean("visible");

                    address =
                            new AddressModel(street, unitNo, floorNo, houseBlock, city, country, postCode, suburb, state, streetBuildingNumber, canEdit, visible);
                }
                //end Address

                //credit card
                JSONObject creditCardRoot =
                        profileJsonObject.optJSONObject("credit_card");
                CreditCardInfo creditCardInfo = null;
                if (creditCardRoot != null) {
                    boolean canEdit =
                            creditCardRoot.optBoolean("can_edit");
                    boolean visible = creditCardRoot.optBoolean("visible");
                    // The card type is derived from the paytype string through ApiParsers;
                    // last_four_digits defaults to an empty string when missing.
                    CreditCardType creditCardType =
                            ApiParsers.parseCreditCardType(creditCardRoot.optString("paytype"));
                    String last4Digits = creditCardRoot.optString("last_four_digits");
                    String bankName = ApiParsers.optNullableString(creditCardRoot,
                            "bank_name");
                    creditCardInfo = new CreditCardInfo(last4Digits, creditCardType, visible,
                            canEdit, bankName);
                }
                //credit card end

                //telco info start
                JSONObject telcoRoot =
                        profileJsonObject.optJSONObject("telco");
                if (telcoRoot != null) {
                    ApiParsers.optNullableString(telcoRoot, "name");
                    ApiParsers.optNullableString(telcoRoot, "contract_end_date");
                }
                //end telco info

                //boost rewards
                JSONObject rewardsObj =
                        profileJsonObject.optJSONObject("boost_rewards");
                // Rewards exist only when boost_rewards is present; purchase_allowed is read
                // through optFlag with false as the default.
                BoostRewards rewards = null;
                if (rewardsObj != null) {
                    boolean purchaseAllowed =
                            ModelParser.optFlag(rewardsObj, "purchase_allowed", false);
                    String buttonIconUrl = ApiParsers.optNullableString(rewardsObj, "button_icon_url");
                    rewards = new BoostRewards(purchaseAllowed, buttonIconUrl);
                }

                JSONObject lockdownJsonObject =
                        profileJsonObject.optJSONObject("lockdown");
                LockdownModel lockdownModel = null;
                if (lockdownJsonObject != null) {
                    // enabled is read as an int, so any positive number enables lockdown; for
                    // example 1 gives true, while 0 or a missing key gives false.
                    boolean enable = lockdownJsonObject.optInt("enabled") > 0;
                    String title =
                            lockdownJsonObject.optString("title");
                    String message = lockdownJsonObject.optString("message");
                    lockdownModel = new LockdownModel(enable, title, message);
                }

                JSONObject portInJsonObject =
                        profileJsonObject.optJSONObject("port_in");
                // Port-in stays false unless port_in exists and its visible flag is true.
                boolean portIn = false;
                if (portInJsonObject != null) {
                    portIn = portInJsonObject.optBoolean("visible");
                }

                JSONObject roaming =
                        profileJsonObject.optJSONObject("roaming");
                // The whole roaming object is parsed as a price, giving the roaming credit
                // balance.
                PriceModel roamingCreditBalance = null;
                if (roaming != null) {
                    roamingCreditBalance = ModelParser.parsePrice(roaming);
                }

                //Plan details
                String msisdn =
                        profileJsonObject.optString("service_instance_number");
                // isNull is true both for a JSON null and a missing key, so both give the fixed
                // fallback plan name; for example "plan_name": null yields the fallback, and any
                // string value is used as is.
                String planName = profileJsonObject.isNull("plan_name") ? "NonCircles"
                        : profileJsonObject.optString("plan_name",
                        "NonCircles");
                String terminationDateString =
                        ApiParsers.optNullableString(profileJsonObject, "termination_date");
                Date terminationDate = ApiParsers.parseDate(terminationDateString);

                JSONObject circlesSwitchRoot =
                        profileJsonObject.optJSONObject("circles_switch_details");
                CirclesSwitchModel circlesSwitch = null;
                if (circlesSwitchRoot != null) {
                    boolean upgradeBannerAvailable = circlesSwitchRoot.optBoolean("upgrade_banner_available");
                    // The banner deadline is read as a long in milliseconds and defaults to 0 when
                    // missing.
                    long upgradeBannerAvailableUntil = circlesSwitchRoot.optLong("upgrade_banner_available_until_ms");
                    boolean portInBannerAvailable = circlesSwitchRoot.optBoolean("port_in_banner_available");
                    boolean portInPending = circlesSwitchRoot.optBoolean("port_in_pending");

                    circlesSwitch = new CirclesSwitchModel(upgradeBannerAvailable, upgradeBannerAvailableUntil, portInBannerAvailable, portInPending);
                }

                Date suspensionEndDate = null;
                // The suspension end string is handed to parseDate, which decides the resulting
                // Date.
                String suspensionDate = profileJsonObject.optString("suspension_end_date");
                if(suspensionDate != null) {
                    suspensionEndDate =
                            ApiParsers.parseDate(suspensionDate);
                }

                JSONObject circlesZeroRoot =
                        profileJsonObject.optJSONObject("circles_zero_details");
                // The model is created whenever the details object exists; its text fields may
                // individually be null.
                CirclesZeroModel circlesZeroModel = null;
                if(circlesZeroRoot != null) {
                    boolean bannerAvailable = circlesZeroRoot.optBoolean("banner_available");
                    String title = ApiParsers.optNullableString(circlesZeroRoot, "banner_title");
                    String subTitle = ApiParsers.optNullableString(circlesZeroRoot, "banner_subtitle");
                    String button = ApiParsers.optNullableString(circlesZeroRoot, "banner_button");
                    String deeplink = ApiParsers.optNullableString(circlesZeroRoot, "banner_deeplink");

                    circlesZeroModel = new CirclesZeroModel(bannerAvailable, title, subTitle, button, deeplink);
                }

                JSONObject bannerJson = profileJsonObject.optJSONObject("banner");
                GameBannerModel bannerModel = null;

                if(bannerJson != null) {
                    String imageUrl = ApiParsers.optNullableString(bannerJson, "image_url");
                    String fullscreenImageUrl = ApiParsers.optNullableString(bannerJson, "fullscreen_image_url");
                    String deeplink = ApiParsers.optNullableString(bannerJson, "deeplink");
                    bannerModel = new GameBannerModel(imageUrl, deeplink, fullscreenImageUrl);
                }

                JSONObject accountAccessibilityJson = profileJsonObject.optJSONObject("account_accessibility");
                AccountAccessibilityModel accountAccessibilityModel = null;

                // An empty accessibility object is treated like a missing one; with a non-empty
                // object but empty or missing dialog_details, the model is still built with null
                // details and the restrict flag alone.
                if(accountAccessibilityJson!=null && accountAccessibilityJson.length() > 0){
                    boolean dialogRestrict = ModelParser.optFlag(accountAccessibilityJson, "dialog_restrict", false);
                    AccountAccessibilityDetails details = null;

                    JSONObject dialogDetails = accountAccessibilityJson.optJSONObject("dialog_details");
                    if(dialogDetails!=null && dialogDetails.length()>0){
                        String image = ApiParsers.optNullableString(dialogDetails, "image");
                        String title = ApiParsers.optNullableString(dialogDetails, "title");
                        String subTitle = ApiParsers.optNullableString(dialogDetails, "subtitle");
                        String buttonText = ApiParsers.optNullableString(dialogDetails, "button");
                        String deeplink = ApiParsers.optNullableString(dialogDetails, "deeplink");
                        details = new AccountAccessibilityDetails(image, title, subTitle, buttonText, deeplink);
                    }
                    accountAccessibilityModel = new AccountAccessibilityModel(dialogRestrict, details);
                }

                JSONObject roamingIDDRoot = profileJsonObject.optJSONObject("roaming_idd_details");
                RoamingIDDModel roamingIDDModel = null;
                // The roaming IDD model is built whenever its object exists, with text fields
                // allowed to be null.
                if(roamingIDDRoot!=null){
                    boolean available = roamingIDDRoot.optBoolean("available");
                    String title = ApiParsers.optNullableString(roamingIDDRoot, "title");
                    String subTitle = ApiParsers.optNullableString(roamingIDDRoot, "subtitle");
                    String button = ApiParsers.optNullableString(roamingIDDRoot, "button");
                    String deeplink = ApiParsers.optNullableString(roamingIDDRoot, "deeplink");

                    roamingIDDModel = new RoamingIDDModel(available, title, subTitle, button, deeplink);
                }

                String accountStatus = ApiParsers.optNullableString(profileJsonObject, "account_status");
                boolean isGoldenCircle = ModelParser.optFlag(profileJsonObject, "isGoldenCircle", false);
                String goldenCircleAddonId = ApiParsers.optNullableString(profileJsonObject, "goldenCircleAddonID");
                JSONObject goldenCircleDetailsJson = profileJsonObject.optJSONObject("goldenCircleDetails");
                GoldenCircleModel goldenCircleDetails = null;

                // Golden circle details are built only when their object exists, with subscribed
                // defaulting to false and the expiry parsed into a Date.
                if(goldenCircleDetailsJson!=null){
                    String durationString = ApiParsers.optNullableString(goldenCircleDetailsJson, "durationString");
                    String addonId = ApiParsers.optNullableString(goldenCircleDetailsJson, "addonID");
                    boolean subscribed = ModelParser.optFlag(goldenCircleDetailsJson, "subscribed", false);

                    String expiry = ApiParsers.optNullableString(goldenCircleDetailsJson, "expiry");
                    Date expiryDate = ApiParsers.parseDate(expiry);

                    goldenCircleDetails = new GoldenCircleModel(expiryDate, subscribed, addonId, durationString);

                }

                // Arguments are positional and many share a type, so their order must match the
                // UserProfileModel constructor exactly; a swapped pair of strings or flags would
                // compile without any error.
                UserProfileModel profileModel = new UserProfileModel(firstName, middleName,
                        lastName, emailModel, address, creditCardInfo, lockdownModel, portIn,
                        roamingCreditBalance, msisdn, planName, terminationDate, circlesSwitch,
                        rewards, suspensionEndDate, circlesZeroModel, accountAccessibilityModel,
                        roamingIDDModel,accountStatus, bannerModel, goldenCircleDetails, customerId, dob, appPicture);

                dashboardData.mProfileModel = profileModel;

                // Parse userPlan details
                JSONObject userPlanObj = new JSONObject(planResponse.body().string());
                Logger.getLogger(TAG).log("userPlanDetailsGet:" + userPlanObj.toString());
                UserPlanParser userPlanParser = new UserPlanParser(userPlanObj);
                dashboardData.mPlanModel = userPlanParser.userPlan;

                // Success is reported only after every required body has parsed, so the presenter
                // never sees a partly filled model through this call.
                presenter.onDashboardLoaded(ApiResult.SUCCESS, dashboardData);
            } else {
                // A missing or unsuccessful required response is reported through fromApiException
                // with null, the same result used for parse exceptions and stream errors.
                presenter.onDashboardLoaded(ApiResult.fromApiException(null), null);
            }

        } catch (Exception e) {
            // Only the exception text is logged; the presenter gets a generic failure and no data,
            // whatever part of parsing threw.
            Logger.getLogger(TAG).log(ViewUtils.appendMessage(e, new StringBuilder("RX Exception: ")));
            ApiResult apiResult = ApiResult.fromApiException(null);
            presenter.onDashboardLoaded(apiResult, null);
        }
    }

    /**
     * Called when the upstream stream fails before delivering a map; only the message is logged,
     * and the presenter receives the same failure result as a failed onNext.
     */
    @Override
    public void onError(Throwable e) {
        Logger.getLogger(TAG).log("RX Dashboard" + e.getMessage());
        presenter.onDashboardLoaded(ApiResult.fromApiException(null), null);
    }

    /**
     * Nothing happens on completion, because every outcome has already been reported from onNext
     * or onError.
     */
    @Override
    public void onComplete() {
    }
}
