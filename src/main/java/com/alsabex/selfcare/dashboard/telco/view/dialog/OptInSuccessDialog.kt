/*
 * Shows a non-cancelable success dialog after a promo opt-in, inflated from its own layout. While
 * observing, it logs a view-loaded click-stream event for each optInEvents emission from the
 * activity-shared DashboardViewModel. Both buttons only dismiss the dialog.
 */
package com.alsabex.selfcare.dashboard.telco.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.click.SafeDialogFragment
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.selfcare.id.R
import com.newrelic.agent.android.instrumentation.Instrumented
import io.reactivex.disposables.CompositeDisposable
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.instrumentation.ClickStreamTracker
import app.shop.DashboardViewModel

@Instrumented
class OptInSuccessDialog : SafeDialogFragment() {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    /**
     * Bound in onViewCreated; because it is lateinit, reading it before the view exists throws.
     */
    lateinit var descriptionView: TextView

    private lateinit var btnShare: Button
    private lateinit var btnCancel: TextView

    val viewModel: DashboardViewModel by sharedViewModel()

    var disposables = CompositeDisposable()

    /**
     * The share button only closes the dialog, exactly as the done button does.
     */
    private fun onShareClicked(view: View) {
        dismiss()
    }

    private fun onDoneClicked(view: View) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches cannot close it, so one of the two buttons must.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_unlimited_data_opt_in_success, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bind view(s)
        descriptionView = view.findViewById(R.id.txtUnlimitedSuccessDescription)

        btnShare = view.findViewById(R.id.btnUnlimitedSuccessShareIG)
        btnCancel = view.findViewById(R.id.btnUnlimitedSuccessCancel)

        // Listen on events
        viewModel.optInEvents.observe(this) {
            ClickStreamTracker.trackResource(R.string.pref_unlimited_data_v2_success_view, ViewIdentifierType.uuid, UserAction.viewLoaded)
        }

        // Set listeners
        btnShare.setOnClickListener(this::onShareClicked)
        btnCancel.setOnClickListener(this::onDoneClicked)
    }
}
