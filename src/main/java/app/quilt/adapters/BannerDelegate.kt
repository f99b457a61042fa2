/*
 * Binds ImageIdCard items into a banner row that shows the card's image. When the card carries an
 * action, a click on the card reports the banner and then forwards the action to the data source.
 */
package app.quilt.adapters

import android.view.View
import androidx.viewbinding.ViewBinding
import app.callback2.SphereActionListener
import images.ImageLoader
import app.recycler2.BindingItemAdapter
import app.recycler2.ItemViewHolder
import app.recycler2.ItemViewHolder.BindingViewHolder
import app.tile.ImageIdCard
import app.ui.binding.CardCardImageBinding
import com.alsabex.selfcare.id.R
import org.koin.java.KoinJavaComponent
import quilt2.QuiltDataSource

class BannerDelegate(
    val listener: QuiltDataSource,
) : BindingItemAdapter() {

    override fun isForItem(item: Any): Boolean {
        return item is ImageIdCard
    }

    /**
     * Koin resolves this only when value is first read, which happens on the first banner click.
     */
    private val service: Lazy<SphereActionListener> =
        KoinJavaComponent.inject(SphereActionListener::class.java)

    override fun getLayoutId(): Int {
        return R.layout.quilt_comp_tile_banner
    }

    override fun bindItem(
        holder: ItemViewHolder,
        item: Any,
        position: Int
    ) {
        val vb = (holder as BindingViewHolder).binding as CardCardImageBinding
        val item = item as ImageIdCard
        vb.imageView.let { iv ->
            ImageLoader.with(iv).load(item.data?.image)
                .dontTransition()
                .into(iv)
        }
        // Clearing first matters for recycled rows, so that a card without an action does not keep
        // the previous card's handler.
        vb.cardView.setOnClickListener(null)
        item.action?.let { action ->
            vb.cardView.setOnClickListener {
                // The click is reported with the bound position before the action is sent on.
                service.value.onBannerClicked(item, position)
                listener.sendAction(action)
            }
        }
    }

    override fun createBinding(view: View): ViewBinding {
        return CardCardImageBinding.bind(view)
    }
}
