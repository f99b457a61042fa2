package referral

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cards.CardsPresenter

/**
 * The cards of the referral screen (the referral card, 2, and the bonus card, 3) in its card list.
 * The dashboard reports how far each of the two cards is from the top of the list; the list is then
 * rebound with those offsets.
 */
class ReferralCardsPresenter(val binding: Binding, var cardItems: List<View>) : CardsPresenter() {

    var valraRixOffset = 0
    var bonusCardOffset = 0

    /** The offsets the cards are bound with, as last reported. */
    val cardConfig: CardConfig
        get() = CardConfig(valraRixOffset, bonusCardOffset)

    class Binding(val cardList: RecyclerView)

    data class CardConfig(val valraRixOffset: Int, val bonusCardOffset: Int)

    inner class CardsAdapter(private val items: List<View>, val config: CardConfig) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int = items.size

        override fun getItemViewType(position: Int): Int = position

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val card = items[viewType]
            (card.parent as? ViewGroup)?.removeView(card)
            return object : RecyclerView.ViewHolder(card) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        }
    }
}
