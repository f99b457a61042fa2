/*
 * Shows the cancellation screen for an insurance policy. onCreateView inflates the layout, binds
 * the title, policy, end-date, name, nric and notice text views and the cancel button into
 * lateinit fields, and wraps the view in the base layout with the injected InsuranceViewModel.
 * onViewCreated then logs a view event, wires the button, observes the view model's state for the
 * view lifecycle and asks the view model to refresh. Each state it emits is handed to
 * handleViewState. The host activity must implement DeeplinkManager.DeeplinkListener, because
 * onAttach casts the context to it.
 */
package com.alsabex.selfcare.v2.insurance.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.deeplink.DeeplinkManager
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragment
import app.viewmodel2.InsuranceViewModel
import org.koin.android.ext.android.inject
import app.insurance.tracking.InsuranceTracker
import app.ui.listeners.ActionClickListener2

class OrderCancelFragment : MVVMBaseFragment() {

    /**
     * Set in onAttach by casting the host context; a host that does not implement the listener
     * makes that cast throw ClassCastException.
     */
    lateinit var deeplinkListener: DeeplinkManager.DeeplinkListener

    /**
     * These views are bound in onCreateView, so reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var titleView: TextView
    lateinit var policyTitleView: TextView
    lateinit var policyValueView: TextView
    lateinit var policyEndDateTitleView: TextView
    lateinit var policyEndDateValueView: TextView
    lateinit var policyNameTitleView: TextView
    lateinit var policyNameValueView: TextView
    lateinit var nricTitleView: TextView
    lateinit var nricValueView: TextView
    lateinit var noticeView: TextView
    lateinit var cancelButton: Button

    /**
     * Resolved from Koin on first access; the overridden viewModel property returns this same
     * instance, so the base class and this fragment share one view model.
     */
    private val insuranceViewModel: InsuranceViewModel by inject()
    val presenter: InsuranceTracker by inject()

    companion object {
        val defaultCode = 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        deeplinkListener = context as DeeplinkManager.DeeplinkListener
    }

    override val viewModel: InsuranceViewModel get() = insuranceViewModel

    override fun getStartupMessage(): String {
        return "OrderCancelFragment"
    }

    override fun getScreenName(): String {
        return "OrderCancelFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        val view = inflater.inflate(R.layout.fragment_insurance_cancel, container, false)

        titleView = view.findViewById(R.id.tvTitle)
        policyTitleView = view.findViewById(R.id.policy_title)
        policyValueView = view.findViewById(R.id.policy_value)
        policyEndDateTitleView = view.findViewById(R.id.policy_end_date_title)
        policyEndDateValueView = view.findViewById(R.id.policy_end_date_value)
        policyNameTitleView = view.findViewById(R.id.policy_name_title)
        policyNameValueView = view.findViewById(R.id.policy_name_value)
        nricTitleView = view.findViewById(R.id.nric_title)
        nricValueView = view.findViewById(R.id.nric_value)
        noticeView = view.findViewById(R.id.tvNotice)
        cancelButton = view.findViewById(R.id.cancel_button)

        // The inflated layout goes in as the inner view with hide set to false, and the returned
        // view, not the raw layout, becomes the fragment's root view.
        return inflateWithBaseLayout(
            inflater = inflater,
            view = view,
            container = container,
            hide = false,
            viewModel,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.trackUnsubscribeView()
        // Cancels through the API (ActionClickListener2 case 14); the result comes back as a state.
        cancelButton.setOnClickListener(ActionClickListener2(this, 14))
        // The observer is registered before refresh() so it is already in place when the refreshed
        // state is emitted.
        viewModel.state.observe(viewLifecycleOwner) { handleViewState(it) }
        viewModel.refresh()
    }

    // Fills the policy details from the loaded cancellation details; Loading and Failed open the
    // result screen (the shared observer's case 6 holds the per-state handling).
    private fun handleViewState(state: InsuranceViewModel.InsuranceState) {
        // A new FragmentObserver is built for every state, given this fragment and case 6, and
        // passed the state directly.
        app.ui.click2.FragmentObserver(this, 6).onChanged(state)
    }

}
