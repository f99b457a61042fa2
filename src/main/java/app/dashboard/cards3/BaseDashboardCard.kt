/*
 * Base for clickable dashboard cards that take their title, title color and label flag from the
 * header of an ActionCardData that each subclass supplies. A tap arrives through toggle, which
 * first runs the subclass's onActionClicked and then passes the same card data to the optional
 * listener.
 */
package app.dashboard.cards3

import android.content.Context
import android.view.View
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.dashboard.BaseCardView
import dashboard.ActionCardData

abstract class BaseDashboardCard(
    context: Context,
    private val cardClickListener: OnCardClickListener?
) : BaseCardView(context) {

    override fun hasAction(): Boolean = true

    override fun getActionIconRes(): Int = R.drawable.ic_next_gray

    override fun getViewType(): Int {
        return 0
    }

    override fun addContentView(view: View) {
    }

    override fun bindHolder(holder: BaseCardView.CardViewHolder?) {
        val data = cardData.header
        // The header color string is parsed, and the circlesText_01 color resource is used when it
        // cannot be parsed.
        holder?.titleView?.setTextColor(data.color.parseColorOrDefault(R.color.circlesText_01))
    }

    override fun getTitle(): String {
        // A header with no text falls back to the subclass's fallbackTitle.
        return cardData.header.text ?: fallbackTitle
    }

    override fun showsLabel(): Boolean {
        // Null tags count as having no label, so only a "new-offer" tag turns the label on.
        return cardData.header.tags?.contains("new-offer") ?: false
    }

    /**
     * The expanded flag is ignored, and every toggle is treated as a click.
     */
    override fun toggle(expanded: Boolean) {
        onActionClicked()
        cardClickListener?.onCardClick(cardData)
    }

    interface OnCardClickListener {
        fun onCardClick(data: ActionCardData)
    }

    abstract fun onActionClicked()
    abstract val cardData: ActionCardData
    abstract val fallbackTitle: String
}
