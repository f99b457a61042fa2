/*
 * Wraps an optional change plan response as a dashboard card item, visible only when its summary
 * title is present.
 */
package app.dashboard.cards

import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.ChangePlan
import com.alsabex.selfcare.dashboard.telco.view.cards.CardType
import app.observers3.CardItem

class ChangePlanCardData(val changePlan: ChangePlan?) : CardItem {
    override fun isVisible() = changePlan?.changePlanSummary?.title != null
    override val type get() = CardType.CHANGE_PLAN
}
