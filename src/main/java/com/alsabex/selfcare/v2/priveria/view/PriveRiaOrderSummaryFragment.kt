/*
 * Shows the family plan order result as a list of widget cards backed by a FamilyOrderViewModel
 * scoped to this fragment. When an OrderSubmitted result arrives, each page widget either sets the
 * toolbar title or binds itself to the fragment's view, and the widget list is loaded into the
 * adapter created in initViews. A back stack listener is added when the views are set up and
 * removed in onDestroyView.
 */
package com.alsabex.selfcare.v2.priveria.view

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.IActionTypeController
import app.measurement.AppUtils.createCardAdapters
import app.priveria.listeners.PriveRiaOrderSummaryBackStackListener
import priveria.FamilyOrderViewModel
import com.alsabex.instrumentation.clevertap.ClevertapUtils
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragmentV2
import app.recycler2.MultiTypeAdapter
import ui.components.PlainBlock
import org.koin.androidx.viewmodel.ext.android.viewModel

class PriveRiaOrderSummaryFragment : MVVMBaseFragmentV2() {

    companion object {
        @JvmField
        val DEFAULT_INT = 0

        @JvmStatic
        fun newInstance(args: Bundle?): PriveRiaOrderSummaryFragment {
            val fragment = PriveRiaOrderSummaryFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val layoutId = R.layout.fragment_quiltv2
    override fun getContentLayoutId(): Int = layoutId
    override fun getScreenName(): String = PriveRiaOrderSummaryFragment::class.java.simpleName
    override fun getStartupMessage(): String = PriveRiaOrderSummaryFragment::class.java.simpleName
    lateinit var rv: RecyclerView
    override val viewModel by viewModel<FamilyOrderViewModel>()
    lateinit var quiltAdapter: MultiTypeAdapter
    private val backStackListener = PriveRiaOrderSummaryBackStackListener(this)

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        setSwipeRefreshEnabled(false)
        setToolbarVisible(true)
        isInlineErrorEnabled = true
        setupToolbarBackClick()
        setToolbarBackIcon()
        setToolbarTitle(resources.getString(R.string.family_plan_header_title))
        rv = view.findViewById(R.id.rv)
        // The adapter is built from the view model before it is attached. onResultReceived uses
        // this lateinit adapter, so results must not arrive before initViews.
        quiltAdapter = createCardAdapters(viewModel)
        rv.layoutManager = LinearLayoutManager(rv.context)
        rv.adapter = quiltAdapter
        // The back stack listener is registered on the parent fragment manager and holds a
        // reference to this fragment, so it is removed with the view.
        parentFragmentManager.addOnBackStackChangedListener(backStackListener)
    }

    override fun onDestroyView() {
        // Removed before super.onDestroyView so the listener cannot outlive the view it was added
        // with.
        parentFragmentManager.removeOnBackStackChangedListener(backStackListener)
        super.onDestroyView()
    }

    override fun <T> onResultReceived(result: T) {

        when (result) {
            is FamilyOrderViewModel.FamilyOrderResult.OrderSubmitted -> {

                val quilt = result.quiltResponse
                // Every PlainBlock replaces the toolbar title, so the last one in the list wins,
                // and a missing header gives an empty title. Other widgets bind against the host
                // only if it is an IActionTypeController, otherwise against null.
                quilt.pageWidgets.forEach {


                    if (it is PlainBlock) {
                        val title = it.header?.title ?: ""
                        setToolbarTitle(title)
                    } else {
                        it.bindView(requireView(), context as? IActionTypeController)
                    }
                }

                // The card list comes from widgetList, which is separate from the pageWidgets
                // handled above.
                val data = quilt.widgetList
                quiltAdapter.setData(data)
                ClevertapUtils.trackQuilt(quilt)
            }

        }
    }



}
