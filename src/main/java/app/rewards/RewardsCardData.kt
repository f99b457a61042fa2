/*
 * Dashboard card for rewards. It is typed as a loyalty card and shown only when a rewards summary
 * is present.
 */
package app.rewards

import app.observers3.CardItem
import com.alsabex.selfcare.dashboard.telco.view.cards.CardType
import com.alsabex.selfcare.v2.badges.model.RewardsSummary

data class RewardsCardData(
    val content: RewardsSummary?
) : CardItem {

    override fun isVisible(): Boolean {
        return content != null
    }

    override val type: CardType get() = CardType.LOYALTY
}
