/*
 * Binds a BadgeCard into an elevated card row with a right-hand navigation arrow, and is picked
 * for an item through isForItem. Taps on the card, the arrow and the action button are sent to the
 * QuiltDataSource as actions. The date, the message, the button and the arrow are shown or hidden
 * from the card's data on every bind.
 */
package com.alsabex.selfcare.v2.quiltV2.adapter.cadapters

import android.view.View
import com.alsabex.selfcare.id.R
import databinding.QuiltCompTileNavRightElevatedCardBinding
import app.measurement.setVisible
import images.ImageLoader
import quilt2.QuiltDataSource
import app.recycler2.BindingItemAdapter
import app.recycler2.ItemViewHolder
import app.tile.BadgeCard

class TileNavRightElevatedCardComponentAdapter(
    @JvmField val navigator: QuiltDataSource
) : BindingItemAdapter() {

    override fun getLayoutId(): Int = R.layout.quilt_comp_tile_nav_right_elevated_card
    override fun createBinding(view: View) = QuiltCompTileNavRightElevatedCardBinding.bind(view)
    override fun isForItem(item: Any) = item is BadgeCard

    override fun bindItem(holder: ItemViewHolder, item: Any, position: Int) {
        val d = (holder as ItemViewHolder.BindingViewHolder).binding as QuiltCompTileNavRightElevatedCardBinding
        val i = item as BadgeCard
        // One listener is shared by the whole card and the arrow. It sends nothing when the card
        // has no action, and the arrow is hidden in that case.
        val detailClick: (View) -> Unit =
            { _: View -> i.action?.let { navigator.sendAction(it) } }
        d.root.setOnClickListener(detailClick)
        d.ivNavArrow.setOnClickListener(detailClick)
        d.ivNavArrow.setVisible(i.action != null)

        // This uses let rather than ?.let, so the block still runs when data is null. The texts
        // then become null and the date, message and button are hidden, rather than keeping a
        // recycled row's values.
        i.data.let {
            d.tvTitle.text = it?.title
            d.tvDesc.text = it?.description
            d.tvDate.text = it?.date
            d.tvDate.setVisible(it?.date != null)
            d.tvMessage.text = it?.message
            d.tvMessage.setVisible(it?.message != null)
            it?.button.let { button ->
                d.btnAction.text = button?.title
                // The button is shown only when it has an action, so a button with a title but no
                // action stays hidden.
                d.btnAction.setVisible(button?.action != null)
                d.btnAction.setOnClickListener { navigator.sendAction(button?.action) }
            }
            ImageLoader.with(d.ivImage)
                .load(it?.image)
                .into(d.ivImage)
            // Without a badge URL the badge is cleared so a recycled view shows none
            if (!it?.badgeUrl.isNullOrEmpty())
                ImageLoader.with(d.ivBadge).load(it?.badgeUrl)
                    .into(d.ivBadge)
            else
                d.ivBadge.setImageDrawable(null)

        }
    }
}
