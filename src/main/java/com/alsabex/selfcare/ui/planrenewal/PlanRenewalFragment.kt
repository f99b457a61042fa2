/*
 * Shows plan renewal choices in one list that can be refreshed by pulling down. onViewCreated
 * stacks two adapters in a ConcatAdapter and wires LiveData observers from the view model into
 * them. It then asks the view model to load data with the "customer_plan" and "product_purchase"
 * arguments, and onRefresh repeats that same load. Destinations from the view model go through
 * navigateTo, where one page is opened as a target so that its pick comes back through
 * onActivityResult into the header title. ViewEvents are passed on to the action handler.
 */
package com.alsabex.selfcare.ui.planrenewal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragment
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel
import app.velrivel.AddOnAdapter
import app.velrivel.PlanRenewalViewModel
import app.velrivel.PlanRenewalAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class PlanRenewalFragment : MVVMBaseFragment(), SwipeRefreshLayout.OnRefreshListener {

    override val viewModel: PlanRenewalViewModel by viewModel()
    lateinit var planAdapter: PlanRenewalAdapter
    lateinit var purchaseAdapter: AddOnAdapter
    private lateinit var planRenewalList : RecyclerView
    lateinit var swipeContainer: SwipeRefreshLayout
    /**
     * Holds the last destination sent to navigateTo. It is compared by reference, so the same Pair
     * instance delivered again (for example when a recreated view re-observes navigationData) does
     * not navigate twice. A new Pair with equal contents still navigates.
     */
    private var handledDestination: Pair<Int, Bundle>? = null

    companion object {
        fun newInstance(bundle: Bundle?): PlanRenewalFragment {
            return PlanRenewalFragment().apply {
                arguments = bundle
            }
        }

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for the request code set in navigateTo updates the title; a
        // null data intent sets the title to null.
        if (requestCode == 1000001 && resultCode == Activity.RESULT_OK) {
            viewModel.headerTitle.set(data?.getStringExtra("selected_code"))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            R.layout.layout_plan_renewal_fragment,
            container,
            false
        )
        // binding variable id of the view model
        binding.setVariable(11, viewModel)
        return binding.root
    }

    override fun onRefresh() {
        // Runs the same load as the end of onViewCreated; with no arguments both values passed are
        // null.
        viewModel.loadPlanRenewal(arguments?.getString("customer_plan"), arguments?.getBoolean("product_purchase"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // A missing key counts as false; with no arguments at all, isInitialized keeps its
            // existing value.
            viewModel.isInitialized = it.getBoolean("product_purchase", false)
        }

        swipeContainer = view.findViewById(R.id.swipe_container)
        planRenewalList = view.findViewById(R.id.plan_renewal_list)
        hasPendingRequest = true
        planAdapter = PlanRenewalAdapter("", viewModel, ArrayList())
        purchaseAdapter = AddOnAdapter("", viewModel, ArrayList())

        planRenewalList.layoutManager =
            LinearLayoutManager(requireActivity().applicationContext, RecyclerView.VERTICAL, false)

        // Plan rows come first, then add-on rows, in one scrolling list.
        val adapter = ConcatAdapter(planAdapter, purchaseAdapter)
        planRenewalList.adapter = adapter

        viewModel.events.observe(viewLifecycleOwner, Observer { handleEvent(it) })

        // Drops any observers this view owner already registered on navigationData before the new
        // ones are added.
        viewModel.navigationData.removeObservers(viewLifecycleOwner)
        viewModel.navigationData.observe(
            viewLifecycleOwner,
            Observer {
                // A destination already handled is skipped, so each navigation event runs only
                // once.
                it?.takeIf { destination -> destination !== handledDestination }?.let { destination ->
                    handledDestination = destination
                    navigateTo(destination)
                }
            }
        )

        // Both list observers ignore null values and replace the whole adapter list, so each
        // emission redraws every row.
        viewModel.tileSections.observe(viewLifecycleOwner, Observer {
            it?.let {
                purchaseAdapter.updateList(it)
                purchaseAdapter.notifyDataSetChanged()
            }
        })

        viewModel.radioSections.observe(viewLifecycleOwner, Observer {
            it?.let {
                planAdapter.updateList(it)
                planAdapter.notifyDataSetChanged()
            }
        })

        // A second navigationData observer stops the pull-to-refresh spinner whenever a
        // destination is emitted, whether or not it is navigated to.
        viewModel.navigationData.observe(
            viewLifecycleOwner,
            Observer { swipeContainer.isRefreshing = false }
        )

        swipeContainer.setOnRefreshListener(this)
        viewModel.loadPlanRenewal(arguments?.getString("customer_plan"), arguments?.getBoolean("product_purchase"))
    }

    /** A navigate event hands its action and arguments to the action handler. */
    private fun handleEvent(event: PlanRenewalViewModel.ViewEvent?) {
        // Events other than NavigateEvent are ignored, and nothing happens when actionHandler is
        // null.
        if (event is PlanRenewalViewModel.ViewEvent.NavigateEvent) {
            actionHandler?.onAction(event.action, event.bundle)
        }
    }

    /**
     * Opens the destination page with its arguments; page 40002 opens without them and answers
     * this fragment with request code 1000001 (see onActivityResult).
     */
    private fun navigateTo(destination: Pair<Int, Bundle>) {
        if (destination.first == 40002) {
            navigator?.createFragment(destination.first, false, null)?.setTargetFragment(this, 1000001)
        } else {
            navigator?.createFragment(destination.first, false, destination.second)
        }
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.plan_renewal)
    }

    override fun getScreenName(): String {
        return "PlanRenewalSummaryFragment"
    }

    override fun getStartupMessage(): String {
        return "PlanRenewalSummaryFragment"
    }
}
