package mapping

import app.boost.BoostCardData
import app.boost.BoostListItem
import app.boost.HistoryItem
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.DashboardResponse

/**
 * Turns the dashboard response's boost section into what the boost card shows. A missing section
 * gives empty lists and no texts; missing texts of a boost or purchase become empty strings.
 */
class BoostResponseMapper {

    fun mapBoostResponse(response: DashboardResponse?): BoostCardData {
        val boost = response?.boost
        val header = boost?.summary?.header
        val boosts = boost?.summary?.boosts.orEmpty().map {
            BoostListItem(
                it.imageUrl.orEmpty(),
                it.price.orEmpty(),
                it.subtitle.orEmpty(),
                it.popupSubtitle.orEmpty(),
                it.popupFooter.orEmpty(),
                it.description.orEmpty(),
                it.popupDescription.orEmpty(),
                it.id.orEmpty(),
                it.title.orEmpty(),
                it.type.orEmpty(),
                it.isEnabled ?: false,
                it.popupTitle.orEmpty(),
                it.orderId ?: 0,
                it.action
            )
        }
        val history = boost?.details?.history.orEmpty().map {
            HistoryItem(it.date ?: 0L, it.price.orEmpty(), it.subtitle.orEmpty(), it.title.orEmpty())
        }
        return BoostCardData(
            boosts,
            history,
            header?.labels,
            header?.title,
            boost?.details?.autoBoostDisclaimerText,
            header?.meta?.color,
            header?.meta?.bg_color,
            null
        )
    }
}
