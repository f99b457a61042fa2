/*
 * Binds a manage tile into a card with an image, title, description and an optional coloured
 * secondary description, and wires the card's click to the tile's action. The null-safe calls on
 * imageView, secondText and textView allow layouts where those views are absent from the binding,
 * while firstText is always required. Both data and action may be null without failing the bind.
 */
package app.quilt.adapters

import android.view.View
import app.discover2.ActionClickListener
import app.ui.binding.CardsTextImageTextBinding
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.quiltV2.repo.model.components.ManageTile
import app.glide.ImageRequestManager
import quilt2.QuiltDataSource
import app.recycler2.BindingItemAdapter
import app.recycler2.ItemViewHolder

class ManageTileDelegate(val callback: QuiltDataSource) :
    BindingItemAdapter() {
    override fun createBinding(v: View): androidx.viewbinding.ViewBinding {
        return CardsTextImageTextBinding.bind(v)
    }

    override fun isForItem(item: Any): Boolean {
        return item is ManageTile
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_quilt_component_manage_tile
    }

    override fun bindItem(holder: ItemViewHolder, item: Any, position: Int) {
        val viewHolder = holder as ItemViewHolder.BindingViewHolder
        val comp = item as ManageTile
        val binding = viewHolder.binding as CardsTextImageTextBinding
        val data = comp.data
        val action = comp.action
        // With no action the listener is cleared, so a recycled card does not fire a previous
        // tile's action.
        if (action != null)
            binding.cardView.setOnClickListener(
                ActionClickListener(this, action, 5)
            )
        else binding.cardView.setOnClickListener(null)

        // Glide.with must return an ImageRequestManager here, or the cast throws
        // ClassCastException.
        binding.imageView?.let { imageView ->
            val requestManager = com.bumptech.glide.Glide.with(imageView) as ImageRequestManager
            requestManager.load(data?.image).into(imageView)
        }
        // Null data sets both texts to null, which clears old text on a recycled card.
        binding.secondText?.text = data?.title
        binding.textView?.text = data?.description

        // firstText is hidden first and only shown when secondaryDescription is present.
        binding.firstText.visibility = View.GONE
        data?.secondaryDescription?.let { desc ->
            binding.firstText.let {
                it.text = desc
                it.visibility = View.VISIBLE
                // ACTIVE descriptions use R.color.uiSuccess, and every other type value uses
                // R.color.circlesPrimary.
                it.setTextColor(
                    androidx.core.content.ContextCompat.getColor(
                        it.context,
                        if (data.secondaryDescriptionType == ManageTile.Data.DescriptionType.ACTIVE)
                            R.color.uiSuccess
                        else R.color.circlesPrimary
                    )
                )
            }
        }
    }
}
