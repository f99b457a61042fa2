/*
 * Binds one of two tile kinds, chosen by the constructor's kind: 0 binds legend cards, and any
 * other value binds title-subtitle tiles. Every override branches on the same kind, so the binding
 * class, layout, item test and bind logic stay paired. The adapter framework calls isForItem to
 * route items, getLayoutId and createBinding to build views, and then bindItem for each item.
 */
package app.quilt.adapters

import android.graphics.Color
import android.text.Spanned
import android.view.View
import app.ui.binding.ConstraintCardTextBinding
import app.ui.binding.LinearTitleSubtitleBinding
import com.alsabex.selfcare.id.R
import quilt2.QuiltDataSource
import app.recycler2.BindingItemAdapter
import app.recycler2.ItemViewHolder
import app.measurement.AppUtils
import app.tile.LegendCard
import app.tile.TileTitleSubtitleComponent

/**
 * kind is fixed for each instance, so one delegate serves one item type only; callback is stored
 * but not read here.
 */
class LegendAndTextTileDelegate(val callback: QuiltDataSource, val kind: Int) :
    BindingItemAdapter() {
    override fun createBinding(v: View): androidx.viewbinding.ViewBinding {
        return when (kind) {
            0 -> ConstraintCardTextBinding.bind(v)
            else -> LinearTitleSubtitleBinding.bind(v)
        }
    }

    override fun isForItem(item: Any): Boolean {
        return when (kind) {
            0 -> item is LegendCard
            else -> item is TileTitleSubtitleComponent
        }
    }

    override fun getLayoutId(): Int {
        return when (kind) {
            0 -> R.layout.quilt_comp_legend
            else -> R.layout.layout_quilt_component_tile_text
        }
    }

    override fun bindItem(holder: ItemViewHolder, item: Any, position: Int) {
        when (kind) {
            0 -> {
                val viewHolder = holder as ItemViewHolder.BindingViewHolder
                val comp = item as LegendCard
                val binding = viewHolder.binding as ConstraintCardTextBinding
                val data = comp.data
                // With null data nothing is set; Color.parseColor accepts forms such as "#RRGGBB"
                // and throws IllegalArgumentException on a string it cannot parse.
                if (data != null) {
                    binding.apply {
                        cardView.setCardBackgroundColor(Color.parseColor(data.color))
                        textView119.text = data.title
                    }
                }
            }

            else -> {
                val viewHolder = holder as ItemViewHolder.BindingViewHolder
                val comp = item as TileTitleSubtitleComponent
                val binding = viewHolder.binding as LinearTitleSubtitleBinding
                // A null title leaves htmlText null, which both clears the text and hides the view
                // below, so a recycled row does not keep an old title.
                var htmlText: Spanned? = null
                comp.data?.title?.also {
                    htmlText = AppUtils.fromHtmlText(it)
                }
                binding.tvTitle.text = htmlText
                binding.tvTitle.visibility = if (null == htmlText) View.GONE else View.VISIBLE
            }
        }
    }
}
