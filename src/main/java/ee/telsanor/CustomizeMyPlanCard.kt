/*
 * A dashboard card built from the summary header of the response's customize-plan section. The
 * click listener passed to the base class records a click-stream event. For deep-link actions it
 * also hands the link and header text to the EventHandler. bindData swaps in fresh card data from
 * a new DashboardResponse and rebinds the holder.
 */
package ee.telsanor

import android.content.Context
import app.dashboard.cards3.BaseDashboardCard
import app.instrumentation.ClickStreamTracker
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.DashboardResponse
import com.alsabex.selfcare.data.model.BaseDataModel
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.dashboard.base.data.BaseCardTextField
import com.alsabex.selfcare.ui.dashboard.base.data.CardAction
import app.core.CardActionMapper
import dashboard.ActionCardData
import app.events2.EventHandler

class CustomizeMyPlanCard(
    context: Context,
    dataResponse: DashboardResponse,
    deepLinkCallback: EventHandler
) : BaseDashboardCard(context, object : BaseDashboardCard.OnCardClickListener {

    override fun onCardClick(data: ActionCardData) {
        ClickStreamTracker.send(
            "d4a6bd18-6e7a-4bcd-bd73-09cd82ff7122",
            ViewIdentifierType.uuid,
            null,
            UserAction.click,
            listOf<String>("8142451b-9efc-4507-880f-e598917dde29"),
            null,
        )
        val action = data.action
        // Other action types are only tracked. The link is null when deepLinkInfo is absent and is
        // passed on as is.
        if (action.type == CardAction.Type.DEEP_LINK) {
            val deepLinkInfo = action.deepLinkInfo
            val link = deepLinkInfo?.link
            deepLinkCallback.handleEvent(link, data.header.text)
        }
    }

}) {

    override var cardData: ActionCardData = toCardData(dataResponse)
    private val cardContext: Context = context

    private fun toCardData(response: DashboardResponse): ActionCardData {
        // A null at customizePlan, summary or header yields an empty text field and a default
        // CardAction, so this always returns card data.
        return response.customizePlan?.summary?.header?.let {
            ActionCardData(
                BaseCardTextField(it.value, it.meta?.color, it.labels),
                CardActionMapper().toCardAction(it.action)
            )
        } ?: ActionCardData(BaseCardTextField(), CardAction())
    }

    override fun bindData(model: BaseDataModel) {
        // Models of any other type are ignored, and the previous card data stays.
        if (model is DashboardResponse) {
            cardData = toCardData(model)
            bindHolder(holder)
        }
    }

    override fun onActionClicked() {

    }

    override val fallbackTitle: String get() {
        return cardContext.resources.getString(R.string.customize_my_plan_card_title)
    }

}
