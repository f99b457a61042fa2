/*
 * Serves two tile kinds from one delegate, chosen by tileType at construction: 0 binds a
 * DescriptionCard into the plan header layout, and any other value binds a
 * TileImageActionComponent into an image tile. getLayoutId, createBinding, isForItem and bindItem
 * each branch on the same tileType, so the chosen layout, binding class and casts in bindItem have
 * to agree. One instance only ever claims one of the two card types.
 */
package app.quilt.adapters

import images.ImageLoader
import android.view.View
import androidx.viewbinding.ViewBinding
import app.cinemas.ActionClickHandler
import app.recycler2.BindingItemAdapter
import app.recycler2.ItemViewHolder
import app.tile.DescriptionCard
import app.tile.TileImageActionComponent
import app.ui.binding.ThreeTextLinearBinding
import app.ui.binding.TileImageBinding
import com.alsabex.selfcare.id.R
import quilt2.QuiltDataSource

class PlanHeaderTileDelegate(
    val quiltDataSource: QuiltDataSource,
    val tileType: Int
) : BindingItemAdapter() {

    override fun getLayoutId(): Int {
        // Value 1 and every other non-zero value resolve to the same image layout; only 0 uses the
        // plan header layout.
        return when (tileType) {
            0 -> R.layout.quilt_comp_plan_header
            1 -> R.layout.layout_quilt_component_tile_image
            else -> R.layout.layout_quilt_component_tile_image
        }
    }

    override fun createBinding(view: View): ViewBinding {
        return when (tileType) {
            // The plan header layout is bound as ThreeTextLinearBinding, which bindItem's tileType
            // 0 branch later casts back to.
            0 -> ThreeTextLinearBinding.bind(view)
            else -> TileImageBinding.bind(view)
        }
    }

    override fun isForItem(item: Any): Boolean {
        return when (tileType) {
            0 -> item is DescriptionCard
            else -> item is TileImageActionComponent
        }
    }

    override fun bindItem(vh: ItemViewHolder, item: Any, position: Int) {
        when (tileType) {
            0 -> {
                vh as ItemViewHolder.BindingViewHolder

                item as DescriptionCard

                // Null data leaves the three text views unchanged.
                item.data?.let { data ->
                    with(vh.binding as ThreeTextLinearBinding) {

                        // The views are filled in reverse naming order: title into thirdText,
                        // subtitle into secondText and description into firstText.
                        thirdText.text = data.title

                        secondText.text = data.subtitle

                        // A null or empty description hides firstText, for example "" gives GONE
                        // and "Promo" gives VISIBLE with that text; the elvis branch runs only
                        // when takeIf yields null.
                        data.description?.takeIf { it.isNotEmpty() }?.let {
                            firstText.setVisibility(View.VISIBLE)
                            firstText.text = it
                        } ?: firstText.setVisibility(View.GONE)
                    }
                }
            }
            else -> {
                vh as ItemViewHolder.BindingViewHolder
                item as TileImageActionComponent
                with(vh.binding) {
                    this as TileImageBinding
                    // The click listener is only set when an action exists; otherwise any earlier
                    // listener on a recycled holder is cleared.
                    item.action?.let { action ->
                        tileContent.setOnClickListener(ActionClickHandler(this@PlanHeaderTileDelegate, action, 2))
                    } ?: tileContent.setOnClickListener(null)
                    // The image is loaded only when data is present, with the URL passed unchanged
                    // and center-cropped into tileImage.
                    item.data?.let { data ->
                        ImageLoader.with(tileImage).load(data.imageUrl).centerCrop().into(tileImage)
                    }
                }
            }
        }
    }
}
