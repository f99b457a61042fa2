/*
 * Shows a fixed list of tutorial cards in a RecyclerView, all with one card layout.
 * onCreateViewHolder inflates that layout into a TutorialCardViewHolder, and onBindViewHolder
 * fills its title, message and image. getCard gives TutorialScrollListener bounds-checked access
 * to the same list.
 */
package app.tutorial2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model2.TutorialCard
import com.alsabex.selfcare.id.R
import images.ImageLoader

class TutorialCardAdapter(
    private val cards: List<TutorialCard>
) : RecyclerView.Adapter<TutorialCardViewHolder>() {

    override fun getItemCount() = cards.size

    /**
     * Any index outside 0 until size, such as -1, gives null instead of throwing.
     */
    fun getCard(position: Int): TutorialCard? {
        return if (position >= 0 && position < cards.size) {
            cards[position]
        } else null
    }

    override fun onBindViewHolder(holder: TutorialCardViewHolder, position: Int) {
        val card = cards[position]

        holder.run {
            title.text = card.title
            message.run {
                // A blank or null message hides the view with INVISIBLE, so it keeps its space and
                // cards stay the same height. The text is set only on the visible branch, so a
                // recycled holder keeps its old, hidden text.
                visibility = if (card.message.isNullOrBlank()) View.INVISIBLE
                else {
                    holder.message.text = card.message
                    View.VISIBLE
                }
            }
            // The placeholder shows while the card image loads.
            ImageLoader.with(image).load(card.image.url)
                .placeholder(R.drawable.ic_event_placeholder)
                .into(image)
        }
    }

    /**
     * viewType is ignored because every card uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TutorialCardViewHolder {
        val layout =
            R.layout.dialog_sphere_tutorial_card
        val inflater = LayoutInflater.from(parent.context)
        return TutorialCardViewHolder(
            inflater.inflate(layout, parent, false)
        )
    }
}
