/*
 * Dashboard card item of type GRACE_TIP that counts as visible only when its grace card and that
 * card's summary are both non-null.
 */
package app.grace

import app.observers3.CardItem
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.grace.GraceCard
import com.alsabex.selfcare.dashboard.telco.view.cards.CardType

class GraceTipData(val graceCard: GraceCard?) : CardItem {
    override val type: CardType
        get() = CardType.GRACE_TIP

    override fun isVisible(): Boolean = graceCard?.summary != null
}
