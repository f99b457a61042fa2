/*
 * Shows an expandable section header whose title and arrow rotation follow an expand state held on
 * the delegate itself, not per item. bindItem may move that state to Expanded when the card
 * requests it. Then updateExpansion sets the title and animates the arrow, the optional listener
 * is told the current state, and the card click goes to a ShopClickListener built from this
 * delegate, the holder and the item. Because state is a single field, every ExpandableCard bound
 * through the same instance shares it.
 */
package app.quilt.adapters

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.clicks.shop.ShopClickListener
import app.recycler2.BindingItemAdapter
import app.recycler2.ItemViewHolder
import app.quilt.widget.ExpandableListener
import app.tile.ExpandableCard
import app.ui.binding.CardImageCardTextBinding
import com.alsabex.selfcare.id.R
import quilt2.QuiltDataSource

class SectionExpanderDelegate(
    val quiltDataSource: QuiltDataSource,
    val expandableListener: ExpandableListener?
) : BindingItemAdapter() {

    /**
     * Two singleton states. The code tests them with `is`, so anything other than Expanded takes
     * the collapsed branch of updateExpansion.
     */
    sealed class ExpandState {
        object Expanded : ExpandState()
        object Collapsed : ExpandState()
    }

    @JvmField var state: ExpandState = ExpandState.Collapsed

    override fun getLayoutId(): Int = R.layout.quilt_comp_section_expander

    override fun createBinding(view: View): ViewBinding {
        return CardImageCardTextBinding.bind(view)
    }

    override fun isForItem(item: Any): Boolean {
        return item is ExpandableCard
    }

    override fun bindItem(vh: ItemViewHolder, item: Any, position: Int) {
        vh as ItemViewHolder.BindingViewHolder
        item as ExpandableCard

        //check if must be expanded by default
        item.data?.let {
            // isExpanded can only force Expanded. A false value never collapses, so once another
            // card or an earlier bind expanded the state, it stays expanded here.
            if (it.isExpanded) {
                state = ExpandState.Expanded
            }
        }

        vh.binding.let {
            it as CardImageCardTextBinding
            val textView = it.textView
            val imgView = it.imageView

            updateExpansion(
                view = textView,
                imgView = imgView,
                section = item
            )

            //send a callback to the parent to signal the current state
            expandableListener?.onExpansionChanged(
                state is ExpandState.Expanded,
                true
            )

            // The listener is rebuilt on every bind with the current holder and item.
            it.cardView.setOnClickListener(ShopClickListener(this, vh, item, 2))
        }

    }

    /**
     * Sets the title for the current state and animates imgView to an absolute rotation over 200
     * ms with ease-in-out. Expanded gives expandedTitle and 180°, Collapsed gives collapsedTitle
     * and 0°. Because the rotation is absolute, repeating a call in the same state leaves the
     * arrow where it is.
     */
    fun updateExpansion(
        view: TextView,
        imgView: View,
        section: ExpandableCard
    ) {
        if (state is ExpandState.Expanded) {
            // Null data sets the text to null, which clears the title.
            view.text = section.data?.expandedTitle
            imgView.animate().run {
                duration = 200
                interpolator = AccelerateDecelerateInterpolator()
                rotation(180F)
                start()
            }
        } else {
            view.text = section.data?.collapsedTitle
            imgView.animate().run {
                duration = 200
                interpolator = AccelerateDecelerateInterpolator()
                rotation(0F)
                start()
            }
        }
    }

}
