/*
 * Shows the plan summary picked on earlier screens, with customer name, address, delivery date and
 * plan details read from the activity-shared PriveRiaViewModel, and lets the user place the order.
 * Tapping the order button asks the view model to load. A SubscriptionLoaded result then opens
 * NewOrderSuccessDialogFragment with this fragment as its target. An OK result from that dialog
 * returns through onActivityResult, which tracks the click and hands an order-summary deep link to
 * the host.
 */
package com.alsabex.selfcare.v2.priveria.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.analytics2.IActionTypeController
import app.util.AppUtils
import app.priveria.listeners.WidgetItem
import priveria.PriveRiaViewModel
import app.tracking.PriveRiaTracker
import com.alsabex.api.model.common.Action
import com.alsabex.commonui.views.PlanSummaryView
import com.alsabex.instrumentation.clevertap.Item
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragmentV2
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PriveRiaNewOrderSummaryFragment : MVVMBaseFragmentV2()  {

    companion object {
        @JvmField
        val DEFAULT_INT = 0
    }

    private val layoutId = R.layout.fragment_new_order_summary
    override fun getContentLayoutId(): Int = layoutId
    override fun getScreenName(): String = PriveRiaNewOrderSummaryFragment::class.java.simpleName
    override fun getStartupMessage(): String = PriveRiaNewOrderSummaryFragment::class.java.simpleName
    lateinit var tvCustomerName: TextView
    lateinit var tvCustomerAddress: TextView
    lateinit var tvDeliverySchedule: TextView
    lateinit var planSummaryView: PlanSummaryView
    lateinit var orderNow: Button

    /**
     * Scoped to the activity, so values set by earlier screens (selectedPlanForSummary,
     * summaryResponse, loggedInParentPlan) are visible here. When a value is null, its view is
     * left without text or the call uses a fallback.
     */
    override val viewModel by sharedViewModel<PriveRiaViewModel>()
    val tracker by inject<PriveRiaTracker>()

    override fun initViews(view: View, savedInstanceState: Bundle?) {


        setSwipeRefreshEnabled(false)
        setToolbarVisible(false)
        setToolbarTitle(resources.getString(R.string.get_family_plan_title))
        tvCustomerName = view.findViewById(R.id.tv_customer_name)
        tvCustomerAddress = view.findViewById(R.id.tv_customer_address)
        tvDeliverySchedule = view.findViewById(R.id.tv_delivery_schedule)
        orderNow = view.findViewById(R.id.order_now)

        tvCustomerName.text = viewModel.customerProfile.getFullName()
        tvCustomerAddress.text = viewModel.loggedInParentPlan?.formattedAddress

        // The label and the date are joined with no separator. If dateTime is null,
        // StringBuilder.append adds the text "null".
        val builder = StringBuilder()
        builder.append(getString(R.string.delivery_schedule))
        builder.append(viewModel.selectedPlanForSummary?.dateTime)
        tvDeliverySchedule.text = builder.toString()

        orderNow.setOnClickListener { submitOrder() }


        planSummaryView = view.findViewById<PlanSummaryView>(R.id.planSummary)
        // A null detail list becomes an empty list and a null tick icon becomes "". The banner URL
        // and the price may still be passed as null.
        planSummaryView.setSummary(
            viewModel.summaryResponse?.product_banner_image_url,
            viewModel.summaryResponse?.planDetailsList ?: emptyList<String>(),
            viewModel.summaryResponse?.titlePrice,
            viewModel.summaryResponse?.tickIcon ?: ""
        )

        tracker.trackPriveRiaSummary()
    }

    private fun submitOrder() {
        // Nothing is returned here. The success dialog opens only when onResultReceived later gets
        // a SubscriptionLoaded result.
        viewModel.load(false, PriveRiaViewModel.PriveRiaAction.FetchSummary)
    }

    override fun <T> onResultReceived(result: T) {
        // Any other result type is ignored by this screen.
        when (result) {
            is PriveRiaViewModel.PriveRiaResult.SubscriptionLoaded -> {
                displayDialog(result)
            }
        }
    }

    private fun displayDialog(result: PriveRiaViewModel.PriveRiaResult.SubscriptionLoaded) {

        val subscription = result.subscription

        // The order header becomes the popup title and the description becomes its message (title
        // maps to "x-msg" below). Share text, subtitle, action and url are cleared.
        val popupInfo = WidgetItem().apply {
            titleText = subscription.orderDetails.header
            title = subscription.orderDetails.description
            positiveText = getString(R.string.track_my_order)
            shareText = null
            subtitle = null
            action = null
            url = null
        }

        val dialogFragment = NewOrderSuccessDialogFragment()
        val args = Bundle()
        args.putString("x_title", popupInfo.titleText)
        args.putString("x_pos_btn", popupInfo.positiveText)
        args.putString("x_neg_btn", popupInfo.negativeText)
        args.putString("x_share_btn", popupInfo.shareText)
        // Because subtitle, action and url were nulled above, the dialog gets no image URL and no
        // close action, and its challenge title falls back to an empty string.
        args.putString("x-img-url", popupInfo.subtitle)
        args.putCharSequence("x-msg", popupInfo.title)
        args.putInt("x-img", popupInfo.position)
        args.putSerializable("x-action", popupInfo.action)
        args.putString("x-challenge-title", popupInfo.url)
        // putAll runs last, so any key in extras that matches one set above replaces that value.
        args.putAll(popupInfo.extras)

        dialogFragment.arguments = args
        // Request code 12345 must match the check in onActivityResult, or the order click is not
        // handled.
        dialogFragment.setTargetFragment(this, 12345)
        dialogFragment.setCancelable(true)
        AppUtils.showDialogIfAdded(this, dialogFragment, "SphereDialogFragment", null, 0)

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results carrying any other request code are passed to the superclass unchanged.
        if (requestCode == 12345) {
            if (resultCode == Activity.RESULT_OK) {

                // Both tracking values are localized item names, resolved with the current
                // context.
                val trackingData = Item.PriveRiaTrackMyOrder.getLocalizedName(requireContext())
                tracker.trackMyOrderClick(
                    trackingData,
                    Item.PriveRiaOrderConfirmationPopUp.getLocalizedName(requireContext())
                )

                // Opening the order summary depends on the hosting context being an
                // IActionTypeController. Otherwise the click is tracked but nothing opens.
                val deeplink = Action.DeepLink("", "https://deeplinks.example/family-plan-order-summary")
                val action = Action("deeplink", Action.Data(deepLink = deeplink))
                (context as? IActionTypeController)?.onAction(action)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.get_family_plan_title)
    }



}
