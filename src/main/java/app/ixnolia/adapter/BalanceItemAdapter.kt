/*
 * Turns a list of TileComponent objects into RecyclerView rows. getItemViewType maps each
 * component's class to one of four view-type constants, and onCreateViewHolder builds the matching
 * quilt view for that constant. onBindViewHolder then hands the component at the same position,
 * together with the shared listener, to that view's bind. The component class and the view type
 * therefore have to agree at every position, because binding passes the component on without
 * checking it.
 */
package app.ixnolia.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.IActionTypeController
import app.quilt2.ActionView
import app.quilt2.BalanceItemView
import app.quilt2.FooterView
import app.quilt2.HeaderView
import app.quilt2.InfoView
import app.tile2.ImageTile
import app.tile2.TileActionIconRightComponent
import app.tile2.TileComponent
import app.tile2.TileElevatedCardDetailListComponent
import app.tile2.TileElevatedCardImageComponent

class BalanceItemAdapter internal constructor(private val listener: IActionTypeController) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list does not notify the RecyclerView, so the caller has to trigger the
     * refresh after changing it.
     */
    var items: List<TileComponent> = emptyList()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(i: Int): Int {
        // The branches are tried in order, so a component matching more than one type gets the
        // first view type listed.
        return when (items[i]) {
            is ImageTile -> VIEW_TYPE_HEADER
            is TileElevatedCardDetailListComponent -> VIEW_TYPE_INFO
            is TileElevatedCardImageComponent -> VIEW_TYPE_ACTION
            is TileActionIconRightComponent -> VIEW_TYPE_FOOTER
            else -> {
                // Any other component class fails as soon as its position is laid out. A new class
                // needs a branch here and a matching view in onCreateViewHolder.
                throw UnsupportedOperationException("I don't know how to handle this type yet" + items[i])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, itemViewType: Int): RecyclerView.ViewHolder {
        val viewHolder: BalanceItemViewHolder = when (itemViewType) {
            VIEW_TYPE_HEADER -> BalanceItemViewHolder(HeaderView(parent.context, null, 0))
            VIEW_TYPE_INFO -> BalanceItemViewHolder(InfoView(parent.context, null, 0))
            VIEW_TYPE_ACTION -> BalanceItemViewHolder(ActionView(parent.context, null, 0))
            VIEW_TYPE_FOOTER -> BalanceItemViewHolder(FooterView(parent.context, null, 0))
            else -> throw UnsupportedOperationException("this is just a fallback from getItemViewType()")
        }
        return viewHolder
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        // This cast holds because onCreateViewHolder only ever returns a BalanceItemViewHolder.
        val holder = viewHolder as BalanceItemViewHolder
        val component = items[i]
        holder.card.bind(component, listener)
    }

    private inner class BalanceItemViewHolder internal constructor(view: View) : RecyclerView.ViewHolder(view) {

        internal val card: BalanceItemView

        init {
            // Each view built in onCreateViewHolder has to be a BalanceItemView, or this cast
            // throws. Rows are then given the full parent width and their own height.
            card = view as BalanceItemView
            view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    companion object {

        // ViewType consts
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_INFO = 1
        private const val VIEW_TYPE_ACTION = 2
        private const val VIEW_TYPE_FOOTER = 3
    }
}
