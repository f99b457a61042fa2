/*
 * Binds two layouts, chosen by the constructor's variant. Variant 0 shows a
 * TileTitleActionComponent as one secondary button whose click carries the item's action. Any
 * other value shows a UserBaseCardBlock's components as a vertical list, filled by an adapter from
 * AppUtils that uses the shared handler. All overrides switch on the same fixed variant, so the
 * layout, the binding built from it and the casts in bindItem stay paired.
 */
package app.quilt.adapters

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.discover.feed.ActionClickListener2
import app.measurement.AppUtils
import app.recycler2.BindingItemAdapter
import app.recycler2.ItemViewHolder
import app.tile.TileTitleActionComponent
import app.ui.binding.ConstraintRecyclerBinding
import app.ui.binding.FrameButtonAltBinding
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.alsabex.selfcare.id.R
import quilt2.QuiltDataSource
import components.UserBaseCardBlock

/**
 * "Secondary Button" or generic carousel list
 */
internal class SecondaryButtonCarouselDelegate(
    val handler: QuiltDataSource,
    private val variant: Int
) : BindingItemAdapter() {

    /**
     * Variant 0 claims TileTitleActionComponent items, any other value claims UserBaseCardBlock
     * items.
     */
    override fun isForItem(item: Any): Boolean {
        return when {
            variant == 0 -> item is TileTitleActionComponent
            else -> item is UserBaseCardBlock
        }
    }

    /**
     * Variant 0 needs a FrameLayout root holding buttonSecondary and throws a NullPointerException
     * naming the id if it is missing. The list variant leaves its checks to
     * ConstraintRecyclerBinding.bind.
     */
    override fun createBinding(view: View): ViewBinding {
        return when (variant) {
            0 -> {
                val id = R.id.buttonSecondary
                val button = ViewBindings.findChildViewById<Button>(view, id)
                if (button != null) {
                    FrameButtonAltBinding(
                        (view as FrameLayout),
                        button
                    )
                } else {
                    val name = view.resources.getResourceName(id)
                    throw NullPointerException("Missing required view with ID: ".plus(name))
                }
            }
            else-> {
                ConstraintRecyclerBinding.bind(view)
            }
        }
    }

    override fun bindItem(holder: ItemViewHolder, item: Any, position: Int) {
        val itemHolder = holder as ItemViewHolder.BindingViewHolder
        when (variant) {
            0 -> {
                val binding = itemHolder.binding as FrameButtonAltBinding
                val button = item as TileTitleActionComponent
                // The top-level action wins and the data's action is the fallback. If both are
                // null, the listener still gets null.
                val action = button.action ?: button.data?.action
                // The listener is set before the null check on data, so the button is clickable
                // even when data is null and its text is not updated.
                binding.button117.setOnClickListener(ActionClickListener2(this, action, 3))
                button.data?.let {
                    binding.button117.text = it.title
                }
            }
            else -> {
                val noticeBlock = (item as UserBaseCardBlock)
                val binding = itemHolder.binding as ConstraintRecyclerBinding

                val adapter = AppUtils.createAdaptersWithDefaults(handler)

                // A fresh layout manager and adapter are set on each bind, and nested scrolling is
                // turned off for the inner list.
                with(binding.rv) {
                    val widgetListLayoutManager =
                        LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    layoutManager = widgetListLayoutManager
                    setAdapter(adapter)
                    isNestedScrollingEnabled = false
                }
                val components = noticeBlock.components
                // A UserBaseCardBlock with null components throws here; the data is expected to
                // always carry a list.
                adapter.setData(components!!)
            }
        }
    }

    override fun getLayoutId(): Int {
        return when (variant) {
            0 -> R.layout.layout_quilt_component_tile_button_secondary
            else-> R.layout.quilt_wgt_generic_carousel_list
        }
    }
}
