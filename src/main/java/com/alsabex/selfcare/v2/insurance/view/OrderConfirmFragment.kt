/*
 * Shows the confirmation after an insurance order. It logs a confirm view event, fills the amount
 * and disclaimer text from the insurance_value and insurance_confirmation_label arguments, and
 * shows tomorrow's date as the date info. The continue button sends an OK result keyed by TAG's
 * hash code to the parent fragment, or finishes the activity when there is no parent fragment.
 */
package com.alsabex.selfcare.v2.insurance.view

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import java.util.Calendar
import org.koin.android.ext.android.inject
import app.insurance.tracking.InsuranceTracker
import utils.DateUtils

class OrderConfirmFragment : BaseFragment() {

    private val presenter: InsuranceTracker by inject()

    override fun getStartupMessage(): String {
        return "OrderConfirmFragment"
    }

    override fun getScreenName(): String {
        return "OrderConfirmFragment"
    }

    override fun getToolbarTitle(): String = getString(R.string.insurance_order_title)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val contentView = inflater.inflate(R.layout.fragment_insurance_order_confirmation, container, false)
        return createView(inflater, contentView, container, false, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.trackSubscriptionConfirmView()
        view.findViewById<Button>(R.id.continue_button).setOnClickListener {
            // Back to the page that opened the purchase: the host (InsuranceBuyFragment) reports the
            // result to it and pops itself; without a host, the activity finishes.
            parentFragment?.onActivityResult(TAG.hashCode(), Activity.RESULT_OK, null) ?: activity?.finish()
        }
        // A missing arguments Bundle or key sets null, which leaves the TextView empty.
        view.findViewById<TextView>(R.id.amount_info).text =
            arguments?.getString("insurance_value")

        // Calendar.add rolls over the month and year, so the last day of a month yields the first
        // of the next; the time of day stays at the current time.
        val tomorrow = Calendar.getInstance().apply {
            add(Calendar.DATE, 1)
        }
        view.findViewById<TextView>(R.id.date_info).text = DateUtils.getDateString(tomorrow.time)
        view.findViewById<TextView>(R.id.order_confirmation_disclaimer).text =
            arguments?.getString("insurance_confirmation_label")
    }

    companion object {
        /**
         * Its hashCode is the request code sent to the parent fragment, so the receiver must
         * compare against the same TAG.hashCode().
         */
        const val TAG = "OrderConfirmFragment"
    }
}
