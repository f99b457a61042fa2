/*
 * Shows a banner tile as a padded, circle-cropped image. BannerCard items are bound to
 * TileImageBinding. If the card has an action, it becomes a ClickDispatcher on the content view,
 * and the card's imageUrl is loaded through ImageLoader.
 */
package app.quilt.adapters

import android.view.View
import androidx.viewbinding.ViewBinding
import app.movies.ClickDispatcher
import app.recycler2.BindingItemAdapter
import app.recycler2.ItemViewHolder
import app.tile.BannerCard
import app.ui.binding.TileImageBinding
import com.alsabex.selfcare.id.R
import images.ImageLoader
import quilt2.QuiltDataSource

class ImagePaddingDelegate(val callbacks: QuiltDataSource) : BindingItemAdapter() {

    override fun getLayoutId(): Int = R.layout.layout_quilt_component_tile_image_padding

    override fun createBinding(view: View): ViewBinding = TileImageBinding.bind(view)

    override fun isForItem(item: Any): Boolean = item is BannerCard

    override fun bindItem(viewHolder: ItemViewHolder, item: Any, position: Int) {
        val holder = viewHolder as ItemViewHolder.BindingViewHolder
        val card = item as BannerCard
        val binding = holder.binding as TileImageBinding

        // With no action the click listener is cleared, so a recycled row cannot fire the
        // previous banner's action.
        card.action?.let { action ->
            binding.tileContent.setOnClickListener(ClickDispatcher(this, action, 5))
        } ?: run {
            binding.tileContent.setOnClickListener(null)
            // isClickable is reset as well, because setting a click listener makes a view
            // clickable and clearing the listener does not undo that.
            binding.tileContent.isClickable = false
        }

        // When data is null no load is started and the image view keeps what it already shows.
        card.data?.let {
            ImageLoader.with(binding.tileImage)
                    .load(it.imageUrl)
                    .circleCrop()
                    .into(binding.tileImage)
        }
    }
}
