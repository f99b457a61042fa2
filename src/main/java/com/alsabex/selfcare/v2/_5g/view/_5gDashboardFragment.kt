/*
 * Shows a quilt dashboard screen: initViews sets up the toolbar and a RecyclerView backed by an
 * adapter from AppUtils.createCardAdapters. It then sends both the view model's action stream and
 * the shared view model's popupWithArgs results into onResultReceived. On a Result2.Success, page
 * widgets either set the title or inflate into the view, and the widget list goes to the adapter.
 * onDestroyView clears the subscriptions and removes the back stack listener that initViews added.
 */
package com.alsabex.selfcare.v2._5g.view

import app.analytics2.IActionTypeController
import app.recycler2.MultiTypeAdapter
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.os.bundleOf
import app.measurement.AppUtils
import com.alsabex.instrumentation.clevertap.ClevertapUtils
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragmentV2
import app.callbacks7.DashboardViewModel
import io.reactivex.disposables.CompositeDisposable
import app.dashboard5.DashboardBackStackListener
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import quilt.viewmodel.QuiltDelegateViewModel
import ui.components.PlainBlock

class _5gDashboardFragment: MVVMBaseFragmentV2()  {

    var listener : IActionTypeController?=null

    private lateinit var rv: RecyclerView
    private lateinit var quiltAdapter: MultiTypeAdapter

    private val quiltViewModel: QuiltDelegateViewModel by viewModel()
    /**
     * sharedViewModel scopes the DashboardViewModel to the host activity, so fragments of that
     * activity share one instance.
     */
    private val sharedViewModel: DashboardViewModel by sharedViewModel()

    private val disposables= CompositeDisposable()
    private var backStackListener: DashboardBackStackListener? = null

    override fun getContentLayoutId(): Int = R.layout.fragment_quiltv2
    /**
     * Returns the same quiltViewModel instance, so the base class and the card adapter work with
     * one view model.
     */
    override val viewModel: QuiltDelegateViewModel get() = quiltViewModel

    override fun getScreenName() = "_5gDashboardFragment"

    override fun getStartupMessage(): String = "_5gDashboardFragment"

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        setSwipeRefreshEnabled(true)
        setToolbarVisible(true)
        inlineErrorEnabled = true

        setupToolbarBackClick()
        setToolbarBackIcon()

        rv = view.findViewById(R.id.rv)

        // 50dp bottom padding converted to pixels
        val num = 50
        val scale = resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. density 2.0 gives 100.5,
        // which becomes 100, and density 1.5 gives 75.5, which becomes 75.
        val px = (num * scale + 0.5f).toInt()
        rv.setPadding(0, 0, 0, px)
        quiltAdapter = AppUtils.createCardAdapters(viewModel)

        rv.run {
            layoutManager = LinearLayoutManager(context)
            adapter = quiltAdapter
        }

        // This must follow the adapter setup, because onResultReceived calls quiltAdapter.setData
        // and an uninitialized lateinit property would throw.
        subscribeToObservables()

        // The instance is kept in backStackListener so that onDestroyView can remove exactly this
        // listener.
        parentFragmentManager.addOnBackStackChangedListener(DashboardBackStackListener(this).also { backStackListener = it })

        // Observing with viewLifecycleOwner stops delivery when the view is destroyed.
        sharedViewModel.popupWithArgs.observe(
            viewLifecycleOwner,
            Observer { result -> onResultReceived(result) })

    }

    /**
     * Results of any type other than Result2.Success fall through the when and are ignored.
     */
    override fun <T> onResultReceived(result: T) {

        when (result) {
            is QuiltDelegateViewModel.Result2.Success -> {
                val component = result.quiltResponse

                component.pageWidgets.forEach {
                    // A PlainBlock only supplies the toolbar title and is never inflated; a
                    // null header gives an empty title.
                    if(it is PlainBlock) {
                        setToolbarTitle(it.header?.title ?: "")
                    }else
                        it.inflateView(requireView(),
                            (context as IActionTypeController), bundleOf("tag" to TAG))
                }
                // The adapter receives widgetList, not the pageWidgets handled above.
                quiltAdapter.setData(component.widgetList)
                ClevertapUtils.trackQuiltResponse(component)

            }
        }
    }

    private fun subscribeToObservables() {
        // The subscription goes into the fragment's CompositeDisposable, which is cleared when the view
        // is destroyed.
        disposables.add(viewModel.getActions().subscribe { onResultReceived(it) })
    }

    override fun onDestroyView() {
        // clear rather than dispose keeps the CompositeDisposable usable when the view is
        // recreated and subscribeToObservables runs again.
        disposables.clear()
        backStackListener?.let { parentFragmentManager.removeOnBackStackChangedListener(it) }
        super.onDestroyView()
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // An unchecked cast: attaching to a Context that is not an IActionTypeController throws
        // ClassCastException.
        listener = context as IActionTypeController?
    }


    companion object{
        private val TAG = _5gDashboardFragment::class.java.simpleName
        const val ZERO = 0

        /**
         * A null bundle leaves the fragment with no arguments.
         */
        fun newInstance(bundle: Bundle?): _5gDashboardFragment {
            return _5gDashboardFragment().apply { arguments = bundle }
        }
    }

}
