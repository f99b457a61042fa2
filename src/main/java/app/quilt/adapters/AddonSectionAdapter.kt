/*
 * Renders one of two item kinds, chosen by the variant given at construction. Variant 0 shows a
 * SectionCard as a header over a grid of nested items; the header has a title, an optional
 * disclaimer and an optional horizontal legend list. Any other variant shows a
 * TileSubtitleComponent as a title and subtitle on an elevated card. getLayoutId, createBinding,
 * isForItem and bindItem all branch on the same variant, so they must stay in step: the chosen
 * layout decides which views createBinding looks up and which binding type bindItem casts to.
 * Nested lists get their own adapters from createAdaptersWithDefaults, built with the shared
 * eventHandler.
 */
package app.quilt.adapters

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui.binding.AddonSectionBinding
import app.ui.binding.FrameTwoTextBinding
import com.alsabex.selfcare.id.R
import app.measurement.createAdaptersWithDefaults
import quilt2.QuiltDataSource
import app.recycler2.BindingItemAdapter
import app.recycler2.ItemViewHolder
import app.recycler2.ItemViewHolder.BindingViewHolder
import app.tile.SectionCard
import app.tile.TileSubtitleComponent
import app.tile.TitleCard

class AddonSectionAdapter(
    private val eventHandler: QuiltDataSource,
    private val variant: Int
) : BindingItemAdapter() {

    override fun getLayoutId() = when (variant) {
        0 -> R.layout.quilt_comp_addon_section
        else -> R.layout.quilt_component_tile_elevated_card_text
    }

    override fun createBinding(v: View): ViewBinding = when (variant) {
        0 -> {
            // Each required child is looked up by ID, and a missing one throws
            // NullPointerException naming the resource. A layout that drops one of these views
            // therefore fails here, not in a later cast or property access.
            val disclaimer = ViewBindings.findChildViewById<TextView>(v, R.id.disclaimer)
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.disclaimer))
            val legend = ViewBindings.findChildViewById<RecyclerView>(v, R.id.legend)
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.legend))
            val recycler = ViewBindings.findChildViewById<RecyclerView>(v, R.id.recycler)
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.recycler))
            val layout = v as LinearLayout
            val title = ViewBindings.findChildViewById<TextView>(v, R.id.title)
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.title))
            // The root LinearLayout is passed twice, as the first and the fifth argument of
            // AddonSectionBinding.
            AddonSectionBinding(
                layout,
                disclaimer,
                legend,
                recycler,
                layout,
                title
            )
        }
        else -> {
            val subtitle = ViewBindings.findChildViewById<TextView>(v, R.id.subtitle)
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.subtitle))
            val title = ViewBindings.findChildViewById<TextView>(v, R.id.title)
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.title))
            FrameTwoTextBinding(v as FrameLayout, subtitle, title)
        }
    }

    override fun isForItem(o: Any) = when (variant) {
        0 -> o is SectionCard
        else -> o is TileSubtitleComponent
    }

    override fun bindItem(holder: ItemViewHolder, item: Any, position: Int) {
        when (variant) {
            0 -> {
                val vh = holder as BindingViewHolder
                val card = item as SectionCard
                // When data is null nothing is bound, so the recycled views keep whatever they
                // last showed; a null header likewise leaves the title, disclaimer and legend as
                // they were.
                card.data?.let { data ->
                    val binding = vh.binding as AddonSectionBinding
                    val header = data.sectionHeader

                    header?.let {
                        binding.title.text = it.title
                        // The let block sets the text and yields VISIBLE. A null disclaimer skips
                        // the block and falls through to GONE, so the view takes no space.
                        binding.disclaimer.visibility = it.disclaimer?.let { disclaimer ->
                            binding.disclaimer.text = disclaimer
                            View.VISIBLE
                        } ?: View.GONE
                        // Each bind that has legends builds a fresh adapter and horizontal
                        // LinearLayoutManager, replacing those from the previous item on this
                        // recycled list. When legends is null the list is only hidden.
                        binding.legend.visibility = it.legends?.let { legends ->
                            val adapter = createAdaptersWithDefaults(eventHandler)
                            val rv = binding.legend
                            rv.layoutManager = LinearLayoutManager(rv.context, LinearLayoutManager.HORIZONTAL, false)
                            adapter.setData(legends)
                            rv.adapter = adapter
                            View.VISIBLE
                        } ?: View.GONE
                    }

                    data.visibleItems?.let {
                        val adapter = createAdaptersWithDefaults(eventHandler)
                        // Title cards take the full width; other items are laid out in two columns
                        val columnsCount = if (it.firstOrNull() is TitleCard) 1 else 2
                        val rv = binding.recycler
                        rv.layoutManager = GridLayoutManager(rv.context, columnsCount)
                        rv.adapter = adapter
                        // Nested scrolling is turned off so the inner grid moves with the outer
                        // list rather than handling the scroll gesture itself.
                        rv.isNestedScrollingEnabled = false
                        adapter.setData(it)
                    }
                }
            }
            else -> {
                val vh = holder as BindingViewHolder
                val tile = item as TileSubtitleComponent
                val binding = vh.binding as FrameTwoTextBinding
                // A non-null title forces tv1 visible; a null title leaves tv1 as it was last
                // bound.
                tile.data?.title?.let {
                    binding.tv1.visibility = View.VISIBLE
                    binding.tv1.text = it
                }
                tile.data?.subtitle?.let {
                    // An empty subtitle hides tv2 with GONE and a non-empty one shows it; a null
                    // subtitle changes nothing.
                    binding.tv2.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
                    binding.tv2.text = it
                }
            }
        }
    }
}
