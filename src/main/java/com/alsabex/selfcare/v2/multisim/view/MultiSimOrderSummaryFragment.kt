/*
 * Shows a multi-SIM order summary as a list of cards driven by MultiSimViewModel. initViews sets
 * up the toolbar and the list, subscribes to the view model's action stream, and registers a
 * back-stack listener on the parent fragment manager. When a QuiltSuccess result arrives,
 * onResultReceived titles the toolbar from PlainBlock widgets, binds the other page widgets to the
 * root view, and gives the widget list to the adapter. onDestroyView releases the subscription and
 * the listener that initViews registered.
 */
package com.alsabex.selfcare.v2.multisim.view

import app.analytics2.IActionTypeController
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alsabex.instrumentation.clevertap.ClevertapUtils
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragmentV2
import ui.components.PlainBlock
import app.multisim.view.OrderSummaryBackStackListener
import app.multisim.MultiSimViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.recycler2.MultiTypeAdapter
import io.reactivex.disposables.CompositeDisposable
import app.notifications.ui.ConsumerDispatcher
import app.measurement.AppUtils

class MultiSimOrderSummaryFragment : MVVMBaseFragmentV2() {
    companion object {
        /**
         * Used for the left, top and right padding, so only the bottom edge of the list is padded.
         */
        const val zeroValue = 0

        @JvmStatic
        fun newInstance(bundle: Bundle?): MultiSimOrderSummaryFragment {
            val fragment = MultiSimOrderSummaryFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    @JvmField var callbacks: IActionTypeController? = null
    private lateinit var recyclerView: RecyclerView
    /**
     * Assigned in initViews; onResultReceived calls setData on it, so a result delivered before
     * initViews would hit an unassigned lateinit and throw.
     */
    private lateinit var quiltAdapter: MultiTypeAdapter

    override val viewModel: MultiSimViewModel by viewModel()

    private val disposables = CompositeDisposable()
    /**
     * The exact instance that was registered is kept here so onDestroyView can remove it; null
     * means nothing is registered.
     */
    private var backStackListener: OrderSummaryBackStackListener? = null
    override fun getContentLayoutId() = R.layout.fragment_quiltv2

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        isSwipeRefreshEnabled = false
        isToolbarVisible = true
        inlineErrorEnabled = true
        setupToolbarBackClick()
        setToolbarBackIcon()
        val title = resources.getString(R.string.multi_sim)
        setToolbarTitle(title)
        // recycler view
        recyclerView = rootView.findViewById(R.id.rv)
        // Converts 50dp to pixels, and the +0.5f rounds to the nearest pixel: density 2.0 gives
        // 100.5, truncated to 100; density 1.5 gives 75.5, truncated to 75.
        val padding =
            (50 * resources.displayMetrics.density + 0.5f).toInt()
        recyclerView.setPadding(zeroValue, zeroValue, zeroValue, padding)
        quiltAdapter = AppUtils.createCardAdapters(viewModel)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = quiltAdapter

        // The subscription is kept in disposables so that onDestroyView can stop it along with the
        // view.
        disposables.add(viewModel.getActions().subscribe(ConsumerDispatcher(this, 16))
        )
        backStackListener = OrderSummaryBackStackListener(this).also {
            parentFragmentManager.addOnBackStackChangedListener(it)
        }
    }

    override fun <T> onResultReceived(event: T) {
        when (event) {
            is MultiSimViewModel.MultiSimResult.QuiltSuccess -> {
                val qr = event.quiltResponse
                // Each PlainBlock overwrites the toolbar title, so when there are several, the
                // last one wins; a missing header or title sets an empty title.
                for (component in qr.pageWidgets) {
                    if (component is PlainBlock) {
                        val title = component.header?.title ?: ""
                        setToolbarTitle(title)
                    } else {
                        // Other widgets bind against the root view. If the context is not an
                        // IActionTypeController, null is passed.
                        component.bindView(
                            requireView(),
                            context as? IActionTypeController
                        )
                    }
                }
                // The adapter is filled from widgetList, a separate list from the pageWidgets
                // walked above.
                quiltAdapter.setData(qr.widgetList)
                ClevertapUtils.trackQuiltResponse(qr)
            }
            else -> Unit
        }
    }


    override fun getScreenName() = "MultiSimsOrderSummaryFragment"

    override fun getStartupMessage() = "MultiSimsOrderSummaryFragment"

    override fun onDestroyView() {
        // clear disposes the subscriptions but leaves the composite usable, so the next initViews
        // can add a new one.
        disposables.clear()
        backStackListener?.let { parentFragmentManager.removeOnBackStackChangedListener(it) }
        backStackListener = null
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement IActionTypeController, or this cast throws ClassCastException.
        callbacks = context as IActionTypeController
    }
}
