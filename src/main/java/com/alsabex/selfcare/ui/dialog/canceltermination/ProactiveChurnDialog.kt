/*
 * Shows the outcome of claiming a perk in a dialog-styled activity. It starts in a loading state
 * and asks the lazily injected RewardsFetcher to load rewards for a CalvafenClaim built from the
 * "perk" and "perkTitle" extras. It then reveals the header, text and done button through
 * showContent. The outcome callback stores the success flag in resultSet, which onBackPressed
 * turns into result code 1031. The error callback shows generic strings and leaves resultSet
 * false. The load's disposable is kept in a CompositeDisposable that onDestroy disposes.
 */
package com.alsabex.selfcare.ui.dialog.canceltermination

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.selfcare.id.R
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.TraceMachine
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import app.rewards3.RewardsFetcher
import app.instrumentation.ClickStreamTracker
import app.calvafen.CalvafenClaim

@Instrumented
class ProactiveChurnDialog : FragmentActivity() {

    /**
     * Koin lazy injection: the fetcher is resolved on first access, in the loadRewards call in
     * onCreate.
     */
    val lazyService: Lazy<RewardsFetcher> = inject()

    private val disposables = CompositeDisposable()

    /**
     * Written by the outcome callback, so it is true only after a successful claim. An error
     * leaves it false.
     */
    private var resultSet = false
    private lateinit var headerTextView: TextView
    private lateinit var doneButton: TextView
    private lateinit var perkText: TextView
    private lateinit var perk: String
    private lateinit var perkTitle: String
    private lateinit var progressBar: ProgressBar
    private lateinit var header: ConstraintLayout

    companion object {
        const val defaultResult: Int = 0
    }

    override fun onBackPressed() {
        if (resultSet) {
            // Result code 1031 is returned only after the load has reported success.
            setResult(1031, null)
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("ProactiveChurnDialog")
        // retry until the trace method has been entered
        while (true) {
            try {
                TraceMachine.enterMethod(null, "ProactiveChurnDialog#onCreate", null)
            } catch (e: NoSuchFieldError) {
                continue
            }
            break
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_proactive_churn)

        val cancel = findViewById<TextView>(R.id.close)
        headerTextView = findViewById(R.id.header)
        doneButton = findViewById(R.id.btn_done)
        perkText = findViewById(R.id.perk_text)
        progressBar = findViewById(R.id.progress)
        header = findViewById(R.id.header_container)

        // Both the done and close views leave through onBackPressed, so the result-code rule
        // applies whichever one is tapped.
        doneButton?.setOnClickListener {
            onBackPressed()
        }

        cancel.setOnClickListener {
            onBackPressed()
        }

        intent.extras?.let {
            // A missing "perk" or "perkTitle" throws; with no extras the later CalvafenClaim build
            // fails on the unset lateinit fields.
            perk = it.getString("perk")!!
            perkTitle = it.getString("perkTitle")!!
        }

        //set initial state of dialog
        progressBar.visibility = View.VISIBLE
        // Only the spinner stays visible until one of the callbacks calls showContent.
        header.visibility = View.GONE
        doneButton.visibility = View.GONE
        perkText.visibility = View.GONE

        // The returned disposable is added so that onDestroy can stop a load still in flight.
        disposables.add(lazyService.value.loadRewards(
                CalvafenClaim(false, perk, perkTitle), {
            success, result ->
            resultSet = success
            if (success) {
                // On success the header comes from result.header. A null result or null field
                // falls back to an empty string.
                val title = result?.header ?: ""
                val text = result?.description ?: ""
                showContent(title, text, true)
                // Success and failure log view-loaded events under different view ids but with the
                // same extra identifier.
                ClickStreamTracker.track("87b21a14-4d2d-4903-b528-e0663c29215c", ViewIdentifierType.uuid, null, UserAction.viewLoaded, listOf("884e7cad-81c8-456c-829f-030be2e3e741"))
            } else {
                // On failure the header text is taken from result.title instead of result.header.
                val title = result?.title ?: ""
                val text = result?.description ?: ""
                showContent(title, text, false)
                ClickStreamTracker.track("17afed9a-5fc1-4da7-a33f-770d6078177a", ViewIdentifierType.uuid, null, UserAction.viewLoaded, listOf("884e7cad-81c8-456c-829f-030be2e3e741"))
            }
        }, { error ->
            val title = getString(R.string.bill_pdf_open_file_error_header)
            // An error shows fixed resource strings and logs no click-stream event.
            val text = getString(R.string.dialog_error_message_unknown)
            showContent(title, text, false)
        }))

        TraceMachine.exitMethod()
    }

    /**
     * Switches from loading to content by hiding the spinner and showing the header container,
     * text and done button. For example, a successful claim passes true and the button reads the
     * proactive churn label, while a failed one passes false and it reads retry.
     */
    private fun showContent(headerText: String, perkText: String, isClaimed: Boolean) {
                progressBar.visibility = View.GONE
                header.visibility = View.VISIBLE
                doneButton.visibility = View.VISIBLE
                this.perkText.visibility = View.VISIBLE

                headerTextView.text = headerText
                this.perkText.text = perkText
                val doneButtonText = if(isClaimed) getString(R.string.proactive_churn_dialog_button) else getString(R.string.retry)
                doneButton.text = doneButtonText
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops any load callback that is still pending from touching the views of a
        // destroyed activity.
        disposables.dispose()
    }

    override fun onStart() {
        super.onStart()
        com.newrelic.agent.android.background.ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        // The stop is reported before super.onStop, while onStart reports after super.onStart.
        com.newrelic.agent.android.background.ApplicationStateMonitor.getInstance().activityStopped()
        super.onStop()
    }
}
