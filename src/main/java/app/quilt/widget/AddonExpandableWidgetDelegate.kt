/*
 * Binds an AddonExpandableBlock into a layout with a title, two vertical lists and a horizontal
 * expander strip. The first component goes to the peek list and the rest to the full list, each
 * through its own adapter from createAdaptersWithDefaults. The strip shows the header's
 * components. Its adapter carries an AddonExpandableListener that is handed this delegate, the
 * peek adapter, both lists and a shared selection holder.
 */
package app.quilt.widget

import app.measurement.createAdaptersWithDefaults
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.recycler2.BindingItemAdapter
import app.recycler2.ItemViewHolder
import app.shop2.AddonTracker
import app.tile.SectionCard
import app.ui.binding.FragmentAddonExpandableBinding
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.quiltV2.adapter.wadapters.AddonExpandableListener
import kotlin.jvm.internal.Ref
import org.koin.java.KoinJavaComponent.inject
import quilt2.QuiltDataSource
import app.tile.CardBase
import components.AddonExpandableBlock

internal class AddonExpandableWidgetDelegate(val quiltApi: QuiltDataSource):
    BindingItemAdapter() {

    val tracker: Lazy<AddonTracker> = inject(AddonTracker::class.java)

    override fun getLayoutId(): Int {
        return R.layout.quilt_wgt_addon_expandable
    }

    override fun createBinding(view: View): androidx.viewbinding.ViewBinding {
        return FragmentAddonExpandableBinding.bind(view)
    }

    override fun isForItem(item: Any): Boolean {
        return item is AddonExpandableBlock
    }

    override fun bindItem(holder: ItemViewHolder, item: Any, position: Int) {
        holder as ItemViewHolder.BindingViewHolder
        item as AddonExpandableBlock

        val binding = holder.binding as FragmentAddonExpandableBinding
        
        val rvFull = binding.fullRecycler
        val rvPeek = binding.peekRecycler

        // Mutable holder shared with the listener; it starts out holding the peek selection set
        // below.
        val currentSelection = Ref.ObjectRef<List<CardBase>>()

        val adaptersFull = createAdaptersWithDefaults(quiltApi)
        val adaptersPeek = createAdaptersWithDefaults(quiltApi)

        val components = item.components ?: emptyList()
        rvPeek.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = adaptersPeek
            isNestedScrollingEnabled = false
        }
        // For components [A, B, C] the peek list shows [A] and the full list [B, C]; with no
        // components both lists are empty.
        val peekSelection = if (components.isEmpty()) emptyList<CardBase>() else listOf(components[0])
        adaptersPeek.setData(peekSelection)
        currentSelection.element = peekSelection

        rvFull.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = adaptersFull
            isNestedScrollingEnabled = false
        }
        adaptersFull.setData(if (components.size < 2) emptyList<CardBase>() else components.subList(1, components.size))


        val listener = AddonExpandableListener(this, currentSelection, adaptersPeek, rvFull, rvPeek)

        binding.title.text = item.header?.title

        // The expander is only shown when there is more content than the peek view displays
        val sectionComponents = if (components.isNotEmpty() && (((components[0] as SectionCard).data?.items ?: emptyList()).size > 2 || components.size > 1)) {
            // The strip gets the header components only when the first component, cast to
            // SectionCard, has more than two items or when there is more than one component;
            // otherwise it gets an empty list.
            item.header?.components
        } else null
        val cardAdapter = createAdaptersWithDefaults(quiltApi, listener)
        binding.sectionExpander.apply {
            layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = cardAdapter
        }
        cardAdapter.setData(sectionComponents ?: emptyList())
    }
}
