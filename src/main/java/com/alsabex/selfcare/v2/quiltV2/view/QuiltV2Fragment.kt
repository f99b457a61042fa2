/*
 * Loads a quilt page from the endpoint given in the "x-api-path" argument and shows its cards in a
 * RecyclerView. It also tells a SwipeRefreshLayout whether that list can scroll up.
 * updateScrollState expands the block with a given tag and posts a delayed scroll to it, and
 * onStop cancels the last posted scroll. onCreateView must run first, because every other method
 * uses the lateinit recyclerView.
 */
package com.alsabex.selfcare.v2.quiltV2.view

import app.analytics2.IActionTypeController
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.click2.DashboardErrorDialog
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import app.recycler2.MultiTypeAdapter
import ui.components.ComponentBlock
import app.nps.mapping.ActionDispatcher
import app.mapping2.SwitchingCallback
import app.measurement.AppUtils
import app.observers3.LiveDataObserver
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.quilt.QuiltStateObserver
import app.quilt.ScrollToPositionRunnable
import quilt2.QuiltStatusViewModel
import quilt2.QuiltViewModel
import support2.ZendeskOption
import app.tile.ExpandableCard
import app.quilt.widget.ExpandableListener

class QuiltV2Fragment : BaseFragment(), SwipeRefreshLayout.OnChildScrollUpCallback {

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView
    lateinit var bottomStickyView: View
    lateinit var treasureView: View


    /**
     * Set in onAttach. It is null when the host does not implement IActionTypeController, and then
     * tag actions are dropped.
     */
    @JvmField var listener: IActionTypeController? = null

    val viewModel by viewModel<QuiltViewModel>()
    /**
     * The status view model is scoped to the host activity rather than to this fragment.
     */
    val sharedViewModel by sharedViewModel<QuiltStatusViewModel>()
    lateinit var apiPath : String
    @JvmField var tracker : DashboardErrorDialog? = null

    /**
     * The last tag passed to updateScrollState. It is stored even when no block matches the tag.
     */
    var selectedTag : String? = null

    /**
     * Only the most recently posted scroll is kept here. onStop removes just that one, so scrolls
     * posted by earlier calls still run.
     */
    var scrollRunnable : Runnable? = null



    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? IActionTypeController
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Throws if the fragment has no arguments or the "x-api-path" key is missing.
        apiPath = requireArguments().getString("x-api-path")!!
        val view = inflater.inflate(R.layout.fragment_quiltv2, container, false)
        recyclerView = view.findViewById(R.id.rv)
            bottomStickyView = (view.findViewById<View>(R.id.stubBottomSticky) as ViewStub).inflate()
            treasureView = (view.findViewById<View>(R.id.stubTreasure) as ViewStub).inflate()

        return view
    }

    override fun onStop() {
        super.onStop()
        recyclerView.removeCallbacks(scrollRunnable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val cardAdapter = AppUtils.createCardAdapters(viewModel)

        val x = 50
        // Converts 50 dp to pixels, rounded: a density of 2.0 gives 100.5, truncated to 100 px,
        // and 1.5 gives 75.5, truncated to 75 px.
        val bullet = x * resources.displayMetrics.density + 0.5f
        recyclerView.setPadding(0, 0, 0, bullet.toInt())
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = cardAdapter
        viewModel.pageState.observe(viewLifecycleOwner, QuiltStateObserver(this, cardAdapter))
        viewModel.showBanner.observe(viewLifecycleOwner, LiveDataObserver(this, 7))
        viewModel.getActions().subscribe(SwitchingCallback(this, 12))
        viewModel.getStatusCodes().subscribe(ActionDispatcher(this, 14))
        // The fetch starts only after all observers and subscriptions are in place.
        viewModel.fetchAndPublish(apiPath, false)
    }

    override fun canChildScrollUp(layout: SwipeRefreshLayout, view: View?): Boolean {
        // True once the first completely visible item is past position 0; an empty list or no layout manager gives false.
        return (recyclerView.layoutManager as LinearLayoutManager?)?.let { it.findFirstCompletelyVisibleItemPosition() > 0 } == true
    }

    // Expands the block carrying the given tag and scrolls to it after a short delay
    fun updateScrollState(tag: String) {
        selectedTag = tag
        // Throws if the adapter is not a MultiTypeAdapter.
        val adapter = recyclerView.adapter as MultiTypeAdapter
        // Posts a scroll to the given position after 300 ms and keeps the runnable so onStop can
        // cancel it. It then forwards the tag's action, which is null when the tag is null.
        val onZendeskClicked: (ZendeskOption?, Int) -> Unit = { zendesk, adaptersPosition ->
            val scrollRunnable = ScrollToPositionRunnable(this, adaptersPosition)
            recyclerView.postDelayed(scrollRunnable, 300)
            this.scrollRunnable = scrollRunnable
            listener?.onAction(zendesk?.action)
        }
        val adaptersState = adapter.adaptersState
        // found is the index in the flat data list, where the first ComponentBlock has a tag name
        // equal to tag.
        val found = adaptersState.data.indexOfFirst {
            it is ComponentBlock && it.tag?.name == tag
        }
        // No matching block means no expansion, scroll or action.
        if (found == -1) {
            return
        }
        val block = adaptersState.data[found] as ComponentBlock
        // Maps the flat data index to the adapter that renders that item.
        val adapterIndex = adaptersState.findAdapterIndex(found)
        val exCardAdapter = adaptersState.adapters[adapterIndex]
        // Cards are expanded only when the owning adapter is an ExpandableListener. Both branches
        // then scroll to found and forward the action.
        if (exCardAdapter is ExpandableListener) {
            val header = block.header
            header?.components?.forEach {
                if (it is ExpandableCard) {
                    // Every ExpandableCard in the header is marked expanded before the adapter is
                    // told the expansion changed.
                    it.data?.isExpanded = true
                }
            }
            exCardAdapter.onExpansionChanged(true, true)
            onZendeskClicked(block.tag, found)
        } else {
            onZendeskClicked(block.tag, found)
        }
    }

    override fun getScreenName(): String = "QuiltV2Fragment"

    override fun getStartupMessage(): String = ""

    override fun fragmentName(): String {
        return "QuiltV2Fragment"
    }

    override fun fragmentTag(): String {
        return "QuiltV2Fragment"
    }

}
