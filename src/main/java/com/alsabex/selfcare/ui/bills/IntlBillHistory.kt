/*
 * Shows a list of bills, passed in the fragment's arguments under "bill_history", as a vertical
 * list with dividers, and reacts to values published by a BillsViewModel. onAttach keeps the host
 * activity as navigator and action controller when it implements those interfaces. onCreate
 * registers observers with the fragment as lifecycle owner, and onCreateView creates the binding.
 * onViewCreated then builds the adapter, handing it the view model and the navigator. Most
 * observers cancel the last analytics event handler before doing anything else.
 */
package com.alsabex.selfcare.ui.bills

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.IActionTypeController
import app.callbacks4.BillHistoryAdapter
import app.billing.analytics.BillsAnalytics
import app.binding.LayoutBillHistoryBinding
import map.FragmentNavigator
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.network.bills.data.BillsTimelineResponse
import com.alsabex.selfcare.ui.fragment.BaseFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class IntlBillHistory : BaseFragment() {

    /**
     * Koin creates this view model for the fragment on first access, which happens in onCreate
     * when the observers are registered.
     */
    val viewModel: BillsViewModel by viewModel()
    /**
     * Held as a Lazy, so the analytics instance is resolved only when value is first read.
     */
    val repository: Lazy<BillsAnalytics> = inject()

    /**
     * Stays null until onCreateView runs. Every access uses safe calls, so an observer that fires
     * before the view exists does nothing to the list.
     */
    @JvmField var binding: LayoutBillHistoryBinding? = null

    /**
     * Set only when the host activity implements the interface; otherwise it stays null and null
     * is what the adapter receives.
     */
    private var billHost: FragmentNavigator? = null
    private var billListener: IActionTypeController? = null

    override fun getToolbarTitle(): String
        = getString(R.string.bill_history_fragment_title)

    override fun getScreenName(): String?
        = TAG

    override fun getStartupMessage(): String?
        = "Bill History"

    companion object {
        val TAG = IntlBillHistory::class.java.simpleName

        /**
         * The args are stored as-is. Without a "bill_history" list, onViewCreated sets neither a
         * layout manager nor an adapter.
         */
        fun newInstance(args: Bundle?): IntlBillHistory {
            val fragment = IntlBillHistory()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentNavigator) {
            billHost = context
        }
        if (context is IActionTypeController){
            billListener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observers are tied to the fragment's lifecycle, not the view's, so they stay registered
        // across view recreation. This one ignores the emitted value, always sets 3, and takes
        // effect only while the list uses a GridLayoutManager.
        viewModel.spanCount.observe(this,
            Observer {
                (binding?.recyclerView?.layoutManager as? GridLayoutManager)?.spanCount = 3
            })
        viewModel.uploadResult.observe(this,
            Observer<Bundle?> { bundle ->
                getAppAnalytics2()?.cancelLastEventHandler()
                // The back press happens before BillUploaded is shown. A null bundle only pops the
                // screen.
                activity?.onBackPressed()
                bundle?.let {
                    toggleFragment(BillUploaded.newInstance(it), true)
                }
            })
        viewModel.selectedBill.observe(this,
            Observer { bill ->
                getAppAnalytics2()?.cancelLastEventHandler()
                bill?.let {
                    // A non-null selected bill is handed back to the view model to open its file;
                    // null emissions are ignored.
                    viewModel.openBillFile(it)
                }

            })

        // The date dialog is built from the market's country code and the requested date input.
        viewModel.dateInput.observe(this,
            Observer<InputDate> { data ->
                showDateSpinnerDialog(viewModel.market.countryCode, data)
            })
        viewModel.errorRes.observe(this,
            Observer { ev ->
                getAppAnalytics2()?.cancelLastEventHandler()
                ev?.let {
                    showError(it)
                }
            })
        // For bill history and bill file, the emitted value is not read here; these observers only
        // cancel the pending analytics handler.
        viewModel.billHistory.observe(this,
            Observer {
                getAppAnalytics2()?.cancelLastEventHandler()
            })

        viewModel.billFile.observe(this,
            Observer {
                getAppAnalytics2()?.cancelLastEventHandler()
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = LayoutBillHistoryBinding.inflate(
            inflater,
            container,
            false
        )
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getParcelableArrayList<BillsTimelineResponse.Bill>(
            "bill_history"
        )?.let { history ->
            val list = history.toList()
            val adapter = BillHistoryAdapter(
                list, requireActivity(), viewModel, billHost, true
            )
            binding?.recyclerView?.layoutManager = LinearLayoutManager(
                context,
                RecyclerView.VERTICAL,
                false
            )

            binding?.recyclerView?.addItemDecoration(
                DividerItemDecoration(
                    context, LinearLayoutManager.VERTICAL
                )
            )
            binding?.recyclerView?.adapter = adapter
        }
    }
}
