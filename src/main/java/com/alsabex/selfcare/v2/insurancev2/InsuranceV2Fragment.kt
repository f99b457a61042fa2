/*
 * Shows a scrolling insurance detail page built from a QuiltViewModel response. initViews sets up
 * the toolbar, swipe refresh and inline errors, then attaches an adapter from
 * AppUtils.createCardAdapters to the RecyclerView. Each onResume asks the view model to load with
 * DeviceInsuranceEvent. Results return through onResultReceived, where only a Success binds the
 * page widgets, replaces the adapter data and sends a tracking call. Between onStart and onStop,
 * view model actions and shared popup events are subscribed into a CompositeDisposable.
 */
package com.alsabex.selfcare.v2.insurancev2

import app.analytics2.IActionTypeController
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.measurement.AppUtils
import com.alsabex.instrumentation.clevertap.ClevertapUtils
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragmentV2
import app.notifications.ui.ConsumerDispatcher
import app.callbacks7.DashboardViewModel
import app.callbacks7.ViewCallbackConsumer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.quilt.viewmodel.QuiltViewModel
import app.recycler2.MultiTypeAdapter

class InsuranceV2Fragment : MVVMBaseFragmentV2() {
    companion object {
        private const val INITIAL_STATE = 0
        /**
         * A null bundle is accepted and simply leaves the fragment without arguments.
         */
        fun newInstance(arguments: Bundle?): InsuranceV2Fragment {
            val fragment = InsuranceV2Fragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Both are assigned in initViews. A result handled before that would throw
     * UninitializedPropertyAccessException when it reaches quiltAdapter.
     */
    private lateinit var recyclerView: RecyclerView
    private lateinit var quiltAdapter: MultiTypeAdapter


    private val viewModel2: QuiltViewModel by viewModel()
    /**
     * Activity-scoped, so popup events come from a view model shared with the rest of the
     * dashboard.
     */
    private val sharedViewModel: DashboardViewModel by sharedViewModel()
    override val viewModel: QuiltViewModel get() = viewModel2
    override fun getContentLayoutId(): Int = R.layout.fragment_quiltv2
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun initViews(v: View, savedInstanceState: Bundle?) {

        setSwipeRefreshEnabled(true)
        setToolbarVisible(true)
        inlineErrorEnabled = true
        setupToolbarBackClick()
        setToolbarBackIcon()
        val title = getString(R.string.title_insurance_detail)
        setToolbarTitle(title)

        recyclerView = v.findViewById(R.id.rv)
        quiltAdapter = AppUtils.createCardAdapters(viewModel)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = quiltAdapter
    }

    override fun <T> onResultReceived(result: T) {
        if (result is QuiltViewModel.Result2.Success) {
            val page = result.quiltResponse
            // Widgets are bound to the root view before the list items are replaced. requireView
            // throws if a result arrives while no view exists.
            for (block in page.pageWidgets) {
                // Context may not implement IActionTypeController, in which case blocks are bound with a
                // null handler instead of failing.
                block.bindView(requireView(), context as? IActionTypeController)
            }
            quiltAdapter.setData(page.items)

            ClevertapUtils.trackQuiltResponse(page)
        }
    }

    override fun getScreenName(): String = "InsuranceV2Fragment"

    override fun getStartupMessage(): String = getScreenName()

    override fun onResume() {
        super.onResume()
        // Because this runs on every resume, coming back to the screen triggers a fresh load.
        viewModel.load(
            false,
            QuiltViewModel.Event2.DeviceInsuranceEvent
        )
    }

    override fun onStart() {
        super.onStart()
        // Subscribing in onStart and clearing in onStop means events are handled only while
        // started, and each start adds exactly one subscription per stream.
        disposables += viewModel.getActions().subscribe(ConsumerDispatcher(this, 13))
        disposables += sharedViewModel.popupEvents.subscribe(ViewCallbackConsumer(this, 14))
    }

    override fun onStop() {
        super.onStop()
        // clear disposes current subscriptions but keeps the container usable. dispose would make
        // the additions in the next onStart be disposed immediately.
        disposables.clear()
    }
}
