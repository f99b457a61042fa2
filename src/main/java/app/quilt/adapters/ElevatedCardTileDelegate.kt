/*
 * Serves two card tiles from one delegate, with the constructor's kind choosing which. Kind 0
 * pairs the elevated-card-image layout, FrameImageTextBinding and TileElevatedCardImageComponent.
 * Any other kind pairs the title-subtitle text layout, LinearTitleSubtitleBinding and
 * SubtitleCard. getLayoutId, createBinding, isForItem and bindItem all branch on the same test, so
 * the binding cast in bindItem matches the class that createBinding built for the same kind.
 */
package app.quilt.adapters

import android.view.View
import androidx.viewbinding.ViewBinding
import app.recycler2.BindingItemAdapter
import app.recycler2.ItemViewHolder
import app.tile.SubtitleCard
import app.tile.TileElevatedCardImageComponent
import app.ui.binding.FrameImageTextBinding
import app.ui.binding.LinearTitleSubtitleBinding
import com.alsabex.selfcare.id.R
import images.ImageLoader
import quilt2.QuiltDataSource

class ElevatedCardTileDelegate(
        val callbacks: QuiltDataSource,
        val kind: Int
) : BindingItemAdapter() {

    /**
     * kind is only compared with 0, so kind 1 and kind 7, for example, both get the text layout.
     */
    override fun getLayoutId(): Int =
            when (kind) {
                0 -> R.layout.quilt_comp_elevated_card_image
                else -> R.layout.layout_quilt_component_tile_text
            }

    override fun createBinding(view: View): ViewBinding =
            when (kind) {
                0 -> FrameImageTextBinding.bind(view)
                else -> LinearTitleSubtitleBinding.bind(view)
            }

    override fun isForItem(item: Any): Boolean =
            when (kind) {
                0 -> item is TileElevatedCardImageComponent
                else -> item is SubtitleCard
            }

    override fun bindItem(viewHolder: ItemViewHolder, item: Any, position: Int) {
        when (kind) {
            0 -> {
                val holder = viewHolder as ItemViewHolder.BindingViewHolder
                val elevatedCard = item as TileElevatedCardImageComponent
                val binding = holder.binding as FrameImageTextBinding

                // The title view is made visible on every bind, and a null title sets its text to
                // null instead of hiding it.
                binding.textView94.apply {
                    visibility = View.VISIBLE
                    text = elevatedCard.data?.title
                }
                // The same ImageView is passed to both with() and into(), which ties the load
                // request to that view.
                ImageLoader.with(binding.imageView73)
                        .load(elevatedCard.data?.imageUrl)
                        .into(binding.imageView73)
            }
            else -> {
                val holder = viewHolder as ItemViewHolder.BindingViewHolder
                val card = item as SubtitleCard
                val binding = holder.binding as LinearTitleSubtitleBinding

                // Title goes into tvSubtitle and description into tvTitle. A null value leaves
                // the view's previous visibility and text unchanged, so a recycled row can keep
                // stale content.
                card.data?.title?.let {
                    binding.tvSubtitle.visibility = View.VISIBLE
                    binding.tvSubtitle.text = it
                }
                card.data?.description?.let {
                    binding.tvTitle.visibility = View.VISIBLE
                    binding.tvTitle.text = it
                }
            }
        }
    }
}
