/*
 * Wraps an optional plan renewal; the card shows only when it has a summary.
 */
package app.dashboard.cards2

import app.observers3.CardItem
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.planrenewal.PlanRenewal
import com.alsabex.selfcare.dashboard.telco.view.cards.CardType

/**
 * As a plain class it compares by reference.
 */
class PlanRenewalCardData (val planRenewal: PlanRenewal?) : CardItem {
    
    override fun isVisible() = planRenewal?.summary != null
    override val type get() = CardType.PLAN_RENEWAL
    
}
