/*
 * Binds TelcoDetail items into a card row with texts, two images and an alert banner whose color
 * follows the item's alert level. Each optional text or image is filled and shown or hidden in one
 * expression. The alert branch then sets the banner's visibility and color.
 */
package app.quilt.adapters

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import images.ImageLoader
import app.recycler2.BindingItemAdapter
import app.recycler2.ItemViewHolder
import app.recycler2.ItemViewHolder.BindingViewHolder
import app.ui.binding.CardsImagesTextBinding
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.quiltV2.repo.model.components.TelcoDetail
import quilt2.QuiltDataSource

class TelcoDetailDelegate(
    val listener: QuiltDataSource,
) : BindingItemAdapter() {

    override fun isForItem(item: Any): Boolean {
        return item is TelcoDetail
    }

    override fun bindItem(
        holder: ItemViewHolder,
        item: Any,
        position: Int
    ) {
        val vb = (holder as BindingViewHolder).binding as CardsImagesTextBinding
        val item = item as TelcoDetail

        // The text card becomes clickable only when the item has an action.
        item.action?.let { action ->
            vb.textViewCard.setOnClickListener { listener.sendAction(action) }
        }

        // When data is null nothing below runs, and the views keep their current content.
        item.data?.let { data ->
            // Title and title image keep their space when empty; the other texts collapse
            vb.bottomText.isInvisible = data.title?.let { vb.bottomText.setText(it) } == null
            // let returns Unit after the assignment, so a non-null result means the subtitle was
            // set; a null subtitle hides the view.
            vb.bodyText.isVisible = data.subtitle?.let { vb.bodyText.text = it } != null
            vb.titleText.isVisible = data.description?.let { vb.titleText.text = it } != null
            vb.imageViewCard.isInvisible =
                data.imageTitle?.let { ImageLoader.with(vb.imageViewCard).load(it).into(vb.imageViewCard) } == null

            ImageLoader.with(vb.iconImage).load(data.image).into(vb.iconImage)

            // HIGH tints the card with the error color and recolors the title from the level's
            // color resource, falling back to black. MEDIUM only tints the card with the warning
            // color. Any other level, null included, hides the card.
            when (data.alertType) {
                TelcoDetail.Data.AlertType.HIGH -> {
                    vb.cardView.isVisible = true
                    vb.cardView.setCardBackgroundColor(ContextCompat.getColor(vb.iconImage.context, R.color.uiErr))
                    vb.bottomText.setTextColor(
                        ContextCompat.getColor(
                            vb.bottomText.context,
                            data.alertType?.colorResource ?: R.color.circlesBlack
                        )
                    )
                }

                TelcoDetail.Data.AlertType.MEDIUM -> {
                    vb.cardView.isVisible = true
                    vb.cardView.setCardBackgroundColor(ContextCompat.getColor(vb.iconImage.context, R.color.uiWarn))
                }

                else -> {
                    vb.cardView.isVisible = false
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_quilt_component_telco_detail
    }

    override fun createBinding(view: View): ViewBinding {
        return CardsImagesTextBinding.bind(view)
    }
}
