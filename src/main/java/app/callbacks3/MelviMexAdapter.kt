/*
 * Shows one row per MelvimexContainer. Each row is a NetflixSeeAllHeaderHolder with a nested
 * horizontal list that gets a new MelviMexChildAdapter holding that container's items. All rows
 * share one RecycledViewPool, and each bind scrolls the nested list to today's item.
 */
package app.callbacks3

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.animation.ViewUtils
import app.ui.carousel.NetflixSeeAllHeaderHolder
import app.ui.carousel.bind
import com.alsabex.selfcare.discover.melvimex.MelviMexChildAdapter
import app.melvimex.MelvimexContainer
import app.melvimex.SelectedMelviMexModel
import com.alsabex.selfcare.id.R

class MelviMexAdapter(
    val onAddClick: () -> Unit,
    val onItemClick: (SelectedMelviMexModel) -> Unit,
    melviMexData: List<MelvimexContainer>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Copies the list, so later changes to the caller's list do not reach the adapter.
     */
    val dailyPacks = ArrayList(melviMexData)
    /**
     * The same pool goes to every holder at creation and again at bind, so nested lists can reuse
     * each other's child views.
     */
    var viewPool = RecyclerView.RecycledViewPool()

    override fun getItemCount(): Int = dailyPacks.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val container = dailyPacks[position] as MelvimexContainer
        val childAdapter = MelviMexChildAdapter(onItemClick)
        // A container with null items gets an empty list, so the nested list is empty.
        childAdapter.items = container.melviMexItems?.toList() ?: listOf()
        childAdapter.notifyDataSetChanged()
        (holder as NetflixSeeAllHeaderHolder).bind(viewPool, childAdapter)
        // The offset is 20% of the screen width less 16 dp. On a 1080 px wide screen the first
        // part is 216 px, and the pixel value of 16 dp is taken from that. The chosen item then
        // starts that far from the start edge, leaving part of the previous item in view.
        val screenWidth: Float =
            ViewUtils.getScreenWidth(holder.itemView.context) * (1 - 0.8f)
        val dp16 =
            ViewUtils.dpToPx(holder.itemView.context, 16f)
        // scroll to today's pack, or to the first one if none is marked
        val viewPosition = childAdapter.items.indexOfFirst { it.today }.takeIf { it != -1 } ?: 0
        (holder.childRecycler.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
            viewPosition,
            screenWidth.toInt() - dp16
        )
        // The footer may be absent, and the link is wired only when both the footer and its view
        // exist.
        holder.footerView?.findViewById<View>(R.id.tv_discover_link)
            ?.setOnClickListener { onAddClick() }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        NetflixSeeAllHeaderHolder(parent, viewPool, R.layout.item_button_blue_text)
}
