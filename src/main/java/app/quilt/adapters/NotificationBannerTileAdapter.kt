/*
 * Shows a ColourCard as a notification banner. The layout's root MaterialCardView holds one
 * description TextView, and bindItem fills in its text and sets the card's background from the
 * card's data.
 */
package app.quilt.adapters

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui.binding.CardTextCardBinding
import com.alsabex.selfcare.id.R
import com.google.android.material.card.MaterialCardView
import quilt2.QuiltDataSource
import app.recycler2.BindingItemAdapter
import app.recycler2.ItemViewHolder
import app.recycler2.ItemViewHolder.BindingViewHolder
import app.tile.ColourCard

class NotificationBannerTileAdapter(private val eventHandler: QuiltDataSource) : BindingItemAdapter() {
    override fun getLayoutId() = R.layout.layout_quilt_component_tile_notification_banner
    override fun createBinding(v: View): ViewBinding {
        val text = ViewBindings.findChildViewById<TextView>(v, R.id.description)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.description))
        val cardView = v as MaterialCardView
        // The root card is passed as both the first and the third argument of CardTextCardBinding,
        // with the description view between them.
        return CardTextCardBinding(cardView, text, cardView)
    }
    override fun isForItem(o: Any) = o is ColourCard
    override fun bindItem(holder: ItemViewHolder, item: Any, position: Int) {
        val vh = holder as BindingViewHolder
        val card = item as ColourCard
        // When data is null nothing is set, so a recycled view keeps the previous banner's text
        // and colour.
        card.data?.let { data ->
            val binding = vh.binding as CardTextCardBinding
            binding.textView38.text = data.description
            // Color.parseColor throws IllegalArgumentException for a malformed or unknown colour,
            // so data.cardBackgroundColor must be a valid colour string.
            binding.cardView.setCardBackgroundColor(Color.parseColor(data.cardBackgroundColor))
        }
    }

}
