/*
 * Renders one of two item kinds, chosen by the variant given at construction. Variant 0 shows a
 * DualButtonCard as a coloured card with a title, a description and up to two buttons, each with
 * optional text and icon. Any other variant shows a FenroVikBaseBlock as a vertical nested list of
 * its components. Layout choice, binding creation, item matching and binding all switch on the
 * same variant, so each branch's layout, binding type and item type must match. Button clicks and
 * the nested list's adapters both send actions to the shared eventHandler.
 */
package app.quilt.adapters

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui.binding.CardsTextImagesBinding
import app.ui.binding.ConstraintRecyclerBinding
import components.FenroVikBaseBlock
import com.alsabex.selfcare.id.R
import com.google.android.material.card.MaterialCardView
import app.measurement.createAdaptersWithDefaults
import images.ImageLoader
import quilt2.QuiltDataSource
import app.recycler2.BindingItemAdapter
import app.recycler2.ItemViewHolder
import app.recycler2.ItemViewHolder.BindingViewHolder
import app.tile.DualButtonCard

class NotificationSectionAdapter(
    val eventHandler: QuiltDataSource,
    private val variant: Int
) : BindingItemAdapter() {

    override fun getLayoutId() = when (variant) {
        0 -> R.layout.layout_quilt_component_tile_notification
        else -> R.layout.quilt_wgt_generic_carousel_list
    }

    /**
     * The root card fills both the root and a card slot of the binding, so cardView and imageViewCard
     * hold the buttons and cardView3 the root.
     */
    override fun createBinding(v: View): ViewBinding = when (variant) {
        // Each required child is looked up by ID, and a missing one throws NullPointerException
        // with the resource name, so a layout that lacks one of these views fails here.
        0 -> {
            val description = ViewBindings.findChildViewById<TextView>(v, R.id.description)
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.description))
            val primaryButton = ViewBindings.findChildViewById<MaterialCardView>(v, R.id.primaryButton)
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.primaryButton))
            val primaryButtonIcon = ViewBindings.findChildViewById<ImageView>(v, R.id.primaryButtonIcon)
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.primaryButtonIcon))
            val primaryButtonText = ViewBindings.findChildViewById<TextView>(v, R.id.primaryButtonText)
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.primaryButtonText))
            val card = v as MaterialCardView
            val secondaryButton = ViewBindings.findChildViewById<MaterialCardView>(v, R.id.secondaryButton)
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.secondaryButton))
            val secondaryButtonIcon = ViewBindings.findChildViewById<ImageView>(v, R.id.secondaryButtonIcon)
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.secondaryButtonIcon))
            val secondaryButtonText = ViewBindings.findChildViewById<TextView>(v, R.id.secondaryButtonText)
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.secondaryButtonText))
            val title = ViewBindings.findChildViewById<TextView>(v, R.id.title)
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.title))
            CardsTextImagesBinding(
                card,
                description,
                primaryButton,
                primaryButtonIcon,
                primaryButtonText,
                card,
                secondaryButton,
                secondaryButtonIcon,
                secondaryButtonText,
                title,
            )
        }
        else -> ConstraintRecyclerBinding.bind(v)
    }

    override fun isForItem(o: Any) = when (variant) {
        0 -> o is DualButtonCard
        else -> o is FenroVikBaseBlock
    }

    override fun bindItem(holder: ItemViewHolder, item: Any, position: Int) {
        when (variant) {
            0 -> {
                val vh = holder as BindingViewHolder
                val card = item as DualButtonCard
                // When data is null nothing is bound, and the recycled card keeps the previous
                // item's text, listeners and colour.
                card.data?.let { data ->
                    val binding = vh.binding as CardsTextImagesBinding
                    binding.firstText.text = data.title
                    binding.textView2.text = data.description
                    binding.secondText.text = data.primaryButton?.title
                    // The listener is attached even when the primary button is hidden. The action
                    // is read from this item's data at click time, and a click with no action does
                    // nothing.
                    binding.cardView.setOnClickListener {
                        data.primaryButton?.action?.let { action -> eventHandler.sendAction(action) }
                    }
                    // Each button and icon is shown only when its content is present
                    binding.cardView.visibility = if (data.primaryButton?.title != null) {
                        binding.secondText.text = data.primaryButton?.title
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    // The icon is loaded only when iconUrl is non-null; a null URL sets GONE and
                    // skips loading. This is decided apart from the button's own visibility.
                    binding.imageView.visibility = data.primaryButton?.iconUrl?.let { iconUrl ->
                        ImageLoader.with(binding.imageView).load(iconUrl).cloneWithDefaults().into(binding.imageView)
                        View.VISIBLE
                    } ?: View.GONE
                    // The secondary button follows the same non-null title rule as the primary
                    // one.
                    binding.imageViewCard.visibility = if (data.secondaryButton?.title != null) {
                        binding.textView3.text = data.secondaryButton?.title
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    // As with the primary button, this listener is set on every bind, even when
                    // the button is GONE.
                    binding.imageViewCard.setOnClickListener {
                        data.secondaryButton?.action?.let { action -> eventHandler.sendAction(action) }
                    }
                    // The secondary icon follows the same rule as the primary icon: it is loaded
                    // when iconUrl is non-null and set to GONE otherwise.
                    binding.imageView3.visibility = data.secondaryButton?.iconUrl?.let { iconUrl ->
                        ImageLoader.with(binding.imageView3).load(iconUrl).cloneWithDefaults().into(binding.imageView3)
                        View.VISIBLE
                    } ?: View.GONE
                    // Color.parseColor throws for an invalid colour string, so
                    // data.cardBackgroundColor must be well formed.
                    binding.cardView3.setCardBackgroundColor(Color.parseColor(data.cardBackgroundColor))
                }
            }
            else -> {
                val vh = holder as BindingViewHolder
                val block = item as FenroVikBaseBlock
                // Each bind builds a new adapter and layout manager for the nested list, so a
                // recycled holder always drops the previous block's adapter.
                val adapter = createAdaptersWithDefaults(eventHandler)
                val rv = (vh.binding as ConstraintRecyclerBinding).rv
                rv.layoutManager = LinearLayoutManager(rv.context, LinearLayoutManager.VERTICAL, false)
                rv.adapter = adapter
                // Nested scrolling is off so the inner list scrolls with the outer one.
                rv.isNestedScrollingEnabled = false
                // Padding comes from mp_standard: top is one unit, bottom is two and the sides are
                // zero. For example, if mp_standard resolves to 16px, the padding is (0, 16, 0,
                // 32).
                val spot = rv.context.resources.getDimensionPixelSize(R.dimen.mp_standard)
                rv.setPadding(0, spot, 0, spot * 2)
                // components must be non-null. A null list throws NullPointerException through !!,
                // after the adapter and padding have already been set.
                adapter.setData(block.components!!)
            }
        }
    }
}
