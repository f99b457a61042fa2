/*
 * Shows a single disclaimer line for TileDataTitleComponent items. createBinding binds the
 * layout's one TextView, and bindItem writes the item's title into it.
 */
package app.quilt.adapters

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.recycler2.BindingItemAdapter
import app.recycler2.ItemViewHolder
import app.tile.TileDataTitleComponent
import app.ui.binding.LinearTextBinding
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import quilt2.QuiltDataSource

internal class DisclaimerTextDelegate(
    private val handler: QuiltDataSource,
) : BindingItemAdapter() {

    override fun isForItem(item: Any): Boolean {
        return item is TileDataTitleComponent
    }

    /**
     * The root must be a LinearLayout, or the cast throws. The same layout is passed as both of
     * the binding's first two arguments.
     */
    override fun createBinding(view: View): ViewBinding {
        val layout = view as LinearLayout
        // The disclaimer layout must use the title id.
        val id = com.alsabex.selfcare.id.R.id.title
        val textView = ViewBindings.findChildViewById<TextView>(view, id)
        if (textView != null) {
            return LinearTextBinding(
                layout,
                layout,
                textView
            )
        } else {
            val name = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(name))
        }
    }

    override fun bindItem(holder: ItemViewHolder, item: Any, position: Int) {
        val vh = holder as ItemViewHolder.BindingViewHolder
        val binding = vh.binding as LinearTextBinding
        val text = (item as TileDataTitleComponent)
        // With null data or a null title nothing is changed, so the view keeps whatever visibility
        // and text it already had, from the layout or from an earlier bind. Only a present title
        // makes it VISIBLE.
        text.data?.title?.let {
            binding.textView.visibility = View.VISIBLE
            binding.textView.text = it
        }
    }

    override fun getLayoutId(): Int {
        return com.alsabex.selfcare.id.R.layout.layout_quilt_component_disclaimer_tile_text
    }
}
