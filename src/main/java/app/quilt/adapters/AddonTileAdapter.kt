/*
 * Binds an AddonTile to a MaterialCardView. The bound content is the tile's background colour,
 * title, subtitle, a description or status-coloured secondary description, an optional tag label,
 * an image and an optional tooltip icon. Clicks on the card and on the info icon are sent as
 * actions to the QuiltDataSource given at construction. Because view holders are reused, the card
 * click listener, the tag label and the info icon are each set or reset on every bind.
 * createBinding must find every listed child or it throws, and bindItem relies on the binding
 * being an AddonTileBinding.
 */
package app.quilt.adapters

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui.binding.AddonTileBinding
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.quiltV2.repo.model.components.AddonTile
import com.google.android.material.card.MaterialCardView
import app.measurement.setVisible
import images.ImageLoader
import quilt2.QuiltDataSource
import app.recycler2.BindingItemAdapter
import app.recycler2.ItemViewHolder
import app.recycler2.ItemViewHolder.BindingViewHolder

class AddonTileAdapter(@JvmField val eventHandler: QuiltDataSource) : BindingItemAdapter() {

    override fun getLayoutId() = R.layout.quilt_comp_addon_tile

    override fun createBinding(v: View): ViewBinding {
        val addonCtaImage = ViewBindings.findChildViewById<ImageView>(v, R.id.addonCtaImage)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.addonCtaImage))
        val addonDescription = ViewBindings.findChildViewById<TextView>(v, R.id.addonDescription)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.addonDescription))
        val addonInfoIcon = ViewBindings.findChildViewById<ImageView>(v, R.id.addonInfoIcon)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.addonInfoIcon))
        val addonLabel = ViewBindings.findChildViewById<MaterialCardView>(v, R.id.addonLabel)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.addonLabel))
        val addonLabelText = ViewBindings.findChildViewById<TextView>(v, R.id.addonLabelText)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.addonLabelText))
        val addonSubtitle = ViewBindings.findChildViewById<TextView>(v, R.id.addonSubtitle)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.addonSubtitle))
        val addonTitle = ViewBindings.findChildViewById<TextView>(v, R.id.addonTitle)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.addonTitle))
        val addonType = ViewBindings.findChildViewById<MaterialCardView>(v, R.id.addonType)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.addonType))
        val barrierRight = ViewBindings.findChildViewById<Barrier>(v, R.id.barrierRight)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.barrierRight))
        // The root card is passed as both the first and the last argument of AddonTileBinding.
        val card = v as MaterialCardView
        return AddonTileBinding(
            card,
            addonCtaImage,
            addonDescription,
            addonInfoIcon,
            addonLabel,
            addonLabelText,
            addonSubtitle,
            addonTitle,
            addonType,
            barrierRight,
            card
        )
    }

    override fun isForItem(o: Any) = o is AddonTile

    override fun bindItem(holder: ItemViewHolder, item: Any, position: Int) {
        val vh = holder as BindingViewHolder
        val tile = item as AddonTile

        val binding = vh.binding as AddonTileBinding

        // With no action, the click listener from a previous item is cleared.
        tile.action?.let { action ->
            binding.rootView.setOnClickListener { eventHandler.sendAction(action) }
        } ?: binding.rootView.setOnClickListener(null)

        // When data is null only the click listener is updated, and every other view keeps the
        // previous tile's content.
        tile.data?.let { data ->
            if (data.color.isBlank()) binding.cardView.setCardBackgroundColor(Color.WHITE)
            else binding.cardView.setCardBackgroundColor(Color.parseColor(data.color))
            binding.addonTitle.text = data.title
            // The title may use more lines when there is no description at all
            var size = 3
            // For example, a description of "" with a null or "" secondaryDescription gives 6
            // lines, while any non-empty description keeps 3.
            if (data.description.isEmpty() && (data.secondaryDescription.isNullOrEmpty()))
                size = 6
            binding.addonTitle.maxLines = size
            binding.addonSubtitle.text = data.subtitle
            binding.addonDescription.text = data.description
            // Visibility first follows description, but the secondaryDescription block below may
            // overwrite both the text and the visibility.
            binding.addonDescription.setVisible(data.description.isNotEmpty())
            // When present, secondaryDescription replaces description in the same view, even if it
            // is empty. For example, description "A" with secondaryDescription "" ends with empty
            // text, and setVisible receives false.
            data.secondaryDescription?.let {
                binding.addonDescription.text = it
                val context = binding.addonDescription.context
                binding.addonDescription.setTextColor(
                    when(data.secondaryDescriptionType) {
                        AddonTile.Data.SecondaryDescriptionType.ACTIVE -> ContextCompat.getColor(context, R.color.zero_button_green)
                        AddonTile.Data.SecondaryDescriptionType.INACTIVE -> ContextCompat.getColor(context, R.color.uiErr)
                        else -> ContextCompat.getColor(context, R.color.circlesPrimary)
                    }
                )
                binding.addonDescription.setVisible(it.isNotEmpty())
            }
            // A missing tag uses INVISIBLE rather than GONE, so the label keeps its space and the
            // layout around it does not shift between tiles with and without a tag.
            binding.addonLabel.visibility = data.tag?.let {
                binding.addonLabelText.text = it
                View.VISIBLE
            } ?: View.INVISIBLE
            // The image is loaded on every bind, with ImageLoader's defaults applied through
            // cloneWithDefaults.
            ImageLoader.with(binding.addonCtaImage).load(data.image).cloneWithDefaults().into(
                binding.addonCtaImage
            )
            // The info icon is hidden and its listener cleared when the tile has no tooltip.
            data.tooltip?.let { tooltip ->
                binding.addonInfoIcon.setOnClickListener { eventHandler.sendAction(tooltip.action) }
                // The tooltip image replaces the info icon's drawable, and a click on the icon
                // sends tooltip.action, not the tile's own action.
                ImageLoader.with(binding.addonInfoIcon).load(tooltip.tooltipImage).cloneWithDefaults().into(
                    binding.addonInfoIcon
                )
                binding.addonInfoIcon.visibility = View.VISIBLE
            } ?: run {
                binding.addonInfoIcon.setOnClickListener(null)
                binding.addonInfoIcon.visibility = View.GONE
            }
        }
    }

}
