/*
 * Binds TileActionPanelComponent items to a single secondary button. createBinding finds the
 * button by id inside a FrameLayout root. bindItem sets the button's text from the item's title
 * and passes its click, together with the item's action, to a BonusClickListener.
 */
package app.quilt.adapters

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import app.seats.BonusClickListener
import app.recycler2.BindingItemAdapter
import app.recycler2.ItemViewHolder
import app.tile.TileActionPanelComponent
import app.ui.binding.FrameButtonOtherBinding
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.alsabex.selfcare.id.R
import quilt2.QuiltDataSource

internal class SecondaryDestructiveButtonDelegate(
    val handler: QuiltDataSource
) : BindingItemAdapter() {

    override fun isForItem(item: Any): Boolean {
        return item is TileActionPanelComponent
    }

    /**
     * A missing button throws a NullPointerException naming the id's resource. A root that is not
     * a FrameLayout throws a ClassCastException.
     */
    override fun createBinding(view: View): ViewBinding {
        val id = R.id.button
        val button = ViewBindings.findChildViewById<Button>(view, id)
        if (button != null) {
            return FrameButtonOtherBinding((view as FrameLayout), button)
        } else {
            val name = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(name))
        }
    }

    override fun bindItem(holder: ItemViewHolder, item: Any, position: Int) {
        val itemHolder = holder as ItemViewHolder.BindingViewHolder
        val binding = itemHolder.binding as FrameButtonOtherBinding
        val panelComponent = item as TileActionPanelComponent
        // The top-level action wins over data.action. If both are null, a listener is still
        // installed, holding a null action, together with the constant 4.
        val action = panelComponent.action ?: panelComponent.data?.action
        binding.button103.setOnClickListener(BonusClickListener(this, action, 4))
        // With null data the text is left as it was, while the click listener above is still
        // replaced.
        panelComponent.data?.let {
            binding.button103.text = it.title
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_quilt_component_tile_button_secondary_destructive
    }
}
