package com.alsabex.selfcare.v2.multisim.view

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.multisim.MultiSimViewModel
import app.ui.click2.ClickListener
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragmentV2
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Final review step of the multi-SIM order: the customer, the delivery address and slot; the
 * order button (ClickListener kind 14) submits the order through the shared view model, and a
 * placed order takes the user back out of the order flow.
 */
class MultiSimNewOrderSummaryFragment : MVVMBaseFragmentV2() {

    override fun getContentLayoutId(): Int = R.layout.fragment_new_order_summary
    override fun getScreenName(): String = "MultiSimsNewOrderSummaryFragment"
    override fun getStartupMessage(): String = "MultiSimsNewOrderSummaryFragment"

    /** Shared with the host, so the number, SIM, slot and address of earlier steps are here. */
    override val viewModel: MultiSimViewModel by sharedViewModel()

    lateinit var orderNow: Button

    override fun initViews(root: View, savedInstanceState: Bundle?) {
        setSwipeRefreshEnabled(false)
        setToolbarTitle(resources.getString(R.string.multi_sim))
        root.findViewById<TextView>(R.id.tv_customer_name).text = viewModel.securePreferences.getFullName()
        root.findViewById<TextView>(R.id.tv_customer_address).text = viewModel.profile?.formattedAddress
        root.findViewById<TextView>(R.id.tv_delivery_schedule).text =
            getString(R.string.delivery_schedule) + (viewModel.sim?.dateTime ?: "")
        orderNow = root.findViewById(R.id.order_now)
        orderNow.setOnClickListener(ClickListener(this, 14))
    }

    override fun <T> onResultReceived(result: T) {
        if (result is MultiSimViewModel.MultiSimResult.ResultSimUpdated) {
            activity?.onBackPressed()
        }
    }
}
