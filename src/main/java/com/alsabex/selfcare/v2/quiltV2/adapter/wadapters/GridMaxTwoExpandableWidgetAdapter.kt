/*
 * Binds a GridMaxTwoExpandableBlock into a title, a header strip and two two-column grids, and
 * expands or collapses the second grid on request. The first grid holds the first two components
 * and the second grid holds the rest. bindItem stores the second grid in collapsedView.
 * onExpansionChanged later reveals or fades that grid and posts its height to callback. bindItem
 * reads every view from the binding that createBinding builds, so createBinding must succeed
 * first.
 */
package com.alsabex.selfcare.v2.quiltV2.adapter.wadapters

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.measurement.AppUtils
import app.quilt.widget.ExpandableListener
import app.recycler2.BindingItemAdapter
import app.recycler2.ItemViewHolder
import app.ui.binding.QuiltWgtGridMaxTwoExpandableBinding
import com.alsabex.selfcare.id.R
import quilt2.QuiltDataSource
import components.GridMaxTwoExpandableBlock

class GridMaxTwoExpandableWidgetAdapter(val callback: QuiltDataSource) :
    BindingItemAdapter(), ExpandableListener {
    /**
     * Holds the fullRecycler of the most recently bound item. It stays null until bindItem runs,
     * and while it is null onExpansionChanged does nothing.
     */
    var collapsedView: View? = null

    override fun createBinding(view: View): androidx.viewbinding.ViewBinding {
        // look up each required child view; the id of the first missing one is reported
        var missingId = R.id.barrier
        val barrier = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.barrier) as Barrier?
        if (barrier != null) {
            missingId = R.id.fullRecycler
            val fullRecycler = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.fullRecycler) as RecyclerView?
            if (fullRecycler != null) {
                missingId = R.id.peekRecycler
                val peekRecycler = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.peekRecycler) as RecyclerView?
                if (peekRecycler != null) {
                    // The root is also the binding's fifth argument, so the same ConstraintLayout
                    // is passed twice.
                    val root = view as ConstraintLayout
                    missingId = R.id.sectionExpander
                    val sectionExpander = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.sectionExpander) as RecyclerView?
                    if (sectionExpander != null) {
                        missingId = R.id.title
                        val title = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.title) as TextView?
                        if (title != null) {
                            return QuiltWgtGridMaxTwoExpandableBinding(
                                root,
                                barrier,
                                fullRecycler,
                                peekRecycler,
                                root,
                                sectionExpander,
                                title
                            )
                        }
                    }
                }
            }
        }
        // missingId is updated before each lookup, so it names the first view that came back null;
        // for example, it names title if the other four views were found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getLayoutId(): Int {
        return R.layout.quilt_wgt_grid_max_two_expandable
    }

    override fun isForItem(item: Any): Boolean {
        return item is GridMaxTwoExpandableBlock
    }

    override fun bindItem(holder: ItemViewHolder, item: Any, pos: Int) {
        val binding = (holder as ItemViewHolder.BindingViewHolder).binding as QuiltWgtGridMaxTwoExpandableBinding
        val block = item as GridMaxTwoExpandableBlock
        binding.title.text = block.header?.title

        val multiTypeAdapter = AppUtils.createAdapters(callback, this)
        binding.sectionExpander.apply {
            // The third argument, true, lays the header components out in reverse, starting from
            // the end edge.
            layoutManager = LinearLayoutManager(
                binding.sectionExpander.context,
                RecyclerView.HORIZONTAL, true
            )
            adapter = multiTypeAdapter.also {
                // The !! throws if the header or its components are null.
                it.setData(block.header?.components!!)
            }
        }

        // This !! also makes components non-null, so the let below always runs. With two or fewer
        // components there is nothing to expand, so the expander is hidden.
        if (block.components!!.size <= 2) {
            binding.sectionExpander.visibility = View.GONE
        } else {
            binding.sectionExpander.visibility = View.VISIBLE
        }

        block.components?.let { components ->
            val peekAdapter = AppUtils.createAdaptersWithDefaults(callback, null, 2)
            val peekRecycler = binding.peekRecycler
            peekRecycler.apply {
                layoutManager = GridLayoutManager(peekRecycler.context, 2)
                adapter = peekAdapter
                isNestedScrollingEnabled = false
            }.also {
                // take(2) gives fewer cards when the block has zero or one components.
                peekAdapter.setData(components.take(2))
            }

            val fullAdapter = AppUtils.createAdaptersWithDefaults(callback, null, 2)
            val recyclerView = binding.fullRecycler
            recyclerView.apply {
                layoutManager = GridLayoutManager(recyclerView.context, 2)
                adapter = fullAdapter
                isNestedScrollingEnabled = false
            }.also {
                collapsedView = it
                // With five components, the peek grid shows indexes 0 and 1 and this grid gets
                // subList(2, 5), which is indexes 2 to 4. With two or fewer components the grid is
                // emptied, because subList(2, 1) would throw for a single component.
                if (components.size <= 2) {
                    fullAdapter.setData(emptyList())
                } else {
                    fullAdapter.setData(components.subList(2, components.size))
                }
            }
        }
    }

    override fun onExpansionChanged(expanded: Boolean, animate: Boolean) {
        if (expanded) {
            collapsedView?.let {
                if (animate) {
                    AppUtils.showAndScroll(it) { }
                } else {
                    // Only the non-animated expand posts the grid height; the animated path passes
                    // an empty lambda.
                    AppUtils.showAndScroll(it) {
                        callback.postStatus(it.height)
                    }
                }
            }
        } else {
            collapsedView?.let {
                AppUtils.animateAlpha(it) {
                    // Collapsing posts the height as a negative value, so a 400 px grid posts
                    // -400.
                    callback.postStatus(-1 * it.height)
                }
            }
        }
    }
}
