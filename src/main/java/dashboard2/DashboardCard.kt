/*
 * Builds a dashboard card from a DashboardResponse, taking its text, color, labels and action from
 * the header in the summary of ralneNor. If any of those links is null, the card gets an empty
 * ActionCardData instead. A tap reaches the click listener handed to the base class, which opens a
 * link only when the action type is DEEP_LINK. bindData repeats the same mapping for a fresh
 * response and then rebinds the holder.
 */
package dashboard2

import android.content.Context
import app.callback2.SphereActionListener
import app.dashboard.cards3.BaseDashboardCard
import com.alsabex.selfcare.data.model.BaseDataModel
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.DashboardResponse
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.dashboard.base.data.BaseCardTextField
import com.alsabex.selfcare.ui.dashboard.base.data.CardAction
import app.core.CardActionMapper
import dashboard.ActionCardData
import app.events2.EventHandler

class DashboardCard(context: Context, dataResponse: DashboardResponse, deepLinkCallback: EventHandler,
                    dashboardInstrumentation: SphereActionListener):
        BaseDashboardCard(context, object: BaseDashboardCard.OnCardClickListener{
            override fun onCardClick(data: ActionCardData) {
                // Other action types do nothing on tap; if deepLinkInfo is null, a null link is
                // still passed along with the header text.
                if (data.action.type == CardAction.Type.DEEP_LINK) {
                    deepLinkCallback.openDeepLink(data.action.deepLinkInfo?.link, data.header.text)
                }
            }
        }) {

    private val context = context

    // Same mapping as in bindData; a null ralneNor, summary or header leaves a card with empty
    // text and a default CardAction.
    override var cardData: ActionCardData =
            dataResponse.ralneNor
                    ?.let { info ->
                        info.summary?.header?.let { headerInfo ->
                            ActionCardData(BaseCardTextField(headerInfo.value, headerInfo.meta?.color,
                                    headerInfo.labels), CardActionMapper().toCardAction(headerInfo.action))
                        }
                    } ?: ActionCardData(BaseCardTextField(), CardAction())

    private val instrumentation = dashboardInstrumentation
    // Read from resources each time it is accessed, so it follows the current configuration.
    override val fallbackTitle: String
        get() = context.resources.getString(R.string.secondary_sim_title)

    override fun onActionClicked() {
        instrumentation.onContinue()
    }

    override fun bindData(data: BaseDataModel) {
        // Data of any other type is ignored, so the previous card data and view stay as they were.
        if (data is DashboardResponse) {
            cardData = data.ralneNor?.let { info ->
                info.summary?.header?.let { headerInfo ->
                    ActionCardData(BaseCardTextField(headerInfo.value, headerInfo.meta?.color,
                            headerInfo.labels), CardActionMapper().toCardAction(headerInfo.action))
                }
            } ?: ActionCardData(BaseCardTextField(), CardAction())
            // Must come after the assignment so the holder shows the new cardData.
            bindHolder(holder)
        }
    }
}
