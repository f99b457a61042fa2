package com.alsabex.selfcare.v2.multisim.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.click.ViewClickListener
import app.multisim.MultiSimViewModel
import app.ui.listeners.DispatchingClickListener
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragmentV2
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Multi-SIM order step between the SIM choice and the order summary: shows the delivery address
 * and slot held by the shared view model; the slot row opens the slot list (ViewClickListener kind
 * 13) and the button opens MultiSimNewOrderSummaryFragment (DispatchingClickListener kind 8).
 */
class MultiSimDeliveryDetailsFragment : MVVMBaseFragmentV2() {

    companion object {
        @JvmField
        val defaultFlag: Int = 0
    }

    override fun getContentLayoutId(): Int = R.layout.fragment_family_plan_delivery_details
    override fun getScreenName(): String = "MultiSimsDeliveryDetailsFragment"
    override fun getStartupMessage(): String = "MultiSimsDeliveryDetailsFragment"

    /** Shared with the host, so the number, SIM and address of earlier steps are here. */
    override val viewModel: MultiSimViewModel by sharedViewModel()

    lateinit var tvAddress: TextView
    lateinit var tvSlot: TextView
    lateinit var goToSummary: Button

    override fun initViews(root: View, savedInstanceState: Bundle?) {
        setSwipeRefreshEnabled(false)
        setToolbarTitle(resources.getString(R.string.multi_sim))
        tvAddress = root.findViewById(R.id.tv_delivery_address)
        tvSlot = root.findViewById(R.id.tv_delivery_slot)
        goToSummary = root.findViewById(R.id.go_to_summary)

        tvAddress.text = viewModel.profile?.formattedAddress
        showSlot()
        tvSlot.setOnClickListener(ViewClickListener(this, 13))
        goToSummary.text = getString(R.string.continue_)
        goToSummary.setOnClickListener(DispatchingClickListener(this, 8))
        // The number, address and delivery slots come from the checkout state (ActionResultConsumer 9).
        viewModel.load(false, MultiSimViewModel.MultiSimEvent.LoadSimList)
    }

    /** The slot sheet (request 10206) hands back the chosen slot under "item". */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10206 && resultCode == Activity.RESULT_OK) {
            viewModel.sim = data?.getParcelableExtra("item")
            showSlot()
        }
    }

    /** The chosen slot's schedule, or just the label while none is chosen. */
    fun showSlot() {
        tvSlot.text = getString(R.string.delivery_schedule) + " " + (viewModel.sim?.dateTime ?: "")
    }

    override fun <T> onResultReceived(result: T) {
        if (result is MultiSimViewModel.MultiSimResult.ResultError) {
            tvAddress.text = viewModel.profile?.formattedAddress
            showSlot()
        }
    }
}
