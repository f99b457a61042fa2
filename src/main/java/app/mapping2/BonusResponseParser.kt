/*
 * Turns bonus-related HTTP responses into account models, and sends one bonus request. Each parse
 * method reads the body as a string once. A null or empty body gives back null, an empty list or
 * an empty pair. Otherwise the body becomes a JSONObject whose fields are read with opt* lookups,
 * so missing keys take defaults, but malformed JSON still throws JSONException. Reading an OkHttp
 * body consumes it, so a response can go to only one of these methods. Date and unit strings go
 * through ApiParsers helpers, and the methods share no state.
 */
package app.mapping2

import android.text.TextUtils
import api.service.AccountService
import api.service.BonusApi
import app.http.request.ApiParsers
import app.parser.AvailableBonusesResponse
import app.parser.UsageResponse
import app.prefs.AppConfig
import com.alsabex.api.model.account.AvailableBonusModel
import com.alsabex.api.model.account.BasicDataModel
import com.alsabex.api.model.account.BonusBannerModel
import com.alsabex.api.model.account.BonusDataModel
import com.alsabex.api.model.account.BonusHistoryModel
import com.alsabex.api.model.account.BonusType
import com.alsabex.api.model.account.DataUsageModel
import com.alsabex.api.model.account.LeaderScoreRating
import com.alsabex.api.model.account.PartnerBonusModel
import com.alsabex.api.model.account.PartnerCurrentCycleModel
import com.alsabex.api.model.account.PartnerSubscriptionModel
import com.alsabex.api.model.account.PartnerTotalBonusModel
import com.alsabex.api.model.account.UnitType
import discover.network.DiscoverApi
import io.reactivex.Single
import java.io.IOException
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

/**
 * Of the four services held as public properties, only bonusApi is called by the methods in this
 * class.
 */
class BonusResponseParser(
    val bonusApi: BonusApi,
    val accountApiV4: AccountService,
    val feedApi: DiscoverApi,
    val credentialsPreferences: AppConfig
) {

    /**
     * Sends the use request for bonusId, then maps the reply with ResponseMapper2.BOOLEAN_RESPONSE
     * and then with ApiResponseMapper2.codeMapper; the cast gives the chain its Single<Int> type.
     */
    fun countBonuses(bonusId: String): Single<Int> {
        return bonusApi.useBonus(bonusId).map(ResponseMapper2.BOOLEAN_RESPONSE).map(ApiResponseMapper2.codeMapper) as Single<Int>
    }

    @Throws(IOException::class, JSONException::class)
    fun parseDataUsage (response: Response<ResponseBody>): DataUsageModel? {

        // The return inside let exits the whole method; a null or empty body falls through to
        // null.
        response.body()?.string()?.let {
            if (!it.isEmpty()) {
                val json = JSONObject(it)
                return UsageResponse(json).data
            }
        }
        return null
    }

    @Throws(IOException::class, JSONException::class)
    fun parseAvailableBonuses(response: Response<ResponseBody>): List<AvailableBonusModel> {

        // Only the birthdayBonuses list of the parsed response is returned; a null or empty body
        // gives an empty list.
        response.body()?.string()?.let {
            if (!it.isEmpty()) {
                val json = JSONObject(it)
                return AvailableBonusesResponse(json).birthdayBonuses
            }
        }
        return emptyList()
    }

    @Throws(IOException::class, JSONException::class)
    fun parseBonusBanner(response: Response<ResponseBody>): BonusBannerModel? {
        // Stays null unless every check passes: bonus_banner_data is present, joined_date parses,
        // earned_data is present and its value is above zero.
        var bonusBannerModel: BonusBannerModel? = null
        val json = response.body()?.string()
        if (json != null && !json.isEmpty()) {
            val bannerJson = JSONObject(json).optJSONObject("bonus_banner_data")
            if (bannerJson != null) {
                val bonusJson = bannerJson.optJSONObject("earned_data")
                val categoryStartDate = ApiParsers.parseDate(bannerJson.optString("joined_date"))
                if (categoryStartDate != null && bonusJson != null) {
                    // A missing value defaults to 0.0 and so fails the greater-than-zero test.
                    val value = bonusJson.optDouble("value", 0.0)
                    if (value > 0) {

                        // The bonus date is passed as an empty string.
                        val date = ""
                        val category = bonusJson.optString("type")
                        val unitType = ApiParsers.parseUnitType(bonusJson.optString("unit"))
                        val type = ApiParsers.parseUsageType(category)

                        // The joined date serves as the start date of both models, and value is
                        // truncated: 2.9 becomes 2, and 0.4 passes the check but becomes 0.
                        val bonusModel = BonusDataModel(categoryStartDate, date, value.toInt(), type, null, unitType, null)
                        bonusBannerModel = BonusBannerModel(categoryStartDate, bonusModel)
                    }
                }
            }
        }
        return bonusBannerModel
    }

    /**
     * Returns the history entries paired with the rating; a null or empty body gives an empty list
     * and a null rating, and a missing history or rating object leaves only its own half empty.
     */
    @Throws(IOException::class, JSONException::class)
    fun parseBonusHistory(response: Response<ResponseBody>): Pair<List<BonusHistoryModel>, LeaderScoreRating?> {
        val models = mutableListOf<BonusHistoryModel>()
        var result: LeaderScoreRating? = null
        val json = response.body()?.string()
        if (json != null && !json.isEmpty()) {
            val responseObject = JSONObject(json)
            var listObject: JSONArray? = null

            val bonusHistoryResult = responseObject.optJSONObject("history")
            if (bonusHistoryResult != null) {
                listObject = bonusHistoryResult.optJSONArray("list")
            }

            val ratingObject = responseObject.optJSONObject("rating")
            if (ratingObject != null) {
                // optDouble without a default gives NaN when dataGb is missing.
                val dataTotal = ratingObject.optDouble("dataGb")
                val rating = ratingObject.optJSONObject("rating")
                // When the nested rating object is absent, each of these fields falls back to 0,
                // 0.0 or false.
                val count = rating?.optInt("count") ?: 0
                val position = rating?.optInt("position") ?: 0
                val need = rating?.optDouble("needToReachGb") ?: 0.0
                val isGoldenTickets = rating?.optBoolean("goldenTickets") ?: false
                val goldenTicketsCount = rating?.optInt("goldenTicketsCount") ?: 0
                val goldenTicketsPosition = rating?.optInt("goldenTicketsPosition") ?: 0
                result = LeaderScoreRating(dataTotal, count, position, need, isGoldenTickets, goldenTicketsCount, goldenTicketsPosition)
            }

            if (listObject != null) {
                for (i in 0 until listObject.length()) {
                    // Elements that are not JSON objects give null here and are skipped below.
                    val obj = listObject.optJSONObject(i)
                    // This lambda parameter shadows the outer json string within the block.
                    val model = obj?.let { json ->
                        val id = json.optString("id")
                        val productType = json.optString("product_type")
                        // optInt gives 0 when product_kb is missing.
                        val productKb = json.optInt("product_kb")

                        val endDate = ApiParsers.parseDate(json.optString("valid_until"))
                        val claimedDate = ApiParsers.parseDate(json.optString("added_date"))
                        // Matching is exact but ignores case: "PROMO_GRAB" gives promo_grab, while
                        // an empty string or an unlisted value such as "promo_grab_x" stays other.
                        var type = BonusType.other
                        if (!TextUtils.isEmpty(productType)) {
                            if (productType.equals("birthday", true)) {
                                type = BonusType.birthday
                            } else if (productType.equals("referral", true)) {
                                type = BonusType.referral
                            } else if (productType.equals("loyalty", true)) {
                                type = BonusType.loyalty
                            } else if (productType.equals("promo", true)) {
                                type = BonusType.promo
                            } else if (productType.equals("promo_national_day", true)) {
                                type = BonusType.promo_national_day
                            } else if (productType.equals("promo_zalora", true)) {
                                type = BonusType.promo_zalora
                            } else if (productType.equals("promo_grab", true)) {
                                type = BonusType.promo_grab
                            } else if (productType.equals("promo_grab_rewards", true)) {
                                type = BonusType.promo_grab_rewards
                            } else if (productType.equals("promo_nrod", true)) {
                                type = BonusType.promo_nrod
                            } else if (productType.equals("promo_lazada", true)) {
                                type = BonusType.promo_lazada
                            } else if (productType.equals("surprise", true)) {
                                type = BonusType.surprise
                            } else if (productType.equals("selfcare_install", true)) {
                                type = BonusType.selfcare_install
                            } else if (productType.equals("gentwo_install", true)) {
                                type = BonusType.gentwo_install
                            } else if (productType.equals("portin", true)) {
                                type = BonusType.portin
                            } else if (productType.equals("promo_contract_buster", true)) {
                                type = BonusType.promo_contract_buster
                            } else if (productType.equals("promo_gumtree", true)) {
                                type = BonusType.promo_gumtree
                            } else if (productType.equals("promo_new_year", true)) {
                                type = BonusType.promo_new_year
                            }
                        }
                        // Missing string fields come back from optString as empty strings, not
                        // null.
                        val metadata1 = json.optString("metadata1")
                        val metadata2 = json.optString("metadata2")
                        val metadata3 = json.optString("metadata3")
                        val metadata4 = json.optString("metadata4")
                        val metadata5 = json.optString("metadata5")
                        val title = json.optString("title")
                        val imageId = json.optString("imageId")

                        // product_kb is always wrapped with UnitType.kilobyte.
                        BonusHistoryModel(id, type, BasicDataModel(productKb, UnitType.kilobyte), claimedDate, endDate, false, metadata1, metadata2, metadata3, metadata4, metadata5, title, imageId)
                    }
                    if (model != null) {
                        models.add(model)
                    }
                }
            }
        }
        return Pair(models, result)
    }

    /**
     * Builds one subscription per JSON object in the result array, in array order; a null or empty
     * body or a missing result array gives an empty list.
     */
    @Throws(IOException::class, JSONException::class)
    fun parsePartnerSubscriptions(response: Response<ResponseBody>): List<PartnerSubscriptionModel> {
        val subscriptionList = mutableListOf<PartnerSubscriptionModel>()
        val json = response.body()?.string()
        if (json != null && !json.isEmpty()) {
            val responseObject = JSONObject(json)
            val resultArray = responseObject.optJSONArray("result")
            if (resultArray != null) {
                for (i in 0 until resultArray.length()) {
                    val item = resultArray.optJSONObject(i)
                    // Non-object array entries are skipped.
                    if (item != null) {
                        val subscribed = item.optBoolean("subscribed")
                        val partnerId = ApiParsers.optNullableString(item, "partner_id")
                        val name = ApiParsers.optNullableString(item, "name")
                        val title = ApiParsers.optNullableString(item, "title")
                        val subTitle = ApiParsers.optNullableString(item, "sub_title")
                        val description = ApiParsers.optNullableString(item, "description")
                        val disclaimer = ApiParsers.optNullableString(item, "disclaimer")
                        val deeplinksJson = item.optJSONObject("deeplink")
                        // Deeplinks exist only when a deeplink object is present; inside it, each
                        // platform's link pair is null when that platform key is missing.
                        val deeplinks = deeplinksJson?.let {
                            val androidJson = deeplinksJson.optJSONObject("android")
                            val android = androidJson?.let {
                                val appLink = ApiParsers.optNullableString(androidJson, "app_link")
                                val storeLink = ApiParsers.optNullableString(androidJson, "store_link")
                                PartnerSubscriptionModel.Deeplink(appLink, storeLink)
                            }
                            val iOSJson = deeplinksJson.optJSONObject("ios")
                            val iOS = iOSJson?.let {
                                val appLink = ApiParsers.optNullableString(iOSJson, "app_link")
                                val storeLink = ApiParsers.optNullableString(iOSJson, "store_link")
                                PartnerSubscriptionModel.Deeplink(appLink, storeLink)
                            }
                            PartnerSubscriptionModel.Deeplinks(android, iOS)
                        }
                        val buttonTitle = ApiParsers.optNullableString(item, "button_title")
                        // Dates are read with optString, so a missing key hands an empty string to
                        // ApiParsers.parseDate.
                        val lastUpdated = ApiParsers.parseDate(item.optString("last_updated"))
                        val currentCycleJson = item.optJSONObject("current_cycle")
                        val currentCycle = currentCycleJson?.let {
                            // A missing balance or cap defaults to 0.0.
                            val pointsBalance = currentCycleJson.optDouble("points_balance", 0.0)
                            val pointsCap = currentCycleJson.optDouble("points_cap", 0.0)
                            // The cycle unit is read with optNullableString, while the bonus and
                            // total-bonus units use optString.
                            val unit = ApiParsers.parseUnitType(ApiParsers.optNullableString(currentCycleJson, "unit"))
                            val pointsRedeemed = currentCycleJson.optBoolean("points_redeemed")
                            val cycleTitle = ApiParsers.optNullableString(currentCycleJson, "title")
                            val cycleDescription = ApiParsers.optNullableString(currentCycleJson, "description")
                            val startDate = ApiParsers.parseDate(currentCycleJson.optString("start_date"))
                            val endDate = ApiParsers.parseDate(currentCycleJson.optString("end_date"))
                            val cycleDisclaimer = ApiParsers.optNullableString(currentCycleJson, "disclaimer")
                            val bonusJson = currentCycleJson.optJSONObject("bonus_data")
                            // Without a bonus_data object the cycle's bonus is null.
                            val bonus = bonusJson?.let {
                                val value = bonusJson.optDouble("value", 0.0)
                                val unitType = ApiParsers.parseUnitType(bonusJson.optString("unit"))
                                val date = ApiParsers.parseDate(bonusJson.optString("date"))
                                PartnerBonusModel(value, unitType, date)
                            }
                            PartnerCurrentCycleModel(pointsBalance, pointsCap, unit, pointsRedeemed, cycleTitle, cycleDescription, startDate, endDate, cycleDisclaimer, bonus)
                        }
                        val totalBonusJson = item.optJSONObject("total_bonus_data")
                        // Without total_bonus_data the total bonus is null; a missing value
                        // defaults to 0.0.
                        val totalBonus = totalBonusJson?.let {
                            val value = totalBonusJson.optDouble("value", 0.0)
                            val unit = ApiParsers.parseUnitType(totalBonusJson.optString("unit"))
                            PartnerTotalBonusModel(value, unit)
                        }
                        val model = PartnerSubscriptionModel(
                            subscribed,
                            partnerId,
                            name,
                            title,
                            subTitle,
                            description,
                            disclaimer,
                            deeplinks,
                            buttonTitle,
                            lastUpdated,
                            currentCycle,
                            totalBonus
                        )
                        subscriptionList.add(model)
                    }
                }
            }
        }
        return subscriptionList
    }
}
