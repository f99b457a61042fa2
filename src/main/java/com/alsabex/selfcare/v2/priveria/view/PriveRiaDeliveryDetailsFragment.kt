package com.alsabex.selfcare.v2.priveria.view

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.article.ScreenClickListener
import app.tracking.PriveRiaTracker
import app.ui.observers.ClickHandler
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragmentV2
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import priveria.PriveRiaViewModel

/**
 * Family plan step between the SIM count and the order summary: shows the delivery address and
 * slot held by the shared view model; the slot row opens the slot list, and the button tracks the
 * delivery details and opens PriveRiaNewOrderSummaryFragment (ScreenClickListener kind 7).
 */
class PriveRiaDeliveryDetailsFragment : MVVMBaseFragmentV2() {

    companion object {
        @JvmField
        val CLASS_INIT = 0
    }

    override fun getContentLayoutId(): Int = R.layout.fragment_family_plan_delivery_details
    override fun getScreenName(): String = PriveRiaDeliveryDetailsFragment::class.java.simpleName
    override fun getStartupMessage(): String = PriveRiaDeliveryDetailsFragment::class.java.simpleName

    /** Shared with the host, so the address, slots and SIM count of earlier steps are here. */
    override val viewModel by sharedViewModel<PriveRiaViewModel>()
    val tracker by inject<PriveRiaTracker>()

    lateinit var tvAddress: TextView
    lateinit var tvSlot: TextView
    lateinit var goToSummary: Button

    override fun initViews(root: View, savedInstanceState: Bundle?) {
        setSwipeRefreshEnabled(false)
        setToolbarVisible(false)
        setToolbarTitle(resources.getString(R.string.get_family_plan_title))
        tvAddress = root.findViewById(R.id.tv_delivery_address)
        tvSlot = root.findViewById(R.id.tv_delivery_slot)
        goToSummary = root.findViewById(R.id.go_to_summary)

        tvAddress.text = viewModel.loggedInParentPlan?.formattedAddress
        showSlot()
        tvSlot.setOnClickListener(ClickHandler(this, 10))
        goToSummary.text = getString(R.string.continue_)
        goToSummary.setOnClickListener(ScreenClickListener(this, 7))
    }

    /** The chosen slot's schedule, or just the label while none is chosen. */
    fun showSlot() {
        tvSlot.text = getString(R.string.delivery_schedule) + " " + (viewModel.selectedPlanForSummary?.dateTime ?: "")
    }

    override fun <T> onResultReceived(result: T) {
    }
}
