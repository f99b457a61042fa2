/*
 * Base fragment for screens built from a list of widgets. A subclass supplies the screen id,
 * requestData asks VelriVelViewModel for that screen's data, and LiveData observers send loading,
 * error and widget updates back through the fragment, which WidgetAdapter renders as its
 * WidgetHost. Views are bound in onCreateView and wired in onViewCreated, which ends by making the
 * first request.
 */
package com.alsabex.selfcare.noncircles.ui.velrivel

import action.model.ActionItem
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.click.ClickDispatcherB
import app.dashboard.observers.DispatchingObserver
import app.dashboard.observers.FragmentObserver
import app.observers.LiveDataObserver
import app.observers.VelriVelRefreshListener
import app.observers.WidgetAdapter
import app.observers.WidgetHost
import app.observers.WidgetMapper
import app.widget.WidgetData
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.noncircles.ui.velrivel.action.ActionHandler
import com.alsabex.selfcare.noncircles.ui.velrivel.viewmodel.VelriVelViewModel
import com.alsabex.selfcare.ui.fragment.BaseFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class VelriVelFragment : BaseFragment(), WidgetHost {
    companion object {
        protected const val DEFAULT_POSITION = 0
        const val DEFAULT_CODE = 0
    }

    /**
     * Gives the delegate's generated getter another JVM name so it does not clash with
     * getViewModel() below.
     */
    @get:JvmName("viewModelDelegate")
    private val viewModel: VelriVelViewModel by viewModel()

    private lateinit var recyclerView: RecyclerView

    lateinit var errorLayout: View

    lateinit var swipeToRefreshLayout: SwipeRefreshLayout

    private lateinit var textRefreshLayout: TextView

    private val dataSource: WidgetMapper by inject()

    protected val actionHandler: ActionHandler by inject()

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    val widgets = mutableListOf<WidgetData<*>>()

    lateinit var velriVelAdapter: WidgetAdapter

    protected abstract fun getScreenId() : String

    /**
     * The screen id travels in the Bundle under "screen_id"; the method is public so code outside
     * the fragment can trigger a reload too.
     */
    public fun requestData() {
        val bundle = Bundle()
        bundle.putString("screen_id", getScreenId())
        viewModel.fetchScreenData(bundle)
    }

    override fun getLifecycle2(): LifecycleOwner = this

    fun getViewModel(): VelriVelViewModel {
        return viewModel
    }

    override fun showDetail(item: ActionItem) {
        actionHandler.handleAction(item, activity, object : ActionHandler.ActionListener {})
    }

    override fun isVisibleToUser(): Boolean {
        return userVisibleHint
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registered on the fragment's lifecycle rather than the view's, so the handler follows
        // the fragment across view recreation.
        lifecycle.addObserver(actionHandler)

        val view = LayoutInflater.from(context).inflate(R.layout.fragment_multi_widget, container, false)

        // The lateinit views are assigned only here, so onViewCreated depends on this layout
        // containing all four ids.
        if(view != null) {
            recyclerView = view.findViewById(R.id.recycler_view)
            errorLayout = view.findViewById(R.id.error_layout)
            swipeToRefreshLayout = view.findViewById(R.id.swipe_to_refresh)

            val coordinatorContainer = view.findViewById<CoordinatorLayout>(R.id.coordinator_container)

            textRefreshLayout = view.findViewById(com.alsabex.selfcare.id.R.id.fragment_base_layout_refresh)
        }

        return view
    }

    override fun onDestroyView() {
        // Ends every subscription held in the composite before the view is destroyed.
        disposables.dispose()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter and layout manager are attached before the observers, so the list is ready
        // before any widget update is delivered.
        velriVelAdapter = WidgetAdapter(this.dataSource, this)

        recyclerView.layoutManager = LinearLayoutManager(context)

        recyclerView.adapter = velriVelAdapter

        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed; each
        // one gets the fragment and its own numeric code.
        viewModel.isLoading.observe(viewLifecycleOwner, LiveDataObserver(this, 0))

        viewModel.showError.observe(viewLifecycleOwner, DispatchingObserver(this, 1))

        viewModel.widgets.observe(viewLifecycleOwner, FragmentObserver(this, 2))

        textRefreshLayout.setOnClickListener(ClickDispatcherB(this, 5))

        swipeToRefreshLayout.setOnRefreshListener(VelriVelRefreshListener(this))

        // Runs last, so the results of the first fetch reach observers that are already in place.
        requestData()
    }


}
