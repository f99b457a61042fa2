/*
 * Shows the order summary for a plan renewal or, in loader-only mode, submits a subscription
 * straight from its arguments without filling the list. onCreateView reads "loader_only" and
 * either binds the view model or keeps the segmentation, amount, item and product name arguments.
 * onViewCreated then either builds three concatenated adapters fed by view-model LiveData and
 * loads the widget for the "items" argument, or hides the footer and calls performAction. A
 * navigate event is passed to the action handler, and a promo result clears the selected plan ids
 * that serve as the discount.
 */
package com.alsabex.selfcare.ui.planrenewal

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
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragment
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel
import java.math.BigDecimal
import app.velrivel.PlanRenewalViewModel
import app.velrivel.PlanPaymentSummaryAdapter
import app.velrivel.PlanSummaryAdapter
import app.velrivel.QuiltAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.promo.PromoCodeViewModel
import subscription2.SubscriptionRequest
import app.tile2.TileComponent

class PlanRenewalOrderFragment : MVVMBaseFragment() {

    override val viewModel: PlanRenewalViewModel by inject()
    lateinit var itemsAdapter: QuiltAdapter
    lateinit var orderAdapter: PlanSummaryAdapter
    lateinit var paymentAdapter: PlanPaymentSummaryAdapter
    private lateinit var orderList: RecyclerView

    /**
     * Set from the "loader_only" argument in onCreateView, before onViewCreated reads it to choose
     * between the summary list and the direct request.
     */
    @JvmField var loaderOnly: Boolean = false
    private var segmentationId: String? = null
    private var amount: String? = null
    private var item: String? = null
    private var productName: String? = null
    val sharedViewModel: PromoCodeViewModel by sharedViewModel()
    companion object {
        const val DEFAULT_VALUE = 0



    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            R.layout.layout_plan_order,
            container,
            false
        )
        // Missing arguments and a missing key both give false.
        loaderOnly  = arguments?.getBoolean("loader_only", false)?:false
        if(!loaderOnly) {
            // binding variable id of the view model
            binding.setVariable(11, viewModel)
        }else{
            segmentationId = arguments?.getString("segmentation_id")
            amount = arguments?.getString("amt")
            item = arguments?.getString("item")
            productName = arguments?.getString("product_name")
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        orderList = view.findViewById(R.id.order_list)
        viewModel.tileHorizontalSections.observe(viewLifecycleOwner, Observer {
            it?.let {
                orderAdapter.updateList(it)
                orderAdapter.notifyDataSetChanged()
            }
        })
        viewModel.paymentSummary.observe(viewLifecycleOwner, Observer {
            paymentAdapter.updateList(it)
            paymentAdapter.notifyDataSetChanged()
        })
        // sections is a pair whose second item holds the tiles. Tiles with cta
        // "PLAN_RENEWAL_ORDER_SUMMARY" move to the front and the rest keep their order after them,
        // so [A, summary B, C] becomes [B, A, C].
        viewModel.componentSections.observe(viewLifecycleOwner, Observer { sections ->
            val cardsOnTop = arrayListOf<TileComponent>()
            val others = arrayListOf<TileComponent>()

            sections.second.forEach {
                it.let { section ->
                    when (section.cta) {
                        "PLAN_RENEWAL_ORDER_SUMMARY" -> cardsOnTop.add(section)
                        else -> others.add(section)
                    }
                }
            }

            itemsAdapter.updateList(cardsOnTop.plus(others) as java.util.ArrayList<TileComponent>)
            itemsAdapter.notifyDataSetChanged()
        })
        viewModel.events.observe(viewLifecycleOwner, Observer { handleEvent(it) })
        sharedViewModel.promoResult.observe(viewLifecycleOwner, Observer {
            // Any promo result empties selectedPlanIds, so a later request from this view model is
            // built without a Discount.
            viewModel.selectedPlanIds = ""
        })
        hasPendingRequest = true

        if (!loaderOnly) {
            orderAdapter = PlanSummaryAdapter("", ArrayList())
            paymentAdapter = PlanPaymentSummaryAdapter(null)

            orderList.layoutManager =
                LinearLayoutManager(requireActivity().applicationContext, RecyclerView.VERTICAL, false)

            itemsAdapter = QuiltAdapter("", ArrayList(), actionHandler)

            // Order summary rows come first, then the payment summary, then the sorted component
            // tiles.
            orderList.adapter =
                ConcatAdapter(orderAdapter, paymentAdapter, itemsAdapter)

            arguments?.let {
                it.getString("items")?.let {
                    // Nothing is loaded without an "items" argument.
                    viewModel.loadRenewalWidget(it, "")
                }
            }
        } else {
            view.findViewById<View>(R.id.footer).visibility = View.GONE
            // Absent arguments become empty strings before the request is built.
            val amt = amount ?: ""
            val itemCode = item ?: ""
            val segmentId = segmentationId ?: ""
            val name = productName ?: ""
            val items = arrayListOf(SubscriptionRequest.SubscriptionItem(itemCode, name))
            // The Discount carries selectedPlanIds only when they are non-empty; otherwise the
            // request is built without a Discount.
            if (viewModel.selectedPlanIds.isNotEmpty()) {
                viewModel.performAction(SubscriptionRequest(segmentId, viewModel.credentialsPreferences.billingAccountNumber, items,
                    BigDecimal(amt), SubscriptionRequest.Discount(viewModel.selectedPlanIds)))
            } else {
                viewModel.performAction(SubscriptionRequest(segmentId, viewModel.credentialsPreferences.billingAccountNumber, items,
                    BigDecimal(amt)))
            }
        }
    }

    /**
     * A navigate event hands its action to the action handler, with the dashboard as exit URL and
     * request code 103; in loader-only mode this screen then leaves the back stack.
     */
    private fun handleEvent(event: PlanRenewalViewModel.ViewEvent?) {
        if (event is PlanRenewalViewModel.ViewEvent.NavigateEvent) {
            // The event's own bundle is not forwarded; a fresh one is built here for every
            // navigation.
            val bundle = Bundle()
            bundle.putString("exit_url", "/dashboard")
            bundle.putInt("web_view_action_req", 103)
            actionHandler?.onAction(event.action, bundle)
            if (loaderOnly) {
                // The pop follows onAction, so the handler receives the action first; with no
                // fragment manager nothing is popped.
                fragmentManager?.popBackStack()
            }
        }
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.plan_renewal)
    }

    override fun getScreenName(): String {
        return "PlanRenewalOrderFragment"
    }

    override fun getStartupMessage(): String {
        return "PlanRenewalOrderFragment"
    }
}
