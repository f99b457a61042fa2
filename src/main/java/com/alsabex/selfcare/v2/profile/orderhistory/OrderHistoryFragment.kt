/*
 * Shows the user's order history in a RecyclerView. initViews sets up the toolbar and binds the
 * content layout. It attaches a card adapter built from the view model and then asks the view
 * model to load the history. Only HistorySuccess changes the screen, by putting its widgetList
 * into the adapter. Loading and error events return here, with useDialogForError set.
 */
package com.alsabex.selfcare.v2.profile.orderhistory

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import app.binding.RecyclerLayoutBaseBinding

import app.measurement.AppUtils

import app.orderhistory2.DelegatingViewModel

import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragmentV2
import app.recycler2.MultiTypeAdapter

import org.koin.androidx.viewmodel.ext.android.viewModel

class OrderHistoryFragment : MVVMBaseFragmentV2() {

    override val viewModel: DelegatingViewModel by viewModel()

    private val layoutResId = R.layout.fragment_order_history
    override fun getContentLayoutId(): Int {
        return layoutResId
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        setSwipeRefreshEnabled(true)
        setToolbarVisible(true)
        useDialogForError = true
        setupToolbarBackClick()
        setToolbarBackIcon()
        setToolbarTitle(getString(R.string.title_order_history))

        // Binds to the first child of content_container, so the recycler layout must be that
        // child.
        val realRoot = view.findViewById<View>(R.id.content_container) as ViewGroup
        binding = RecyclerLayoutBaseBinding.bind(realRoot.getChildAt(0))
        val adapter = AppUtils.createCardAdapters(viewModel)
        binding.rvFaqs.run {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }

        // The load starts after the adapter is attached, so a success result finds the adapter it
        // casts.
        viewModel.load(false, DelegatingViewModel.HistoryEvent.LoadOrderHistory)
    }

    override fun <T> onResultReceived(event: T) {
        when (event) {
            is DelegatingViewModel.HistoryResult.HistoryLoading -> return
            is DelegatingViewModel.HistoryResult.HistoryError -> return
            is DelegatingViewModel.HistoryResult.HistorySuccess -> {
                (binding.rvFaqs.adapter as MultiTypeAdapter)
                    .setData(event.response.widgetList)
            }
        }
    }

    /**
     * Assigned in initViews, so reading it before initViews runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: RecyclerLayoutBaseBinding

    override fun getStartupMessage(): String? {
        return "OrderHistoryFrag"
    }

    override fun getScreenName(): String {
        return "OrderHistoryFrag"
    }
}
