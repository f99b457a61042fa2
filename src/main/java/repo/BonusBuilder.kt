package repo

import app.mapping2.BonusResponseParser
import com.alsabex.selfcare.data.model.BonusScreenDataModel
import io.reactivex.functions.Function5
import io.reactivex.functions.Function6
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Builds the bonus screen from its zipped responses: the available (surprise) bonuses, data usage
 * from the plan usage, the bonus banner, the bonus history with its leader rating, and the partner
 * subscriptions. The six-source form also receives the availed bonuses, which the screen does not
 * read.
 */
class BonusBuilder(private val parser: BonusResponseParser) :
    Function5<Response<ResponseBody>, Response<ResponseBody>, Response<ResponseBody>, Response<ResponseBody>, Response<ResponseBody>, BonusScreenDataModel>,
    Function6<Response<ResponseBody>, Response<ResponseBody>, Response<ResponseBody>, Response<ResponseBody>, Response<ResponseBody>, Response<ResponseBody>, BonusScreenDataModel> {

    override fun apply(
        bonuses: Response<ResponseBody>, planUsage: Response<ResponseBody>, referral: Response<ResponseBody>,
        history: Response<ResponseBody>, partners: Response<ResponseBody>
    ): BonusScreenDataModel {
        val (historyList, rating) = parser.parseBonusHistory(history)
        return BonusScreenDataModel(
            null, parser.parseDataUsage(planUsage), historyList, rating,
            parser.parseAvailableBonuses(bonuses), parser.parseBonusBanner(referral), parser.parsePartnerSubscriptions(partners)
        )
    }

    override fun apply(
        bonuses: Response<ResponseBody>, availedBonuses: Response<ResponseBody>, planUsage: Response<ResponseBody>,
        referral: Response<ResponseBody>, history: Response<ResponseBody>, partners: Response<ResponseBody>
    ): BonusScreenDataModel = apply(bonuses, planUsage, referral, history, partners)
}
